/*
 * Concrete binding for dialog_progress that finds the layout's views once, at construction, and
 * hands them to the parent class. It holds no variables and watches no fields. Its dirty-flag
 * bookkeeping only tracks whether the first, empty pass is still pending, and setVariable ignores
 * the value it is given while still returning true.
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
import com.sollerio.gtmccloud.message.ui.view.AnimTextView;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;

public class DialogProgressBindingImpl extends DialogProgressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
    // these ids take slots 1 to 3.
    sViewsWithIds.put(R.id.progress_layout, 1);
    sViewsWithIds.put(R.id.demo_mpc, 2);
    sViewsWithIds.put(R.id.demo_tv, 3);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public DialogProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 sizes the bindings array to hold the root plus the three id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MagicProgressCircle) bindings[2]
        , (AnimTextView) bindings[3]
        , (RelativeLayout) bindings[1]
        );
    // Clears the root's tag once mapBindings has located it, then marks the binding dirty so that
    // one pass is scheduled.
    this.mboundView0 = (RelativeLayout) bindings[0];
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
    return true;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
