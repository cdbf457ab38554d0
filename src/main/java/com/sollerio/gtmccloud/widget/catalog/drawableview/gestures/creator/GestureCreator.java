package com.sollerio.gtmccloud.widget.catalog.drawableview.gestures.creator;

import android.view.MotionEvent;

import com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableViewConfig;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;

/**
 * Turns a one-finger touch into a pen stroke in canvas coordinates (view coordinates divided by
 * the scale), smoothed with quadratic curves through the midpoints. The stroke takes the config's
 * colour and width when the finger goes down. A second finger or a cancel drops the stroke.
 */
public class GestureCreator {

    /**
     * Movements shorter than this (view pixels) are skipped, so the stroke is not cluttered.
     */
    private static final float TOUCH_TOLERANCE = 2f;

    private final GestureCreatorListener delegate;
    private DrawableViewConfig config = new DrawableViewConfig();
    /**
     * View pixels per canvas unit; touch coordinates are divided by it.
     */
    private float scale = 1f;
    private SerializablePath currentPath;
    private float lastX, lastY;

    public GestureCreator(GestureCreatorListener delegate) {
        this.delegate = delegate;
    }

    public void setConfig(DrawableViewConfig config) {
        this.config = config;
    }

    public void setScale(float scale) {
        this.scale = scale > 0 ? scale : 1f;
    }

    /**
     * Drops a stroke in progress without creating it.
     */
    public void cancel() {
        if (currentPath != null) {
            currentPath = null;
            // Listeners hear only when a stroke was really in progress, so repeated cancels cause
            // no redraws.
            delegate.onCurrentGestureChanged(null);
        }
    }

    public void onTouchEvent(MotionEvent event) {
        // Converted once, before the switch, so every stored point is in canvas units.
        float x = event.getX() / scale, y = event.getY() / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new SerializablePath();
                // Colour and width are copied now, so later config changes do not affect a stroke
                // already started.
                currentPath.setColor(config.getStrokeColor());
                currentPath.setWidth(config.getStrokeWidth());
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                delegate.onCurrentGestureChanged(currentPath);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath == null) break;
                // The distance is measured back in view pixels. At scale 2, a 1-unit move is 2 px
                // and is kept.
                if (Math.hypot(x - lastX, y - lastY) * scale >= TOUCH_TOLERANCE) {
                    // The previous point is the control point and the midpoint is the end. From
                    // (0,0) to (10,4) this ends at (5,2), giving a smooth join with the next
                    // segment.
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                    lastX = x;
                    lastY = y;
                    delegate.onCurrentGestureChanged(currentPath);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath == null) break;
                // Ends the stroke exactly at the lift point, not at the last midpoint.
                currentPath.lineTo(x, y);
                SerializablePath created = currentPath;
                // Cleared before the callback, so a cancel() made from inside it finds no stroke
                // and does nothing.
                currentPath = null;
                delegate.onGestureCreated(created);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;
            default:
                break;
        }
    }
}
