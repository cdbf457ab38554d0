/*
 * Declares the typed view fields for one archive list row and the static entry points that create
 * them from the item_archive_content_list layout. The inflate overloads without a component pass
 * DataBindingUtil's default component to their deprecated counterparts, which call
 * ViewDataBinding.inflateInternal. bind works the same way through ViewDataBinding.bind. Each
 * result is cast to this abstract type. The concrete subclass that the framework returns supplies
 * the views through the protected constructor, which stores them in final fields.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.module.ImageViewScale;

public abstract class ItemArchiveContentListBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked NonNull, so the layout must contain each matching view
   * for a subclass to fill it.
   */
  @NonNull
  public final CardView ArchiveItemCard;

  @NonNull
  public final TextView ArchiveItemDate;

  @NonNull
  public final TextView ArchiveItemDescription;

  @NonNull
  public final ImageView ArchiveItemDownload;

  @NonNull
  public final TextView ArchiveItemName;

  @NonNull
  public final NumberProgressBar ArchiveItemProgressDownload;

  @NonNull
  public final TextView ArchiveItemSize;

  @NonNull
  public final ImageView ArchiveItemState;

  @NonNull
  public final TextView ArchiveItemTime;

  @NonNull
  public final ImageViewScale ArchiveItemTypeThumbnail;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ImageView thumbnail;

  /**
   * _localFieldCount is the number of observable fields the binding watches. A subclass must pass
   * the views in exactly this argument order, because neighbouring parameters share types and a
   * swap would still compile.
   */
  protected ItemArchiveContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView ArchiveItemCard, TextView ArchiveItemDate, TextView ArchiveItemDescription,
      ImageView ArchiveItemDownload, TextView ArchiveItemName,
      NumberProgressBar ArchiveItemProgressDownload, TextView ArchiveItemSize,
      ImageView ArchiveItemState, TextView ArchiveItemTime, ImageViewScale ArchiveItemTypeThumbnail,
      View line, RelativeLayout rl, ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ArchiveItemCard = ArchiveItemCard;
    this.ArchiveItemDate = ArchiveItemDate;
    this.ArchiveItemDescription = ArchiveItemDescription;
    this.ArchiveItemDownload = ArchiveItemDownload;
    this.ArchiveItemName = ArchiveItemName;
    this.ArchiveItemProgressDownload = ArchiveItemProgressDownload;
    this.ArchiveItemSize = ArchiveItemSize;
    this.ArchiveItemState = ArchiveItemState;
    this.ArchiveItemTime = ArchiveItemTime;
    this.ArchiveItemTypeThumbnail = ArchiveItemTypeThumbnail;
    this.line = line;
    this.rl = rl;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public static ItemArchiveContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemArchiveContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and attachToRoot false, so
    // the caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArchiveContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemArchiveContentListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_archive_content_list, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemArchiveContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemArchiveContentListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_archive_content_list, root, attachToRoot, bindingComponent);
  }

  /**
   * Meant for a view already inflated from item_archive_content_list, because the result is cast
   * to this type.
   */
  public static ItemArchiveContentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArchiveContentListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemArchiveContentListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_archive_content_list);
  }
}
