/*
 * Gives typed access to the views of the catalog pop layout: two ImageViews, a RelativeLayout and
 * a ConstraintLayout. The static inflate and bind methods pass R.layout.catalog_pop_layout to
 * ViewDataBinding, which creates the concrete subclass with these views found. The class has no
 * bindable variables, so callers use it only to read the final fields.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

public abstract class CatalogPopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  /**
   * Holds the layout's root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView full;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Sets each field once; the subclass passes 0 local fields because nothing is observed.
   */
  protected CatalogPopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RelativeLayout contentLayout, ImageView full, ConstraintLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.contentLayout = contentLayout;
    this.full = full;
    this.topLayout = topLayout;
  }

  @NonNull
  public static CatalogPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component for the normal inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CatalogPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached without container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CatalogPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast depends on R.layout.catalog_pop_layout mapping to this class.
    return (CatalogPopLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.catalog_pop_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CatalogPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (CatalogPopLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.catalog_pop_layout, null, false, bindingComponent);
  }

  public static CatalogPopLayoutBinding bind(@NonNull View view) {
    // Binds an existing view inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogPopLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (CatalogPopLayoutBinding)bind(bindingComponent, view, R.layout.catalog_pop_layout);
  }
}
