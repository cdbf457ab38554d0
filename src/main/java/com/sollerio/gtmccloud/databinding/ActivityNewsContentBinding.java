/*
 * Declares typed fields for the views of the activity_news_content layout, the bindable String
 * values date, id and title, and static methods that inflate that layout or bind an existing view.
 * Overloads without a component argument add DataBindingUtil.getDefaultComponent() and end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_news_content. The
 * three values have abstract setters for subclasses to implement, while the getters here read the
 * protected fields directly.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.base.stateview.StateView;

public abstract class ActivityNewsContentBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardview;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout layout_2;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final ImageView newsBack;

    @NonNull
    public final RelativeLayout newsMainLayout;

    @NonNull
    public final RelativeLayout recycleLayout;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final StateView status;

    @NonNull
    public final TextView titleDated;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView titleName;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppBarLayout topLayout;

    // values
    @Bindable
    protected String date;
    @Bindable
    protected String id;
    @Bindable
    protected String title;

    /**
     * _localFieldCount and the fourteen views are stored as given, so the parameter order must
     * match what subclasses pass.
     */
    protected ActivityNewsContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardview
        , ImageView icon
        , RelativeLayout layout_2
        , View line
        , ImageView newsBack
        , RelativeLayout newsMainLayout
        , RelativeLayout recycleLayout
        , RecyclerView recyclerview
        , StateView status
        , TextView titleDated
        , RelativeLayout titleLayout
        , TextView titleName
        , Toolbar toolbar
        , AppBarLayout topLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardview = cardview;
        this.icon = icon;
        this.layout_2 = layout_2;
        this.line = line;
        this.newsBack = newsBack;
        this.newsMainLayout = newsMainLayout;
        this.recycleLayout = recycleLayout;
        this.recyclerview = recyclerview;
        this.status = status;
        this.titleDated = titleDated;
        this.titleLayout = titleLayout;
        this.titleName = titleName;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
    }

    @NonNull
    public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_news_content, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the new views are not attached to any container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_news_content, null, false, component);
    }
    public static ActivityNewsContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewsContentBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of an activity_news_content layout and casts the result to
        // this type.
        return (ActivityNewsContentBinding)ViewDataBinding.bind(component, view, R.layout.activity_news_content);
    }
    /**
     * Abstract, so the implementing subclass decides how a new date reaches the views; null is
     * accepted.
     */
    public abstract void setDate(@Nullable String date);
    /**
     * Returns the stored field, which is null until a value has been set.
     */
    @Nullable
    public String getDate() {
        return date;
    }
    public abstract void setId(@Nullable String id);
    @Nullable
    public String getId() {
        return id;
    }
    public abstract void setTitle(@Nullable String title);
    /**
     * Returns the last stored title, or null if none was stored.
     */
    @Nullable
    public String getTitle() {
        return title;
    }
}
