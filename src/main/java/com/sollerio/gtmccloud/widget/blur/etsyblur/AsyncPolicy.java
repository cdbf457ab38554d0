package com.sollerio.gtmccloud.widget.blur.etsyblur;

/**
 * Decides whether a blur runs on a worker thread or right away on the UI thread.
 */
public interface AsyncPolicy {

    /** @param pixels the size of the (down-scaled) bitmap to blur */
    boolean shouldAsync(long pixels);

    /** Reports how long a blur of that many pixels took, so the policy can learn. */
    void putSampleData(long pixels, long nanos);
}
