/*
 * Gives typed access to the views of the catalog version-info dialog layout: a
 * BottomNavigationViewEx, a ViewPager, an ImageView, a TextView, a RelativeLayout and two plain
 * View fields. The static inflate and bind methods pass the layout id to ViewDataBinding. That
 * call creates the concrete subclass with every view already located. The class declares no
 * bindable variables, so callers use it only to reach these final fields once inflation or binding
 * returns.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.base.BottomNavigationViewEx;

public abstract class CatalogDialogVersionInfosBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationViewEx bnve;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final View topLine;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Fills each final field once from views the subclass has already found in the tree. The
   * subclass passes 0 for _localFieldCount because nothing here is observed.
   */
  protected CatalogDialogVersionInfosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomNavigationViewEx bnve, View bottomLine, ImageView close,
      TextView title, RelativeLayout top, View topLine, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnve = bnve;
    this.bottomLine = bottomLine;
    this.close = close;
    this.title = title;
    this.top = top;
    this.topLine = topLine;
    this.viewpager = viewpager;
  }

  @NonNull
  public static CatalogDialogVersionInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. Pass attachToRoot false when a dialog or fragment will
    // add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CatalogDialogVersionInfosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and carries no layout params from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CatalogDialogVersionInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because R.layout.catalog_dialog_version_infos maps to this binding class,
    // while inflateInternal returns the general ViewDataBinding type.
    return (CatalogDialogVersionInfosBinding)ViewDataBinding.inflateInternal(inflater, R.layout.catalog_dialog_version_infos, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CatalogDialogVersionInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Behaves like the four-argument overload with a null parent and attachToRoot false.
    return (CatalogDialogVersionInfosBinding)ViewDataBinding.inflateInternal(inflater, R.layout.catalog_dialog_version_infos, null, false, bindingComponent);
  }

  public static CatalogDialogVersionInfosBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of building a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogDialogVersionInfosBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Calls the static ViewDataBinding.bind with this layout id, which is how the matching
    // concrete class gets chosen.
    return (CatalogDialogVersionInfosBinding)bind(bindingComponent, view, R.layout.catalog_dialog_version_infos);
  }
}
