/*
 * Shows a swipeable full-screen gallery of the images passed in the launching Intent, with one
 * BasePhotoFragment per image inside a ViewPager. onCreate reads the extras and builds the
 * fragment list through initData and addFragments, then initView wires up the pager, the page
 * indicator and the bottom description sheet; with no images the activity finishes at once. In
 * counter mode each page change updates currentIndex and calls refreshView, which rebuilds the
 * share, download/delete and info buttons for that image. Click handlers read imgUrls, fileIds and
 * originUrls at currentIndex, so those lists must line up by position. The back key leaves through
 * transformOut, which lets the current fragment animate out before the activity finishes.
 */
package com.sollerio.gtmccloud.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveSelectDialog;
import com.sollerio.gtmccloud.archive.ArchiveSelectShareDialog;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.ui.dialog.ProgressDialogFragment;
import com.sollerio.gtmccloud.widget.ExpandIconView;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.ZoomMediaLoader;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.view.BasePhotoFragment;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.wight.BezierBannerView;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.wight.PhotoViewPager;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.wight.SmoothImageView;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class ImagePreviewActivity extends AppCompatActivity {

    /**
     * Position of the page on screen, used to index imgUrls, fragments, fileIds and originUrls
     * alike; after initData sets it, only onPageSelected changes it.
     */
    private int currentIndex;
    /**
     * Image entries from the Intent, each carrying the URL, local path, name, description and
     * share flags that refreshView and the share flow read.
     */
    private List<UserViewInfo> imgUrls;

    PhotoViewPager viewPager;
    TextView countText;
    TextView descriptionText;
    RelativeLayout topLayout;
    private BezierBannerView bezierBannerView;

    /**
     * Indicator style from the Intent: Dot attaches the bezier banner, while any other value, null
     * included, uses the text counter and adds the page-change listener.
     */
    private GPreviewBuilder.IndicatorType type;
    View bottomSheet;
    BottomSheetBehavior sheetBehavior;
    LinearLayout topRightLayout;
    TextView titleText;
    ImageView downloadButton, downloadImage, shareView, backView, infoView;
    /**
     * downloaded records whether the current image's URL points to a local copy, which decides
     * whether the download button downloads or deletes.
     */
    boolean isMessageMode, isShare, hasDescription, downloaded;
    ExpandIconView expandIcon;

    /**
     * fileIds and originUrls are read at currentIndex, so they must match imgUrls in order; if
     * fileIds is null, neither download-button action runs.
     */
    ArrayList<Integer> fileIds;
    ArrayList<String> originUrls;
    /**
     * Sheet state is tracked by hand as well as by the sheet callback; it starts at 0 and
     * closeSheetBehavior sets it to COLLAPSED whenever the current image has a description.
     */
    int sheetState = 0;

    /**
     * Makes sure the exit animation starts only once, even if back is pressed again while it runs.
     */
    private boolean isTransformOut = false;

    /**
     * One fragment per imgUrls entry, in the same order, built before the adapter exists;
     * onDestroy clears it and sets it to null.
     */
    private List<BasePhotoFragment> fragments = new ArrayList<>();

    /**
     * When this is false and there is only one image, both the dot banner and the counter are
     * hidden.
     */
    private boolean isShow = true;

    /**
     * initData must run before initView, because initView and refreshView index imgUrls and
     * fragments at currentIndex.
     */
    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false);
        setContentView(R.layout.activity_image_preview_photo);
        initData();
        // An empty or absent image list ends the activity before any view is looked up.
        if (imgUrls == null || imgUrls.isEmpty()) {
            finish();
            return;
        }
        initView();
    }

    private void initData() {
        //noinspection unchecked
        imgUrls = getIntent().getParcelableArrayListExtra("imagePaths");
        // Defaults when an extra is absent: position 0, animation duration 300, indicators shown,
        // message mode off.
        currentIndex = getIntent().getIntExtra("position", 0);
        type = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra("type");
        isShow = getIntent().getBooleanExtra("isShow", true);
        isMessageMode = getIntent().getBooleanExtra("isMessageMode", false);
        fileIds = getIntent().getIntegerArrayListExtra("file_id");
        originUrls = getIntent().getStringArrayListExtra("urlArray");

        int duration = getIntent().getIntExtra("duration", 300);
        try {
            // If setting the duration, reading the className extra or building the fragments
            // throws, the pages are built again with plain BasePhotoFragment.
            SmoothImageView.setDuration(duration);
            //noinspection unchecked
            Class<? extends BasePhotoFragment> clazz = (Class<? extends BasePhotoFragment>) getIntent().getSerializableExtra("className");
            addFragments(imgUrls, currentIndex, clazz);
        } catch (Exception e) {
            addFragments(imgUrls, currentIndex, BasePhotoFragment.class);
        }

    }

    /**
     * Serves pages straight from the shared fragments list; getCount returns 0 once onDestroy has
     * set that list to null.
     */
    private class PhotoPagerAdapter extends FragmentPagerAdapter {

        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @SuppressLint("StringFormatMatches")
    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        // Keeps three pages on each side of the current one attached, so nearby fragments keep
        // their state while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        topRightLayout = findViewById(R.id.top_right_layout);

        bezierBannerView = findViewById(R.id.bezierBannerView);
        countText = findViewById(R.id.ltAddDot);

        backView = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        topLayout = findViewById(R.id.top_layout);

        //处理Sheet Behavior
        bottomSheet = findViewById(R.id.bottom_sheet);
        descriptionText = findViewById(R.id.tvDescription);

        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        expandIcon = findViewById(R.id.expand_icon);
        expandIcon.setAnimationDuration(400L);
        // Must run after every view above is bound, since it touches topRightLayout, backView,
        // titleText, descriptionText, sheetBehavior and expandIcon.
        refreshView();

        if (type == GPreviewBuilder.IndicatorType.Dot) {
            bezierBannerView.setVisibility(View.VISIBLE);
            bezierBannerView.attachToViewpager(viewPager);
        } else {
            // The counter is set up but stays INVISIBLE; its text still follows the page, e.g. the
            // second of five images fills string_count with 2 and 5.
            countText.setVisibility(View.INVISIBLE);
            countText.setText(getString(R.string.string_count, currentIndex + 1, imgUrls.size()));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

                @SuppressLint("StringFormatInvalid")
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onPageSelected(int arg0) {
                    if (countText != null) {
                        countText.setText(getString(R.string.string_count, arg0 + 1, imgUrls.size()));
                    }
                    // currentIndex has to be updated before refreshView, which rebuilds the header
                    // buttons and title from imgUrls at that index.
                    currentIndex = arg0;
                    viewPager.setCurrentItem(currentIndex, true);
                    refreshView();
                }
            });
        }
        // A single image with isShow false hides both indicators, whichever type was chosen.
        if (fragments.size() == 1 && !isShow) {
            bezierBannerView.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
        }
        // Runs once, after the first layout pass: the listener removes itself, then the starting
        // fragment plays its enter animation on a laid-out pager.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                fragments.get(currentIndex).transformIn();
            }
        });
    }

    /**
     * Finishes with no window transition, because the fragment has already played its own exit
     * animation.
     */
    private void exit() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Frees the image loader's memory cache, then drops the pager, fragment and image
        // references; since these fields become null, nothing that reads them may run after this.
        ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager.clearOnPageChangeListeners();
            viewPager.removeAllViews();
            viewPager = null;
        }
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (imgUrls != null) {
            imgUrls.clear();
            imgUrls = null;
        }
        super.onDestroy();
    }

    /**
     * Lets the fragments reach the shared page list and pager; both return null after onDestroy.
     */
    public List<BasePhotoFragment> getFragments() {
        return fragments;
    }

    public PhotoViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onBackPressed() {
        // A back press first collapses an expanded description sheet; only a later press runs the
        // exit animation.
        if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            sheetState = BottomSheetBehavior.STATE_COLLAPSED;
            expandIcon.switchState();
        } else {
            transformOut();
        }
    }

    public void setStatusBarColor(int color) {
        StatusBarUtil.setColor(this, color);
    }

    public void setTopLayoutColor(int color) {
        topLayout.setBackgroundColor(color);
    }

    /**
     * Animates the current page out and finishes once the fragment's callback fires; a position
     * outside the image list finishes at once.
     */
    public void transformOut() {
        if (isTransformOut) return;
        isTransformOut = true;
        int position = viewPager.getCurrentItem();
        if (position < imgUrls.size()) {
            BasePhotoFragment fragment = fragments.get(position);
            if (countText != null) {
                countText.setVisibility(View.GONE);
            } else {
                bezierBannerView.setVisibility(View.GONE);
            }
            fragment.changeBg(0);
            fragment.transformOut(status -> exit());
        } else {
            exit();
        }
    }

    /**
     * Builds the 40dp download/delete button for the current image and keeps it in downloadImage,
     * so download callbacks can swap its icon.
     */
    private ImageView getIvDownload() {
        int size = 40;
        int padding = UtilTool.getDP(this, 10);
        downloadImage = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UtilTool.getDP(this, size), UtilTool.getDP(this, size));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = UtilTool.getDP(this, 6);
        downloadImage.setLayoutParams(layoutParams);
        downloadImage.setPadding(padding, padding, padding, padding);

        // A URL that starts with http counts as not yet downloaded; anything else is taken as a
        // local copy, so the button deletes it.
        if (this.imgUrls.get(this.currentIndex).getUrl().startsWith("http")) {
            downloaded = false;
            downloadImage.setImageResource(R.drawable.ic_message_download);
        } else {
            downloaded = true;
            downloadImage.setImageResource(R.drawable.ic_delete);
        }

        // Download path: removes any earlier dialog tagged progress_dialog and opens a new one for
        // the original URL as a png; its callback stores the returned local path as the image URL
        // and turns the button into delete.
        downloadImage.setOnClickListener((View view) -> {
            if (!downloaded) {
                if (fileIds != null) {
                    int fileId = fileIds.get(currentIndex);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    Fragment prev = getSupportFragmentManager().findFragmentByTag("progress_dialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ProgressDialogFragment message = new ProgressDialogFragment(this.originUrls.get(currentIndex), fileId, "png", isMessageMode);
                    message.show(ft, "progress_dialog");
                    message.setCallBackListener((String string) -> {
                        downloaded = true;
                        imgUrls.get(currentIndex).setUrl(string);
                        if (downloadImage != null)
                            downloadImage.setImageResource(R.drawable.ic_delete);
                    });
                }
            } else if (fileIds != null) {
                // Delete path: finds at most one file row by file id, deletes the file on disk and
                // the row, then restores the original URL whether or not a row was found, so the
                // next tap downloads again.
                AbstractDao<Table_Message_File, ?> daoFiles = DBManager.getInstance(getApplicationContext()).getMessageFileDao();

                QueryBuilder<Table_Message_File> queryBuilder = daoFiles.queryBuilder();
                List<Table_Message_File> mList = queryBuilder
                        .limit(1)
                        .where(Table_Message_FileDao.Properties.FileId.eq(fileIds.get(currentIndex)))
                        .list();
                if (mList.size() > 0) {
                    String path = mList.get(0).getPath();
                    File file = new File(path);
                    file.delete();
                    daoFiles.deleteInTx(mList);
                }
                this.imgUrls.get(this.currentIndex).setUrl(this.originUrls.get(currentIndex));
                downloaded = false;
                downloadImage.setImageResource(R.drawable.ic_message_download);
            }
        });
        return downloadImage;
    }

    /**
     * Info button; expandIcon also gets the same toggle listener, so both open and close the
     * description sheet.
     */
    private ImageView getIvInfo() {
        int size = 40;
        int padding = UtilTool.getDP(this, 10);

        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UtilTool.getDP(this, size), UtilTool.getDP(this, size));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = UtilTool.getDP(this, 6);
        imageView.setLayoutParams(layoutParams);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageResource(R.drawable.btn_image_info);
        imageView.setOnClickListener(onSheetBehaviorClickListener);
        expandIcon.setOnClickListener(onSheetBehaviorClickListener);
        return imageView;
    }

    /**
     * The share button passes the current image's URL, local path and name to sendShareIntent at
     * click time.
     */
    private ImageView getIvShare() {
        int size = 40;
        int padding = UtilTool.getDP(this, 10);
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UtilTool.getDP(this, size), UtilTool.getDP(this, size));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = UtilTool.getDP(this, 6);
        imageView.setLayoutParams(layoutParams);
        imageView.setPadding(padding, padding, padding, padding);

        imageView.setImageResource(R.drawable.btn_image_share);
        imageView.setOnClickListener((View view) -> this.sendShareIntent(this.imgUrls.get(this.currentIndex).getUrl(), this.imgUrls.get(this.currentIndex).getPath(), this.imgUrls.get(this.currentIndex).getName()));
        return imageView;
    }

    /**
     * Rebuilds the header for the current image: it clears topRightLayout, adds the share,
     * download and info buttons as the image flags and message mode allow, resets the description
     * sheet, and restyles the back button and title.
     */
    private void refreshView() {
        hasDescription = this.imgUrls.get(this.currentIndex).getIsDescription();
        isShare = this.imgUrls.get(this.currentIndex).getIsShare();
        topRightLayout.removeAllViews();
        if (isShare) {
            shareView = getIvShare();
            topRightLayout.addView(shareView);
        }
        if (isMessageMode) {
            downloadButton = getIvDownload();
            topRightLayout.addView(downloadButton);
        }
        // With a description, the sheet is collapsed to a 40dp peek and the arrow reset; without
        // one, the peek height is 0, so the collapsed sheet shows nothing.
        if (hasDescription) {
            expandIcon.setFraction(1f, false);
            this.closeSheetBehavior();
            infoView = getIvInfo();
            topRightLayout.addView(infoView);
            descriptionText.setText(imgUrls.get(currentIndex).getDescription());
        } else {
            sheetBehavior.setPeekHeight(0);
        }

        Log.e("count", String.valueOf(topRightLayout.getChildCount()));
        // The back button is restyled on every call as a 40dp square with 10dp padding.
        int size = 40;
        int padding = UtilTool.getDP(this, 10);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UtilTool.getDP(this, size), UtilTool.getDP(this, size));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.rightMargin = UtilTool.getDP(this, 6);
        backView.setLayoutParams(layoutParams);
        backView.setPadding(padding, padding, padding, padding);

        // This back button skips transformOut and leaves with a slide transition instead of the
        // zoom-out used by the system back key.
        backView.setOnClickListener((View view) -> {
            this.finish();
            this.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        });

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams1.addRule(RelativeLayout.RIGHT_OF, backView.getId());
        layoutParams1.addRule(RelativeLayout.LEFT_OF, topRightLayout.getId());
        // Title margins depend on the button count, e.g. share plus download (two children) gives
        // a 40dp left margin, none gives a 40dp right margin, and one or three give none.
        if (topRightLayout.getChildCount() == 0) {
            layoutParams1.rightMargin = UtilTool.getDP(this, 40);
        } else if (topRightLayout.getChildCount() == 2) {
            layoutParams1.leftMargin = UtilTool.getDP(this, 40);
        }
        titleText.setLayoutParams(layoutParams1);
        titleText.setMaxLines(1);
        titleText.setTextSize(18);
        titleText.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
        titleText.setTextColor(Color.WHITE);
        titleText.setText(this.imgUrls.get(this.currentIndex).getName());

        //设置BottomSheetCallback
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            // Keeps sheetState in step when the user drags the sheet, so the toggle listener and
            // onBackPressed see the real state.
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                sheetState = newState;
            }

            // Turns the slide offset into the arrow fraction: fully expanded (offset 1) gives 0
            // and collapsed (offset 0) gives 1.
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // A NaN offset is caught by comparing its string form and skipped, so the icon
                // never receives NaN.
                if (!(slideOffset + "").equals("NaN"))
                    expandIcon.setFraction(Math.abs(slideOffset - 1), true);
            }
        });
    }

    /**
     * Same download flow as the download button, for a given URL, file id and icon; on success the
     * current image's URL becomes the returned local path.
     */
    private void setDownload(String url, int fileId, ImageView imageView) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("progress_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ProgressDialogFragment message = new ProgressDialogFragment(url, fileId, "png", isMessageMode);
        message.show(ft, "progress_dialog");
        message.setCallBackListener((String string) -> {
            downloaded = true;
            imgUrls.get(currentIndex).setUrl(string);
            if (imageView != null)
                imageView.setImageResource(R.drawable.ic_delete);
        });
    }

    /**
     * Collapses the sheet to a 40dp peek and sets sheetState directly, so a toggle right
     * afterwards already sees COLLAPSED.
     */
    public void closeSheetBehavior() {
        sheetBehavior.setPeekHeight(UtilTool.dp2px(this, 40));
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetState = BottomSheetBehavior.STATE_COLLAPSED;
    }

    /**
     * Toggles the sheet: from collapsed it expands, from expanded or any other state (dragging,
     * settling or the starting 0) it collapses, and every branch flips the arrow.
     */
    private final View.OnClickListener onSheetBehaviorClickListener = v -> {
        if (sheetState == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            sheetState = BottomSheetBehavior.STATE_EXPANDED;
            expandIcon.switchState();
        } else if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            sheetState = BottomSheetBehavior.STATE_COLLAPSED;
            expandIcon.switchState();
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            sheetState = BottomSheetBehavior.STATE_COLLAPSED;
            expandIcon.switchState();
        }
    };

    /**
     * Shares the image at currentIndex as a link or as a file. With no local path, the user picks
     * between the link (index 0) and a download whose file is then shared; with a local path, the
     * dialog returns link or file, and the file is copied under the image name before it is shared
     * through FileProvider.
     */
    public void sendShareIntent(String url, String filePathMain, String name) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        if (imgUrls.get(currentIndex).getPath() == null || imgUrls.get(currentIndex).getPath().equals("")) {

            ArchiveSelectDialog archiveSelectDialog = new ArchiveSelectDialog(this, false, false, true, (int index) -> {
                if (index == 0) {
                    // A link share puts the origin URL in EXTRA_TEXT and still uses an image MIME
                    // type.
                    share_intent.putExtra(Intent.EXTRA_TEXT, imgUrls.get(currentIndex).getOrigin_url());
                    share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share_intent.setType("image/*");
                    startActivity(Intent.createChooser(share_intent, "Share"));
                } else {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    Fragment prev = getSupportFragmentManager().findFragmentByTag("progress_dialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ProgressDialogFragment message = new ProgressDialogFragment(imgUrls.get(currentIndex).getUrl(), (int) imgUrls.get(currentIndex).getFile_id(), "png", isMessageMode);
                    message.show(ft, "progress_dialog");
                    // After the download, the local path becomes both URL and path, so a later
                    // share takes the file branch; an empty path stops before sharing.
                    message.setCallBackListener((String path) -> {
                        downloaded = true;
                        imgUrls.get(currentIndex).setUrl(path);
                        imgUrls.get(currentIndex).setPath(path);
                        if (downloadImage != null)
                            downloadImage.setImageResource(R.drawable.ic_delete);

                        if (path == null || path.equals("")) return;
                        // The suffix is the text after the last dot, e.g. /d/123.png with name cat
                        // gives .png, and createShareFile then makes /d/cat.png.
                        String[] strings = path.split("\\.");
                        String suff = strings[strings.length - 1];
                        suff = "." + suff;
                        File shareFile = createShareFile(path, name, suff);
                        Log.d("shareFile", shareFile.getPath());
                        Uri uri = FileProvider.getUriForFile(this.getApplicationContext(), getPackageName(), shareFile);
                        share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share_intent.setType("image/*");
                        startActivity(Intent.createChooser(share_intent, "Share"));
                    });
                }
            });
            archiveSelectDialog.show();
        } else {
            ArchiveSelectShareDialog archiveSelectShareDialog = new ArchiveSelectShareDialog(this, (String selected) -> {
                if (selected.equals("link")) {
                    share_intent.putExtra(Intent.EXTRA_TEXT, imgUrls.get(currentIndex).getOrigin_url());
                    share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share_intent.setType("image/*");
                    startActivity(Intent.createChooser(share_intent, "Share"));
                } else if (selected.equals("file")) {
                    String filePath = imgUrls.get(currentIndex).getPath();
                    String[] strings = filePath.split("\\.");
                    String suff = strings[strings.length - 1];
                    suff = "." + suff;

                    Uri uri;
                    // A content URI is streamed into the app's attachments folder under the name
                    // plus suffix, because FileProvider.getUriForFile needs a File.
                    if (filePath.contains("content://")) {
                        String filePath2 = this.getFilesDir() + "/attachments/" + name + suff;
                        File shareFile = new File(filePath2);
                        InputStream inputStream = null;
                        Log.d("path", filePath2);
                        Uri tempUri = Uri.parse(filePath);
                        try {
                            inputStream = this.getContentResolver().openInputStream(tempUri);
                            OutputStream outputStream = new FileOutputStream(shareFile);
                            // transfer bytes from the inputStream to the outputStream
                            byte[] buffer = new byte[1024];
                            // Copies 1024 bytes at a time until read returns 0 or less; IO errors
                            // are only printed, and the URI is built even if the copy failed.
                            int bytesRead;
                            while ((bytesRead = inputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, bytesRead);
                            }
                            inputStream.close();
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        uri = Uri.parse(FileProvider.getUriForFile(this.getApplicationContext(), getPackageName(), shareFile).toString());
                    } else {
                        // A plain path is copied next to the original under the display name, e.g.
                        // /a/b/123.png with name cat gives /a/b/cat.png.
                        String[] path = filePath.split("/");
                        StringBuilder path2 = new StringBuilder();
                        for (int i = 0; i < path.length - 1; i++) {
                            path2.append(path[i]).append("/");
                        }

                        String path3 = path2.toString();
                        String filePath2 = path3 + name + suff;

                        File file = new File(filePath2);
                        try {
                            FileInputStream fis = new FileInputStream(filePath);
                            FileOutputStream fos = new FileOutputStream(file);
                            byte[] buf = new byte[1024];
                            int i = 0;
                            while ((i = fis.read(buf)) > 0) {
                                fos.write(buf, 0, i);
                            }
                            fis.close();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        uri = Uri.parse(FileProvider.getUriForFile(this.getApplicationContext(), getPackageName(), file).toString());
                    }

                    share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                    share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share_intent.setType("image/*");
                    startActivity(Intent.createChooser(share_intent, "Share"));
                }
            });
            archiveSelectShareDialog.show();
        }
    }

    /**
     * Copies the file at path to a file in the same folder named name + suff and returns it. When
     * both are the same file, e.g. /d/cat.png with name cat and suffix .png, it returns without
     * copying, because opening the output would empty the source first.
     */
    private File createShareFile(String path, String name, String suff) {
        String[] path2 = path.split("/");
        StringBuilder path3 = new StringBuilder();
        for (int i = 0; i < path2.length - 1; i++) {
            path3.append(path2[i]).append("/");
        }

        String path4 = path3.toString();
        String filePath2 = path4 + name + suff;
        File file = new File(filePath2);
        if (file.getAbsolutePath().equals(new File(path).getAbsolutePath())) {
            return file;
        }
        try {
            FileInputStream fis = new FileInputStream(path);
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int i = 0;
            while ((i = fis.read(buf)) > 0) {
                fos.write(buf, 0, i);
            }
            fis.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Copy errors are only printed; the target File is returned whether or not it was fully
        // written.
        return file;
    }

    /**
     * Creates one fragment per image in order and marks the one at the currentIndex parameter as
     * the starting page; single-fling and drag options come from the Intent, and a null list
     * finishes the activity.
     */
    protected void addFragments(List<UserViewInfo> urls, int currentIndex, Class<? extends BasePhotoFragment> clazz) {
        if (urls == null) {
            finish();
            return;
        }
        BasePhotoFragment fragment;
        int size = urls.size();
        boolean isSingleFling = getIntent().getBooleanExtra("isSingleFling", false);
        boolean isDrag = getIntent().getBooleanExtra("isDrag", false);
        for (int i = 0; i < size; i++) {
            fragment = BasePhotoFragment.getInstance(clazz, urls.get(i), currentIndex == i, isSingleFling, isDrag);
            fragments.add(fragment);
        }
    }
}
