/*
 * Binds the logout fragment's layout to typed view references without binding any data variables.
 * A static table maps eight view ids to slots 1–8 of a nine-slot array, and slot 0 is the root.
 * The constructor collects the views into that array and hands them to the FragmentLogoutBinding
 * superclass. It then tags the root and marks the binding dirty. mDirtyFlags is the only state and
 * is guarded by the instance lock: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view.
 */
package com.sollerio.gtmccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

public class FragmentLogoutBindingImpl extends FragmentLogoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must match the indexes the constructor reads. For example,
        // R.id.Logout_ok goes to slot 7 and is cast to TextView, so changing one side without the
        // other casts the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_linear, 1);
        sViewsWithIds.put(R.id.Login_Title, 2);
        sViewsWithIds.put(R.id.login_line1, 3);
        sViewsWithIds.put(R.id.Logout_item1, 4);
        sViewsWithIds.put(R.id.Logout_item2, 5);
        sViewsWithIds.put(R.id.Logout_item3, 6);
        sViewsWithIds.put(R.id.Logout_ok, 7);
        sViewsWithIds.put(R.id.Login_close, 8);
    }

    public FragmentLogoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 is the root slot plus the eight ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLogoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.loginMainLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so a rebind is pending right after construction.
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
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no variables or observed fields to push into views, a rebind only clears the dirty flag
     * under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
