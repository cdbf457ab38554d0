/*
 * Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav), not served by any registry:
 * only the members this app calls.
 */
package com.yarolegovich.slidingrootnav;

/**
 * The side of the screen the menu is on; the content slides towards the other side.
 */
public enum SlideGravity {
    LEFT, RIGHT
}
