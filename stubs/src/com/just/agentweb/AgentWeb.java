// Stand-in for AgentWeb (com.just.agentweb), not served by any registry: only the members this app calls.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Stand-in for AgentWeb (com.just.agentweb), not served by any registry: only the members this
 * app calls. Wraps Android's own WebView: the builder puts a frame holding the WebView (and the
 * indicator over its top) into the given parent at the given index with the given layout params;
 * ready() applies the settings and installs the clients (middleware client in front of the app's
 * WebViewClient, middleware chrome in front of AgentWeb's chrome client, which drives the indicator
 * and asks the PermissionInterceptor about geolocation); go(url) loads the page.
 */
public class AgentWeb {

    /** STRICT_CHECK also closes file-URL cross access in the settings. */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity activity;
    private final WebCreator webCreator;
    private final BaseIndicatorView indicator;
    private final AbsAgentWebSettings settings;
    private final WebViewClient webViewClient;
    private final PermissionInterceptor permissionInterceptor;
    private final SecurityType securityType;
    private final MiddlewareWebChromeBase middlewareWebChrome;
    private final MiddlewareWebClientBase middlewareWebClient;
    private final boolean interceptUnknownUrl;
    private final DefaultWebClient.OpenOtherPageWays openOtherPageWays;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder b) {
        activity = b.activity;
        indicator = b.indicator;
        settings = b.settings != null ? b.settings : AbsAgentWebSettings.getInstance();
        webViewClient = b.webViewClient != null ? b.webViewClient : new WebViewClient();
        permissionInterceptor = b.permissionInterceptor;
        securityType = b.securityType;
        middlewareWebChrome = b.middlewareWebChrome;
        middlewareWebClient = b.middlewareWebClient;
        interceptUnknownUrl = b.interceptUnknownUrl;
        openOtherPageWays = b.openOtherPageWays;

        WebView webView = new WebView(activity);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (indicator != null) {
            frame.addView(indicator, indicator.offerLayoutParams());
            indicator.hide();
        }
        if (b.parent != null) {
            if (b.layoutParams != null) b.parent.addView(frame, b.index, b.layoutParams);
            else b.parent.addView(frame, b.index);
        }
        webCreator = new WebCreator(webView, frame);
    }

    void ready() {
        WebView webView = webCreator.getWebView();
        settings.toSetting(webView, securityType);

        android.webkit.WebViewClient client = webViewClient;
        configure(webViewClient);
        if (middlewareWebClient != null) {
            configure(middlewareWebClient);
            middlewareWebClient.setDelegate(webViewClient);
            client = middlewareWebClient;
        }
        webView.setWebViewClient(new IndicatorWebViewClientHook(client));

        WebChromeClient chrome = new AgentWebChromeClient();
        if (middlewareWebChrome != null) {
            middlewareWebChrome.setDelegate(chrome);
            chrome = middlewareWebChrome;
        }
        webView.setWebChromeClient(chrome);
    }

    private void configure(WebViewClient client) {
        client.openOtherPageWays = openOtherPageWays;
        client.interceptUnknownUrl = interceptUnknownUrl;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public AbsAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    /** Goes back in the WebView's history; false when there is nothing to go back to. */
    public boolean back() {
        WebView webView = webCreator.getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Shows the indicator when a page starts, then passes everything to the installed client. */
    private class IndicatorWebViewClientHook extends MiddlewareWebClientBase {
        IndicatorWebViewClientHook(android.webkit.WebViewClient next) {
            setDelegate(next);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (indicator != null) {
                indicator.reset();
                indicator.show();
            }
            super.onPageStarted(view, url, favicon);
        }
    }

    /** AgentWeb's own chrome client: page progress to the indicator, geolocation to the interceptor. */
    private class AgentWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator == null) return;
            if (newProgress == 0) indicator.reset();
            else if (newProgress < 100) indicator.show();
            indicator.setProgress(newProgress);
            if (newProgress >= 100) indicator.hide();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            boolean refused = permissionInterceptor != null && permissionInterceptor.intercept(
                    webCreator.getWebView().getUrl(),
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, "Location");
            // A page gets location as soon as the interceptor does not refuse; AgentWeb first
            // requests the runtime location permission.
            callback.invoke(origin, !refused, false);
        }
    }

    /** Collects the options of AgentWeb.with(activity)...createAgentWeb(). */
    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private int index = -1;
        private ViewGroup.LayoutParams layoutParams;
        private BaseIndicatorView indicator;
        private AbsAgentWebSettings settings;
        private WebViewClient webViewClient;
        private PermissionInterceptor permissionInterceptor;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private MiddlewareWebChromeBase middlewareWebChrome;
        private MiddlewareWebClientBase middlewareWebClient;
        private boolean interceptUnknownUrl;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder setCustomIndicator(BaseIndicatorView indicator) {
            this.indicator = indicator;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middlewareWebChrome) {
            this.middlewareWebChrome = middlewareWebChrome;
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middlewareWebClient) {
            this.middlewareWebClient = middlewareWebClient;
            return this;
        }

        /** Links to other apps that no app handles are not loaded by the WebView either. */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
