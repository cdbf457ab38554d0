/*
 * Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app
 * calls.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

/**
 * A popup whose content spans the screen width at the bottom and slides up when shown.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Dragging down does not close it here, unlike XPopup.
     */
    @Override
    int getContentGravity() {
        return Gravity.BOTTOM;
    }
}
