/*
 * Concrete binding for activity_catalog_reader. The constructor collects the layout's views into a
 * 40-slot array through mapBindings, using the sViewsWithIds id-to-slot table, then hands them to
 * the parent constructor in its parameter order. No variables or observable fields are involved:
 * setVariable stores nothing, and executeBindings only clears the dirty flag. The binding
 * therefore never writes to its views.
 */
package com.sollerio.gtmccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

public class ActivityCatalogReaderBindingImpl extends ActivityCatalogReaderBinding {

  /**
   * No included layouts are mapped for this layout.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to a slot from 1 to 39; slot 0 holds the root RelativeLayout, so the
   * bindings array needs 40 entries.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_rl, 1);
    sViewsWithIds.put(R.id.zoom_left_page, 2);
    sViewsWithIds.put(R.id.zoom_right_page, 3);
    sViewsWithIds.put(R.id.dynamic_left_page, 4);
    sViewsWithIds.put(R.id.dynamic_right_page, 5);
    sViewsWithIds.put(R.id.draw_left_page, 6);
    sViewsWithIds.put(R.id.draw_right_page, 7);
    sViewsWithIds.put(R.id.note_left_page, 8);
    sViewsWithIds.put(R.id.note_right_page, 9);
    sViewsWithIds.put(R.id.back_btn, 10);
    sViewsWithIds.put(R.id.menu_layout, 11);
    sViewsWithIds.put(R.id.menu_switch_btn, 12);
    sViewsWithIds.put(R.id.menu_note_keyboard_btn, 13);
    sViewsWithIds.put(R.id.menu_note_keyboard_iv, 14);
    sViewsWithIds.put(R.id.menu_note_draw_btn, 15);
    sViewsWithIds.put(R.id.menu_note_draw_iv, 16);
    sViewsWithIds.put(R.id.menu_draw_btn, 17);
    sViewsWithIds.put(R.id.menu_draw_iv, 18);
    sViewsWithIds.put(R.id.menu_eraser_btn, 19);
    sViewsWithIds.put(R.id.menu_eraser_iv, 20);
    sViewsWithIds.put(R.id.menu_set_pen_btn, 21);
    sViewsWithIds.put(R.id.menu_set_pen_iv, 22);
    sViewsWithIds.put(R.id.menu_select_page_btn, 23);
    sViewsWithIds.put(R.id.menu_select_page_iv, 24);
    sViewsWithIds.put(R.id.menu_jump_page_btn, 25);
    sViewsWithIds.put(R.id.menu_jump_page_iv, 26);
    sViewsWithIds.put(R.id.menu_select_version_btn, 27);
    sViewsWithIds.put(R.id.menu_select_version_iv, 28);
    sViewsWithIds.put(R.id.menu_search_btn, 29);
    sViewsWithIds.put(R.id.menu_search_iv, 30);
    sViewsWithIds.put(R.id.menu_save_btn, 31);
    sViewsWithIds.put(R.id.menu_save_iv, 32);
    sViewsWithIds.put(R.id.loading_view, 33);
    sViewsWithIds.put(R.id.page_select_layout, 34);
    sViewsWithIds.put(R.id.page_select_close_btn, 35);
    sViewsWithIds.put(R.id.page_select_dialog_btn, 36);
    sViewsWithIds.put(R.id.thumb_list_recycler_view, 37);
    sViewsWithIds.put(R.id.page_bar, 38);
    sViewsWithIds.put(R.id.page_bar_txt, 39);
  }

  public ActivityCatalogReaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 40 equals the highest mapped slot (39) plus one; it must grow if an id is added to
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }
  private ActivityCatalogReaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent's parameter order, not slot order: bindings[0] (the root) is
    // first, bindings[10] (back_btn) is second, and bindings[1] (content_rl) is third.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableView) bindings[6]
        , (com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableView) bindings[7]
        , (com.sollerio.gtmccloud.widget.catalog.view.DynamicsView) bindings[4]
        , (com.sollerio.gtmccloud.widget.catalog.view.DynamicsView) bindings[5]
        , (android.widget.RelativeLayout) bindings[33]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.FrameLayout) bindings[19]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.FrameLayout) bindings[25]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.FrameLayout) bindings[31]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.FrameLayout) bindings[29]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.FrameLayout) bindings[23]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.FrameLayout) bindings[27]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.FrameLayout) bindings[21]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.FrameLayout) bindings[12]
        , (com.sollerio.gtmccloud.widget.catalog.notes_view.NotesView) bindings[8]
        , (com.sollerio.gtmccloud.widget.catalog.notes_view.NotesView) bindings[9]
        , (android.widget.SeekBar) bindings[38]
        , (android.widget.TextView) bindings[39]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.RelativeLayout) bindings[34]
        , (androidx.recyclerview.widget.RecyclerView) bindings[37]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    // Clears the tag the root view carried from the inflated layout before setRootTag records this
    // binding on the root.
    this.CatalogReaderLayoutMain.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true right after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single nonzero flag is enough to report pending bindings until executeBindings clears
      // it.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  /**
   * Reads the flag under the same lock as the writers, so it sees the value set by invalidateAll
   * or executeBindings.
   */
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
   * Stores nothing and returns true for every variable id and value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole binding pass; no view properties are set here.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
