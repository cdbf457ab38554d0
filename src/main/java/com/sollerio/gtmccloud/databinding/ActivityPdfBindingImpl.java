/*
 * Implements the PDF viewer binding with a bitmask of pending changes. The title, info-text and
 * four flag setters store the value, set their own bit, notify listeners and request a rebind; the
 * path, file id and url setters only store. executeBindings takes and clears the mask under the
 * lock and derives visibilities and the download icon from the current values. It writes to a view
 * only when that input's bit or the all-dirty bit 0x200 is set. The constructor ends with
 * invalidateAll, so the first pass sets every bound view.
 */
package com.sollerio.gtmccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.sollerio.gtmccloud.BR;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.ExpandIconView;
import com.sollerio.gtmccloud.widget.pdf_handler.PDFLayout;
import com.skydoves.elasticviews.ElasticImageView;

public class ActivityPdfBindingImpl extends ActivityPdfBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 6 to 14 are reached by id. Slots 0 to 5 (root, tvTitle, download, info, share,
     * infoText) are found by their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.back, 8);
        sViewsWithIds.put(R.id.action_layout, 9);
        sViewsWithIds.put(R.id.content_layout, 10);
        sViewsWithIds.put(R.id.pdfLayout, 11);
        sViewsWithIds.put(R.id.page_number, 12);
        sViewsWithIds.put(R.id.bottom_sheet, 13);
        sViewsWithIds.put(R.id.expand_icon, 14);
    }

    private final RelativeLayout mboundView0;

    /**
     * Bits: 0x1 titleName, 0x4 isShowInfo, 0x10 isShowShare, 0x40 infoText, 0x80 isMessageMode,
     * 0x100 isDownload, 0x200 full refresh.
     */
    private long mDirtyFlags;

    public ActivityPdfBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 15 slots, one more than the highest index, 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityPdfBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[9], (ImageView) bindings[8], (NestedScrollView) bindings[13], (RelativeLayout) bindings[10], (ElasticImageView) bindings[2], (ExpandIconView) bindings[14], (ElasticImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[12], (PDFLayout) bindings[11], (ElasticImageView) bindings[4], (Toolbar) bindings[7], (AppBarLayout) bindings[6], (TextView) bindings[1]);
        // invalidateAll overwrites this at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.download.setTag(null);
        this.info.setTag(null);
        this.infoText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.share.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // On the first pass only 0x200 is set, so every mask matches. With the default values,
        // info, share and download become GONE, download shows ic_download, and both texts are set
        // to null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for unknown ids. A value of the wrong type throws ClassCastException, and a
     * null value for a boolean variable throws NullPointerException when unboxed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.titleName == variableId) {
            setTitleName((String) variable);
        } else if (BR.path == variableId) {
            setPath((String) variable);
        } else if (BR.isShowInfo == variableId) {
            setIsShowInfo((Boolean) variable);
        } else if (BR.fileId == variableId) {
            setFileId((Integer) variable);
        } else if (BR.isShowShare == variableId) {
            setIsShowShare((Boolean) variable);
        } else if (BR.url == variableId) {
            setUrl((String) variable);
        } else if (BR.infoText == variableId) {
            setInfoText((String) variable);
        } else if (BR.isMessageMode == variableId) {
            setIsMessageMode((Boolean) variable);
        } else if (BR.isDownload == variableId) {
            setIsDownload((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitleName(@Nullable String titleName) {
        this.titleName = titleName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleName);
        super.requestRebind();
    }

    public void setPath(@Nullable String path) {
        // Stored only: executeBindings reads none of path, fileId or url, so these setters set no
        // bit and request no rebind.
        this.path = path;
    }

    public void setFileId(@Nullable Integer fileId) {
        this.fileId = fileId;
    }

    public void setInfoText(@Nullable String infoText) {
        // Writes infoTextValue, the variable field, not the infoText view.
        this.infoTextValue = infoText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.infoText);
        super.requestRebind();
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setIsShowInfo(boolean isShowInfo) {
        this.isShowInfo = isShowInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isShowInfo);
        super.requestRebind();
    }

    public void setIsShowShare(boolean isShowShare) {
        this.isShowShare = isShowShare;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isShowShare);
        super.requestRebind();
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.isDownload);
        super.requestRebind();
    }

    public void setIsMessageMode(boolean isMessageMode) {
        this.isMessageMode = isMessageMode;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isMessageMode);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (count 0), so this never requests a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleName = this.titleName;
        boolean isShowInfo = this.isShowInfo;
        boolean isShowShare = this.isShowShare;
        String infoText = this.infoTextValue;
        boolean isMessageMode = this.isMessageMode;
        boolean isDownload = this.isDownload;
        int isShowInfoViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable androidxAppCompatWidgetAppCompatDrawableDownloadEndJavaLangObjectNullBtnDelet_nDrawableIcDownload = null;
        int isShowShareViewVISIBLEViewGONE = 0;
        int isMessageModeInfoTextVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x204L) != 0) {
            if((dirtyFlags & 0x204L) != 0) {
                if(isShowInfo) {
                        // These branch bits go only into the local copy. mDirtyFlags was already
                        // cleared and is not touched again in this pass.
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            isShowInfoViewVISIBLEViewGONE = (isShowInfo) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x210L) != 0) {
            if((dirtyFlags & 0x210L) != 0) {
                if(isShowShare) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            isShowShareViewVISIBLEViewGONE = (isShowShare) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x280L) != 0) {
            if((dirtyFlags & 0x280L) != 0) {
                if(isMessageMode) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // isMessageMode controls the visibility of the download button, which is applied below
            // under mask 0x280.
            isMessageModeInfoTextVISIBLEViewGONE = (isMessageMode) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x300L) != 0) {
            if((dirtyFlags & 0x300L) != 0) {
                if(isDownload) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Example: setIsDownload(true) alone leaves the flags at 0x100. That matches 0x300 but
            // none of the other masks, so only the download image changes, to btn_delet_n; false
            // gives ic_download.
            androidxAppCompatWidgetAppCompatDrawableDownloadEndJavaLangObjectNullBtnDelet_nDrawableIcDownload = androidx.appcompat.content.res.AppCompatResources.getDrawable(download.getContext(), isDownload ? R.drawable.btn_delet_n : R.drawable.ic_download);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Uses the same 0x300 mask as the lookup above, so the drawable set here is always the
            // one just loaded.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.download, androidxAppCompatWidgetAppCompatDrawableDownloadEndJavaLangObjectNullBtnDelet_nDrawableIcDownload);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.download.setVisibility(isMessageModeInfoTextVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.info.setVisibility(isShowInfoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // 0x240 is infoText's bit plus the full-refresh bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, infoText);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            this.share.setVisibility(isShowShareViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // 0x201 is titleName's bit plus the full-refresh bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleName);
        }
    }
}
