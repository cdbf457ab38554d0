/*
 * The constructor makes a one-line, end-ellipsized, vertically centred text view and puts a drawn
 * triangle at its end as a compound drawable. The triangle is filled in the text colour read at
 * construction, so a later text colour change leaves it as it was.
 */
package com.sollerio.gtmccloud.widget.nice_spinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Spinner-looking text view: one line of text with a down-pointing triangle at its end.
 */
public class NiceSpinner extends AppCompatTextView {

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are rounded to whole pixels: at density 2.0 the arrow is 20 px square with 16 px
        // padding; the relative setter puts it on the left in right-to-left layouts.
        Drawable arrow = new ArrowDrawable(getCurrentTextColor(), Math.round(10 * density));
        setCompoundDrawablePadding(Math.round(8 * density));
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null);
    }

    private static class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int size;

        ArrowDrawable(int color, int size) {
            // A colour of 0, which is fully transparent, becomes grey so the arrow stays visible.
            paint.setColor(color == 0 ? Color.GRAY : color);
            this.size = size;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            android.graphics.Rect b = getBounds();
            // The path is rebuilt from the current bounds on each draw: a full-width top edge at a
            // quarter of the height and a centred tip at three quarters, so bounds 20 px tall give
            // y 5 and 15.
            path.reset();
            path.moveTo(b.left, b.top + b.height() * 0.25f);
            path.lineTo(b.right, b.top + b.height() * 0.25f);
            path.lineTo(b.exactCenterX(), b.top + b.height() * 0.75f);
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, since only the triangle is painted and the rest of the bounds shows
            // through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
