/*
 * Notified with a new canvas rectangle or a new viewport rectangle when either one changes.
 */
package com.sollerio.gtmccloud.widget.catalog.drawableview.gestures.scroller;

import android.graphics.RectF;

public interface ScrollerListener {

  void onCanvasChanged(RectF newCanvas);

  void onViewPortChange(RectF newViewPort);
}
