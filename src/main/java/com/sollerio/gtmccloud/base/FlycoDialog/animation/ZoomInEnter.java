/*
 * Enter animation that scales the view from half size to full on both axes while its alpha rises
 * from 0 to 1, all at the same time.
 */
package com.sollerio.gtmccloud.base.FlycoDialog.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.sollerio.gtmccloud.base.FlycoDialog.BaseAnimatorSet;

/**
 * Grows from half size while fading in.
 */
public class ZoomInEnter extends BaseAnimatorSet {

    public ZoomInEnter() {
        // Shorter than the base class's 500 ms default.
        duration = 200;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
    }
}
