/*
 * Callback that receives a canvas, its canvas and viewport rectangles, and a dp scale.
 */
package com.sollerio.gtmccloud.widget.catalog.drawableview.draw.log;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface CanvasLogger {

  void log(Canvas canvas, RectF canvasRect, RectF viewPortRect, float dpScale);
}
