package com.sollerio.gtmccloud.widget.view_tool;

import android.content.Context;

/**
 * Unit conversions for sizes set in code.
 */
public class UtilTool {

    /**
     * Converts whole dp to pixels for the context's display density, rounded to the nearest pixel.
     */
    public static int getDP(Context context, int dp) {
        // The int is widened to float, so whole and fractional dp go through the same rounding.
        return dp2px(context, dp);
    }

    /**
     * Converts dp to pixels for the context's display density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        // For example, 10dp at density 2.625 is 26.25, which rounds to 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
