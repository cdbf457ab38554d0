/*
 * Concrete binding for activity_archive. The constructor collects the layout's views into a
 * 16-slot array through mapBindings, guided by the sViewsWithIds id-to-slot table, then passes
 * them to the parent constructor. The view model is the only variable accepted, and it is only
 * stored, never observed. executeBindings just clears the dirty flags, so a binding pass writes
 * nothing to any view.
 */
package com.sollerio.gtmccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.BR;
import com.sollerio.gtmccloud.R;

public class ActivityArchiveBindingImpl extends ActivityArchiveBinding {

  /**
   * No included layouts are mapped for this layout.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root DrawerLayout,
   * giving 16 slots in all.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.archive_main_layout, 1);
    sViewsWithIds.put(R.id.image_bg, 2);
    sViewsWithIds.put(R.id.archive_title_layout, 3);
    sViewsWithIds.put(R.id.title_layout, 4);
    sViewsWithIds.put(R.id.back, 5);
    sViewsWithIds.put(R.id.setting, 6);
    sViewsWithIds.put(R.id.home, 7);
    sViewsWithIds.put(R.id.title, 8);
    sViewsWithIds.put(R.id.archive_search_layout, 9);
    sViewsWithIds.put(R.id.search_content, 10);
    sViewsWithIds.put(R.id.search, 11);
    sViewsWithIds.put(R.id.refresh_layout, 12);
    sViewsWithIds.put(R.id.recyclerView, 13);
    sViewsWithIds.put(R.id.Archive_message_noFile, 14);
    sViewsWithIds.put(R.id.nav_view, 15);
  }

  public ActivityArchiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 16 must be one more than the highest slot in sViewsWithIds (15); a smaller count
    // would leave mapped views without a slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityArchiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast in the parent's parameter order, e.g. bindings[14] comes first because
    // ArchiveMessageNoFile is the first view parameter and archive_message_noFile maps to slot 14.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[14]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.EditText) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[4]
        );
    // Clears the tag the root view carried from the inflated layout before setRootTag records this
    // binding on the root.
    this.drawerLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true right after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings report true until executeBindings resets it to
      // 0.
      mDirtyFlags = 2;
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

  /**
   * Returns true only for BR.viewModel so callers can tell whether the layout accepted the
   * variable; a non-ArchiveViewModel value for that id fails the cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.sollerio.gtmccloud.archive.ArchiveViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.sollerio.gtmccloud.archive.ArchiveViewModel ViewModel) {
    // Only assigns the field; there is no change notification or rebind request, so bound views
    // are not refreshed.
    this.viewModel = ViewModel;
  }

  /**
   * The binding was built with zero local fields, so there is nothing to observe and no change
   * ever triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flags is the only work; no view is updated from the view model.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
