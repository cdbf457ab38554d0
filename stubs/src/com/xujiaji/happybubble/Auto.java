/*
 * Stand-in for HappyBubble (com.xujiaji.happybubble), not served by any registry: only the
 * members this app calls.
 */
package com.xujiaji.happybubble;

/**
 * Which way a bubble may flip when its side of the clicked view has no room.
 */
public enum Auto {
    /** Above or below the clicked view. */
    UP_AND_DOWN
}
