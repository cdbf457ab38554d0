package com.sollerio.gtmccloud.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device checks shared by the screens.
 */
public class StaticMethodPack {

    /**
     * A tablet is a device whose smallest screen side is at least 600dp, whatever the orientation.
     */
    public static boolean isPad(Context context) {
        // smallestScreenWidthDp does not change on rotation, so the answer stays the same in both
        // orientations.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * True while the active network is connected (or connecting).
     */
    public static boolean isNetworkConnecting(Context context) {
        // The application context keeps the service lookup from holding on to an activity.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no active network.
        return info != null && info.isConnectedOrConnecting();
    }
}
