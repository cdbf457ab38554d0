package com.sollerio.gtmccloud.base.stateview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder for a screen's loading/empty/retry state: it takes no space and draws nothing
 * (it starts GONE) until the screen puts a state view in its place.
 */
public class StateView extends View {

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        // Lets the framework skip drawing this view.
        setWillNotDraw(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero size even when made visible, so the view never takes layout space itself.
        setMeasuredDimension(0, 0);
    }

    /**
     * Skipping the super call is intended: no background, foreground or scroll bars are drawn.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
    }
}
