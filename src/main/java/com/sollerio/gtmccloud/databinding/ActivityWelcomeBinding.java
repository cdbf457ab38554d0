/*
 * Typed handle for the activity_welcome layout. It holds two images, two text views, a spinner
 * view, a progress bar and the root layout as final fields. Every inflate and bind overload ends
 * in a ViewDataBinding call with R.layout.activity_welcome, and the short overloads first fill in
 * DataBindingUtil's default component. The views are set once by the protected constructor, which
 * only a subclass can call.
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

import com.github.ybq.android.spinkit.SpinKitView;
import com.sollerio.gtmccloud.R;
import com.liulishuo.magicprogresswidget.MagicProgressBar;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomLogo;

  @NonNull
  public final SpinKitView ivLoading;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final MagicProgressBar progressBar;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvVersion;

  /**
   * Views arrive already cast by the subclass. The parameter order must match the order in which
   * the subclass passes its bindings array entries.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomLogo, SpinKitView ivLoading, RelativeLayout mainLayout,
      MagicProgressBar progressBar, ImageView topLogo, TextView tvLoading, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLogo = bottomLogo;
    this.ivLoading = ivLoading;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.topLogo = topLogo;
    this.tvLoading = tvLoading;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching only when attachToRoot is true,
    // and returns the binding built for it.
    return (ActivityWelcomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return (ActivityWelcomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  public static ActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding for this layout id around the given view. The cast assumes
    // the view was inflated from activity_welcome.
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
