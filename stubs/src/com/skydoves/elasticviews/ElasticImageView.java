/*
 * Stand-in for ElasticViews (com.skydoves.elasticviews), not served by any registry: only the
 * members this app calls.
 */
package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that plays the elastic press effect on a click and calls its click listener when
 * the effect has finished.
 */
public class ElasticImageView extends AppCompatImageView {

    public ElasticImageView(Context context) {
        super(context);
    }

    public ElasticImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElasticImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener == null ? null : view -> new ElasticAnimation(view)
                .setOnFinishListener(() -> listener.onClick(view)).doAction());
    }
}
