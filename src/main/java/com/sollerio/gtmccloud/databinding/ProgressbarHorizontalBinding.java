/*
 * Exposes the single MagicProgressBar in the progressbar_horizontal layout as a typed field and
 * offers static ways to inflate or bind that layout. The overloads without a binding component
 * fill in DataBindingUtil's default component. They forward to deprecated overloads that call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.progressbar_horizontal and
 * cast the result to this abstract type. A subclass provides the view through the protected
 * constructor.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;
import com.liulishuo.magicprogresswidget.MagicProgressBar;

public abstract class ProgressbarHorizontalBinding extends ViewDataBinding {
  /**
   * Final and marked NonNull, so the layout must contain this view for a subclass to pass it in.
   */
  @NonNull
  public final MagicProgressBar processBar;

  protected ProgressbarHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicProgressBar processBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.processBar = processBar;
  }

  @NonNull
  public static ProgressbarHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressbarHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressbarHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ProgressbarHorizontalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.progressbar_horizontal, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ProgressbarHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ProgressbarHorizontalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.progressbar_horizontal, root, attachToRoot, bindingComponent);
  }

  /**
   * The cast assumes the view was inflated from progressbar_horizontal.
   */
  public static ProgressbarHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressbarHorizontalBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ProgressbarHorizontalBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.progressbar_horizontal);
  }
}
