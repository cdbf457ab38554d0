/*
 * Stand-in for MagicProgressWidget (com.liulishuo.magicprogresswidget), not served by any
 * registry: only the members this app calls.
 */
package com.liulishuo.magicprogresswidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar with rounded ends, filled to its percent (0..1).
 */
public class MagicProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;
    private ValueAnimator animator;

    public MagicProgressBar(Context context) {
        super(context);
    }

    /**
     * This stub ignores attrs and always draws fixed grey and blue, whereas the library's widget
     * reads its colors and percent from XML attributes.
     */
    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Moves the fill to the new percent (0..1) in a short animation. */
    public void setSmoothPercent(float percent) {
        float target = Math.max(0f, Math.min(1f, percent));
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.percent, target);
        animator.setDuration((long) (Math.abs(target - this.percent) * 1000));
        animator.addUpdateListener(animation -> {
            this.percent = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFE0E0E0);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (percent > 0) {
            rect.right = Math.max(getHeight(), getWidth() * percent);
            paint.setColor(0xFF3580F6);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
