// Stand-in for AgentWeb (com.just.agentweb), not served by any registry: only the members this app calls.
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Stand-in for AgentWeb's WebCreator (com.just.agentweb), not served by any registry: holds the
 * WebView AgentWeb created and the frame (WebView + indicator) it put into the parent.
 */
public class WebCreator {
    private final WebView webView;
    private final FrameLayout webParentLayout;

    WebCreator(WebView webView, FrameLayout webParentLayout) {
        this.webView = webView;
        this.webParentLayout = webParentLayout;
    }

    public WebView getWebView() {
        return webView;
    }

    public FrameLayout getWebParentLayout() {
        return webParentLayout;
    }
}
