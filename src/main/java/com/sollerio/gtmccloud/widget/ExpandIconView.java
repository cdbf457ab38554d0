package com.sollerio.gtmccloud.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A chevron that morphs with a fraction: 0 draws it pointing down (v), 1 pointing up (^), and
 * 0.5 a flat line. Used as the handle of bottom sheets.
 */
public class ExpandIconView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float fraction = 0f;
    /**
     * Default full-morph time is 150ms.
     */
    private long animationDuration = 150L;
    private ValueAnimator animator;

    public ExpandIconView(Context context) {
        this(context, null);
    }

    public ExpandIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Duration of a full 0-to-1 morph; shorter changes take proportionally less. */
    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    /** Moves to fraction (clamped to 0..1), animated or at once. */
    public void setFraction(float fraction, boolean animate) {
        final float target = Math.max(0f, Math.min(1f, fraction));
        if (animator != null) animator.cancel();
        // Cancelled first; reaching the target at once also avoids an animator with zero duration.
        if (!animate || target == this.fraction) {
            this.fraction = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(this.fraction, target);
        // Scaled by distance: with 150ms, going from 0.25 to 1 takes 112ms.
        animator.setDuration((long) (animationDuration * Math.abs(target - this.fraction)));
        animator.addUpdateListener(a -> {
            this.fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Flips between pointing down and pointing up, animated. */
    public void switchState() {
        // Below 0.5 flips up, otherwise down; exactly 0.5 goes down.
        setFraction(fraction < 0.5f ? 1f : 0f, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        float cx = getPaddingLeft() + w / 2f, cy = getPaddingTop() + h / 2f;
        // Each arm reaches 40% of the shorter side, so the chevron spans 80% of it.
        float half = Math.min(w, h) * 0.4f;
        // Positive tilt lifts the middle point above the ends (^), negative drops it (v).
        float tilt = (fraction * 2f - 1f) * half * 0.5f;
        // Stroke is a tenth of the shorter side, never under 2px.
        paint.setStrokeWidth(Math.max(2f, Math.min(w, h) / 10f));
        path.reset();
        path.moveTo(cx - half, cy + tilt);
        path.lineTo(cx, cy - tilt);
        path.lineTo(cx + half, cy + tilt);
        canvas.drawPath(path, paint);
    }
}
