/*
 * Stand-in for ElasticViews (com.skydoves.elasticviews), not served by any registry: only the
 * members this app calls.
 */
package com.skydoves.elasticviews;

/**
 * Called when an elastic press animation has finished.
 */
public interface ElasticFinishListener {
    void onFinished();
}
