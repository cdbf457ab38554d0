/*
 * Reads and writes the two pen settings in the private preferences file "catalog_app_data". Every
 * call looks the preferences up again from the context it is given, so any context of the app
 * gives the same values.
 */
package com.sollerio.gtmccloud.widget.catalog.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * The catalogue reader's pen settings, kept in SharedPreferences so they outlive the session.
 * Defaults: black, width 5.
 */
public class AppData {

    private static final String PREFS_NAME = "catalog_app_data";
    private static final String KEY_BRUSH_COLOR = "canvas_brush_color";
    private static final String KEY_BRUSH_WIDTH = "canvas_brush_width";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getCanvasBrushColor(Context context) {
        return prefs(context).getInt(KEY_BRUSH_COLOR, Color.BLACK);
    }

    public static void setCanvasBrushColor(Context context, int color) {
        // apply updates the in-memory value at once, so the next get already sees it, and writes
        // to disk in the background without blocking the caller.
        prefs(context).edit().putInt(KEY_BRUSH_COLOR, color).apply();
    }

    public static int getCanvasBrushWidth(Context context) {
        return prefs(context).getInt(KEY_BRUSH_WIDTH, 5);
    }

    public static void setCanvasBrushWidth(Context context, int width) {
        prefs(context).edit().putInt(KEY_BRUSH_WIDTH, width).apply();
    }
}
