/*
 * Receives a path while its gesture is still changing, and again once the gesture is created.
 */
package com.sollerio.gtmccloud.widget.catalog.drawableview.gestures.creator;

import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;

public interface GestureCreatorListener {

  void onCurrentGestureChanged(SerializablePath currentPath);

  void onGestureCreated(SerializablePath path);
}
