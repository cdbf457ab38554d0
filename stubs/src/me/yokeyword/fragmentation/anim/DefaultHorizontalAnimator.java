/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by any registry: only the
 * members this app calls.
 */
package me.yokeyword.fragmentation.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A started fragment slides in from the right edge.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {

    @Override
    public Animator createEnterAnimator(View view) {
        float width = view.getResources().getDisplayMetrics().widthPixels;
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, width, 0f).setDuration(300);
    }
}
