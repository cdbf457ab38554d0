/*
 * Binding for the fragment_catalog_listviw layout that exposes its list view and a text view as
 * final fields. It holds no bindable values, so it only locates views and offers the inflate and
 * bind factories.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

public abstract class FragmentCatalogListviwBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView listview;

  /**
   * Both views are supplied by the concrete subclass after it has located them in the inflated
   * hierarchy.
   */
  protected FragmentCatalogListviwBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyText, ListView listview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.listview = listview;
  }

  @NonNull
  public static FragmentCatalogListviwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCatalogListviwBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and with attachToRoot false, so the caller must add the root view to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCatalogListviwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCatalogListviwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in ViewDataBinding.inflateInternal with
    // R.layout.fragment_catalog_listviw as the layout, and the component argument may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalog_listviw, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCatalogListviwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalog_listviw, null, false, component);
  }

  @Deprecated
  public static FragmentCatalogListviwBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that already exists instead of inflating one; the cast narrows the
    // library's general binding result to this type.
    return (FragmentCatalogListviwBinding)ViewDataBinding.bind(component, view, R.layout.fragment_catalog_listviw);
  }
}
