package com.sollerio.gtmccloud.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.sollerio.gtmccloud.activity.BaseActivity;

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
        // Advert pages may need scripts; the lint warning is suppressed on purpose above.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Together with overview mode, this fits the page width to the view instead of showing it
        // at desktop scale.
        webView.getSettings().setUseWideViewPort(true);
        // A plain WebViewClient keeps link taps inside this view rather than opening a browser.
        webView.setWebViewClient(new WebViewClient());
        // Height is 70% of the screen, e.g. 2000 px gives 1400 px; the width fills the popup.
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (getResources().getDisplayMetrics().heightPixels * 0.7f)));
        webView.loadUrl(url);
        return webView;
    }

    /** Closed by back or by the screen: the screen's back handler then no longer sees it. */
    @Override
    protected void onDismiss() {
        // Clears the field only if it still points at this dialog, so a newer advert shown
        // meanwhile stays tracked.
        if (getContext() instanceof BaseActivity && ((BaseActivity) getContext()).advertisingDialog == this) {
            ((BaseActivity) getContext()).advertisingDialog = null;
        }
    }
}
