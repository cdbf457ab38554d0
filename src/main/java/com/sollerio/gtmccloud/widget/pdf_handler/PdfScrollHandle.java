/*
 * Shows the current page on a draggable label that rides along the PDFView's scroll track and
 * hides itself after scrolling stops. setupLayout must run first: it stores the PDFView, which
 * setScroll and onTouchEvent need before they do anything. setScroll shows and moves the label,
 * hideDelayed queues the shared hide runnable, and dragging cancels that runnable and restarts it
 * on release. destroyLayout cancels any queued hide and detaches the label.
 */
package com.sollerio.gtmccloud.widget.pdf_handler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

/**
 * A small rounded label on the PDFView's edge (right for vertical scrolling, bottom for
 * horizontal) showing the current page number. It follows the scroll position, hides a second
 * after scrolling stops, and can be dragged to scroll the document.
 */
public class PdfScrollHandle extends TextView implements ScrollHandle {
    /**
     * Milliseconds between hideDelayed and the label going invisible; a new scroll or touch
     * cancels the pending hide.
     */
    private static final long HIDE_DELAY = 1000;

    private PDFView pdfView;
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the hide that postDelayed
     * queued.
     */
    private final Runnable hideRunnable = this::hide;

    public PdfScrollHandle(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Padding is given in dp and converted to pixels; at density 2, 10 dp becomes 20 px.
        int padH = (int) (10 * density);
        int padV = (int) (4 * density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(160, 0, 0, 0));
        background.setCornerRadius(12 * density);
        setBackground(background);
        // Starts hidden; the first setScroll call makes it visible.
        setVisibility(INVISIBLE);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        this.pdfView = pdfView;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Vertical swiping pins the label to the right edge, where setScroll moves it along Y;
        // horizontal swiping pins it to the bottom, where it moves along X.
        lp.addRule(pdfView.isSwipeVertical() ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_BOTTOM);
        pdfView.addView(this, lp);
    }

    @Override
    public void destroyLayout() {
        removeCallbacks(hideRunnable);
        if (pdfView != null) {
            pdfView.removeView(this);
        }
    }

    /** position is 0..1 along the document. */
    @Override
    public void setScroll(float position) {
        if (pdfView == null) {
            return;
        }
        if (!shown()) {
            show();
        } else {
            // Already visible, so a hide queued by an earlier hideDelayed is cancelled to keep the
            // label up while scrolling continues.
            removeCallbacks(hideRunnable);
        }
        if (pdfView.isSwipeVertical()) {
            // Maps 0..1 onto the room left for the label; with a view 1000 px tall and a label 40
            // px tall, 0.5 gives y 480. Math.max keeps the result at 0 when the label is taller
            // than the view.
            setY(position * Math.max(0, pdfView.getHeight() - getHeight()));
        } else {
            setX(position * Math.max(0, pdfView.getWidth() - getWidth()));
        }
    }

    @Override
    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }

    @Override
    public boolean shown() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void hideDelayed() {
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, HIDE_DELAY);
    }

    /** Dragging the label scrolls the document to the matching position. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no pages, or a document that already fits, there is nothing to scroll, so the touch
        // gets default handling.
        if (pdfView == null || pdfView.getPageCount() == 0 || pdfView.documentFitsView()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                removeCallbacks(hideRunnable);
                int[] origin = new int[2];
                pdfView.getLocationOnScreen(origin);
                float position;
                if (pdfView.isSwipeVertical()) {
                    // Keeps the label's centre under the finger; with the view's top at 100 on
                    // screen, rawY 600, label 40 and view 1000, (600 - 100 - 20) / 960 = 0.5.
                    // Math.max(1, ...) prevents division by zero.
                    position = (event.getRawY() - origin[1] - getHeight() / 2f)
                            / Math.max(1, pdfView.getHeight() - getHeight());
                } else {
                    position = (event.getRawX() - origin[0] - getWidth() / 2f)
                            / Math.max(1, pdfView.getWidth() - getWidth());
                }
                // The finger can go past either end, so the position is clamped to 0..1 first.
                pdfView.setPositionOffset(Math.max(0f, Math.min(1f, position)), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing starts the one-second countdown to hiding.
                hideDelayed();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
