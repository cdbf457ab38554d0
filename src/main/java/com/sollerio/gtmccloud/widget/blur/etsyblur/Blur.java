package com.sollerio.gtmccloud.widget.blur.etsyblur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Snapshot and box-blur helpers shared by BlurDialogFragment and BlurringView.
 */
public final class Blur {

    private Blur() {
    }

    /**
     * Draws view into a bitmap scaled down by factor; null while the view has no size.
     */
    @Nullable
    public static Bitmap snapshot(View view, int factor) {
        // Integer division, so a 1080x1920 view at factor 4 gives 270x480. A view narrower or
        // shorter than factor rounds down to 0.
        int w = view.getWidth() / factor, h = view.getHeight() / factor;
        if (w <= 0 || h <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shrinks the drawing by the same factor, so the whole view fits into the smaller bitmap.
        canvas.scale(1f / factor, 1f / factor);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Blurs bitmap in place with two rounds of horizontal and vertical box blur (close to a
     * Gaussian blur) of the given radius; the bitmap must be mutable.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Two buffers: each pass reads one and writes the other, so a pass never reads a value it
        // has already overwritten.
        int[] a = new int[w * h], b = new int[w * h];
        bitmap.getPixels(a, 0, w, 0, 0, w, h);
        for (int round = 0; round < 2; round++) {
            boxPass(a, b, w, h, radius, true);
            // The vertical pass writes back into a, so after both rounds the result is in a, which
            // setPixels reads.
            boxPass(b, a, w, h, radius, false);
        }
        bitmap.setPixels(a, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One sliding-window pass along rows (horizontal) or columns, clamping at the edges. */
    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h, step = horizontal ? 1 : w, div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                // Indices below 0 are clamped to the first pixel, so the starting window counts
                // the edge pixel r + 1 times.
                int p = in[base + Math.min(Math.max(i, 0), len - 1) * step];
                // Alpha uses >>> so it stays 0..255; >> would sign-extend it to a negative value.
                sa += p >>> 24; sr += (p >> 16) & 0xff; sg += (p >> 8) & 0xff; sb += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Each sum is at most 255 * div, so every average fits in 8 bits and no channel
                // spills into the next.
                out[base + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                // Slides the window one step: the pixel at i + r + 1 enters and the one at i - r
                // leaves, both clamped to the line.
                int pin = in[base + Math.min(i + r + 1, len - 1) * step];
                int pout = in[base + Math.max(i - r, 0) * step];
                sa += (pin >>> 24) - (pout >>> 24);
                sr += ((pin >> 16) & 0xff) - ((pout >> 16) & 0xff);
                sg += ((pin >> 8) & 0xff) - ((pout >> 8) & 0xff);
                sb += (pin & 0xff) - (pout & 0xff);
            }
        }
    }
}
