/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by any registry: only the
 * members this app calls.
 */
package me.yokeyword.fragmentation.anim;

import android.animation.Animator;
import android.view.View;

/**
 * How a fragment started with start()/startForResult() comes in. Built in code, as the stand-in
 * has no resources. This base class shows it at once; popping and hiding are never animated, so a
 * popped fragment is gone (and its result delivered) as soon as the pop has run.
 */
public class FragmentAnimator {

    /** Returns the animator for the view of a fragment being started, or null for none. */
    public Animator createEnterAnimator(View view) {
        return null;
    }
}
