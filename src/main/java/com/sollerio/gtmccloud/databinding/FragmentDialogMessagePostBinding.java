/*
 * Abstract binding for the compose-post dialog layout: six final view fields set once by the
 * constructor, plus static factories tied to R.layout.fragment_dialog_message_post. The forms
 * without a component use DataBindingUtil's default one and delegate to the deprecated overloads,
 * so every creation path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.R;

/**
 * View references for fragment_dialog_message_post, the compose-post dialog: subject and message
 * fields, the attachment list, the add-file and next buttons and the close icon. The layout declares
 * no variables.
 */
public abstract class FragmentDialogMessagePostBinding extends ViewDataBinding {
  @NonNull
  public final Button addFile;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final EditText message;

  @NonNull
  public final Button next;

  @NonNull
  public final EditText subject;

  /**
   * The view parameters are in name order (addFile to subject), not layout order, so the subclass
   * must pass its found views in this order; a swap between same-typed views, such as message and
   * subject or addFile and next, would bind the wrong views with no error.
   */
  protected FragmentDialogMessagePostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addFile, ImageView close, RecyclerView fileList,
      EditText message, Button next, EditText subject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFile = addFile;
    this.close = close;
    this.fileList = fileList;
    this.message = message;
    this.next = next;
    this.subject = subject;
  }

  @NonNull
  public static FragmentDialogMessagePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDialogMessagePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentDialogMessagePostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogMessagePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_message_post, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDialogMessagePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the binding's root view
    // to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_message_post, null, false, component);
  }

  @Deprecated
  public static FragmentDialogMessagePostBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_dialog_message_post for the cast to hold.
    return (FragmentDialogMessagePostBinding)ViewDataBinding.bind(component, view, R.layout.fragment_dialog_message_post);
  }
}
