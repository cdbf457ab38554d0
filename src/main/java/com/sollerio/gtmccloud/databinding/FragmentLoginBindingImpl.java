/*
 * Concrete binding for fragment_login. Its constructor lets mapBindings walk the inflated tree
 * once, putting the root and each view listed in sViewsWithIds into a numbered slot, then casts
 * the slots into the base class's fields. With no variables or observables, a rebind only resets
 * the dirty flags.
 */
package com.sollerio.gtmccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

/**
 * Binding for the login fragment layout. It declares no variables, so the only state it keeps is
 * the dirty-flag word.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (found by its layout tag); the others are found by id.
        sViewsWithIds = new SparseIntArray();
        // Each number is an index into the bindings array the constructor reads, e.g. Login_ok at
        // 6 becomes LoginOk.
        sViewsWithIds.put(R.id.login_linear, 1);
        sViewsWithIds.put(R.id.Login_Title, 2);
        sViewsWithIds.put(R.id.login_line1, 3);
        sViewsWithIds.put(R.id.Login_Account, 4);
        sViewsWithIds.put(R.id.Login_Password, 5);
        sViewsWithIds.put(R.id.Login_ok, 6);
        sViewsWithIds.put(R.id.Login_Register, 7);
        sViewsWithIds.put(R.id.Login_PrivatePolicy, 8);
        sViewsWithIds.put(R.id.Login_close, 9);
    }

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine ids above; adding a view needs a new id entry and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The root's layout tag is not needed once mapping is done, so it is cleared; setRootTag
        // then links the root view to this binding.
        this.loginMainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means rebind everything; requestRebind schedules
                // executeBindings, which clears it.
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
        // No observables are watched (local field count 0), so nothing ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x1, so a new
     * binding reports pending bindings until its first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
