/*
 * Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav), not served by any registry:
 * only the members this app calls.
 */
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a menu layout behind the activity's content; call inject() after setContentView.
 * Distances are in dp.
 */
public class SlidingRootNavBuilder {
    private final Activity activity;
    private int menuLayoutRes;
    private int dragDistance = 180;
    private float rootViewScale = 1f;
    private int rootViewElevation;
    private int rootViewYTranslation;
    private SlideGravity gravity = SlideGravity.LEFT;
    private boolean menuOpened;
    private boolean contentClickableWhenMenuOpened = true;
    private final List<DragStateListener> dragStateListeners = new ArrayList<>();

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutResource) {
        menuLayoutRes = layoutResource;
        return this;
    }

    /** How far the content moves aside when the menu opens. */
    public SlidingRootNavBuilder withDragDistance(int dp) {
        dragDistance = dp;
        return this;
    }

    /** Scale of the content while the menu is open. */
    public SlidingRootNavBuilder withRootViewScale(float scale) {
        rootViewScale = scale;
        return this;
    }

    public SlidingRootNavBuilder withRootViewElevation(int dp) {
        rootViewElevation = dp;
        return this;
    }

    /** Vertical shift of the content while the menu is open. */
    public SlidingRootNavBuilder withRootViewYTranslation(int dp) {
        rootViewYTranslation = dp;
        return this;
    }

    public SlidingRootNavBuilder withGravity(SlideGravity gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Initial state; after a re-creation the restored state replaces it. */
    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        menuOpened = opened;
        return this;
    }

    /** false: a tap on the content while the menu is open only closes the menu. */
    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        contentClickableWhenMenuOpened = clickable;
        return this;
    }

    /**
     * The open state travels in the view hierarchy state that the activity saves and restores by
     * itself, so the bundle is not read here.
     */
    public SlidingRootNavBuilder withSavedState(Bundle savedInstanceState) {
        return this;
    }

    public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);
        contentView.removeView(rootView);
        float density = activity.getResources().getDisplayMetrics().density;
        SlidingRootNavLayout layout = new SlidingRootNavLayout(activity, gravity, dragDistance * density,
                rootViewScale, rootViewElevation * density, rootViewYTranslation * density,
                contentClickableWhenMenuOpened, dragStateListeners);
        View menuView = LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false);
        layout.setViews(menuView, rootView, menuOpened);
        contentView.addView(layout);
        return layout;
    }
}
