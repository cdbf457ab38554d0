/*
 * Implements the video playback binding. The constructor finds the root at slot 0 by tag and the
 * player at slot 1 by id, then marks the binding dirty. Because there are no bound values,
 * setVariable stores nothing and executeBindings only clears the mask, after which
 * hasPendingBindings returns false.
 */
package com.sollerio.gtmccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.gsy_video.SmartPickVideo;

public class ActivityPlayBindingImpl extends ActivityPlayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.video_player, 1);
    }

    private long mDirtyFlags;

    public ActivityPlayBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Two slots: the root and video_player.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityPlayBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (SmartPickVideo) bindings[1]);
        this.mDirtyFlags = -1L;
        this.activityPlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough: it only makes hasPendingBindings report true until the
                // next executeBindings.
                mDirtyFlags = 0x1L;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and discards the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
