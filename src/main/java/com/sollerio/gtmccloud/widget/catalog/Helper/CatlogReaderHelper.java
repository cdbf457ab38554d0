/*
 * Runs the catalogue reader screen on top of a page-flip view. The constructor groups hotspot and
 * search entries by page number, binds the views, wires listeners and sizes the layout by
 * orientation. A touch listener on the root layout sends each gesture one of three ways: to the
 * flip view to turn pages, to a pinch-zoom and drag transform on the overlay layout, or to a
 * hotspot hit test that changes page, opens a popup or PDF, or previews an image. Drawings and
 * notes are kept per page in two maps keyed by page image path, and the drawing and note views
 * write into them as the user edits. After the flip view reports a settled page, mFullPageRun runs
 * 100 ms later and refills the overlays from those maps. The touch mode, zoom mode and both
 * hotspot maps are public static, so one value of each is shared by every instance, and each
 * construction replaces the two maps.
 */
package com.sollerio.gtmccloud.widget.catalog.Helper;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sollerio.gtmccloud.Database.CatalogEditVersion;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.activity.CatalogReaderActivity;
import com.sollerio.gtmccloud.adapter.ThumbRecyclerViewAdapter;
import com.sollerio.gtmccloud.databinding.ActivityCatalogReaderBinding;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.DataBinding;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.catalog.DataObject.CatalogViewConfig;
import com.sollerio.gtmccloud.widget.catalog.DataObject.InfoBean;
import com.sollerio.gtmccloud.widget.catalog.FlipPage.PageFlipView;
import com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableView;
import com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableViewConfig;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NoteItem;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NotesView;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogColorSettingDialog;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogJumpPageDialog;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogPopLayout;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogSaveDataDialog;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogSearchBottomSheet;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogVersionInfosDialog;
import com.sollerio.gtmccloud.widget.catalog.view.DynamicsView;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Rotation is handled only when the owning activity calls onConfigurationChanged. Everything else
 * is driven by the listeners installed in the constructor and in setOnClickEvent.
 */
public class CatlogReaderHelper {
    private static final String TAG = "CatlogReaderHelper";

    /**
     * DRAG is set when one finger goes down while zoomed above MIN_ZOOM, and ZOOM while a second
     * pointer is down. NONE is set on pointer up or finger up.
     */
    private enum ZoomMode {
        NONE,
        DRAG,
        ZOOM
    }

    /**
     * ZOOM is entered on a second finger while idle. FLIP is set by the flip view's moving-page
     * callback. Both return to NONE, FLIP when a full page is drawn and ZOOM when a gesture ends
     * at scale 1 or when setDefData runs.
     */
    public enum TouchMode {
        NONE,
        ZOOM,
        FLIP

    }

