package com.sollerio.gtmccloud.widget.overscroll;

import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import me.everything.android.ui.overscroll.IOverScrollDecor;

/**
 * Attaches the bounce-back over-scroll effect of the overscroll-decor library
 * (me.everything.android.ui.overscroll), which does the work.
 */
public class OverScrollDecoratorHelper {
    /**
     * Each overload forwards to the library helper of the same name and returns the library's
     * decor handle for the effect.
     */
    public static IOverScrollDecor setUpOverScroll(ScrollView scrollView) {
        return me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    public static IOverScrollDecor setUpOverScroll(HorizontalScrollView scrollView) {
        return me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    /**
     * orientation is 0 for vertical or 1 for horizontal lists (the library's ORIENTATION_* values).
     */
    public static IOverScrollDecor setUpOverScroll(RecyclerView recyclerView, int orientation) {
        // orientation is passed to the library unchecked.
        return me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(recyclerView, orientation);
    }
}
