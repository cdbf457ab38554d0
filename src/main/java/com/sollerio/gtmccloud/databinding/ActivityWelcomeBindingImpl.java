/*
 * Builds the welcome binding by locating seven views with mapBindings, the root plus six ids, and
 * passing them to the parent constructor. The layout has no variables, so executeBindings has
 * nothing to write. It only clears the pending flag that invalidateAll raised during construction.
 */
package com.sollerio.gtmccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sollerio.gtmccloud.R;
import com.liulishuo.magicprogresswidget.MagicProgressBar;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_logo, 1);
    sViewsWithIds.put(R.id.bottom_logo, 2);
    sViewsWithIds.put(R.id.tv_version, 3);
    sViewsWithIds.put(R.id.iv_loading, 4);
    sViewsWithIds.put(R.id.tv_loading, 5);
    sViewsWithIds.put(R.id.progressBar, 6);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll then sets it to 1, so
   * hasPendingBindings stays true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indices follow the id map: R.id.progressBar is 6, so progressBar gets bindings[6], and
    // mainLayout takes the root in slot 0.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (SpinKitView) bindings[4], (RelativeLayout) bindings[0], (MagicProgressBar) bindings[6], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[3]);
    this.mainLayout.setTag(null);
    // Stores this binding on the root so that a later bind call for the same view can find it.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
