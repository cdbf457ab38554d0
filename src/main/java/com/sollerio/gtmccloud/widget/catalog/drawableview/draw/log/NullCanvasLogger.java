/*
 * CanvasLogger implementation whose log method ignores its arguments and draws nothing.
 */
package com.sollerio.gtmccloud.widget.catalog.drawableview.draw.log;

import android.graphics.Canvas;
import android.graphics.RectF;

public class NullCanvasLogger implements CanvasLogger {

  @Override public void log(Canvas canvas, RectF canvasRect, RectF viewPortRect, float dpScale) {
    // does nothing
  }
}
