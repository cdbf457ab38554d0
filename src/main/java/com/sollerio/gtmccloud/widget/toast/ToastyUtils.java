/*
 * Static helpers for the toast widgets that choose the framework call by API level and produce a
 * toast frame tinted with a given color. getTintedToastFrame loads the frame through getDrawable2
 * and tints it with applyColorFilter.
 */
package com.sollerio.gtmccloud.widget.toast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.sollerio.gtmccloud.R;

final class ToastyUtils {

    private ToastyUtils(){}

    /**
     * Context.getDrawable exists from API 21; older versions fall back to Resources.getDrawable.
     */
    static Drawable getDrawable2(@NonNull Context context, @DrawableRes int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            return context.getDrawable(id);
        }
        else
        {
            return context.getResources().getDrawable(id);
        }
    }

    /**
     * View.setBackground exists from API 16; older versions use setBackgroundDrawable.
     */
    static void setBackground(@NonNull View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            view.setBackground(drawable);
        }
        else
        {
            view.setBackgroundDrawable(drawable);
        }
    }

    static Drawable getTintedToastFrame(@NonNull Context context, @ColorInt int color) {
        // The cast requires R.drawable.toast_frame to be a nine-patch, otherwise it throws
        // ClassCastException.
        return applyColorFilter((NinePatchDrawable) getDrawable2(context, R.drawable.toast_frame), color);
    }

    static Drawable applyColorFilter(@NonNull Drawable drawable, @ColorInt int color) {
        // SRC_IN keeps the drawable's alpha shape and fills it with the given color; the same
        // instance is changed and returned.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
