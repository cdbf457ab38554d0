/*
 * Holds typed references to the id-bearing views of the activity_archive layout, plus an
 * ArchiveViewModel variable, and offers static factories that inflate or bind that layout. The
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.activity_archive. The
 * bind overloads end in ViewDataBinding.bind with the same layout id. Each view field is final and
 * set once in the constructor, so callers read views directly instead of looking them up. The view
 * model is stored by the subclass's setViewModel and read back through getViewModel.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveViewModel;

public abstract class ActivityArchiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView ArchiveMessageNoFile;

  @NonNull
  public final RelativeLayout archiveMainLayout;

  @NonNull
  public final RelativeLayout archiveSearchLayout;

  @NonNull
  public final RelativeLayout archiveTitleLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final RelativeLayout navView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView search;

  @NonNull
  public final EditText searchContent;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Backing field for the layout variable; it stays null until setViewModel is called, and the
   * subclass writes it directly.
   */
  @Bindable
  protected ArchiveViewModel viewModel;

  /**
   * The subclass supplies each view in exactly this parameter order, so two arguments of the same
   * type placed in the wrong order would still compile but would point fields at the wrong views;
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  protected ActivityArchiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ArchiveMessageNoFile, RelativeLayout archiveMainLayout,
      RelativeLayout archiveSearchLayout, RelativeLayout archiveTitleLayout, ImageView back,
      DrawerLayout drawerLayout, ImageView home, ImageView imageBg, RelativeLayout navView,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ImageView search,
      EditText searchContent, ImageView setting, TextView title, RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ArchiveMessageNoFile = ArchiveMessageNoFile;
    this.archiveMainLayout = archiveMainLayout;
    this.archiveSearchLayout = archiveSearchLayout;
    this.archiveTitleLayout = archiveTitleLayout;
    this.back = back;
    this.drawerLayout = drawerLayout;
    this.home = home;
    this.imageBg = imageBg;
    this.navView = navView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.searchContent = searchContent;
    this.setting = setting;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  /**
   * Implemented by the concrete binding, which only stores the value and does not trigger a
   * rebind.
   */
  public abstract void setViewModel(@Nullable ArchiveViewModel viewModel);

  /**
   * Returns null until a view model has been set, so callers must handle the null case.
   */
  @Nullable
  public ArchiveViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Delegates to the four-argument form using the process-wide default binding component.
   */
  @NonNull
  public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the view is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the caller is responsible for adding the returned root view to
    // a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_archive, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_archive, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from activity_archive; binds it with the default component.
   */
  public static ActivityArchiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArchiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, keyed by the same layout id as
    // inflate.
    return (ActivityArchiveBinding)ViewDataBinding.bind(component, view, R.layout.activity_archive);
  }
}
