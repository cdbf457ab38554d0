// Stand-in for AgentWeb (com.just.agentweb), not served by any registry: only the members this app calls.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's AbsAgentWebSettings (com.just.agentweb), not served by any registry:
 * only the members this app calls. Applies AgentWeb's usual WebSettings (JavaScript, DOM storage,
 * zoom, wide view port, mixed content) to the WebView on AgentWeb's ready().
 */
public class AbsAgentWebSettings {
    private WebSettings mWebSettings;

    protected AbsAgentWebSettings() {
    }

    public static AbsAgentWebSettings getInstance() {
        return new AbsAgentWebSettings();
    }

    /** Configures webView's settings; strict security also closes file-URL cross access. */
    protected void toSetting(WebView webView, AgentWeb.SecurityType securityType) {
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setAllowFileAccess(true);
        if (securityType == AgentWeb.SecurityType.STRICT_CHECK) {
            mWebSettings.setAllowFileAccessFromFileURLs(false);
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    public WebSettings getWebSettings() {
        return mWebSettings;
    }
}
