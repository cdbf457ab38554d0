/*
 * Typed view holder for the dialog_progress layout. It exposes the progress circle, the animated
 * text view and the relative layout as final fields. Its static factories either inflate the
 * layout or attach to a view that is already inflated. The three-argument and one-argument
 * factories pass the library's default binding component to the deprecated overloads, which do the
 * work through ViewDataBinding, and the concrete subclass fills the fields.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.ui.view.AnimTextView;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;

public abstract class DialogProgressBinding extends ViewDataBinding {
  @NonNull
  public final MagicProgressCircle demoMpc;

  @NonNull
  public final AnimTextView demoTv;

  @NonNull
  public final RelativeLayout progressLayout;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * fields the binding will watch.
   */
  protected DialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicProgressCircle demoMpc, AnimTextView demoTv, RelativeLayout progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.demoMpc = demoMpc;
    this.demoTv = demoTv;
    this.progressLayout = progressLayout;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached, so the caller must add
    // binding.getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_progress, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_progress, null, false, component);
  }

  @Deprecated
  public static DialogProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogProgressBinding)ViewDataBinding.bind(component, view, R.layout.dialog_progress);
  }
}
