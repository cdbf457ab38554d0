/*
 * Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app
 * calls.
 */
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A popup whose content sits in the middle of the screen, at most 80 % of the screen wide.
 */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    int getMaxContentWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
