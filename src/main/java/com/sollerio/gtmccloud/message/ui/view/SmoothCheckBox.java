/*
 * Draws a round check box on a Canvas from a single progress value between 0 and 1, which
 * setChecked either jumps to or animates towards. A click toggles it with animation. The view
 * measures itself to 25dp, scales the ring and tick to the smaller padded side, and reuses one
 * Paint and one Path across draws.
 */
package com.sollerio.gtmccloud.message.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Round check box drawn in code: a grey ring when unchecked, a filled circle with a white tick
 * when checked. A click toggles it with animation, unless another click listener replaces that
 * or setClickable(false) turns clicks off.
 */
public class SmoothCheckBox extends View implements Checkable {
    private static final int CHECKED_COLOR = Color.parseColor("#6495ED");
    private static final int UNCHECKED_STROKE_COLOR = Color.parseColor("#DFDFDF");
    private static final long DURATION = 300L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    /** 0 = fully unchecked, 1 = fully checked; animated in between. */
    private float progress;
    /**
     * At most one animation runs: each setChecked cancels the previous one before starting or
     * jumping.
     */
    private ValueAnimator animator;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default click action. Any later setOnClickListener replaces it, and
        // setClickable(false) stops clicks from reaching it.
        setOnClickListener(v -> toggle());
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The Checkable entry point never animates; toggle() is the animated path.
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        // Cancelling first stops an older animation from writing progress after the new state is
        // set.
        if (animator != null) animator.cancel();
        float target = checked ? 1f : 0f;
        if (!animate) {
            progress = target;
            invalidate();
            return;
        }
        // Starts from the current progress, not 0 or 1, so a reversal mid-way is smooth:
        // unchecking at 0.6 runs from 0.6 to 0 over the full 300 ms.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 25dp (50px at density 2); resolveSize keeps an exact size from the parent or caps
        // this one at an at-most limit.
        int size = Math.round(25 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        // Padding can leave no room to draw, and nothing is drawn then.
        if (size <= 0) return;
        float cx = getPaddingLeft() + w / 2f, cy = getPaddingTop() + h / 2f;
        // The stroke is a twelfth of the size but at least 1px, and the radius is inset by half of
        // it so the ring stays inside the box. For size 50 that gives stroke ≈ 4.17 and radius ≈
        // 22.9.
        float stroke = Math.max(1f, size / 12f), radius = size / 2f - stroke / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The ring switches to the checked colour as soon as progress leaves 0, so it is already
        // blue at the start of the check animation.
        paint.setColor(progress > 0f ? CHECKED_COLOR : UNCHECKED_STROKE_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);
        // Fully unchecked stops at the white disc and grey ring.
        if (progress <= 0f) return;
        // The fill grows from the centre, then the tick is drawn over it.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(CHECKED_COLOR);
        canvas.drawCircle(cx, cy, radius * progress, paint);
        tick.reset();
        // The tick points are fractions of size, so the tick scales with the view.
        tick.moveTo(cx - size * 0.22f, cy);
        tick.lineTo(cx - size * 0.06f, cy + size * 0.16f);
        tick.lineTo(cx + size * 0.24f, cy - size * 0.14f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(stroke * 1.5f);
        paint.setColor(Color.WHITE);
        // The tick fades in with progress: 0.5 gives alpha 127.
        paint.setAlpha((int) (255 * progress));
        canvas.drawPath(tick, paint);
        // The paint is shared, so full opacity is restored for the next frame.
        paint.setAlpha(255);
    }
}