    /**
     * The thumbnail strip uses this manager so that smoothScrollToPosition puts the target
     * thumbnail in the middle of the list, not merely on screen.
     */
    public static class CenterLayoutManager extends LinearLayoutManager {
        public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                final int position) {
            RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        private static class CenterSmoothScroller extends LinearSmoothScroller {

            CenterSmoothScroller(Context context) {
                super(context);
            }

            /**
             * Returns the distance from the item's centre to the box's centre and ignores
             * snapPreference. For a box of 0..1000 (centre 500) and an item at 100..300 (centre
             * 200), the result is 300, which moves the item to the centre.
             */
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd,
                    int boxStart, int boxEnd, int snapPreference) {
                int targetPosition = boxStart + (boxEnd - boxStart) / 2;
                int viewPosition = viewStart + (viewEnd - viewStart) / 2;
                return targetPosition - viewPosition;
            }
        }
    }


    /**
     * Read by the flip-draw listener, mFullPageRun and the touch listener to decide who owns the
     * current gesture. Because it is static, every instance shares one value.
     */
    public static TouchMode mTouchMode = TouchMode.NONE;
    public static ZoomMode mZoomMode = ZoomMode.NONE;
    /**
     * The cumulative scale is clamped to this range in onScale, so zoom runs from 1x to 2x.
     */
    private final float MIN_ZOOM = 1.0f;
    private final float MAX_ZOOM = 2.0f;

    private ActivityCatalogReaderBinding binding;

    public ConstraintLayout mContentConstraintLayout;
    public ImageView mTempZoomPageLeft;
    public ImageView mTempZoomPageRight;
    public DrawableView mDrawPageLeft;
    public DrawableView mDrawPageRight;
    public DynamicsView dynamicLeftPage;
    public DynamicsView dynamicRightPage;
    public NotesView notesViewLeft;
    public NotesView notesViewRight;

    public LinearLayout menuLayout;
    public View menuBtn;

    public View noteTextBtn;
    public View noteDrawBtn;
    public View drawBtn;
    public View eraserBtn;
    public View setPenBtn;
    public View selectPageBtn;
    public View jumpPageBtn;
    public View selectVersionBtn;
    public View saveBtn;
    public View searchBtn;

    public ImageView noteTextImage;
    public ImageView noteDrawImage;

    public ImageView drawImage;
    public ImageView eraserImage;
    public ImageView setPenImage;
    public ImageView selectPageImage;
    public ImageView jumpPageImage;
    public ImageView selectVersionImage;
    public ImageView saveImage;
    public ImageView searchImage;

    public RecyclerView tumbListRecyclerView;
    public SeekBar pageBar;
    public TextView pageBarTxt;

    public View pageSelectLayout;

    public RelativeLayout mLoadingView;
    public CatalogPopLayout cataLogPopLayout;
    private MenuAnimationHelper mMenuAnimationHelper;

    private CatalogReaderActivity mActivity;
    private ArrayList<String> mImagePathArrayList = new ArrayList<>();
    private CatalogViewConfig mCatalogViewConfig;
    private CatalogPenColorHelper mCatalogPenColorHelper;
    private DrawableViewConfig mDrawableViewConfig = new DrawableViewConfig();
    private ThumbRecyclerViewAdapter mThumbRecyclerViewAdapter;
    private CatalogSaveDataHelper mCatalogSaveDataHelper;
    private ScaleGestureDetector mScaleDetector;
    /**
     * The zoom factor applied to the overlay layout. At 1 there is no zoom, and it divides touch
     * positions when hit-testing hotspots.
     */
    private float scale = 1f;
    /**
     * Zero means no previous factor has been recorded, and the next onScale event is then always
     * applied.
     */
    private float lastScaleFactor = 0f;
    /**
     * The finger position minus the previous translation, saved when a drag starts, so that the
     * current position minus this value continues from prevDx.
     */
    private float startX = 0f;
    private float startY = 0f;
    /**
     * The translation applied to the overlay layout. It is clamped to ±maxDx / ±maxDy after every
     * zoom-mode event.
     */
    private float dx = 0f;
    private float dy = 0f;
    /**
     * The translation saved on finger up. The next drag continues from here instead of snapping
     * back.
     */
    private float prevDx = 0f;
    private float prevDy = 0f;
    /**
     * Set from the flip view's last full-page draw. The left overlays use
     * getPageImagePath(mPageNo) and the right ones mPageNo + 1, while the zoom images index
     * mImagePathArrayList with mPageNo - 1 and mPageNo.
     */
    private int mPageNo = 0;
    /**
     * Picked by orientation. It gives the flip view size, the left/top margins subtracted from
     * touch positions and the isDouble flag.
     */
    private CatalogViewConfig.ViewSizeConfig mViewSizeConfig;

    private Table_File mFileInfo;

    /**
     * Keyed by page image path. A page's entry is removed when its list becomes empty, so an empty
     * map means there are no drawings to save.
     */
    private HashMap<String, ArrayList<SerializablePath>> mPaintPathHashMap = new HashMap<>();//儲存路徑
    private HashMap<String, ArrayList<NoteItem>> mNotesMap = new HashMap<>();//儲存文字

    public PageFlipView mPageFlipView;
    /**
     * Bound to the looper of the thread that builds the helper. It is used only to run
     * mFullPageRun 100 ms after a page settles, a version loads or the screen rotates.
     */
    private Handler mFullPageHandler = new Handler();
    private InfoBean infoBean;
    /**
     * Hotspot objects grouped by the page number stored in InfoBean, in input order. The touch
     * listener looks up mPageNo and mPageNo + 1 here.
     */
    public static HashMap<Integer, List<InfoBean.ObjectBean>> pageHashMap;
    public static HashMap<Integer, List<InfoBean.SearchBean>> searchHashMap;

    /**
     * The order matters. initView assigns the view fields that every later call uses, and the flip
     * view starts at index 0. The save button starts hidden, and the layout is chosen last, once
     * all views are bound.
     */
    public CatlogReaderHelper(ActivityCatalogReaderBinding binding, PageFlipView mPageFlipView,
            CatalogReaderActivity activity, Table_File mFileInfo,
            CatalogViewConfig mCatalogViewConfig, ArrayList<String> mImagePathArrayList,
            InfoBean infoBean) {
        this.binding = binding;
        this.mActivity = activity;
        this.mFileInfo = mFileInfo;
        this.mPageFlipView = mPageFlipView;

        this.mImagePathArrayList = mImagePathArrayList;
        this.infoBean = infoBean;
        pageHashMap = new HashMap<>();
        searchHashMap = new HashMap<>();
        // Without InfoBean both maps stay empty, so taps never find hotspots and the search sheet
        // is given an empty list.
        if (infoBean != null) {
            // Each page's list is created the first time that page is seen, and later objects are
            // appended in order.
            for (InfoBean.ObjectBean object : infoBean.getObject()) {
                if (pageHashMap.get(object.getPage()) == null) {
                    List<InfoBean.ObjectBean> objectBeans = new LinkedList<>();
                    pageHashMap.put(object.getPage(), objectBeans);
                }
                pageHashMap.get(object.getPage()).add(object);
            }
            // Search entries are optional. When they are absent, only hotspots are indexed.
            if (infoBean.getSearch() != null) {
                for (InfoBean.SearchBean searchBean : infoBean.getSearch()) {
                    if (searchHashMap.get(searchBean.getPage()) == null) {
                        List<InfoBean.SearchBean> objectBeans = new LinkedList<>();
                        searchHashMap.put(searchBean.getPage(), objectBeans);
                    }
                    searchHashMap.get(searchBean.getPage()).add(searchBean);
                }
            }
        }
        // initView must come before the listener calls below, because it is what assigns
        // notesViewLeft, mDrawPageLeft and the other fields. The click listeners it installs read
        // mCatalogViewConfig only when they fire, so assigning that field afterwards is enough.
        initView();
        this.mCatalogViewConfig = mCatalogViewConfig;
        mCatalogPenColorHelper = CatalogPenColorHelper.getInstance(activity);
        mCatalogSaveDataHelper = CatalogSaveDataHelper.newInstance(mActivity,
                mFileInfo.getFile_id(), mImagePathArrayList);

        mPageFlipView.init(mImagePathArrayList, 0);
        mPageFlipView.setOnDrawListener(mOnFlipDrawListener);

        mScaleDetector = new ScaleGestureDetector(mActivity, mOnScaleGestureListener);
        dynamicLeftPage.setOnEventListener(mDynamicsViewListener);
        dynamicRightPage.setOnEventListener(mDynamicsViewListener);
        mDrawPageLeft.setListener(mDrawableViewListener);
        mDrawPageRight.setListener(mDrawableViewListener);
        notesViewLeft.setOnChangeListener(mNotesViewListener);
        notesViewRight.setOnChangeListener(mNotesViewListener);

        notesViewLeft.setHideKeyboardRunable(hideKeybordRun);
        notesViewRight.setHideKeyboardRunable(hideKeybordRun);

        initDrawableViewConfig();
        initMenuBtn();
        initDrawableView();
        initPageSelect();
        // State 0 hides the save button, because nothing has been edited yet.
        setSaveBtn(0);

        // getRealMetrics measures the whole display, including system bars, and width greater than
        // height is taken as landscape.
        WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getRealMetrics(outMetrics);

        int heightPixels = outMetrics.heightPixels;
        int widthPixels = outMetrics.widthPixels;

        // In landscape the dynamic layout is used when hotspot data exists, and the plain two-page
        // layout when it does not. Portrait always uses the single-page layout, and
        // onConfigurationChanged makes the same choice.
        if (widthPixels > heightPixels) {
            mViewSizeConfig = mCatalogViewConfig.dynamicConfig;
            if (infoBean == null) {
                mViewSizeConfig = mCatalogViewConfig.doubleConfig;
            }
        } else {
            mViewSizeConfig = mCatalogViewConfig.singleConfig;
        }
        setView();
    }

    /**
     * Given to both note views so they can close the soft keyboard through the same focus-based
     * logic.
     */
    private Runnable hideKeybordRun = () -> hideSoftKeyboard();

    /**
     * Hotspot views jump straight to the flip view's page without the zoom reset and loading view
     * that changePage applies. Pop events are ignored here.
     */
    private DynamicsView.OnEventListener mDynamicsViewListener = new DynamicsView.OnEventListener() {
        @Override
        public void onJumpPage(View v, int catalPage) {
            mPageFlipView.jumpPage(catalPage);
        }

        @Override
        public void onPopEvent(View v, String url) {

        }
    };

    /**
     * Every callback finds the side by comparing the view id with the right note view, stores the
     * list under that side's page path and updates the save button. A delete (-1) re-checks
     * whether anything is left, and every other change (1) shows the button.
     */
    private NotesView.OnChangeListener mNotesViewListener = new NotesView.OnChangeListener() {
        @Override
        public void onDeleteNote(NotesView notesView, ArrayList<NoteItem> notesMap) {
            boolean isRight = notesView.getId() == notesViewRight.getId();
            setNotesItem(notesMap, isRight);
            setSaveBtn(-1);
        }

        @Override
        public void onAddNote(NotesView notesView, ArrayList<NoteItem> notesMap) {
            // Adding a note ends note mode on both sides, so each note needs a fresh press of the
            // menu button.
            setNoteViewNon();

            boolean isRight = notesView.getId() == notesViewRight.getId();
            setNotesItem(notesMap, isRight);
            setSaveBtn(1);
        }

        @Override
        public void onDragChanged(NotesView notesView, ArrayList<NoteItem> notesMap) {
            boolean isRight = notesView.getId() == notesViewRight.getId();
            setNotesItem(notesMap, isRight);
            setSaveBtn(1);
        }

        @Override
        public void onDrawChange(NotesView notesView, ArrayList<NoteItem> notesMap) {
            boolean isRight = notesView.getId() == notesViewRight.getId();
            setNotesItem(notesMap, isRight);
            setSaveBtn(1);
        }

        @Override
        public void onEditStatusChange(NotesView notesView, ArrayList<NoteItem> notesMap) {
            boolean isRight = notesView.getId() == notesViewRight.getId();
            setNotesItem(notesMap, isRight);
            setSaveBtn(1);
        }

        @Override
        public void onNoteVisibleChange(NotesView notesView, ArrayList<NoteItem> notesMap) {
            boolean isRight = notesView.getId() == notesViewRight.getId();
            setNotesItem(notesMap, isRight);
            setSaveBtn(1);
        }

        @Override
        public void onTextChange(NotesView notesView, ArrayList<NoteItem> notesMap) {
            boolean isRight = notesView.getId() == notesViewRight.getId();
            setNotesItem(notesMap, isRight);
            setSaveBtn(1);
        }
    };

    /**
     * The right side is the page after mPageNo. An empty list removes the key so the page no
     * longer counts as edited. A non-empty list is stored as a shallow clone, so later adds or
     * removes in the view's own list do not change the map, though the NoteItem objects are
     * shared.
     */
    private void setNotesItem(ArrayList<NoteItem> notesMap, boolean isRight) {
        int no = mPageNo;
        if (isRight) {
            no += 1;
        }

        if (notesMap.size() == 0) {
            mNotesMap.remove(mPageFlipView.getPageImagePath(no));
        } else {
            mNotesMap.put(mPageFlipView.getPageImagePath(no), (ArrayList<NoteItem>) notesMap.clone());
        }
    }

    /**
     * onUndo makes no change to the map. Only a finished stroke or an eraser clear updates the
     * stored paths.
     */
    private DrawableView.Listener mDrawableViewListener = new DrawableView.Listener() {
        @Override
        public void onDrawTouch(DrawableView drawableView) {
            hideSoftKeyboard();
        }

        @Override
        public void onUndo(DrawableView drawableView, ArrayList<SerializablePath> paths) {
        }

        @Override
        public void onPainted(DrawableView drawableView, ArrayList<SerializablePath> paths) {
            boolean isRight = drawableView.getId() == mDrawPageRight.getId();
            setPaintPath(paths, isRight);
            setSaveBtn(1);
        }

        // An eraser clear returns both drawing views to no tool before storing the result, and
        // then the save button is re-checked.
        @Override
        public void onEraserCleared(DrawableView drawableView, ArrayList<SerializablePath> paths) {
            setDrawableViewNon();

            boolean isRight = drawableView.getId() == mDrawPageRight.getId();
            setPaintPath(paths, isRight);
            setSaveBtn(-1);
        }
    };

    /**
     * Works like setNotesItem with the right side at mPageNo + 1, but the paths list is stored as
     * given, not cloned.
     */
    private void setPaintPath(ArrayList<SerializablePath> paths, boolean isRight) {
        int no = mPageNo;
        if (isRight) {
            no += 1;
        }

        if (paths.size() == 0) {
            mPaintPathHashMap.remove(mPageFlipView.getPageImagePath(no));
        } else {
            mPaintPathHashMap.put(mPageFlipView.getPageImagePath(no), paths);
        }
    }

    /**
     * Bridges the flip view's drawing to the overlays, which must be cleared while a page moves
     * and refilled once it settles.
     */
    private PageFlipView.OnDrawListener mOnFlipDrawListener = new PageFlipView.OnDrawListener() {
        @Override
        public void OnDrawMovingGPage() {
            // A page animation during zoom is only logged, and the overlays are left as they are.
            if (mTouchMode == TouchMode.ZOOM) {
                Log.e(TAG, "!!!!!!!!!OnDrawMovingGPage 卻在ZOOM mod!!!!!!!!!");
            } else {
                mTouchMode = TouchMode.FLIP;

                // Overlays are cleared so old drawings and notes do not float over the page that
                // is turning.
                mDrawPageLeft.clear();
                mDrawPageRight.clear();
                notesViewLeft.setAllGone();
                notesViewRight.setAllGone();
                dynamicLeftPage.clear();
                dynamicRightPage.clear();
            }
        }

        // Records the new page and preloads the static images used when zooming. For example, in
        // two-page mode with mPageNo 0 only the right image (list index 0) is loaded, because
        // there is no left page.
        @Override
        public void OnDrawFullPage(int no) {
            mPageNo = no;

            // 載入放大用的暫存頁面圖
            if (mImagePathArrayList == null) {
                return;
            }
            if (mViewSizeConfig.isDouble) {
                if (mPageNo < mImagePathArrayList.size()) {
                    Glide.with(mActivity)
                            .load(mImagePathArrayList.get(mPageNo)).into(mTempZoomPageRight);
                }
                if (mPageNo > 0) {
                    Glide.with(mActivity)
                            .load(mImagePathArrayList.get(mPageNo - 1))
                            .into(mTempZoomPageLeft);
                }
            } else {
                if (mPageNo < mImagePathArrayList.size()) {
                    Glide.with(mActivity)
                            .load(mImagePathArrayList.get(mPageNo)).into(mTempZoomPageLeft);
                }
            }

            // Only FLIP is reset here. A ZOOM mode stays, so the delayed mFullPageRun skips its
            // refresh while zoomed.
            if (mTouchMode == TouchMode.FLIP) {
                mTouchMode = TouchMode.NONE;
            }

            // The refresh runs later and checks the mode again when it runs, so a page that starts
            // moving within 100 ms is not filled.
            mFullPageHandler.postDelayed(mFullPageRun, 100);
        }
    };

    /**
     * Refills the drawings, notes and hotspot views for the visible page or pages from the maps,
     * syncs visibility, hides the loading view and moves the thumbnail strip and seek bar. It does
     * nothing unless the touch mode is NONE.
     */
    private Runnable mFullPageRun = new Runnable() {
        @Override
        public void run() {
            if (mTouchMode == TouchMode.NONE) {
                String path = mPageFlipView.getPageImagePath(mPageNo);
                mDrawPageLeft.updatePaths(mPaintPathHashMap.get(path));
                notesViewLeft.updateNotes(mNotesMap.get(path));

                ConstraintSet set = new ConstraintSet();
                set.clone(mContentConstraintLayout);
                // INVISIBLE, not GONE, keeps the overlay's place in the layout when that side has
                // no page image.
                set.setVisibility(mDrawPageLeft.getId(), TextUtils.isEmpty(path)
                        ? View.INVISIBLE : View.VISIBLE);
                set.setVisibility(notesViewLeft.getId(), TextUtils.isEmpty(path)
                        ? View.INVISIBLE : View.VISIBLE);
                set.setVisibility(dynamicLeftPage.getId(), View.VISIBLE);

                // In two-page mode the left hotspot view is given mPageNo - 1 and the right one
                // mPageNo. In single-page mode the left view is given mPageNo.
                if (infoBean != null) {
                    if (!mPageFlipView.isSinglePage()) {
                        dynamicLeftPage.addNewView(mPageNo - 1, infoBean);
                    } else {
                        dynamicLeftPage.addNewView(mPageNo, infoBean);
                    }
                }

                if (!mPageFlipView.isSinglePage()) {
                    int no = mPageNo + 1;
                    String pathRight = mPageFlipView.getPageImagePath(no);
                    mThumbRecyclerViewAdapter.updateSelect(path, pathRight);
                    Log.d("TINA", "right no = " + no + " rightPath = " + pathRight);
                    mDrawPageRight.updatePaths(mPaintPathHashMap.get(pathRight));
                    notesViewRight.updateNotes(mNotesMap.get(pathRight));

                    if (infoBean != null) {
                        dynamicRightPage.addNewView(mPageNo, infoBean);
                    }

                    set.setVisibility(mDrawPageRight.getId(), TextUtils.isEmpty(pathRight)
                            ? View.INVISIBLE : View.VISIBLE);
                    set.setVisibility(notesViewRight.getId(), TextUtils.isEmpty(pathRight)
                            ? View.INVISIBLE : View.VISIBLE);
                    set.setVisibility(dynamicRightPage.getId(), TextUtils.isEmpty(pathRight)
                            ? View.INVISIBLE : View.VISIBLE);
                } else {
                    mThumbRecyclerViewAdapter.updateSelect(path);
                    set.setVisibility(mDrawPageLeft.getId(), View.VISIBLE);
                    set.setVisibility(mDrawPageRight.getId(), View.GONE);
                    set.setVisibility(notesViewLeft.getId(), View.VISIBLE);
                    set.setVisibility(notesViewRight.getId(), View.GONE);
                    set.setVisibility(dynamicLeftPage.getId(), View.VISIBLE);
                    set.setVisibility(dynamicRightPage.getId(), View.GONE);
                }

                setLoadingView(View.GONE);
                // All the visibility changes collected above are applied together in one call.
                set.applyTo(mContentConstraintLayout);

                // A path that is not in the list, such as an empty left side, gives -1, which is
                // treated as index 0 for the strip and seek bar.
                int index = mImagePathArrayList.indexOf(path);
                if (index == -1) {
                    index = 0;
                }
                tumbListRecyclerView.smoothScrollToPosition(index);
                pageBar.setProgress(index);
            }
        }
    };

    /**
     * Uses the focused view's window token, so nothing happens when no view has focus. Focus is
     * cleared only from an EditText, which takes the cursor out of note text.
     */
    public void hideSoftKeyboard() {
        View view = mActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
            if (view instanceof EditText) {
                view.clearFocus();
            }
        }
    }

    /**
     * Drops zoom, tools and overlays first, so no transform or page state survives the size
     * change. Calling setOnClickEvent again replaces every listener, which also gives the touch
     * listener new tap offsets set to zero. The layout is chosen from the new configuration's
     * orientation, not from display metrics.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        setDefData();
        applyScaleAndTranslation();
        hideTempPage();
        setOnClickEvent();
        if (newConfig.orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            mViewSizeConfig = mCatalogViewConfig.dynamicConfig;
            if (infoBean == null) {
                mViewSizeConfig = mCatalogViewConfig.doubleConfig;
            }
            setView();
        } else {
            mViewSizeConfig = mCatalogViewConfig.singleConfig;
            setView();
        }
        mFullPageHandler.postDelayed(mFullPageRun, 100);
    }

    /**
     * Copies the binding's views into the public fields and then installs the listeners. The
     * listeners only read these fields when events arrive.
     */
    private void initView() {
        mLoadingView = binding.loadingView;
        mContentConstraintLayout = binding.contentRl;
        mTempZoomPageLeft = binding.zoomLeftPage;
        mTempZoomPageRight = binding.zoomRightPage;
        mDrawPageLeft = binding.drawLeftPage;
        mDrawPageRight = binding.drawRightPage;
        menuLayout = binding.menuLayout;
        menuBtn = binding.menuSwitchBtn;
        noteTextBtn = binding.menuNoteKeyboardBtn;
        noteTextImage = binding.menuNoteKeyboardIv;
        noteDrawBtn = binding.menuNoteDrawBtn;
        noteDrawImage = binding.menuNoteDrawIv;
        drawBtn = binding.menuDrawBtn;
        drawImage = binding.menuDrawIv;
        eraserBtn = binding.menuEraserBtn;
        eraserImage = binding.menuEraserIv;
        setPenBtn = binding.menuSetPenBtn;
        setPenImage = binding.menuSetPenIv;
        selectPageBtn = binding.menuSelectPageBtn;
        selectPageImage = binding.menuSelectPageIv;
        jumpPageBtn = binding.menuJumpPageBtn;
        jumpPageImage = binding.menuJumpPageIv;
        selectVersionBtn = binding.menuSelectVersionBtn;
        selectVersionImage = binding.menuSelectVersionIv;
        saveBtn = binding.menuSaveBtn;
        saveImage = binding.menuSaveIv;
        searchBtn = binding.menuSearchBtn;
        searchImage = binding.menuSearchIv;
        dynamicLeftPage = binding.dynamicLeftPage;
        dynamicRightPage = binding.dynamicRightPage;
        notesViewLeft = binding.noteLeftPage;
        notesViewRight = binding.noteRightPage;
        tumbListRecyclerView = binding.thumbListRecyclerView;
        pageBar = binding.pageBar;
        pageBarTxt = binding.pageBarTxt;
        pageSelectLayout = binding.pageSelectLayout;

        setOnClickEvent();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setOnClickEvent() {
        // Every event first hides the keyboard and is then handled by its masked action. In ZOOM
        // mode the event also feeds the scale detector and the clamped transform. The listener
        // always returns true, so the root layout consumes every touch.
        binding.CatalogReaderLayoutMain.setOnTouchListener(new View.OnTouchListener() {
            // downX/downY hold the first finger position used to tell a tap from a drag.
            // distanceDx/Dy hold the zoomed content's offset used to map taps back to hotspot
            // coordinates, and both persist between events.
            float downX, downY, distanceDx, distanceDy;

            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                hideSoftKeyboard();

                // Masking removes the pointer-index bits, so second-finger down and up events
                // match the POINTER cases.
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        Log.w(TAG, "ACTION_POINTER_DOWN");

                        // A second finger during a flip does nothing. When idle it starts zoom and
                        // puts static page images in place of the flip view's pages.
                        if (mTouchMode == TouchMode.NONE) {
                            mTouchMode = TouchMode.ZOOM;
                            showTempPage();
                        }
                        if (mTouchMode == TouchMode.ZOOM) {
                            mZoomMode = ZoomMode.ZOOM;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_UP: {
                        Log.w(TAG, "ACTION_POINTER_UP");
                        if (mTouchMode == TouchMode.ZOOM) {
                            mZoomMode = ZoomMode.NONE;
                        }
                        break;
                    }
                    // While zoomed above 1x, a finger down starts a drag from the saved
                    // translation. For example, with prevDx 40 and a touch at x 300, startX
                    // becomes 260, and moving to x 350 gives dx 90.
                    case MotionEvent.ACTION_DOWN: {
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();
                        if (mTouchMode == TouchMode.ZOOM) {
                            if (scale > MIN_ZOOM) {
                                mZoomMode = ZoomMode.DRAG;
                                startX = motionEvent.getX() - prevDx;
                                startY = motionEvent.getY() - prevDy;
                            }
                        } else {
                            // Outside zoom, positions are made local to the flip view, and only
                            // those inside its width × height are forwarded.
                            if (mPageFlipView != null) {
                                float x = motionEvent.getX() - mViewSizeConfig.left;
                                float y = motionEvent.getY() - mViewSizeConfig.top;

                                if (x >= 0 && x <= mViewSizeConfig.width) {
                                    if (y >= 0 && y <= mViewSizeConfig.height) {
                                        mPageFlipView.onFingerDown(x, y);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        Log.w(TAG, "ACTION_MOVE");

                        if (mTouchMode == TouchMode.ZOOM) {
                            if (mZoomMode == ZoomMode.DRAG) {
                                dx = motionEvent.getX() - startX;
                                dy = motionEvent.getY() - startY;
                            }
                        } else {
                            if (mPageFlipView != null) {
                                float x = motionEvent.getX() - mViewSizeConfig.left;
                                float y = motionEvent.getY() - mViewSizeConfig.top;

                                if (x >= 0 && x <= mViewSizeConfig.width) {
                                    if (y >= 0 && y <= mViewSizeConfig.height) {
                                        mPageFlipView.onFingerMove(x, y);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    // Ending a zoom gesture keeps the translation as the base for the next drag.
                    // Zoom ends entirely only when the scale is back to exactly 1.
                    case MotionEvent.ACTION_UP: {
                        Log.w(TAG, "ACTION_UP");
                        if (mTouchMode == TouchMode.ZOOM) {
                            mZoomMode = ZoomMode.NONE;
                            prevDx = dx;
                            prevDy = dy;

                            if (scale == 1f) {
                                mTouchMode = TouchMode.NONE;
                                hideTempPage();
                            }
                        } else {
                            if (mPageFlipView != null) {
                                // Finger up is made local to the flip view, like down and move.
                                mPageFlipView.onFingerUp(motionEvent.getX() - mViewSizeConfig.left,
                                        motionEvent.getY() - mViewSizeConfig.top);
                            }
                        }
                        // Only a finger that moved no more than 20 px in each axis counts as a tap
                        // for hotspots. A larger move is consumed with no hit test.
                        if (mTouchMode != TouchMode.FLIP) {
                            if (Math.abs((int) (motionEvent.getX() - downX)) > 20 || Math.abs((int) (motionEvent.getY() - downY)) > 20) {
                                return true;
                            }
                            // Unzoomed taps use no offset, so any distance left from an earlier
                            // zoom is dropped.
                            if (mTouchMode == TouchMode.NONE) {
                                distanceDx = 0;
                                distanceDy = 0;
                            }
                            // 高度符合螢幕時以高度比例為準
                            float rate = 1;
                            // rate converts InfoBean page units into screen pixels. A width fit
                            // uses the full view width for one page and half of it per page in
                            // two-page mode, and the height check comes second, so it wins when
                            // both match. For example, a view height of 1080 over an InfoBean
                            // height of 1500 gives 0.72.
                            if (infoBean != null) {
                                if (mPageFlipView.getWidth() == DataBinding.getScreenWidth()) {
                                    if (mPageFlipView.isSinglePage()) {
                                        rate = (float) mPageFlipView.getWidth() / infoBean.getWidth();
                                    } else {
                                        rate = (float) (mPageFlipView.getWidth() / 2) / infoBean.getWidth();
                                    }

                                }
                                if (mPageFlipView.getHeight() == DataBinding.getScreenHeight()) {
                                    rate = (float) mPageFlipView.getHeight() / infoBean.getHeight();
                                }
                            }

                            // Dividing by scale maps screen positions into the unscaled layout.
                            // The tap first adds distanceDx/Dy so that its position follows the
                            // content's shifted origin.
                            float pageX = mPageFlipView.getX() / scale;
                            float pageY = mPageFlipView.getY() / scale;
                            float pointX = (motionEvent.getX() + distanceDx) / scale;
                            float pointY = (motionEvent.getY() + distanceDy) / scale;

                            // pageHashMap is keyed by the catalogue's page number, which is
                            // mPageNo + 1. Nothing is tested when neither that page nor the left
                            // page of a spread has hotspots.
                            if (pageHashMap.get(mPageNo + 1) != null || pageHashMap.get(mPageNo) != null) {
                                // pageOffsetX moves hotspot x into the page's place on screen.
                                // offset is subtracted from the tap instead, for right-hand pages.
                                List<InfoBean.ObjectBean> pageBeans;
                                float pageOffsetX = 0;
                                float offset = 0;
                                // In single-page mode the hotspots are those of mPageNo + 1. In
                                // two-page mode, a tap right of the screen middle uses page
                                // mPageNo + 1 and takes away half the screen width, plus the notch
                                // height on notched screens. A tap on the left uses page mPageNo.
                                if (mPageFlipView.isSinglePage()) {
                                    pageBeans = pageHashMap.get(mPageNo + 1);
                                    pageOffsetX = pageX;
                                } else {
                                    if (pointX > DataBinding.getScreenWidth() / 2) {
                                        pageBeans = pageHashMap.get(mPageNo + 1);
                                        offset = (float) DataBinding.getScreenWidth() / 2;
                                        if (ImmersionBar.hasNotchScreen(mActivity)) {
                                            offset += ImmersionBar.getNotchHeight(mActivity);
                                        }

                                    } else {
                                        pageBeans = pageHashMap.get(mPageNo);
                                        pageOffsetX = pageX;
                                    }
                                }

                                // The tapped side of the spread has no hotspots, so the tap is
                                // consumed without action.
                                if (pageBeans == null) {
                                    return true;
                                }
                                // Hit test is strict (edges excluded) and the first match wins.
                                // For example, x 100 and w 50 at rate 0.72 with no page offset
                                // give x1 72 and x2 108, so a single-page tap at pointX 90 is
                                // inside horizontally.
                                for (InfoBean.ObjectBean objects : pageBeans) {
                                    float x1 = objects.getX() * rate + pageOffsetX;
                                    float x2 = x1 + objects.getW() * rate;
                                    float y1 = objects.getY() * rate + pageY;
                                    float y2 = y1 + objects.getH() * rate;
                                    if (x1 < pointX - offset && pointX - offset < x2 && y1 < pointY && pointY < y2) {
                                        // toPage is one-based and changePage(int) takes a
                                        // zero-based index, hence the - 1.
                                        if (objects.getType().equals("page")) {
                                            changePage(objects.getToPage() - 1);
                                        } else if (objects.getType().equals("pop")) {

                                            // Only the first file URL of a popup hotspot is shown,
                                            // in a full-size overlay added over the main layout.
                                            List<InfoBean.ObjectBean.FileUrlBean> file_array = objects.getFile_array();
                                            cataLogPopLayout = new CatalogPopLayout(mActivity, file_array.get(0).getUrl(), infoBean.getColor());
                                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                                                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                                            binding.CatalogReaderLayoutMain.addView(cataLogPopLayout, lp);
                                        } else if (objects.getType().equals("photo")) {
                                            if (objects.getFile_url().getUrl() != null) {
                                                String url = objects.getFile_url().getUrl();
                                                // The extension is the text after the last dot,
                                                // compared case-sensitively. A URL with no dot gives
                                                // the whole URL, and any extension not listed below
                                                // is ignored.
                                                String lastName = url.substring(url.lastIndexOf(".") + 1);
                                                if (lastName.equals("mp4") || lastName.equals("mov")) {
                                                    cataLogPopLayout = new CatalogPopLayout(mActivity, url, infoBean.getColor());
                                                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                                                            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                    binding.CatalogReaderLayoutMain.addView(cataLogPopLayout, lp);
                                                } else if (lastName.equals("pdf")) {
                                                    try {
                                                        Intent intent = new Intent();
                                                        // The PDF screen is looked up by class name from
                                                        // ActivityTag. If the class cannot be found, only
                                                        // the stack trace is printed.
                                                        intent.setClass(mActivity, Class.forName(ActivityTag.PdfActivityName));
                                                        intent.putExtra("pdfpath", url);
                                                        mActivity.startActivity(intent);
                                                    } catch (ClassNotFoundException e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (lastName.equals("png") || lastName.equals("jpg") || lastName.equals("jpeg") || lastName.equals("gif")) {
                                                    ArrayList<UserViewInfo> infos = new ArrayList<>();
                                                    Rect rect = new Rect();
                                                    //rang=(l,t,r,b);分别代表相对于原点（左，上，右，下）
                                                    //因為螢幕縮放要接縮小與移動
                                                    rect.set((int) ((x1 - distanceDx / scale) * scale),
                                                            (int) ((y1 - distanceDy / scale) * scale),
                                                            (int) ((x2 - distanceDx / scale) * scale),
                                                            (int) ((y2 - distanceDy / scale) * scale));
                                                    rect.offset(0, -UtilTool.dp2px(mActivity, 52f));
                                                    // The preview opens with a single image at index 0,
                                                    // from the rectangle of the tapped hotspot in screen
                                                    // coordinates.
                                                    UserViewInfo inf = new UserViewInfo(rect, url, "", false, false, "");
                                                    infos.add(inf);
                                                    int currentIndex = 0;
                                                    GPreviewBuilder.from(mActivity)
                                                            .setData(infos)
                                                            .setCurrentIndex(currentIndex)
                                                            .setSingleFling(true)
                                                            .setType(GPreviewBuilder.IndicatorType.Number)
                                                            .start();
                                                }


                                            }
                                        }

                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The scale detector updates scale first, and then the translation is clamped so
                // the zoomed content cannot move past its own edges.
                if (mTouchMode == TouchMode.ZOOM) {
                    mScaleDetector.onTouchEvent(motionEvent);

                    if ((mZoomMode == ZoomMode.DRAG && scale >= MIN_ZOOM) || mZoomMode == ZoomMode.ZOOM) {
                        // maxDx works out to width × (scale - 1) / 2. For width 1000 at scale 1.5
                        // that is 250, so dx stays within ±250, and at scale 1 it is forced to 0.
                        float maxDx = (mContentConstraintLayout.getWidth() - (mContentConstraintLayout.getWidth() / scale)) / 2f * scale;
                        float maxDy = (mContentConstraintLayout.getHeight() - (mContentConstraintLayout.getHeight() / scale)) / 2f * scale;

                        dx = Math.min(Math.max(dx, -maxDx), maxDx);
                        dy = Math.min(Math.max(dy, -maxDy), maxDy);

                        // With the default centre pivot, the scaled content's left edge sits
                        // distanceDx to the left of the layout's origin. That is why a tap is
                        // converted with (x + distanceDx) / scale. For example, dx 250 gives
                        // distance 0, and dx -250 gives 500.
                        distanceDx = maxDx - dx;
                        distanceDy = maxDy - dy;

                        Log.e(TAG, "Width: " + mContentConstraintLayout.getWidth() + ", scale " + scale + ", dx " + dx + ", dy " + dy
                                + ", maxDx " + maxDx + ", maxDy " + maxDy + ", distanceDx " + distanceDx + ", distanceDy " + distanceDy);

                        applyScaleAndTranslation();
                    }
                }

                return true;
            }
        });

        // Only the left note view's mode is checked, because every mode change sets both sides the
        // same. In note modes 1001 is keyboard text and 1002 is handwriting.
        binding.menuNoteKeyboardBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            if (notesViewLeft.getMode() == 1001) {
                setNoteViewNon();
            } else {
                useNoteText();
            }
        });

        binding.menuNoteDrawBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            if (notesViewLeft.getMode() == 1002) {
                setNoteViewNon();
            } else {
                useNoteDraw();
            }
        });

        // Pressing the pen again while in pen mode (1) turns both drawing views back to no tool.
        binding.menuDrawBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            if (mDrawPageLeft.getMode() == 1) {
                setDrawableViewNon();
            } else {
                useDrawable();
            }
        });

        // The dialog opens with the current colour and an integer width. Changes go into the one
        // shared config used by all four drawing and note views, are stored through AppData and
        // recolour the menu icons.
        binding.menuSetPenBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            setPenImage.setSelected(true);
            CatalogColorSettingDialog dialog = new CatalogColorSettingDialog(mActivity,
                    mDrawableViewConfig.getStrokeColor(),
                    (int) mDrawableViewConfig.getStrokeWidth()
            );
            new XPopup.Builder(mActivity)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(dialog)
                    .show();
            dialog.setOnColorSettingListener(new CatalogColorSettingDialog.OnColorSettingListener() {
                @Override
                public void onSettingChange(int strokeColor, int strokeWidth) {
                    mDrawableViewConfig.setStrokeColor(strokeColor);
                    mDrawableViewConfig.setStrokeWidth(strokeWidth);
                    AppData.setCanvasBrushColor(mActivity, strokeColor);
                    AppData.setCanvasBrushWidth(mActivity, strokeWidth);

                    setPenColorMenuBtn();
                }

                @Override
                public void onDismiss() {
                    setPenImage.setSelected(false);
                }
            });
        });

        // Pressing the eraser again while in eraser mode (2) turns both drawing views back to no
        // tool.
        binding.menuEraserBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            if (mDrawPageLeft.getMode() == 2) {
                setDrawableViewNon();
            } else {
                useEraser();
            }
        });

        binding.menuSelectPageBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            showHideSelectLayout();
        });

        // The dialog is given the page count as the number of pages available to jump to.
        binding.menuJumpPageBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            jumpPageImage.setSelected(true);
            CatalogJumpPageDialog dialog = new CatalogJumpPageDialog(mActivity, mImagePathArrayList.size());
            new XPopup.Builder(mActivity)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .autoOpenSoftInput(true)
                    .moveUpToKeyboard(true)
                    .asCustom(dialog)
                    .show();
            dialog.setListener(new CatalogJumpPageDialog.Listener() {
                @Override
                public void onOk(String no) {
                    // Input is a one-based page number, so "3" opens the path at index 2. Zero,
                    // negative, too-large or non-numeric input is ignored silently.
                    try {
                        int index = Integer.valueOf(no);
                        if (index > 0) {
                            if (index <= mImagePathArrayList.size()) {
                                changePage(mImagePathArrayList.get(index - 1));
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onDismiss() {
                    jumpPageImage.setSelected(false);
                }
            });
        });

        // The version dialog can load a saved version, delete the current one, jump to a page or
        // export.
        binding.menuSelectVersionBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            selectVersionImage.setSelected(true);
            CatalogVersionInfosDialog dialog = new CatalogVersionInfosDialog(mActivity, mActivity.getSupportFragmentManager());
            new XPopup.Builder(mActivity)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .autoOpenSoftInput(true)
                    .asCustom(dialog)
                    .show();
            dialog.setListener(new CatalogVersionInfosDialog.Listener() {
                @Override
                public void onVersionChange(CatalogEditVersion version) {
                    changeVersion(version);
                    setSaveBtn(0);
                }

                // Deleting the current version drops the selection and empties both maps, so the
                // overlays are cleared and nothing remains to save.
                @Override
                public void onDeleteCurrentVersion() {
                    mCatalogSaveDataHelper.setSelectVersion(null);
                    mPaintPathHashMap = new HashMap<>();
                    mNotesMap = new HashMap<>();
                    updateBurshNote();
                    setSaveBtn(0);
                }

                @Override
                public void onPageChange(String path) {
                    changePage(path);
                }

                @Override
                public void onVersionExport(CatalogEditVersion version) {
                    // Export is refused with a short message while the file still needs
                    // downloading.
                    if (mFileInfo.getFile_needDownload()) {
                        T.showShort(mActivity, "請先下載型錄才能匯出");
                    } else {
                        new CatalogExportHelper(mActivity, mImagePathArrayList, infoBean, version);
                    }
                }

                @Override
                public void onDismiss() {
                    selectVersionImage.setSelected(false);
                }
            });
        });

        // With no selected version, edits are first named as a new version, with a default name
        // offered. With a version selected, the edits are written into it directly.
        binding.menuSaveBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            if (mCatalogSaveDataHelper.getSelectedVersion() == null) {
                if (mPaintPathHashMap.size() == 0 && mNotesMap.size() == 0) {
                    Toast.makeText(mActivity, R.string.there_is_no_change, Toast.LENGTH_SHORT).show();
                } else {
                    String no = mCatalogSaveDataHelper.getVersionDefName();
                    CatalogSaveDataDialog dialog = new CatalogSaveDataDialog(mActivity, R.string.catalog_version_name, no, "");
                    new XPopup.Builder(mActivity)
                            .autoOpenSoftInput(true)
                            .moveUpToKeyboard(true)
                            .asCustom(dialog)
                            .show();
                    dialog.setListener(msg -> {
                        // The new version is created first so onSaveDataInDB writes into it. The
                        // save button hides as soon as saving starts.
                        mCatalogSaveDataHelper.initSelectVersion(msg);
                        onSaveDataInDB();
                        setSaveBtn(0);
                    });
                }
            } else {
                onSaveDataInDB();
            }
        });

        binding.menuSearchBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            searchImage.setSelected(true);
            // The sheet's height is capped at the screen height minus 100 px.
            XPopup.Builder builder = new XPopup.Builder(mActivity)
                    .maxHeight(DataBinding.getScreenHeight() - 100)
                    .hasShadowBg(false);
            // Without hotspot data (no InfoBean) the sheet opens with no rows.
            CatalogSearchBottomSheet searchSheet = new CatalogSearchBottomSheet(mActivity, infoBean == null ? new ArrayList<>() : infoBean.getSearch());
            builder.asCustom(searchSheet).show();
            searchSheet.setListener(new CatalogSearchBottomSheet.Listener() {
                @Override
                public void onSelect(int pageNo) {
                    // The sheet lists one-based page numbers (as hotspots use), and changePage(int)
                    // takes a zero-based index.
                    changePage(pageNo - 1);
                }

                @Override
                public void onDismiss() {
                    searchImage.setSelected(false);
                }
            });
        });

        binding.pageSelectCloseBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
            showHideSelectLayout();
        });

        // This button only closes the keyboard.
        binding.pageSelectDialogBtn.setOnClickListener(view -> {
            hideSoftKeyboard();
        });
    }

    /**
     * One config object is given to both drawing views and both note views. A change to stroke
     * colour or width in it therefore reaches all four without being set again.
     */
    private void initDrawableViewConfig() {
        mDrawableViewConfig.setStrokeColor(AppData.getCanvasBrushColor(mActivity));
        mDrawableViewConfig.setShowCanvasBounds(false);
        mDrawableViewConfig.setStrokeWidth(AppData.getCanvasBrushWidth(mActivity));

        mDrawPageLeft.setConfig(mDrawableViewConfig);
        mDrawPageRight.setConfig(mDrawableViewConfig);
        notesViewLeft.setmDrawableViewConfig(mDrawableViewConfig);
        notesViewRight.setmDrawableViewConfig(mDrawableViewConfig);

        setPenColorMenuBtn();
    }

    /**
     * The menu is made visible but starts closed. MenuAnimationHelper also controls whether the
     * save button is shown through its hide list.
     */
    private void initMenuBtn() {
        menuLayout.setVisibility(View.VISIBLE);
        mMenuAnimationHelper = new MenuAnimationHelper(
                menuLayout,
                menuBtn,
                noteTextBtn,
                noteDrawBtn,
                drawBtn,
                eraserBtn,
                setPenBtn,
                selectPageBtn,
                jumpPageBtn,
                selectVersionBtn,
                searchBtn,
                saveBtn
        );
        mMenuAnimationHelper.close();
    }

    /**
     * The panel counts as shown only when its translationY is exactly 0. Hiding it slides it down
     * by its own height, and showing it slides it back.
     */
    private void showHideSelectLayout() {
        if (pageSelectLayout.getTranslationY() == 0) {
            selectPageImage.setSelected(false);
            ObjectAnimator.ofFloat(pageSelectLayout, View.TRANSLATION_Y, 0f, pageSelectLayout.getHeight()).start();
        } else {
            pageSelectLayout.setVisibility(View.VISIBLE);
            selectPageImage.setSelected(true);
            ObjectAnimator.ofFloat(pageSelectLayout, View.TRANSLATION_Y, pageSelectLayout.getHeight(), 0f).start();
        }
    }

    /**
     * The flip view and the overlay layout get the same margins on all four sides, so both cover
     * the same area. Right-hand overlays are shown only in two-page layouts.
     */
    private void setView() {
        mPageFlipView.setSize(mViewSizeConfig.width, mViewSizeConfig.height);
        mPageFlipView.setIsDoubleView(mViewSizeConfig.isDouble);

        RelativeLayout.LayoutParams pageViewParams = (RelativeLayout.LayoutParams) mPageFlipView.getLayoutParams();
        pageViewParams.setMargins(
                mViewSizeConfig.left, mViewSizeConfig.top,
                mViewSizeConfig.left, mViewSizeConfig.top
        );

        RelativeLayout.LayoutParams constraintLayoutParams = (RelativeLayout.LayoutParams) mContentConstraintLayout.getLayoutParams();
        constraintLayoutParams.setMargins(
                mViewSizeConfig.left, mViewSizeConfig.top,
                mViewSizeConfig.left, mViewSizeConfig.top
        );

        mDrawPageRight.setScale(mViewSizeConfig.drawableScale);
        mDrawPageLeft.setScale(mViewSizeConfig.drawableScale);

        ConstraintSet set = new ConstraintSet();
        set.clone(mContentConstraintLayout);

        dynamicLeftPage.setScale(set, mViewSizeConfig.drawableScale);
        dynamicRightPage.setScale(set, mViewSizeConfig.drawableScale);
        notesViewLeft.setScale(set, mViewSizeConfig.drawableScale);
        notesViewRight.setScale(set, mViewSizeConfig.drawableScale);

        if (mViewSizeConfig.isDouble) {
            set.setVisibility(mDrawPageRight.getId(), View.VISIBLE);
            set.setVisibility(notesViewRight.getId(), View.VISIBLE);
            set.setVisibility(dynamicRightPage.getId(), View.VISIBLE);
        } else {
            set.setVisibility(mDrawPageRight.getId(), View.GONE);
            set.setVisibility(notesViewRight.getId(), View.GONE);
            set.setVisibility(dynamicRightPage.getId(), View.GONE);
        }

        set.applyTo(mContentConstraintLayout);
    }

    /**
     * Overlays work on a fixed canvas size from the config, and setView scales them to the
     * on-screen page size.
     */
    private void initDrawableView() {
        int w = mCatalogViewConfig.smallW;
        int h = mCatalogViewConfig.smallH;

        mDrawPageLeft.setCanvasSize(w, h);
        mDrawPageRight.setCanvasSize(w, h);

        dynamicLeftPage.setSize(w, h);
        dynamicRightPage.setSize(w, h);

        notesViewLeft.setSize(w, h);
        notesViewRight.setSize(w, h);
    }

    /**
     * The seek bar's progress is a zero-based page index, with a maximum of size - 1. The label
     * shows it one-based, so progress 4 of 10 pages reads "5 - 10".
     */
    private void initPageSelect() {
        CenterLayoutManager tumbLayoutManager = new CenterLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        tumbListRecyclerView.setLayoutManager(tumbLayoutManager);
        mThumbRecyclerViewAdapter = new ThumbRecyclerViewAdapter(mActivity, mCatalogViewConfig, mImagePathArrayList);
        mThumbRecyclerViewAdapter.setOnItemClickListener(name -> {
            changePage(name);
        });
        tumbListRecyclerView.setAdapter(mThumbRecyclerViewAdapter);
        pageBar.setMax(mImagePathArrayList.size() - 1);
        pageBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                pageBarTxt.setText(String.valueOf(progress + 1) + " - " + String.valueOf(mImagePathArrayList.size()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                pageBarTxt.setText(String.valueOf(seekBar.getProgress() + 1) + " - " + String.valueOf(mImagePathArrayList.size()));
                pageBarTxt.setVisibility(View.VISIBLE);
            }

            // Releasing the seek bar scrolls the strip and jumps to the chosen page.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                pageBarTxt.setVisibility(View.INVISIBLE);
                tumbListRecyclerView.smoothScrollToPosition(seekBar.getProgress());
                changePage(mImagePathArrayList.get(seekBar.getProgress()));
            }
        });
        // The panel starts pushed down by its own height, which is the hidden state for
        // showHideSelectLayout.
        ObjectAnimator.ofFloat(pageSelectLayout, View.TRANSLATION_Y, 0f, pageSelectLayout.getHeight()).start();
    }

    /**
     * The version is selected first, so the helper's getters return its data. The maps are
     * refilled off the main thread, and the main-thread steps then reset the view and refresh
     * after 100 ms.
     */
    private void changeVersion(CatalogEditVersion version) {
        mCatalogSaveDataHelper.setSelectVersion(version);
        new AsyncTask() {
            String path = null, rightPath = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                setLoadingView(View.VISIBLE);
                path = mPageFlipView.getPageImagePath(mPageNo);

                if (!mPageFlipView.isSinglePage()) {
                    int no = mPageNo + 1;
                    rightPath = mPageFlipView.getPageImagePath(no);
                }
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                // The maps are cleared and filled in place rather than replaced.
                mPaintPathHashMap.clear();
                mPaintPathHashMap.putAll(mCatalogSaveDataHelper.getSelectedPaintPathHashMap());
                mNotesMap.clear();
                mNotesMap.putAll(mCatalogSaveDataHelper.getSelectedNoteHashMap());
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                setDefData();
                applyScaleAndTranslation();
                hideTempPage();
                mFullPageHandler.postDelayed(mFullPageRun, 100);
                setLoadingView(View.GONE);
            }
        }.execute();
    }

    /**
     * Writing runs off the main thread. The helper returns the maps that the fields are set to,
     * and the overlays are then reloaded on the main thread.
     */
    private void onSaveDataInDB() {
        new AsyncTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                setLoadingView(View.VISIBLE);
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                mPaintPathHashMap = mCatalogSaveDataHelper.saveBursh(mPaintPathHashMap);
                mNotesMap = mCatalogSaveDataHelper.saveNote(mNotesMap);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                updateBurshNote();
                setLoadingView(View.GONE);
                Toast.makeText(mActivity, R.string.save_complete, Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }

    /**
     * While zooming, the static page images stand in for the flip view's pages on a grey
     * background. In two-page mode the left image is hidden on the first spread and the right
     * image is hidden past the last page, and single-page mode uses only the left image.
     */
    private void showTempPage() {
        mContentConstraintLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.md_grey_200));

        ConstraintSet set = new ConstraintSet();
        set.clone(mContentConstraintLayout);
        set.setVisibility(mTempZoomPageLeft.getId(), View.VISIBLE);

        if (!mPageFlipView.isSinglePage()) {
            if (mPageNo > 0) {
                Glide.with(mActivity).load(mImagePathArrayList.get(mPageNo - 1)).into(mTempZoomPageLeft);
            } else {
                set.setVisibility(mTempZoomPageLeft.getId(), View.INVISIBLE);
            }

            set.setVisibility(mTempZoomPageRight.getId(), View.VISIBLE);

            if (mPageNo < mImagePathArrayList.size()) {
                Glide.with(mActivity).load(mImagePathArrayList.get(mPageNo)).into(mTempZoomPageRight);
            } else {
                set.setVisibility(mTempZoomPageRight.getId(), View.INVISIBLE);
            }
        } else {
            Glide.with(mActivity).load(mImagePathArrayList.get(mPageNo)).into(mTempZoomPageLeft);
            set.setVisibility(mTempZoomPageRight.getId(), View.GONE);
        }

        set.applyTo(mContentConstraintLayout);
    }

    /**
     * Clears the grey background and removes both static images from the layout.
     */
    private void hideTempPage() {
        mContentConstraintLayout.setBackgroundColor(Color.TRANSPARENT);

        ConstraintSet set = new ConstraintSet();
        set.clone(mContentConstraintLayout);
        set.setVisibility(mTempZoomPageLeft.getId(), View.GONE);
        set.setVisibility(mTempZoomPageRight.getId(), View.GONE);
        set.applyTo(mContentConstraintLayout);
    }

    /**
     * This is the only place the zoom transform is applied to the overlay layout, so scale, dx and
     * dy have no visible effect until it runs.
     */
    private void applyScaleAndTranslation() {
        mContentConstraintLayout.setScaleX(scale);
        mContentConstraintLayout.setScaleY(scale);
        mContentConstraintLayout.setTranslationX(dx);
        mContentConstraintLayout.setTranslationY(dy);
    }

    /**
     * Resets zoom, touch state and tools and clears every overlay. The caller then applies the
     * reset transform, and mFullPageRun later refills the overlays.
     */
    private void setDefData() {
        mTouchMode = TouchMode.NONE;
        mZoomMode = ZoomMode.NONE;

        scale = 1f;
        lastScaleFactor = 0f;
        startX = 0f;
        startY = 0f;
        dx = 0f;
        dy = 0f;
        prevDx = 0f;
        prevDy = 0f;

        setDrawableViewNon();
        setNoteViewNon();
        mDrawPageLeft.clear();
        mDrawPageRight.clear();

        notesViewLeft.setAllGone();
        notesViewRight.setAllGone();

        dynamicLeftPage.clear();
        dynamicRightPage.clear();
    }

    /**
     * The jump is posted to the flip view's queue, so it runs after the current event finishes.
     * The loading view shown here is hidden by mFullPageRun once the new page has settled.
     */
    private void changePage(String name) {
        setLoadingView(View.VISIBLE);
        setDefData();
        applyScaleAndTranslation();
        hideTempPage();
        mPageFlipView.post(() -> mPageFlipView.jumpPage(name));
    }

    /**
     * Takes a zero-based page index. Hotspot, search and other one-based page numbers are reduced
     * by one before they reach it.
     */
    private void changePage(int index) {
        setLoadingView(View.VISIBLE);
        setDefData();
        applyScaleAndTranslation();
        hideTempPage();
        mPageFlipView.post(() -> mPageFlipView.jumpPage(index));
    }


    private ScaleGestureDetector.OnScaleGestureListener mOnScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            Log.i(TAG, "onScaleBegin");
            return true;
        }

        // Multiplies the factor into the cumulative scale and clamps it, so scale 1.5 with factor
        // 1.5 becomes 2.25 and is then clamped to 2.0. An event whose sign differs from the last
        // factor is skipped and resets lastScaleFactor to 0.
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            Log.i(TAG, "onScale" + scaleFactor);

            if (lastScaleFactor == 0 || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))) {
                scale *= scaleFactor;
                scale = Math.max(MIN_ZOOM, Math.min(scale, MAX_ZOOM));
                lastScaleFactor = scaleFactor;
            } else {
                lastScaleFactor = 0;
            }

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.i(TAG, "onScaleEnd");
        }
    };

    /**
     * Reloads both sides' drawings and notes from the maps and leaves visibility and zoom as they
     * are.
     */
    private void updateBurshNote() {
        Log.e("updateBurshNote", "updateBurshNote");
        String leftPath = mPageFlipView.getPageImagePath(mPageNo);
        mDrawPageLeft.updatePaths(mPaintPathHashMap.get(leftPath));
        notesViewLeft.updateNotes(mNotesMap.get(leftPath));

        if (!mPageFlipView.isSinglePage()) {
            int no = mPageNo + 1;
            String rightPath = mPageFlipView.getPageImagePath(no);
            mDrawPageRight.updatePaths(mPaintPathHashMap.get(rightPath));
            notesViewRight.updateNotes(mNotesMap.get(rightPath));
        }
    }

    /**
     * State 0 hides the save button and state 1 shows it. Any other state recomputes: with a
     * version selected the button is shown, otherwise it is shown only if some page has a
     * non-empty path or note list.
     */
    private void setSaveBtn(int state) {
        if (state == 0) {
            mMenuAnimationHelper.addHideId(saveBtn.getId());
        } else if (state == 1) {
            mMenuAnimationHelper.removeHideId(saveBtn.getId());
        } else {
            boolean set = false;
            if (mCatalogSaveDataHelper.getSelectedVersion() == null) {
                for (ArrayList<SerializablePath> paths : mPaintPathHashMap.values()) {
                    if (paths != null && paths.size() > 0) {
                        set = true;
                        break;
                    }
                }

                if (!set) {
                    for (ArrayList<NoteItem> notes : mNotesMap.values()) {
                        if (notes != null && notes.size() > 0) {
                            set = true;
                            break;
                        }
                    }
                }
            } else {
                set = true;
            }

            if (set) {
                mMenuAnimationHelper.removeHideId(saveBtn.getId());
            } else {
                mMenuAnimationHelper.addHideId(saveBtn.getId());
            }
        }
    }

    /**
     * Shown by changePage, version loads and saves, and hidden by mFullPageRun or when those tasks
     * end.
     */
    private void setLoadingView(int visibility) {
        mLoadingView.setVisibility(visibility);
    }

    // DrawableView 模式：0 無、1 畫筆、2 橡皮擦
    private void useDrawable() {
        // Pen and note tools exclude each other, so choosing the pen first turns note mode off on
        // both sides.
        setNoteViewNon();
        mDrawPageLeft.setMode(1);
        mDrawPageRight.setMode(1);
        drawImage.setSelected(true);
        eraserImage.setSelected(false);
    }

    /**
     * Mode 0 stops both drawing views from taking touches and clears both tool icons.
     */
    private void setDrawableViewNon() {
        mDrawPageLeft.setMode(0);
        mDrawPageRight.setMode(0);
        drawImage.setSelected(false);
        eraserImage.setSelected(false);
    }

    // NotesView 模式：1000 無、1001 鍵盤、1002 手寫
    private void setNoteViewNon() {
        // Mode 1000 leaves both note views inactive and clears both note tool icons.
        notesViewLeft.setMode(1000);
        notesViewRight.setMode(1000);
        noteTextImage.setSelected(false);
        noteDrawImage.setSelected(false);
    }

    /**
     * Clears note mode first, then puts both drawing views into eraser mode.
     */
    private void useEraser() {
        setNoteViewNon();
        mDrawPageLeft.setMode(2);
        mDrawPageRight.setMode(2);

        drawImage.setSelected(false);
        eraserImage.setSelected(true);
    }

    /**
     * Clears the drawing tools first, then puts both note views into keyboard text mode.
     */
    private void useNoteText() {
        setDrawableViewNon();
        notesViewLeft.setMode(1001);
        notesViewRight.setMode(1001);

        noteTextImage.setSelected(true);
        noteDrawImage.setSelected(false);
    }

    /**
     * Clears the drawing tools first, then puts both note views into handwriting mode.
     */
    private void useNoteDraw() {
        setDrawableViewNon();
        notesViewLeft.setMode(1002);
        notesViewRight.setMode(1002);

        noteTextImage.setSelected(false);
        noteDrawImage.setSelected(true);
    }

    /**
     * The pen colour is shown as the background of both the pen and handwriting icons.
     */
    private void setPenColorMenuBtn() {
        int penColorBg = mCatalogPenColorHelper.getMenuBtnBg(mDrawableViewConfig.getStrokeColor());
        drawImage.setBackgroundResource(penColorBg);
        noteDrawImage.setBackgroundResource(penColorBg);
    }

    /**
     * Returns the same flip view that was passed to the constructor.
     */
    public PageFlipView getPageFlipView() {
        return mPageFlipView;
    }
}
