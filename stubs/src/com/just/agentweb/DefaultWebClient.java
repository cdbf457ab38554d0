// Stand-in for AgentWeb (com.just.agentweb), not served by any registry: only the members this app calls.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

/**
 * Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb), not served by any registry: only
 * OpenOtherPageWays, and the handling of links to other apps that WebViewClient applies.
 */
public class DefaultWebClient {

    /** What to do with a link that another app must open. */
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }

    private DefaultWebClient() {
    }

    /** Whether url is loaded by the WebView itself. */
    static boolean isWebUrl(String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if (scheme == null) return true;
        switch (scheme.toLowerCase()) {
            case "http": case "https": case "file": case "about": case "data": case "javascript": case "blob":
                return true;
            default:
                return false;
        }
    }

    /**
     * Opens url with another app according to ways (asking first for ASK). Returns whether the
     * WebView must not load it: always, except for a link no app handles when not intercepting.
     */
    static boolean openOtherApp(Context context, String url, OpenOtherPageWays ways, boolean interceptUnknownUrl) {
        Intent intent;
        try {
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return interceptUnknownUrl;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return interceptUnknownUrl;
        }
        if (ways == OpenOtherPageWays.DERECT) {
            start(context, intent);
        } else if (ways == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(context)
                    .setMessage("Open this link in another app?")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, w) -> start(context, intent))
                    .show();
        }
        return true;
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
