package com.sollerio.gtmccloud.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * The push advert: a centred popup showing the page or image at the advert's url.
 */
public class AdvertisingDialog extends CenterPopupView {
    private final String url;

    public AdvertisingDialog(@NonNull Context context, String url) {
        super(context);
        this.url = url;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected View createImplView(ViewGroup parent) {
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (getResources().getDisplayMetrics().heightPixels * 0.7f)));
        webView.loadUrl(url);
        return webView;
    }
}
