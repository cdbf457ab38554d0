/*
 * Concrete binding for the private policy layout. The constructor walks the inflated tree once
 * with mapBindings, collects nine views into an array and hands them to the parent constructor by
 * index. There are no variables or expressions, so the dirty flag only records whether a pass is
 * pending: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it, all under a lock on the binding.
 */
package com.sollerio.gtmccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.sollerio.gtmccloud.R;

public class ActivityPrivatePolicyBindingImpl extends ActivityPrivatePolicyBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots in the bindings array. Slot 0 is the root, so the eight ids take 1 to
    // 8, and the size 9 given to mapBindings must cover the highest slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.news_back, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.agree_layout, 5);
    sViewsWithIds.put(R.id.webview, 6);
    sViewsWithIds.put(R.id.agree_ok, 7);
    sViewsWithIds.put(R.id.agree_cancel, 8);
  }

  private long mDirtyFlags = -1L;

  public ActivityPrivatePolicyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityPrivatePolicyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index comes from the id map. For example, R.id.agree_cancel maps to 8, so agreeCancel
    // receives bindings[8], and the root RelativeLayout in slot 0 becomes newsMainLayout.
    super(bindingComponent, root, 0, (TextView) bindings[8], (ConstraintLayout) bindings[5], (TextView) bindings[7], (ImageView) bindings[3], (RelativeLayout) bindings[0], (Toolbar) bindings[2], (AppBarLayout) bindings[1], (TextView) bindings[4], (WebView) bindings[6]);
    this.newsMainLayout.setTag(null);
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
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  /**
   * Returns true for any id and ignores the value; nothing is stored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
