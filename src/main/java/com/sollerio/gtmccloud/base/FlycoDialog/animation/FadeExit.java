/*
 * Exit animation taking the view's alpha from 1 to 0; its 200 ms default replaces the base class's
 * 500 ms.
 */
package com.sollerio.gtmccloud.base.FlycoDialog.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.sollerio.gtmccloud.base.FlycoDialog.BaseAnimatorSet;

/**
 * Fades out.
 */
public class FadeExit extends BaseAnimatorSet {

    public FadeExit() {
        duration = 200;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
    }
}
