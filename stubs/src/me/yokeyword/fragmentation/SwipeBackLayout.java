/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by any registry: only the
 * members this app calls.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Wraps a fragment's view so that dragging it from the left edge reveals the fragment below;
 * letting go past a third of the width (or flinging right) pops the fragment, otherwise the view
 * springs back.
 */
public class SwipeBackLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private SupportFragment fragment;
    private View contentView;
    private View previousView;

    /**
     * Only the left edge is tracked here, and nothing extra is drawn during a drag, unlike
     * Fragmentation, which draws an edge shadow and a dimming scrim over the fragment below while
     * the view is dragged.
     */
    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return false;
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                dragHelper.captureChildView(contentView, pointerId);
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                showPreviousView(true);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getWidth();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean close = xvel > 1000 || releasedChild.getLeft() > getWidth() / 3;
                dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state != ViewDragHelper.STATE_IDLE) {
                    return;
                }
                if (contentView.getLeft() >= getWidth() && getWidth() > 0) {
                    fragment.pop();
                } else {
                    showPreviousView(false);
                }
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void attachToFragment(SupportFragment fragment, View view) {
        this.fragment = fragment;
        this.contentView = view;
        addView(view);
    }

    /** The fragment below is hidden while this one is on top; it is shown during a drag. */
    private void showPreviousView(boolean show) {
        if (show) {
            List<Fragment> fragments = fragment.getParentFragmentManager().getFragments();
            previousView = null;
            for (int i = fragments.indexOf(fragment) - 1; i >= 0 && previousView == null; i--) {
                Fragment below = fragments.get(i);
                if (below.getId() == fragment.getId() && below.isHidden() && below.getView() != null) {
                    previousView = below.getView();
                }
            }
        }
        if (previousView != null) {
            previousView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
