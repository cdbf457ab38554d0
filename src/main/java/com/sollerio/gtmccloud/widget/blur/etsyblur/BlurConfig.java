/*
 * Immutable blur settings, built only through Builder: build copies the builder's four fields into
 * final fields, so later builder changes never reach a config already built. An unset builder
 * gives radius 10, a transparent overlay, no async policy (so the blur runs on the calling thread)
 * and no debug logging.
 */
package com.sollerio.gtmccloud.widget.blur.etsyblur;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * How a BlurDialogFragment blurs what is behind it.
 */
public class BlurConfig {
    private final int radius;
    private final int overlayColor;
    private final AsyncPolicy asyncPolicy;
    private final boolean debug;

    private BlurConfig(Builder builder) {
        radius = builder.radius;
        overlayColor = builder.overlayColor;
        asyncPolicy = builder.asyncPolicy;
        debug = builder.debug;
    }

    /** Blur radius in pixels of the down-scaled snapshot. */
    public int radius() {
        return radius;
    }

    /** Colour drawn over the blurred image. */
    @ColorInt
    public int overlayColor() {
        return overlayColor;
    }

    /** Null means always synchronous. */
    @Nullable
    public AsyncPolicy asyncPolicy() {
        return asyncPolicy;
    }

    /** When set, blur timings are logged. */
    public boolean debug() {
        return debug;
    }

    /**
     * Each setter returns the same builder, so calls chain; build can be called more than once,
     * and each call makes a new config from the builder's current values.
     */
    public static class Builder {
        private int radius = 10;
        private int overlayColor = Color.TRANSPARENT;
        private AsyncPolicy asyncPolicy;
        private boolean debug;

        public Builder radius(int radius) {
            // Values below 1 are raised to 1, so 0 or -5 both become 1; the box-blur window (2 *
            // radius + 1 pixels) is therefore always at least 3 pixels wide.
            this.radius = Math.max(1, radius);
            return this;
        }

        public Builder overlayColor(@ColorInt int overlayColor) {
            this.overlayColor = overlayColor;
            return this;
        }

        public Builder asyncPolicy(@Nullable AsyncPolicy asyncPolicy) {
            this.asyncPolicy = asyncPolicy;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public BlurConfig build() {
            return new BlurConfig(this);
        }
    }
}
