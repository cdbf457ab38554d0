package com.sollerio.gtmccloud.base.FlycoDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Dialog whose content comes from onCreateView, sized to widthScale of the screen width, with
 * optional enter and exit animations. setUiBeforShow runs each time before it appears.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    private float widthScale = 1f;
    private BaseAnimatorSet showAnim, dismissAnim;
    private View contentView;
    private boolean dismissing;
    private boolean cancelOnTouchOutside = true;

    public BaseDialog(Context context) {
        super(context);
        // This must run before any content is set, so it stays in the constructor ahead of
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Builds the content; called once, when the dialog is first shown. */
    public abstract View onCreateView();

    /** Binds listeners and data before each show. */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = onCreateView();
        // The window fills the screen and the content sits in its middle, so the width is exactly
        // widthScale of the screen whatever minimum width the dialog theme sets; a tap beside
        // the content counts as outside.
        FrameLayout root = new FrameLayout(getContext());
        // The root fills the whole window, so this listener is what honours
        // cancel-on-touch-outside.
        root.setOnClickListener(v -> {
            if (cancelOnTouchOutside) dismiss();
        });
        // A clickable content view takes its own taps, so they never reach the root's dismiss
        // listener.
        contentView.setClickable(true);
        // For example, 1080 px wide at widthScale 0.85 gives 918 px. The width is read once, when
        // the dialog is first created.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale);
        root.addView(contentView, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // With a transparent window background, only the content view is seen inside the
            // full-screen window.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // The window fills the screen, so Dialog's own outside-touch check never fires. This copy
        // is what the root listener checks.
        cancelOnTouchOutside = cancel;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resetting the flag here means a dialog shown again can still be dismissed after an
        // earlier animated close.
        dismissing = false;
        setUiBeforShow();
        // onStart follows onCreate, so contentView is normally set by this point.
        if (showAnim != null && contentView != null) showAnim.playOn(contentView);
    }

    /** Plays the exit animation first, if any, then closes. */
    @Override
    public void dismiss() {
        // With no exit animation, or when the dialog is not showing, it closes at once.
        if (dismissAnim == null || contentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        // Repeated dismiss calls during the exit animation are ignored.
        if (dismissing) return;
        dismissing = true;
        dismissAnim.onEnd(() -> {
            BaseDialog.super.dismiss();
            // Restores full opacity, which a fading exit leaves at 0, so a later show without an
            // enter animation is visible.
            contentView.setAlpha(1f);
        }).playOn(contentView);
    }

    /** Width as a fraction of the screen width (0..1). */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.dismissAnim = dismissAnim;
        return (T) this;
    }

    /** dp to pixels for this dialog's display. */
    public int dp2px(float dp) {
        // For example, 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
    }
}
