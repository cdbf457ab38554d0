/*
 * Concrete binding for an archive list row: it finds the row's views once and passes them, typed,
 * to ItemArchiveContentListBinding. The static table assigns thirteen view ids to slots 1–13.
 * mapBindings fills a fourteen-slot array whose slot 0 is the root RelativeLayout, which this
 * class keeps itself because the superclass has no field for it. After construction only
 * mDirtyFlags changes. invalidateAll sets it to 1 and requests a rebind, and executeBindings
 * resets it to 0 because no data variables are bound.
 */
package com.sollerio.gtmccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

public class ItemArchiveContentListBindingImpl extends ItemArchiveContentListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot for each id decides which constructor argument receives that view. For example,
        // ArchiveItem_name goes to slot 9, which the constructor casts to TextView and passes
        // fifth, so it becomes ArchiveItemName.
        sViewsWithIds.put(R.id.ArchiveItem_card, 1);
        sViewsWithIds.put(R.id.thumbnail, 2);
        sViewsWithIds.put(R.id.ArchiveItem_typeThumbnail, 3);
        sViewsWithIds.put(R.id.rl, 4);
        sViewsWithIds.put(R.id.ArchiveItem_date, 5);
        sViewsWithIds.put(R.id.ArchiveItem_size, 6);
        sViewsWithIds.put(R.id.ArchiveItem_time, 7);
        sViewsWithIds.put(R.id.ArchiveItem_download, 8);
        sViewsWithIds.put(R.id.ArchiveItem_name, 9);
        sViewsWithIds.put(R.id.ArchiveItem_description, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.ArchiveItem_state, 12);
        sViewsWithIds.put(R.id.ArchiveItem_progress_download, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemArchiveContentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 14 is the root slot plus the thirteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemArchiveContentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (com.sollerio.gtmccloud.archive.module.ImageViewScale) bindings[3]
            , (android.view.View) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        // The root is taken from slot 0 and its tag is cleared. setRootTag then attaches this
        // binding to the root view so it can be retrieved from that view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The field initializer runs after the superclass constructor and before the constructor body,
     * so invalidateAll then lowers the value to 1. Either value makes hasPendingBindings return
     * true until executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
