package com.sollerio.gtmccloud.widget.catalog.Helper;

import android.content.Context;
import android.graphics.Color;

import com.sollerio.gtmccloud.R;

/**
 * The five pen colours of the catalogue reader, with the swatch drawable of each colour for the
 * colour setting dialog and the matching background of the pen menu buttons. Index i of each
 * array belongs to the same colour.
 */
public class CatalogPenColorHelper {
    private static CatalogPenColorHelper instance;

    /**
     * The three arrays run in parallel, so index i is the same colour in each. A new colour must
     * be added to all three.
     */
    private final int[] mColorInt = {
            Color.parseColor("#000000"),
            Color.parseColor("#E53935"),
            Color.parseColor("#1E88E5"),
            Color.parseColor("#43A047"),
            Color.parseColor("#FDD835"),
    };
    private final int[] mSettingColorSrcRes = {
            R.drawable.catalog_color_1,
            R.drawable.catalog_color_2,
            R.drawable.catalog_color_3,
            R.drawable.catalog_color_4,
            R.drawable.catalog_color_5,
    };
    private final int[] mMenuBtnBgRes = {
            R.drawable.catalog_menu_pen_1,
            R.drawable.catalog_menu_pen_2,
            R.drawable.catalog_menu_pen_3,
            R.drawable.catalog_menu_pen_4,
            R.drawable.catalog_menu_pen_5,
    };

    private CatalogPenColorHelper() {
    }

    /**
     * The single instance is created on the first call. synchronized makes two threads get the
     * same instance.
     */
    public static synchronized CatalogPenColorHelper getInstance(Context context) {
        if (instance == null) instance = new CatalogPenColorHelper();
        return instance;
    }

    /**
     * The pen menu button background for strokeColor; a colour outside the palette gets the first
     * colour's background.
     */
    public int getMenuBtnBg(int strokeColor) {
        for (int i = 0; i < mColorInt.length; i++) {
            // Colours must match exactly, including alpha.
            if (mColorInt[i] == strokeColor) return mMenuBtnBgRes[i];
        }
        return mMenuBtnBgRes[0];
    }

    /** Swatch drawables (selectors that show a selected state) for the colour setting dialog. */
    public int[] getmSettingColorSrcRes() {
        // Returns the shared array itself, not a copy.
        return mSettingColorSrcRes;
    }

    /** The palette colours, as ARGB ints. */
    public int[] getmColorInt() {
        return mColorInt;
    }
}
