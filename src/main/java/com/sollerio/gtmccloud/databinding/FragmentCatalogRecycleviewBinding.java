/*
 * Abstract binding for fragment_catalog_recycleview that keeps its two views as final fields and
 * offers static factories. The short inflate and bind forms pass the default DataBindingComponent
 * to the deprecated forms, which give the layout id to ViewDataBinding; it inflates or wraps the
 * view and returns the concrete binding for this layout.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.R;

/**
 * View references for fragment_catalog_recycleview: the note grid and the text shown when it is
 * empty. The layout declares no variables.
 */
public abstract class FragmentCatalogRecycleviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass finds the views and passes them in; _localFieldCount is how many observables the
   * binding watches, 0 for this layout's subclass.
   */
  protected FragmentCatalogRecycleviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot true the layout is added to root; a non-null root also supplies layout
   * params for the inflated root view.
   */
  @NonNull
  public static FragmentCatalogRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCatalogRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes that need a parent are not applied until
    // the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCatalogRecycleviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCatalogRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalog_recycleview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCatalogRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalog_recycleview, null, false, component);
  }

  @Deprecated
  public static FragmentCatalogRecycleviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_catalog_recycleview for the cast to hold.
    return (FragmentCatalogRecycleviewBinding)ViewDataBinding.bind(component, view, R.layout.fragment_catalog_recycleview);
  }
}
