package com.sollerio.gtmccloud.widget.view_tool;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes given as a percentage of the screen: getW(96) is 96% of the screen width and getH(8.0)
 * is 8% of the screen height, both in pixels.
 */
public class Ruler {
    /**
     * Both sizes are read once, in the constructor. A Ruler built before a rotation or resize
     * keeps the old sizes, so build a new one.
     */
    private final int screenWidth, screenHeight;

    public Ruler(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public int getW(double percent) {
        // With a 1080px width, getW(96) is 1036.8, which rounds to 1037.
        return (int) Math.round(screenWidth * percent / 100.0);
    }

    public int getH(double percent) {
        return (int) Math.round(screenHeight * percent / 100.0);
    }
}
