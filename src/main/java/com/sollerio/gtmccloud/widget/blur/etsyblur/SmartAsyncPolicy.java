package com.sollerio.gtmccloud.widget.blur.etsyblur;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Goes async when a blur is expected to take longer than one frame, estimating the time from the
 * blurs measured so far; low-RAM devices always go async.
 */
public class SmartAsyncPolicy implements AsyncPolicy {
    /**
     * About one frame at 60 Hz.
     */
    private static final long FRAME_NANOS = 16_000_000L;
    private final boolean lowRamDevice;
    /** Running estimate of the blur time per pixel; starts with a cautious guess. */
    private double nanosPerPixel = 100d;

    public SmartAsyncPolicy(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        lowRamDevice = am != null && am.isLowRamDevice();
    }

    @Override
    public boolean shouldAsync(long pixels) {
        // With the starting 100 ns per pixel, more than 160,000 pixels (for example 400x400) goes
        // async until samples lower the estimate.
        return lowRamDevice || pixels * nanosPerPixel > FRAME_NANOS;
    }

    @Override
    public synchronized void putSampleData(long pixels, long nanos) {
        // Each new sample gets half the weight, so older samples fade out. Zero-pixel samples are
        // skipped so there is no division by zero.
        if (pixels > 0) nanosPerPixel = (nanosPerPixel + (double) nanos / pixels) / 2d;
    }
}
