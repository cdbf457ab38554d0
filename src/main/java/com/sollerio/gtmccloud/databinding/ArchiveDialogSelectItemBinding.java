/*
 * Typed handle for the archive_dialog_select_item layout: a RelativeLayout, a plain View and a
 * StateButton, plus a bindable String name. The static inflate and bind overloads all pass
 * R.layout.archive_dialog_select_item to ViewDataBinding, filling in the default component when it
 * is absent. The name is set through the abstract setName, which the subclass uses to schedule an
 * update of the button text.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.ui.view.StateButton;

public abstract class ArchiveDialogSelectItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final View line;

  @NonNull
  public final StateButton title;

  @Bindable
  protected String name;

  /**
   * Receives views already found and cast by the subclass; layout2 is the root of this item.
   */
  protected ArchiveDialogSelectItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layout2, View line, StateButton title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout2 = layout2;
    this.line = line;
    this.title = title;
  }

  @NonNull
  public static ArchiveDialogSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArchiveDialogSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated item is
    // not added to it.
    return (ArchiveDialogSelectItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.archive_dialog_select_item, root, attachToRoot, component);
  }

  @NonNull
  public static ArchiveDialogSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArchiveDialogSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ArchiveDialogSelectItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.archive_dialog_select_item, null, false, component);
  }

  public static ArchiveDialogSelectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArchiveDialogSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArchiveDialogSelectItemBinding)bind(component, view, R.layout.archive_dialog_select_item);
  }

  /**
   * The subclass stores the value and triggers a rebind. setVariable with BR.name also ends here.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    // Returns the last value given to setName, or null before any call.
    return name;
  }
}
