package com.sollerio.gtmccloud.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The in-app registration page used on tablets: a full-screen dialog holding a WebView on the
 * register URL. It closes 1.5 s after the page reports success, like the web screen does on
 * phones.
 */
public class RegisterPage {
    private final Dialog dialog;

    public RegisterPage(Activity activity, String url, String lang) {
        // A full-screen light theme without an action bar, so the WebView covers the whole screen.
        dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                // A substring match, so extra query text after success=1 still counts; the check
                // runs at page start, before the page finishes loading.
                if (pageUrl.contains(url + "?success=1")) {
                    // The 1.5 s delay leaves the success page visible before the dialog closes.
                    view.postDelayed(dialog::dismiss, 1500);
                }
            }
        });
        dialog.setContentView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
    }

    /**
     * Nothing is visible until this is called; the constructor already starts loading.
     */
    public void Show() {
        dialog.show();
    }
}
