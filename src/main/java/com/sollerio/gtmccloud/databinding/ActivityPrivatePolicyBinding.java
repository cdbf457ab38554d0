/*
 * Typed handle for the activity_private_policy layout. The static inflate and bind methods pass
 * the layout id to ViewDataBinding, which builds a concrete subclass whose constructor fills the
 * public final view fields. The short overloads add DataBindingUtil's default component and
 * delegate to the overloads that take one. Every path therefore ends in inflateInternal or the
 * base bind call with R.layout.activity_private_policy. Callers read the views straight from the
 * fields, and the binding declares no variables.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.sollerio.gtmccloud.R;

public abstract class ActivityPrivatePolicyBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreeCancel;

  @NonNull
  public final ConstraintLayout agreeLayout;

  @NonNull
  public final TextView agreeOk;

  @NonNull
  public final ImageView newsBack;

  @NonNull
  public final RelativeLayout newsMainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  /**
   * Takes the views already found by the subclass and stores them in parameter order. Every field
   * is final, so the references stay fixed for the binding's life. _localFieldCount tells the base
   * class how many observable fields it will watch.
   */
  protected ActivityPrivatePolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreeCancel, ConstraintLayout agreeLayout, TextView agreeOk, ImageView newsBack,
      RelativeLayout newsMainLayout, Toolbar toolbar, AppBarLayout topLayout, TextView tvTitle,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCancel = agreeCancel;
    this.agreeLayout = agreeLayout;
    this.agreeOk = agreeOk;
    this.newsBack = newsBack;
    this.newsMainLayout = newsMainLayout;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @NonNull
  public static ActivityPrivatePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot through: with a non-null root and true, the inflated tree is added to
    // root before the binding is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivatePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPrivatePolicyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_private_policy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivatePolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, so the caller adds the root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivatePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPrivatePolicyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_private_policy, null, false, component);
  }

  public static ActivityPrivatePolicyBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivatePolicyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrivatePolicyBinding)bind(component, view, R.layout.activity_private_policy);
  }
}
