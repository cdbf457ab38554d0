/*
 * Base binding for the fragment_agentweb layout. It exposes sixteen views as final fields, among
 * them a toolbar, a title, an action row, share, download and info icons, and a bottom sheet. It
 * also keeps eight bindable values: title, info text, file id, MIME type and four mode switches.
 * Their getters are concrete, but every setter is abstract, so the concrete subclass can also
 * record which value changed and schedule a rebind on each write. The static factories inflate or
 * bind the layout through ViewDataBinding with the default component.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.ExpandIconView;

public abstract class FragmentAgentwebBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView back;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ExpandIconView expandIcon;

  @NonNull
  public final ImageView info;

  @NonNull
  public final CoordinatorLayout linearLayout;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final ImageView share;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  @Bindable
  protected String titleName;

  @Bindable
  protected boolean isFileMode;

  /**
   * Kept boxed so it can be null; the subclass treats null like 0 when deciding whether the
   * download icon shows.
   */
  @Bindable
  protected Integer fileId;

  @Bindable
  protected boolean isShowShare;

  @Bindable
  protected String infoText;

  @Bindable
  protected boolean isMessageMode;

  @Bindable
  protected boolean isDownload;

  @Bindable
  protected String fileMime;

  /**
   * The views arrive in alphabetical order of their field names, already cast by the subclass from
   * its bindings array, and are stored once and never reassigned.
   */
  protected FragmentAgentwebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionLayout, ImageView arrowLeft, ImageView arrowRight, ImageView back,
      NestedScrollView bottomSheet, ImageView download, ExpandIconView expandIcon, ImageView info,
      CoordinatorLayout linearLayout, ImageView refresh, ImageView share, Toolbar toolbar,
      AppBarLayout topLayout, TextView tvDescription, TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.back = back;
    this.bottomSheet = bottomSheet;
    this.download = download;
    this.expandIcon = expandIcon;
    this.info = info;
    this.linearLayout = linearLayout;
    this.refresh = refresh;
    this.share = share;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAgentwebBinding bind(@NonNull View view) {
    // Wraps an existing view hierarchy inflated from fragment_agentweb instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_agentweb, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_agentweb, null, false, component);
  }

  @Deprecated
  public static FragmentAgentwebBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAgentwebBinding)ViewDataBinding.bind(component, view, R.layout.fragment_agentweb);
  }

  /**
   * Returns whatever was last set, or null before any call; reading a value does not start a
   * binding pass.
   */
  @Nullable
  public String getTitleName() {
    return titleName;
  }

  /**
   * Abstract so that the subclass can raise the matching dirty bit and request a rebind as well as
   * store the value.
   */
  public abstract void setTitleName(@Nullable String titleName);

  public boolean getIsFileMode() {
    return isFileMode;
  }

  /**
   * Boolean fields read false until set; setting this one to true makes the subclass hide one mode
   * row and show the other.
   */
  public abstract void setIsFileMode(boolean isFileMode);

  @Nullable
  public Integer getFileId() {
    return fileId;
  }

  public abstract void setFileId(@Nullable Integer fileId);

  public boolean getIsShowShare() {
    return isShowShare;
  }

  public abstract void setIsShowShare(boolean isShowShare);

  @Nullable
  public String getInfoText() {
    return infoText;
  }

  public abstract void setInfoText(@Nullable String infoText);

  public boolean getIsMessageMode() {
    return isMessageMode;
  }

  public abstract void setIsMessageMode(boolean isMessageMode);

  public boolean getIsDownload() {
    return isDownload;
  }

  public abstract void setIsDownload(boolean isDownload);

  @Nullable
  public String getFileMime() {
    return fileMime;
  }

  public abstract void setFileMime(@Nullable String fileMime);
}
