/*
 * Gives typed access to the views of the archive share-select dialog layout, and holds one
 * bindable String called name. The static inflate and bind methods pass the layout id to
 * ViewDataBinding. That call builds the concrete subclass and runs the protected constructor with
 * every view already found, so callers can read the final view fields straight away. Setting name
 * goes through the abstract setName, and getName returns whatever that setter last stored.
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

public abstract class ArchiveDialogShareSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final StateButton exit;

  @NonNull
  public final StateButton file;

  @NonNull
  public final StateButton link;

  @NonNull
  public final TextView test;

  @NonNull
  public final TextView title;

  /**
   * Holds the value last passed to setName. It is null until a value is set, and getName returns
   * it unchanged.
   */
  @Bindable
  protected String name;

  /**
   * Each view is assigned once from what the subclass has already located. _localFieldCount tells
   * the parent how many observable fields to track, and the subclass passes 0.
   */
  protected ArchiveDialogShareSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, StateButton exit, StateButton file, StateButton link, TextView test,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.exit = exit;
    this.file = file;
    this.link = link;
    this.test = test;
    this.title = title;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return name;
  }

  @NonNull
  public static ArchiveDialogShareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, and is the usual entry point when inflating
    // into a known parent container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArchiveDialogShareSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and gets no layout params from a
    // container; the caller attaches it later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArchiveDialogShareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only because R.layout.archive_dialog_share_select maps to this binding class,
    // while inflateInternal returns the general ViewDataBinding type.
    return (ArchiveDialogShareSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.archive_dialog_share_select, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ArchiveDialogShareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ArchiveDialogShareSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.archive_dialog_share_select, null, false, bindingComponent);
  }

  public static ArchiveDialogShareSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArchiveDialogShareSelectBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from this layout instead of inflating a new tree. The view
    // should be the root of that layout.
    return (ArchiveDialogShareSelectBinding)bind(bindingComponent, view, R.layout.archive_dialog_share_select);
  }
}
