package com.sollerio.gtmccloud.widget.blur.etsyblur;

import android.content.Context;

/**
 * Holds the app-wide SmartAsyncPolicy so that every blur shares what it has learned. init runs
 * in the Application; before that smartAsyncPolicy() is null and blurs run synchronously.
 */
public enum SmartAsyncPolicyHolder {
    INSTANCE;

    private SmartAsyncPolicy smartAsyncPolicy;

    public void init(Context context) {
        // The application context is used whatever context is passed in. Calling init again
        // replaces the policy and what it has learned.
        smartAsyncPolicy = new SmartAsyncPolicy(context.getApplicationContext());
    }

    public SmartAsyncPolicy smartAsyncPolicy() {
        return smartAsyncPolicy;
    }
}
