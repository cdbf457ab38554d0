/*
 * Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav), not served by any registry:
 * only the members this app calls.
 */
package com.yarolegovich.slidingrootnav.callback;

/**
 * Told when the content starts moving and when it has come to rest.
 */
public interface DragStateListener {

    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
