/*
 * Stand-in for HappyBubble (com.xujiaji.happybubble), not served by any registry: only the
 * members this app calls.
 */
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog that shows its content in a rounded bubble next to the clicked view: above it (TOP) or
 * below it (BOTTOM), centred on it horizontally and kept on the screen. The fluent setters return
 * the caller's own subclass type.
 */
@SuppressWarnings("unchecked")
public class BubbleDialog extends android.app.Dialog {
    /**
     * This stub draws a plain white rounded box with no arrow pointing at the clicked view, unlike
     * HappyBubble, whose bubble has an arrow towards that view.
     */
    private final FrameLayout bubble;
    private View clickedView;
    private Position position = Position.TOP;
    private Auto auto;
    private boolean calBar;

    public enum Position {
        TOP, BOTTOM
    }

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bubble = new FrameLayout(context);
        int padding = dp(6);
        bubble.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        bubble.setBackground(background);
        setContentView(bubble);
    }

    public <T extends BubbleDialog> T addContentView(View view) {
        bubble.addView(view);
        return (T) this;
    }

    /** The view the bubble points at. */
    public <T extends BubbleDialog> T setClickedView(View view) {
        clickedView = view;
        return (T) this;
    }

    public <T extends BubbleDialog> T setPosition(Position position) {
        this.position = position;
        return (T) this;
    }

    /** Lets the bubble flip to the other side when its own side has no room. */
    public <T extends BubbleDialog> T autoPosition(Auto auto) {
        this.auto = auto;
        return (T) this;
    }

    /** true: screen positions are taken below the status bar (a window that does not cover it). */
    public <T extends BubbleDialog> T calBar(boolean calBar) {
        this.calBar = calBar;
        return (T) this;
    }

    /** No dialog frame and no dimming: only the bubble is seen. */
    public <T extends BubbleDialog> T setTransParentBackground() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return (T) this;
    }

    /**
     * throughEvent: touches outside the bubble reach the screen behind it. cancelable: a touch
     * outside closes the bubble.
     */
    public <T extends BubbleDialog> T setThroughEvent(boolean throughEvent, boolean cancelable) {
        int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        if (throughEvent) {
            getWindow().addFlags(flags);
        } else {
            getWindow().clearFlags(flags);
        }
        setCanceledOnTouchOutside(cancelable);
        return (T) this;
    }

    @Override
    public void show() {
        if (clickedView != null) {
            placeNextToClickedView();
        }
        super.show();
    }

    private void placeNextToClickedView() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        bubble.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        int width = bubble.getMeasuredWidth();
        int height = bubble.getMeasuredHeight();
        int[] location = new int[2];
        clickedView.getLocationOnScreen(location);
        int top = calBar ? statusBarHeight() : 0;
        int below = location[1] + clickedView.getHeight();
        int above = location[1] - height;
        boolean atBottom = position == Position.BOTTOM;
        if (auto == Auto.UP_AND_DOWN) {
            if (atBottom && below + height > metrics.heightPixels && above >= top) {
                atBottom = false;
            } else if (!atBottom && above < top && below + height <= metrics.heightPixels) {
                atBottom = true;
            }
        }
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = Math.max(0, Math.min(location[0] + (clickedView.getWidth() - width) / 2, metrics.widthPixels - width));
        params.y = (atBottom ? below : above) - top;
        window.setAttributes(params);
    }

    private int statusBarHeight() {
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : getContext().getResources().getDimensionPixelSize(id);
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
