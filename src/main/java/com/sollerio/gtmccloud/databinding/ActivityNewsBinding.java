/*
 * Declares typed fields for the views of the activity_news layout, including its toolbar, spinner,
 * pull-to-refresh container and list, together with static methods that inflate the layout or bind
 * an existing view. The overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and forward to the four- and two-argument forms. Those
 * forms call ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_news.
 * Subclasses locate the views and hand them to the protected constructor.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.nice_spinner.NiceSpinner;

public abstract class ActivityNewsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView newsBack;

    /**
     * The root view of the layout; ActivityNewsBindingImpl fills it from slot 0.
     */
    @NonNull
    public final RelativeLayout newsMainLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppBarLayout topLayout;

    @NonNull
    public final NiceSpinner typeSpinner;

    /**
     * Arguments must arrive in this order, and each is stored unchanged in its final field.
     */
    protected ActivityNewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView newsBack
        , RelativeLayout newsMainLayout
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefreshLayout
        , Toolbar toolbar
        , AppBarLayout topLayout
        , NiceSpinner typeSpinner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newsBack = newsBack;
        this.newsMainLayout = newsMainLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.typeSpinner = typeSpinner;
    }

    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot decides whether the new views join root; root may be null, in which case the
     * views are not attached.
     */
    @Deprecated
    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_news, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, which leaves placing the root to the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_news, null, false, component);
    }
    public static ActivityNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of ViewDataBinding.bind to this type; the view is expected to be the
        // root of an activity_news layout.
        return (ActivityNewsBinding)ViewDataBinding.bind(component, view, R.layout.activity_news);
    }
}
