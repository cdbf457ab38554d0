/*
 * Builds coloured toasts with an optional glyph icon. The error and success variants choose a
 * glyph and a tint and pass them to one private builder. The builder lays the icon and a white
 * message out in one horizontal row over the tinted frame. The toast comes back unshown, so the
 * caller must call show(). The colour fields are read when each toast is built, so changing one
 * affects only toasts built after the change.
 */
package com.sollerio.gtmccloud.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Coloured toasts on the tinted toast_frame nine-patch, with an optional glyph icon.
 */
public class Toasty {
    /**
     * Not final either; custom reads it on every error toast.
     */
    @ColorInt
    public static int ERROR_COLOR = Color.parseColor("#D50000");
    /** Not final: screens set it to their theme colour. */
    @ColorInt
    public static int SUCCESS_COLOR = Color.parseColor("#388E3C");
    @ColorInt
    private static final int TEXT_COLOR = Color.WHITE;

    private Toasty() {
    }

    public static Toast error(@NonNull Context context, @NonNull CharSequence message, int duration) {
        // The short form always shows the icon.
        return error(context, message, duration, true);
    }

    public static Toast error(@NonNull Context context, @NonNull CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, "\u2716", ERROR_COLOR, duration, withIcon);
    }

    public static Toast success(@NonNull Context context, @NonNull CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, "\u2714", SUCCESS_COLOR, duration, withIcon);
    }

    /**
     * Builds (without showing) a toast whose view is the frame tinted with tintColor, the icon
     * glyph when withIcon is set, and the message in white.
     */
    private static Toast custom(Context context, CharSequence message, String icon, @ColorInt int tintColor, int duration, boolean withIcon) {
        // The toast holds the application context. Its views are built with the caller's context,
        // which also supplies the density.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(duration);
        // Converts the dp sizes below to pixels: at density 2.0, the 16 dp side padding becomes 32
        // px and the 10 dp top and bottom padding becomes 20 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        ToastyUtils.setBackground(layout, ToastyUtils.getTintedToastFrame(context, tintColor));
        // Set after the background, so these are the paddings in force on the row.
        layout.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        if (withIcon) {
            TextView iconView = new TextView(context);
            iconView.setText(icon);
            iconView.setTextColor(TEXT_COLOR);
            // The TextView default unit is sp, so the glyph is 18 sp and the message 16 sp.
            iconView.setTextSize(18);
            // Right padding only: 8 dp between the glyph and the message.
            iconView.setPadding(0, 0, (int) (8 * density), 0);
            layout.addView(iconView);
        }
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(16);
        layout.addView(textView);
        toast.setView(layout);
        return toast;
    }
}
