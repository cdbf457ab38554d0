/*
 * Typed handle for the archive_dialog_select layout. It exposes a container layout, a StateButton
 * and two text views, plus one bindable String variable. The inflate and bind overloads delegate
 * to ViewDataBinding with this layout id, adding DataBindingUtil's default component when none is
 * given. The variable is read through getName and written through the abstract setName, whose
 * subclass decides whether a change reaches the views.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.ui.view.StateButton;

public abstract class ArchiveDialogSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final StateButton exit;

  @NonNull
  public final TextView test;

  @NonNull
  public final TextView title;

  @Bindable
  protected String name;

  protected ArchiveDialogSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, StateButton exit, TextView test, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.exit = exit;
    this.test = test;
    this.title = title;
  }

  @NonNull
  public static ArchiveDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArchiveDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the new tree.
    return (ArchiveDialogSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.archive_dialog_select, root, attachToRoot, component);
  }

  @NonNull
  public static ArchiveDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArchiveDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ArchiveDialogSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.archive_dialog_select, null, false, component);
  }

  public static ArchiveDialogSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArchiveDialogSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a binding for a view already inflated from this layout.
    return (ArchiveDialogSelectBinding)bind(component, view, R.layout.archive_dialog_select);
  }

  /**
   * Implemented by the subclass; setVariable also uses it for the BR.name id.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    // Returns the last stored value, or null if none was set.
    return name;
  }
}
