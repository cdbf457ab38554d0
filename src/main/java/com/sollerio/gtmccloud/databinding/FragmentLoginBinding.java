/*
 * Abstract binding for fragment_login: ten final view fields, including the root loginMainLayout,
 * filled by the constructor, and static inflate and bind factories. The factories without a
 * component take DataBindingUtil's default and forward to the deprecated overloads, which ask
 * ViewDataBinding to inflate or bind the layout and cast the result to this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

/**
 * View references for fragment_login: title, divider, account and password fields, OK and
 * register buttons, the privacy policy link and the close icon, all inside loginLinear. The
 * layout declares no variables.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText LoginAccount;

  @NonNull
  public final ImageView LoginClose;

  @NonNull
  public final TextView LoginOk;

  @NonNull
  public final EditText LoginPassword;

  @NonNull
  public final TextView LoginPrivatePolicy;

  @NonNull
  public final TextView LoginRegister;

  @NonNull
  public final TextView LoginTitle;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View loginLine1;

  @NonNull
  public final RelativeLayout loginLinear;

  /**
   * The layout's root view, slot 0 in the subclass; because it has a field here, the subclass
   * clears the root's tag through it.
   */
  @NonNull
  public final RelativeLayout loginMainLayout;

  /**
   * Parameters run in name order with capitals first (LoginAccount through LoginTitle, then
   * loginLine1, loginLinear, loginMainLayout); the subclass passes its views in exactly this
   * order, and a swap between same-typed ones, such as the two EditTexts, would bind the wrong
   * views without any error.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText LoginAccount, ImageView LoginClose, TextView LoginOk, EditText LoginPassword,
      TextView LoginPrivatePolicy, TextView LoginRegister, TextView LoginTitle, View loginLine1,
      RelativeLayout loginLinear, RelativeLayout loginMainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LoginAccount = LoginAccount;
    this.LoginClose = LoginClose;
    this.LoginOk = LoginOk;
    this.LoginPassword = LoginPassword;
    this.LoginPrivatePolicy = LoginPrivatePolicy;
    this.LoginRegister = LoginRegister;
    this.LoginTitle = LoginTitle;
    this.loginLine1 = loginLine1;
    this.loginLinear = loginLinear;
    this.loginMainLayout = loginMainLayout;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach; the caller adds the root view to a container
   * itself.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_login for the cast to hold.
    return (FragmentLoginBinding)ViewDataBinding.bind(component, view, R.layout.fragment_login);
  }
}
