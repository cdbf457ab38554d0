/*
 * Keeps one shared Toast and reuses it, so a new message replaces the one on screen rather than
 * queuing behind it.
 */
package com.sollerio.gtmccloud.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public class T {
    private static Toast toast;

    public static void hideToast() {
        if (toast != null) {
            // The reference is kept, so the next show reuses this cancelled Toast.
            toast.cancel();
        }
    }

    @SuppressLint("ShowToast")
    public static void showLong(Context context, CharSequence message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        } else {
            // Reuse keeps the first Toast's context and duration, so showLong after an earlier
            // showShort still shows briefly.
            toast.setText(message);
        }
        toast.show();
    }

    @SuppressLint("ShowToast")
    public static void showShort(Context context, CharSequence message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
