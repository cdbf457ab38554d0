/*
 * Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav), not served by any registry:
 * only the members this app calls.
 */
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.List;

/**
 * The view that replaces the activity's content: the menu at the back, the old content on top.
 * Opening moves the content aside (and scales, lifts and shifts it); it happens at once, with
 * onDragStart before and onDragEnd after the move.
 */
final class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {
    /** Fixed for the process, so the saved hierarchy state finds this view again. */
    private static final int VIEW_ID = View.generateViewId();
    private final SlideGravity gravity;
    private final float dragDistance;
    private final float rootViewScale;
    private final float rootViewElevation;
    private final float rootViewYTranslation;
    private final boolean contentClickableWhenMenuOpened;
    private final List<DragStateListener> dragStateListeners;
    private View menuView;
    private View rootView;
    private boolean opened;

    SlidingRootNavLayout(Context context, SlideGravity gravity, float dragDistance, float rootViewScale,
                         float rootViewElevation, float rootViewYTranslation,
                         boolean contentClickableWhenMenuOpened, List<DragStateListener> dragStateListeners) {
        super(context);
        setId(VIEW_ID);
        this.gravity = gravity;
        this.dragDistance = dragDistance;
        this.rootViewScale = rootViewScale;
        this.rootViewElevation = rootViewElevation;
        this.rootViewYTranslation = rootViewYTranslation;
        this.contentClickableWhenMenuOpened = contentClickableWhenMenuOpened;
        this.dragStateListeners = dragStateListeners;
    }

    void setViews(View menuView, View rootView, boolean opened) {
        this.menuView = menuView;
        this.rootView = rootView;
        addView(menuView);
        addView(rootView);
        applyState(opened);
    }

    @Override
    public boolean isMenuOpened() {
        return opened;
    }

    @Override
    public void openMenu() {
        changeMenuState(true);
    }

    @Override
    public void closeMenu() {
        changeMenuState(false);
    }

    private void changeMenuState(boolean open) {
        for (DragStateListener listener : dragStateListeners) {
            listener.onDragStart();
        }
        applyState(open);
        for (DragStateListener listener : dragStateListeners) {
            listener.onDragEnd(open);
        }
    }

    private void applyState(boolean open) {
        opened = open;
        float progress = open ? 1f : 0f;
        float scale = 1f - (1f - rootViewScale) * progress;
        // The content is scaled towards the menu's side, so its far edge stays where it moves to.
        rootView.setPivotX(gravity == SlideGravity.LEFT ? 0 : rootView.getWidth());
        rootView.setPivotY(rootView.getHeight() / 2f);
        rootView.setTranslationX((gravity == SlideGravity.LEFT ? 1 : -1) * dragDistance * progress);
        rootView.setTranslationY(rootViewYTranslation * progress);
        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
        rootView.setElevation(rootViewElevation * progress);
        menuView.setVisibility(open ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyState(opened);
    }

    /**
     * Only taps are handled in this stub: swiping the content does not drag the menu open or shut,
     * unlike SlidingRootNav, which follows the finger.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return blocksContent(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (blocksContent(event)) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                closeMenu();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** While the menu is open, a touch on the (moved) content may only close the menu. */
    private boolean blocksContent(MotionEvent event) {
        if (!opened || contentClickableWhenMenuOpened) {
            return false;
        }
        Rect hit = new Rect();
        rootView.getHitRect(hit);
        return hit.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putBoolean("opened", opened);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        applyState(bundle.getBoolean("opened"));
    }
}
