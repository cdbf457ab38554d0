/*
 * Stand-in for ElasticViews (com.skydoves.elasticviews), not served by any registry: only the
 * members this app calls.
 */
package com.skydoves.elasticviews;

import android.view.View;
import android.view.animation.CycleInterpolator;

/**
 * A press effect: the view shrinks to the given scale and springs back within the duration, then
 * the finish listener runs.
 */
public class ElasticAnimation {
    private final View view;
    private float scaleX = 0.9f;
    private float scaleY = 0.9f;
    private int duration = 400;
    private ElasticFinishListener finishListener;

    public ElasticAnimation(View view) {
        this.view = view;
    }

    public ElasticAnimation setScaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public ElasticAnimation setScaleY(float scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    /** Whole animation, shrinking and springing back, in ms. */
    public ElasticAnimation setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public ElasticAnimation setOnFinishListener(ElasticFinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public void doAction() {
        // A half sine cycle runs the value out to the target and back to the start.
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration)
                .setInterpolator(new CycleInterpolator(0.5f))
                .withEndAction(() -> {
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    if (finishListener != null) {
                        finishListener.onFinished();
                    }
                }).start();
    }
}
