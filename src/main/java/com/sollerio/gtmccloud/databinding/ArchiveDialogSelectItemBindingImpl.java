/*
 * The one binding here that writes data to a view. setName stores the string, marks bit 0x1 dirty,
 * notifies observers and requests a rebind, after which executeBindings copies the name into the
 * title button. The flag word is read and cleared under a lock and the text is set outside it. A
 * setName arriving during a pass therefore sets a fresh bit and leads to another pass.
 */
package com.sollerio.gtmccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sollerio.gtmccloud.BR;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.ui.view.StateButton;

public class ArchiveDialogSelectItemBindingImpl extends ArchiveDialogSelectItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the line view is found by id. The title takes slot 1 without an id entry, so
    // mapBindings finds it by its tag, and the constructor then clears the tags on both the root
    // and the title.
    sViewsWithIds.put(R.id.line, 2);
  }

  private long mDirtyFlags = -1L;

  public ArchiveDialogSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ArchiveDialogSelectItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (View) bindings[2], (StateButton) bindings[1]);
    this.layout2.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String nameJavaLangString = name;

    // 0x3 covers both the name bit and the invalidate-all bit. For example, after construction and
    // one setName the flags are 2 | 1 = 3, and a later setName alone gives 1; either way the text
    // is set. A null name is passed to setText as is.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.title, nameJavaLangString);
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
    synchronized(this) {
        // Marks the name as changed so the next executeBindings passes the 0x3 check.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.name);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.name == variableId) {
      setName((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
