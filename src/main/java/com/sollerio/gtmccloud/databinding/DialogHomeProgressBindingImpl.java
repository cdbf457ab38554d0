/*
 * Concrete binding for the home progress dialog layout. The constructor collects six id-tagged
 * views and the root in one tree walk, passes them to the parent in field order, and then marks
 * the binding dirty. With no variables or observed fields, the dirty flag only records a requested
 * rebind. executeBindings clears that flag and touches no view.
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

public class DialogHomeProgressBindingImpl extends DialogHomeProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so these six ids take slots 1 to 6.
        sViewsWithIds.put(R.id.progress_layout, 1);
        sViewsWithIds.put(R.id.demo_mpc, 2);
        sViewsWithIds.put(R.id.demo_tv, 3);
        sViewsWithIds.put(R.id.init_layout, 4);
        sViewsWithIds.put(R.id.iv_loading, 5);
        sViewsWithIds.put(R.id.tv_loading, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public DialogHomeProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: six mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogHomeProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow field order, not slot order. demoMpc comes from slot 2 and
        // progressLayout from slot 1, so each cast must match sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.liulishuo.magicprogresswidget.MagicProgressCircle) bindings[2]
            , (com.sollerio.gtmccloud.message.ui.view.AnimTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout's tag on the root before setRootTag attaches this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves exactly 0x1 after the all-ones initial value, so hasPendingBindings is
                // true until executeBindings runs.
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
        // Returns true for every variableId even though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the parent was given zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags under the lock ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
