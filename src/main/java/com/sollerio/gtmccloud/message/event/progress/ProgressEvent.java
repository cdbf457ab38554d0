package com.sollerio.gtmccloud.message.event.progress;

/**
 * Download progress as a fraction, 0..1.
 */
public class ProgressEvent {

    public float value;

    /**
     * A fraction, not a percent: 0.5 means half done.
     */
    public ProgressEvent(float value) {
        this.value = value;
    }
}
