/*
 * Click listener that forwards a click to onNoDoubleClick only when more than 800 ms have passed
 * since the last forwarded click; the timer is kept per listener instance.
 */
package com.sollerio.gtmccloud.widget;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 800;
    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // With a click accepted at 1000 ms, one at 1700 (700 ms later) is dropped and one at 1801
        // passes; dropped clicks do not reset the timer.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
