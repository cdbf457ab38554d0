/*
 * Draws a page indicator that follows a ViewPager. attachToViewpager registers it as the listener
 * and takes the current page. onPageScrolled then keeps position and offset up to date, and onDraw
 * reads them on each redraw. onMeasure sizes the view to hold one dot per adapter page, and
 * centerX spreads the dots evenly within whatever width the layout actually gives.
 */
package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Dot indicator for a ViewPager: one dim dot per page, and a white dot that flows to the next page
 * while the pager scrolls, its head running ahead and a bezier neck joining it to its tail.
 */
public class BezierBannerView extends View implements ViewPager.OnPageChangeListener {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Dot radius of 4 dp; gap is 10 dp of empty space between neighbouring dots' edges.
     */
    private final float radius;
    private final float gap;

    private ViewPager viewPager;
    /**
     * Page the white dot leaves from, and the scroll fraction 0..1 towards the next page, as
     * reported by the pager.
     */
    private int position;
    private float offset;

    public BezierBannerView(Context context) {
        this(context, null);
    }

    public BezierBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 10 * density;
        normalPaint.setColor(Color.argb(128, 255, 255, 255));
        selectedPaint.setColor(Color.WHITE);
    }

    /**
     * Follows viewPager's pages and scrolling from now on.
     */
    public void attachToViewpager(ViewPager viewPager) {
        // Unregisters from the previous pager so that pager no longer moves this dot.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        position = viewPager.getCurrentItem();
        offset = 0;
        // The page count may have changed, so the size is measured again.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Each dot spans 2r, with count - 1 gaps between them, plus 2 px; at density 1, three dots
        // give 24 + 20 + 2 = 46 px before padding.
        int w = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight() + 2;
        int h = (int) (4 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) return;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(centerX(i), cy, radius, normalPaint);
        }
        float from = centerX(position);
        // On the last page, or when the pager is at rest, the selected dot is a plain circle.
        if (position + 1 >= count || offset == 0) {
            canvas.drawCircle(from, cy, radius, selectedPaint);
            return;
        }
        float to = centerX(position + 1);
        // The head covers the distance in the first half of the scroll, the tail in the second.
        float headX = from + (to - from) * Math.min(1f, offset * 2f);
        // At offset 0.25 the head is halfway to the next dot and the tail has not moved; at 0.75
        // the head has arrived and the tail is halfway.
        float tailX = from + (to - from) * Math.max(0f, offset * 2f - 1f);
        // Head-to-tail distance as a fraction of dot spacing: 0 at both ends of the scroll, 1 at
        // offset 0.5.
        float stretch = (headX - tailX) / (to - from);
        // The head grows from 0.7r to r while the tail shrinks from r to 0.7r as the offset runs
        // from 0 to 1.
        float headR = radius * (0.7f + 0.3f * offset);
        float tailR = radius * (1f - 0.3f * offset);
        // At full stretch the neck narrows to 0.4r.
        float neck = radius * (1f - 0.6f * stretch);
        float midX = (headX + tailX) / 2f;
        path.reset();
        // The outline runs along the top from tail to head, curving in toward the neck at the
        // midpoint, then down the head and back along the bottom; the two circles drawn afterwards
        // round off its ends.
        path.moveTo(tailX, cy - tailR);
        path.quadTo(midX, cy - neck, headX, cy - headR);
        path.lineTo(headX, cy + headR);
        path.quadTo(midX, cy + neck, tailX, cy + tailR);
        path.close();
        canvas.drawPath(path, selectedPaint);
        canvas.drawCircle(tailX, cy, tailR, selectedPaint);
        canvas.drawCircle(headX, cy, headR, selectedPaint);
    }

    private float centerX(int index) {
        float total = getCount() * 2 * radius + Math.max(0, getCount() - 1) * gap;
        // Centres the row within the padding, so the dots stay centred even when the view is wider
        // than onMeasure asked for.
        float start = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        return start + radius + index * (2 * radius + gap);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While a scroll is under way, onPageScrolled already sets position; this only applies a
        // page change that happens with no scroll offset.
        if (offset == 0) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
