/*
 * Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app
 * calls.
 */
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * The options an XPopup.Builder hands to the popup it builds.
 */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput = false;
    public boolean isMoveUpToKeyboard = true;
    /** Largest height of the content in px; 0 means no limit. */
    public int maxHeight = 0;
    /** null means the popup type's own animation. */
    public PopupAnimation popupAnimation = null;
}
