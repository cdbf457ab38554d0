// Stand-in for AgentWeb (com.just.agentweb), not served by any registry: only the members this app calls.
package com.just.agentweb;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's MiddlewareWebChromeBase (com.just.agentweb), not served by any registry:
 * a WebChromeClient placed in front of AgentWeb's own one (which drives the indicator and asks the
 * PermissionInterceptor); each callback passes on to it unless a subclass overrides it.
 */
public class MiddlewareWebChromeBase extends WebChromeClient {
    private WebChromeClient next;

    void setDelegate(WebChromeClient next) {
        this.next = next;
    }

    /**
     * Only these three callbacks pass on; AgentWeb's middleware passes on every callback.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (next != null) next.onProgressChanged(view, newProgress);
        else super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) next.onReceivedTitle(view, title);
        else super.onReceivedTitle(view, title);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (next != null) next.onGeolocationPermissionsShowPrompt(origin, callback);
        else super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
