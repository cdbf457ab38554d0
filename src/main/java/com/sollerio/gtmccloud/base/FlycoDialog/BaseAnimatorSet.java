/*
 * Builds a fresh AnimatorSet on each playOn, has the subclass fill it through setAnimation,
 * applies the duration and starts it, then runs the end callback once.
 */
package com.sollerio.gtmccloud.base.FlycoDialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * An enter or exit animation of a BaseDialog's content view. Subclasses fill animatorSet in
 * setAnimation.
 */
public abstract class BaseAnimatorSet {
    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();
    private Runnable onEnd;

    public abstract void setAnimation(View view);

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Runs after the animation ends (or is cancelled). */
    public BaseAnimatorSet onEnd(Runnable onEnd) {
        this.onEnd = onEnd;
        return this;
    }

    public void playOn(View view) {
        // A new set per play drops the previous play's animators and listener; setAnimation fills
        // this field, so it must come after this line.
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            private boolean done;

            @Override
            public void onAnimationEnd(Animator animation) {
                // Lets the callback run at most once per play.
                if (done) return;
                done = true;
                if (onEnd != null) onEnd.run();
            }
        });
        animatorSet.start();
    }
}
