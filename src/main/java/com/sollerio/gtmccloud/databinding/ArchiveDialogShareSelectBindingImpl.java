/*
 * Concrete binding for the archive share-select layout. Its constructor finds the six id-tagged
 * views and the root in one tree walk, hands them to the abstract parent, and then marks the
 * binding dirty. Change tracking is one long of dirty bits, guarded by the instance monitor.
 * invalidateAll sets a bit and schedules a rebind, executeBindings clears the bits, and
 * hasPendingBindings reports whether any bit is still set. setVariable accepts only the name
 * variable.
 */
package com.sollerio.gtmccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.BR;
import com.sollerio.gtmccloud.R;

public class ArchiveDialogShareSelectBindingImpl extends ArchiveDialogShareSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // these ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.test, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.link, 4);
        sViewsWithIds.put(R.id.file, 5);
        sViewsWithIds.put(R.id.exit, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ArchiveDialogShareSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the six mapped ids plus the root slot; mapBindings fills the array by
        // these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ArchiveDialogShareSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot number above, for example slot 6 is exit and slot 1 is
        // title. Changing a number in sViewsWithIds without changing the cast here would put the
        // wrong view in a field.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (com.sollerio.gtmccloud.message.ui.view.StateButton) bindings[6]
            , (com.sollerio.gtmccloud.message.ui.view.StateButton) bindings[5]
            , (com.sollerio.gtmccloud.message.ui.view.StateButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout's own tag on the root before setRootTag attaches this binding to that
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come last, after every field is assigned, because it sets the dirty bit and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. Starting from the all-ones
                // initial value, the constructor's call leaves exactly 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still pending; there are no child bindings to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.name is recognised. For any other id nothing is stored, and false is returned. A
        // non-String value for BR.name throws ClassCastException at the cast.
        if (BR.name == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        // Stores the value for getName and leaves mDirtyFlags as it is.
        this.name = Name;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the parent was given zero local observable fields, so there is no
        // field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets every dirty bit, which makes hasPendingBindings return false; nothing is
            // written to the views here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
