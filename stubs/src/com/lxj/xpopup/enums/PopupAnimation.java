/*
 * Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app
 * calls.
 */
package com.lxj.xpopup.enums;

/**
 * How a popup's content comes in when it is shown.
 */
public enum PopupAnimation {
    /** Grows from 85 % to full size while fading in, around the content's centre. */
    ScaleAlphaFromCenter
}
