/*
 * Stand-in for MagicProgressWidget (com.liulishuo.magicprogresswidget), not served by any
 * registry: only the members this app calls.
 */
package com.liulishuo.magicprogresswidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc, clockwise from the top, shows its percent (0..1).
 */
public class MagicProgressCircle extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent;

    public MagicProgressCircle(Context context) {
        super(context);
    }

    /**
     * This stub ignores attrs and always draws fixed colors, whereas the library's widget reads
     * its colors from XML attributes.
     */
    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) * 0.08f;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFF3580F6);
        canvas.drawArc(oval, -90, 360 * percent, false, paint);
    }
}
