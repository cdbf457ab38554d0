/*
 * Binds the archive select dialog layout. mapBindings fills a five-slot array: four slots come
 * from the id map, and slot 0 is the root, kept privately as mboundView0 because the parent has no
 * field for it. setName only records the value, and executeBindings just clears the flags, so the
 * name is never written to a view here. setVariable routes BR.name to setName and rejects other
 * ids.
 */
package com.sollerio.gtmccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sollerio.gtmccloud.BR;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.ui.view.StateButton;

public class ArchiveDialogSelectBindingImpl extends ArchiveDialogSelectBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.test, 2);
    sViewsWithIds.put(R.id.content_layout, 3);
    sViewsWithIds.put(R.id.exit, 4);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ArchiveDialogSelectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ArchiveDialogSelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[3], (StateButton) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
    // The root LinearLayout sits in slot 0 and has no public field, so it is held here and its
    // lookup tag is cleared.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // Sets 0x2 rather than 1. setName never touches these flags, so only invalidateAll makes
        // hasPendingBindings return true.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public void setName(@Nullable String Name) {
    this.name = Name;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.name == variableId) {
      // The cast throws ClassCastException if a non-String object is passed for BR.name; null
      // passes through.
      setName((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
