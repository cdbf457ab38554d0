/*
 * Concrete binding for fragment_agentweb that turns the eight stored values into view state. Each
 * setter except setFileMime stores its value, ORs one bit into mDirtyFlags under the object lock,
 * notifies observers and requests a rebind. executeBindings then takes the flags and clears them
 * in one locked step, and updates only the views whose inputs changed. Bit 0x100 stands for
 * everything, so invalidateAll, which the constructor calls, forces a full first pass. setVariable
 * lets generic code reach the same setters by BR id.
 */
package com.sollerio.gtmccloud.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.sollerio.gtmccloud.BR;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.ExpandIconView;

public class FragmentAgentwebBindingImpl extends FragmentAgentwebBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the unbound views get ids here, at slots 8 to 17; slots 0 to 7 hold the root and the
    // seven views that executeBindings updates.
    sViewsWithIds.put(R.id.bottom_sheet, 8);
    sViewsWithIds.put(R.id.expand_icon, 9);
    sViewsWithIds.put(R.id.view_line, 10);
    sViewsWithIds.put(R.id.top_layout, 11);
    sViewsWithIds.put(R.id.toolbar, 12);
    sViewsWithIds.put(R.id.back, 13);
    sViewsWithIds.put(R.id.refresh, 14);
    sViewsWithIds.put(R.id.action_layout, 15);
    sViewsWithIds.put(R.id.arrow_left, 16);
    sViewsWithIds.put(R.id.arrow_right, 17);
  }
  // views
  @NonNull
  private final LinearLayout mboundView2;
  @NonNull
  private final LinearLayout mboundView3;

  public FragmentAgentwebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 18 sizes the bindings array for the root, seven bound views and ten id-mapped
    // views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FragmentAgentwebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[15]
        , (ImageView) bindings[16]
        , (ImageView) bindings[17]
        , (ImageView) bindings[13]
        , (NestedScrollView) bindings[8]
        , (ImageView) bindings[4]
        , (ExpandIconView) bindings[9]
        , (ImageView) bindings[5]
        , (CoordinatorLayout) bindings[0]
        , (ImageView) bindings[14]
        , (ImageView) bindings[6]
        , (Toolbar) bindings[12]
        , (AppBarLayout) bindings[11]
        , (TextView) bindings[1]
        , (TextView) bindings[7]
        , (View) bindings[10]
        );
    // Clears the tags on the root and the seven bound views after mapBindings has located them.
    this.download.setTag(null);
    this.info.setTag(null);
    this.linearLayout.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.share.setTag(null);
    this.tvDescription.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because every block in executeBindings tests the single bit
        // 0x100, so no other bit needs to be set.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for an id that matches none of the eight BR ids. The Boolean casts unbox, so a
    // null value for a boolean variable throws NullPointerException, and a value of the wrong type
    // throws ClassCastException.
    boolean variableSet = true;
    if (BR.titleName == variableId) {
      setTitleName((String) variable);
    }
    else if (BR.isFileMode == variableId) {
      setIsFileMode((Boolean) variable);
    }
    else if (BR.fileId == variableId) {
      setFileId((Integer) variable);
    }
    else if (BR.isShowShare == variableId) {
      setIsShowShare((Boolean) variable);
    }
    else if (BR.infoText == variableId) {
      setInfoText((String) variable);
    }
    else if (BR.isMessageMode == variableId) {
      setIsMessageMode((Boolean) variable);
    }
    else if (BR.isDownload == variableId) {
      setIsDownload((Boolean) variable);
    }
    else if (BR.fileMime == variableId) {
      setFileMime((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitleName(@Nullable String titleName) {
    // Stores the value before marking it dirty. executeBindings reads the field after taking the
    // flags, so any pass that consumes this bit sees the new value.
    this.titleName = titleName;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.titleName);
    super.requestRebind();
  }
  @Override
  public void setIsFileMode(boolean isFileMode) {
    this.isFileMode = isFileMode;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.isFileMode);
    super.requestRebind();
  }
  @Override
  public void setFileId(@Nullable Integer fileId) {
    this.fileId = fileId;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.fileId);
    super.requestRebind();
  }
  @Override
  public void setIsShowShare(boolean isShowShare) {
    this.isShowShare = isShowShare;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.isShowShare);
    super.requestRebind();
  }
  @Override
  public void setInfoText(@Nullable String infoText) {
    this.infoText = infoText;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.infoText);
    super.requestRebind();
  }
  @Override
  public void setIsMessageMode(boolean isMessageMode) {
    this.isMessageMode = isMessageMode;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.isMessageMode);
    super.requestRebind();
  }
  @Override
  public void setIsDownload(boolean isDownload) {
    this.isDownload = isDownload;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.isDownload);
    super.requestRebind();
  }
  @Override
  public void setFileMime(@Nullable String fileMime) {
    // Only stores the value; unlike the other setters, it sets no dirty bit, sends no notification
    // and requests no rebind.
    this.fileMime = fileMime;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies the flags and zeroes them inside the lock, so a setter that runs meanwhile leaves its
    // bit for the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String titleName = this.titleName;
    boolean isFileMode = this.isFileMode;
    java.lang.Integer fileId = this.fileId;
    boolean isShowShare = this.isShowShare;
    java.lang.String infoText = this.infoText;
    boolean isMessageMode = this.isMessageMode;
    boolean isDownload = this.isDownload;
    boolean androidxDatabindingViewDataBindingSafeUnboxFileId = false;
    int isFileModeViewGONEViewVISIBLE = 0;
    int uiIsFileModeVISIBLEGONE = 0;
    int androidxDatabindingViewDataBindingSafeUnboxFileIdViewVISIBLEViewGONE = 0;
    boolean infoTextEquals = false;
    Drawable bindingIsDownloadAppCompatResourcesGetDrawableDownloadGetContextDrBtnDeletNDrIcDownload = null;
    int infoTextTvDescriptionGONEVISIBLE = 0;
    int isShowShareInt0INT4 = 0;

    // Each block tests its own input's bit together with 0x100. For example, after setIsFileMode
    // alone the flags are 0x2, 0x2 & 0x102 is non-zero, and only the two mode rows are recomputed.
    if ((dirtyFlags & 0x102L) != 0) {

        if ((dirtyFlags & 0x102L) != 0) {
            if (isFileMode) {
                dirtyFlags |= 0x100000L | 0x400000L;
            } else {
                dirtyFlags |= 0x80000L | 0x200000L;
            }
        }

            // isFileMode true hides mboundView2 and shows mboundView3, and false does the
            // opposite, so exactly one row is visible.
            isFileModeViewGONEViewVISIBLE = ((isFileMode) ? (View.GONE) : (View.VISIBLE));
            uiIsFileModeVISIBLEGONE = ((isFileMode) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x124L) != 0) {

            // safeUnbox turns a null fileId into 0, so null and 0 both count as no file.
            androidxDatabindingViewDataBindingSafeUnboxFileId = ViewDataBinding.safeUnbox(fileId) != 0;

        if ((dirtyFlags & 0x124L) != 0) {
                dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxFileId ? 0x4000L : 0x2000L;
        }
    }
    if ((dirtyFlags & 0x108L) != 0) {

        if ((dirtyFlags & 0x108L) != 0) {
                dirtyFlags |= isShowShare ? 0x40000L : 0x20000L;
        }

            // 0 and 4 are View.VISIBLE and View.INVISIBLE, so a hidden share icon keeps its space
            // in the row, unlike the GONE used for the other views.
            isShowShareInt0INT4 = ((isShowShare) ? (0) : (4));
    }
    if ((dirtyFlags & 0x110L) != 0) {

        // A null infoText leaves infoTextEquals false, so the info icon stays visible; only the
        // empty string hides it, so "" gives GONE and "abc" gives VISIBLE.
        if (infoText != null) {
            infoTextEquals = infoText.equals("");
        }

        if ((dirtyFlags & 0x110L) != 0) {
                dirtyFlags |= infoTextEquals ? 0x400L : 0x200L;
        }

            infoTextTvDescriptionGONEVISIBLE = ((infoTextEquals) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x140L) != 0) {

        if ((dirtyFlags & 0x140L) != 0) {
                dirtyFlags |= isDownload ? 0x1000L : 0x800L;
        }

            // isDownload true shows btn_delet_n and false shows ic_download; both are resolved
            // through AppCompatResources with the download view's context.
            bindingIsDownloadAppCompatResourcesGetDrawableDownloadGetContextDrBtnDeletNDrIcDownload = isDownload ? AppCompatResources.getDrawable(download.getContext(), R.drawable.btn_delet_n):AppCompatResources.getDrawable(download.getContext(), R.drawable.ic_download);
    }
    if ((dirtyFlags & 0x124L) != 0) {

        // the download button is only shown in message mode with a non-zero file id
        if (!androidxDatabindingViewDataBindingSafeUnboxFileId) {
            // Overwrites only the local copy, never the field. For example, fileId 7 with
            // isMessageMode true gives VISIBLE, while a null fileId gives GONE whatever the mode.
            isMessageMode = false;
        }

        if ((dirtyFlags & 0x124L) != 0) {
                dirtyFlags |= isMessageMode ? 0x10000L : 0x8000L;
        }

            androidxDatabindingViewDataBindingSafeUnboxFileIdViewVISIBLEViewGONE = ((isMessageMode) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x140L) != 0) {

        // View writes come only after every value is computed, and each write is guarded again by
        // its own mask, so a pass touches only the views whose inputs changed.
        ImageViewBindingAdapter.setImageDrawable(this.download, bindingIsDownloadAppCompatResourcesGetDrawableDownloadGetContextDrBtnDeletNDrIcDownload);
    }
    if ((dirtyFlags & 0x124L) != 0) {

        this.download.setVisibility(androidxDatabindingViewDataBindingSafeUnboxFileIdViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x110L) != 0) {

        // An empty infoText hides the info icon, but the description text is still set, so
        // tvDescription shows the empty string.
        this.info.setVisibility(infoTextTvDescriptionGONEVISIBLE);
        TextViewBindingAdapter.setText(this.tvDescription, infoText);
    }
    if ((dirtyFlags & 0x102L) != 0) {

        this.mboundView2.setVisibility(isFileModeViewGONEViewVISIBLE);
        this.mboundView3.setVisibility(uiIsFileModeVISIBLEGONE);
    }
    if ((dirtyFlags & 0x108L) != 0) {

        this.share.setVisibility(isShowShareInt0INT4);
    }
    if ((dirtyFlags & 0x101L) != 0) {

        TextViewBindingAdapter.setText(this.tvTitle, titleName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleName
      flag 1 (0x2L): isFileMode
      flag 2 (0x4L): fileId
      flag 3 (0x8L): isShowShare
      flag 4 (0x10L): infoText
      flag 5 (0x20L): isMessageMode
      flag 6 (0x40L): isDownload
      flag 7 (0x80L): fileMime
      flag 8 (0x100L): null
    flag mapping end*/
}
