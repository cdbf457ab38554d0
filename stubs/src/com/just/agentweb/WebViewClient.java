// Stand-in for AgentWeb (com.just.agentweb), not served by any registry: only the members this app calls.
package com.just.agentweb;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb), not served by any registry: an
 * android.webkit.WebViewClient that AgentWeb installs on its WebView. Its default
 * shouldOverrideUrlLoading hands links to other apps (non-web schemes) to
 * DefaultWebClient.OpenOtherPageWays as configured on the AgentWeb builder.
 */
public class WebViewClient extends android.webkit.WebViewClient {
    DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
    boolean interceptUnknownUrl;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    private boolean handleUrl(WebView view, String url) {
        if (DefaultWebClient.isWebUrl(url)) return false;
        if (openOtherPageWays == DefaultWebClient.OpenOtherPageWays.DISALLOW) return true;
        return DefaultWebClient.openOtherApp(view.getContext(), url, openOtherPageWays, interceptUnknownUrl);
    }
}
