package com.sollerio.gtmccloud.webview.agentweb;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.sollerio.gtmccloud.databinding.FragmentAgentwebBinding;

/**
 * Base of the web page fragments. The subclass inflates mBinding and builds mAgentWeb; this class
 * supplies the page url (argument "url"), the permission interceptor and the middlewares, and
 * keeps the WebView in step with the fragment's life cycle.
 */
public class AgentFragment extends Fragment {
    private static final String TAG = "AgentFragment";

    /**
     * Null until the subclass builds it and again after onDestroyView; every life-cycle hook
     * checks for that.
     */
    protected AgentWeb mAgentWeb;
    protected FragmentAgentwebBinding mBinding;

    /** Lets the page have every permission it asks for (returning true would refuse it). */
    protected PermissionInterceptor mPermissionInterceptor = (url, permissions, action) -> {
        Log.i(TAG, "url:" + url + " action:" + action);
        return false;
    };

    /** The page to load: the "url" argument, or "" when there is none. */
    public String getUrl() {
        Bundle arguments = getArguments();
        String url = arguments == null ? null : arguments.getString("url");
        return url == null ? "" : url;
    }

    /** The chrome middleware put in front of AgentWeb's own; it passes everything on. */
    protected MiddlewareWebChromeBase getMiddlewareWebChrome() {
        return new MiddlewareWebChromeBase();
    }

    /** The client middleware put in front of the subclass's WebViewClient; it passes everything on. */
    protected MiddlewareWebClientBase getMiddlewareWebClient() {
        return new MiddlewareWebClientBase();
    }

    /** Wires the views once mBinding and mAgentWeb exist. */
    protected void initView(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            // The WebView resumes after the fragment does and pauses before it.
            mAgentWeb.getWebCreator().getWebView().onResume();
        }
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebCreator().getWebView().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            WebView webView = mAgentWeb.getWebCreator().getWebView();
            View frame = mAgentWeb.getWebCreator().getWebParentLayout();
            // The frame is detached from the view tree before destroy(), which is meant for a
            // WebView already removed from its parent.
            if (frame.getParent() instanceof ViewGroup) {
                ((ViewGroup) frame.getParent()).removeView(frame);
            }
            webView.stopLoading();
            webView.destroy();
            // Cleared so that onResume and onPause skip the destroyed WebView.
            mAgentWeb = null;
        }
        super.onDestroyView();
    }
}
