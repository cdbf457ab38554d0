/*
 * Holds typed references to the views of the fragment_logout layout and gives the static entry
 * points that create them. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads hand the layout
 * id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass supplies the
 * found views to the protected constructor, so each field is set once there and cannot change
 * afterwards.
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

import com.sollerio.gtmccloud.R;

/**
 * View references for fragment_logout: the title, the divider, three message rows, the OK button
 * and the close icon, all inside loginLinear. The layout declares no variables.
 */
public abstract class FragmentLogoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView LoginClose;

  @NonNull
  public final TextView LoginTitle;

  @NonNull
  public final TextView LogoutItem1;

  @NonNull
  public final TextView LogoutItem2;

  @NonNull
  public final TextView LogoutItem3;

  @NonNull
  public final TextView LogoutOk;

  @NonNull
  public final View loginLine1;

  @NonNull
  public final RelativeLayout loginLinear;

  @NonNull
  public final RelativeLayout loginMainLayout;

  /**
   * Called only by a concrete subclass with views already looked up in the inflated tree;
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged.
   */
  protected FragmentLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView LoginClose, TextView LoginTitle, TextView LogoutItem1, TextView LogoutItem2,
      TextView LogoutItem3, TextView LogoutOk, View loginLine1, RelativeLayout loginLinear,
      RelativeLayout loginMainLayout) {
    // The base class must be set up before the view fields are assigned, and each final field gets
    // its value only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.LoginClose = LoginClose;
    this.LoginTitle = LoginTitle;
    this.LogoutItem1 = LogoutItem1;
    this.LogoutItem2 = LogoutItem2;
    this.LogoutItem3 = LogoutItem3;
    this.LogoutOk = LogoutOk;
    this.loginLine1 = loginLine1;
    this.loginLinear = loginLinear;
    this.loginMainLayout = loginMainLayout;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated tree is added to root,
   * with false root only supplies layout parameters.
   */
  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the binding's root view
   * to a container itself.
   */
  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view that is already inflated, using the default component.
   */
  public static FragmentLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic in its return type, so the result comes back typed as this
    // binding without an explicit cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_logout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_logout, null, false, component);
  }

  @Deprecated
  public static FragmentLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_logout for the cast to hold.
    return (FragmentLogoutBinding)ViewDataBinding.bind(component, view, R.layout.fragment_logout);
  }
}
