/*
 * Stand-in for Fragmentation's swipe-back add-on (me.yokeyword.fragmentation_swipeback), not
 * served by any registry: only the members this app calls.
 */
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.SwipeBackLayout;

/**
 * A SupportFragment that can be closed by dragging its view from the left edge.
 */
public class SwipeBackFragment extends SupportFragment {

    /** Wraps the view built in onCreateView; return the result from onCreateView. */
    public View attachToSwipeBack(View view) {
        SwipeBackLayout swipeBackLayout = new SwipeBackLayout(requireContext());
        swipeBackLayout.attachToFragment(this, view);
        return swipeBackLayout;
    }
}
