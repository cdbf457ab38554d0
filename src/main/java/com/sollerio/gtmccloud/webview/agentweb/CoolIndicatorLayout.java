/*
 * Implements AgentWeb's indicator as a filled rectangle whose width is the load progress, from 0
 * to 100, as a share of the view width. show makes it visible at once, and hide fades it out over
 * 300 ms before setting it GONE.
 */
package com.sollerio.gtmccloud.webview.agentweb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.just.agentweb.BaseIndicatorView;

/**
 * The page-load indicator: a thin line across the top of the page whose length follows the load
 * progress, hidden once the page has loaded.
 */
public class CoolIndicatorLayout extends BaseIndicatorView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CoolIndicatorLayout(Context context) {
        super(context);
        paint.setColor(Color.rgb(47, 223, 189));
        setWillNotDraw(false);
    }

    @Override
    public void show() {
        // Cancelling a running fade keeps its end action from setting the view GONE after it has
        // been shown again.
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        animate().alpha(0f).setDuration(300).withEndAction(() -> setVisibility(GONE)).start();
    }

    @Override
    public void reset() {
        progress = 0;
        invalidate();
    }

    @Override
    public void setProgress(int newProgress) {
        // Out-of-range values are clamped, so 130 draws as 100 and -5 as 0.
        progress = Math.max(0, Math.min(100, newProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 1080-pixel width at progress 40, the bar is 1080 * 40 / 100 = 432 pixels long.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
