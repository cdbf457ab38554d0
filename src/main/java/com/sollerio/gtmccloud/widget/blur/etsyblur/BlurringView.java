/*
 * Live frosted-glass view. Each onDraw renders blurredView into a bitmap 1/8 of this view's size,
 * offset by the difference between the two views' window positions so that only the area under
 * this view lands in it. It blurs that bitmap with radius 4, stretches it back over this view and
 * adds a white overlay at alpha 60. A pre-draw listener on blurredView's tree invalidates this
 * view when blurredView is dirty. Detach removes that listener and attach adds it back.
 */
package com.sollerio.gtmccloud.widget.blur.etsyblur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

/**
 * Draws a blurred copy of the part of another view (blurredView) that lies under it, redrawn
 * whenever that view changes. The blurred view must not be an ancestor of this one.
 */
public class BlurringView extends View {
    private static final int DOWN_SCALE = 8;
    private static final int RADIUS = 4;
    private static final int OVERLAY_COLOR = Color.argb(60, 255, 255, 255);
    /**
     * FILTER_BITMAP_FLAG smooths the 8x up-scaling of the small blurred bitmap back to this view's
     * full size.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();
    private final int[] blurredLocation = new int[2], ownLocation = new int[2];
    private View blurredView;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /**
     * Returning true lets the pending draw go ahead; the isDirty check makes this view redraw only
     * when blurredView itself changed, not on every pass of its tree.
     */
    private final ViewTreeObserver.OnPreDrawListener changeListener = () -> {
        if (blurredView != null && blurredView.isDirty()) invalidate();
        return true;
    };

    public BlurringView(Context context) {
        this(context, null);
    }

    public BlurringView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void blurredView(View view) {
        // The listener moves from the old view's tree to the new one; passing null just stops
        // tracking, and onDraw then draws nothing.
        if (blurredView != null) blurredView.getViewTreeObserver().removeOnPreDrawListener(changeListener);
        blurredView = view;
        if (view != null) view.getViewTreeObserver().addOnPreDrawListener(changeListener);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (blurredView != null) blurredView.getViewTreeObserver().removeOnPreDrawListener(changeListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (blurredView != null) {
            // Removing before adding keeps a single registration when blurredView(view) already
            // added the listener while this view was detached.
            blurredView.getViewTreeObserver().removeOnPreDrawListener(changeListener);
            blurredView.getViewTreeObserver().addOnPreDrawListener(changeListener);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView == null || getWidth() == 0 || getHeight() == 0) return;
        // Example: a 1080x200 view gives a 135x25 bitmap; the max(1, …) keeps a side shorter than
        // 8 pixels at one pixel instead of zero, which createBitmap would reject.
        int w = Math.max(1, getWidth() / DOWN_SCALE), h = Math.max(1, getHeight() / DOWN_SCALE);
        // The bitmap and its canvas are reused across frames and recreated only when the
        // down-scaled size changes.
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
        // Cleared every frame so that areas blurredView doesn't cover, or covers with transparent
        // pixels, do not keep the previous frame's content.
        bitmap.eraseColor(Color.TRANSPARENT);
        blurredView.getLocationInWindow(blurredLocation);
        getLocationInWindow(ownLocation);
        bitmapCanvas.save();
        bitmapCanvas.scale(1f / DOWN_SCALE, 1f / DOWN_SCALE);
        // The offset is in full-size pixels because it is applied after the scale: if blurredView
        // starts at y=0 and this view at y=300, the translation is -300, so blurredView's row 300
        // lands on the bitmap's first row.
        bitmapCanvas.translate(blurredLocation[0] - ownLocation[0], blurredLocation[1] - ownLocation[1]);
        blurredView.draw(bitmapCanvas);
        bitmapCanvas.restore();
        Blur.blur(bitmap, RADIUS);
        dst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bitmap, null, dst, paint);
        canvas.drawColor(OVERLAY_COLOR);
    }
}
