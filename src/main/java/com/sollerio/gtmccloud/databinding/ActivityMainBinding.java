/*
 * Declares typed fields for the views of the activity_main layout, plus static entry points that
 * inflate that layout or attach to an existing view. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_main. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). Subclasses
 * pass the views they have already found to the protected constructor, which stores them in final
 * fields.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final ImageView MainBackground;

    @NonNull
    public final ImageView MainTextAccount;

    @NonNull
    public final ImageView MainTextUnit;

    @NonNull
    public final ImageView MainTextUpdate;

    @NonNull
    public final RelativeLayout activityLayoutMain;

    /**
     * Holds the layout's root view, since ActivityMainBindingImpl passes slot 0 here.
     */
    @NonNull
    public final RelativeLayout layout_2;

    /**
     * _localFieldCount goes to ViewDataBinding and tells it how many observable fields to track.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView MainBackground
        , ImageView MainTextAccount
        , ImageView MainTextUnit
        , ImageView MainTextUpdate
        , RelativeLayout activityLayoutMain
        , RelativeLayout layout_2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.MainBackground = MainBackground;
        this.MainTextAccount = MainTextAccount;
        this.MainTextUnit = MainTextUnit;
        this.MainTextUpdate = MainTextUpdate;
        this.activityLayoutMain = activityLayoutMain;
        this.layout_2 = layout_2;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes root and attachToRoot through to the inflater, so a null root yields a view tree that
     * is not attached anywhere.
     */
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attachment, so the caller must add the binding's root view to a
        // container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMainBinding)ViewDataBinding.bind(component, view, R.layout.activity_main);
    }
}
