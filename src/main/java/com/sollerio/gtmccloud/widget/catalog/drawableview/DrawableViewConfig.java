package com.sollerio.gtmccloud.widget.catalog.drawableview;

import android.graphics.Color;

/**
 * Pen settings shared by DrawableViews: the colour and width (canvas units) given to each new
 * stroke, and whether the canvas outline is drawn. Views read it when a stroke starts, so changing
 * a shared config affects the next stroke of every view using it.
 */
public class DrawableViewConfig {

    /**
     * Defaults are black strokes 10 canvas units wide, with the bounds hidden. Width and colour
     * are stored as given, with no range check.
     */
    private int strokeColor = Color.BLACK;
    private float strokeWidth = 10f;
    private boolean showCanvasBounds;

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public boolean isShowCanvasBounds() {
        return showCanvasBounds;
    }

    public void setShowCanvasBounds(boolean showCanvasBounds) {
        this.showCanvasBounds = showCanvasBounds;
    }
}
