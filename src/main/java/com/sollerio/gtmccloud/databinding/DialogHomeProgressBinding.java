/*
 * Gives typed access to the views of the home progress dialog layout. These are a
 * MagicProgressCircle with an AnimTextView, a SpinKitView with a TextView, and two
 * RelativeLayouts. The static inflate and bind methods pass R.layout.dialog_home_progress to
 * ViewDataBinding, which creates the concrete subclass with each view located. The class defines
 * no bindable variables, so callers work through the final fields directly, for example to show or
 * hide either RelativeLayout.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.ui.view.AnimTextView;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;

public abstract class DialogHomeProgressBinding extends ViewDataBinding {
  @NonNull
  public final MagicProgressCircle demoMpc;

  @NonNull
  public final AnimTextView demoTv;

  @NonNull
  public final RelativeLayout initLayout;

  @NonNull
  public final SpinKitView ivLoading;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView tvLoading;

  /**
   * Fields are set once from views the subclass has already found. The subclass passes 0 for
   * _localFieldCount because nothing here is observed.
   */
  protected DialogHomeProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicProgressCircle demoMpc, AnimTextView demoTv, RelativeLayout initLayout,
      SpinKitView ivLoading, RelativeLayout progressLayout, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.demoMpc = demoMpc;
    this.demoTv = demoTv;
    this.initLayout = initLayout;
    this.ivLoading = ivLoading;
    this.progressLayout = progressLayout;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public static DialogHomeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; pass attachToRoot false when the dialog adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHomeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHomeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because R.layout.dialog_home_progress maps to this binding class, while
    // inflateInternal returns the general ViewDataBinding type.
    return (DialogHomeProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_home_progress, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DialogHomeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DialogHomeProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_home_progress, null, false, bindingComponent);
  }

  public static DialogHomeProgressBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHomeProgressBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passes the layout id to the static ViewDataBinding.bind so the matching concrete class gets
    // chosen.
    return (DialogHomeProgressBinding)bind(bindingComponent, view, R.layout.dialog_home_progress);
  }
}
