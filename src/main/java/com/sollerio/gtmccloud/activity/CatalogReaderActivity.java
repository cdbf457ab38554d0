package com.sollerio.gtmccloud.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.ActivityCatalogReaderBinding;
import com.sollerio.gtmccloud.widget.catalog.CatalogProcessEvent;
import com.sollerio.gtmccloud.widget.catalog.DataObject.CatalogViewConfig;
import com.sollerio.gtmccloud.widget.catalog.DataObject.FilePathList;
import com.sollerio.gtmccloud.widget.catalog.DataObject.InfoBean;
import com.sollerio.gtmccloud.widget.catalog.FlipPage.PageFlipView;
import com.sollerio.gtmccloud.widget.catalog.Helper.CatlogReaderHelper;
import com.sollerio.gtmccloud.widget.catalog.Helper.ViewConfigHelper;
import com.sollerio.gtmccloud.widget.catalog.JSONParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Catalog reader (extra FileId; plus url to read online). Offline the pages are the Table_File
 * row's cached unzip list, with the optional info/info.json beside them; online the json at url is
 * an InfoBean whose page[].url are the page images. All reading behaviour lives in
 * CatlogReaderHelper; this screen only gathers its inputs and forwards life-cycle calls.
 */
public class CatalogReaderActivity extends BaseActivity {

    private ActivityCatalogReaderBinding binding;
    private PageFlipView pageFlipView;
    private CatlogReaderHelper helper;
    private CatalogViewConfig catalogViewConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_catalog_reader);
        // The page sizes are worked out on the full screen, so the bars are hidden.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        binding.backBtn.setOnClickListener(v -> finish());
        binding.loadingView.setVisibility(View.VISIBLE);

        // A missing extra gives -1. If no row matches, the screen shows the error and closes.
        long fileId = getIntent().getLongExtra("FileId", -1);
        String url = getIntent().getStringExtra("url");
        // The database query, the network call and Glide's blocking submit().get() are all done
        // off the main thread, where blocking network calls and Glide's get() are not allowed.
        new Thread(() -> load(fileId, url)).start();
    }

    /** Runs off the main thread: reads the row, the page list, the InfoBean and the sizes. */
    private void load(long fileId, String url) {
        try {
            // Only the first row with this File_id is used if there are several.
            List<Table_File> rows = DBManager.getInstance(getApplicationContext()).getFileDao().queryBuilder()
                    .where(Table_FileDao.Properties.File_id.eq(fileId)).limit(1).list();
            Table_File tableFile = rows.size() > 0 ? rows.get(0) : null;
            ArrayList<String> pages = new ArrayList<>();
            InfoBean info = null;
            String firstPage = null;
            Gson gson = new Gson();
            // Online reading needs both the row and the url. Without a url the cached unzip list
            // is used instead.
            if (tableFile != null && !TextUtils.isEmpty(url)) {
                // Online: the json lists the page images on the server.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        info = gson.fromJson(response.body().string(), InfoBean.class);
                    }
                }
                if (info != null) {
                    for (InfoBean.PageBean page : info.getPage()) {
                        if (page.getUrl() != null) pages.add(page.getUrl());
                    }
                }
                // The first page is fetched into Glide's cache so its pixel size can be read.
                if (pages.size() > 0) {
                    // This blocks until the image is in Glide's disk cache and returns that file's
                    // path.
                    firstPage = Glide.with(getApplicationContext()).asFile().load(pages.get(0)).submit().get().getAbsolutePath();
                }
            } else if (tableFile != null && !TextUtils.isEmpty(tableFile.getUnzipFilesJsonString())) {
                FilePathList list = gson.fromJson(tableFile.getUnzipFilesJsonString(), FilePathList.class);
                if (list != null && list.filePathArrayList != null) pages.addAll(list.filePathArrayList);
                if (pages.size() > 0) {
                    firstPage = pages.get(0);
                    // info/info.json is looked up in the folder of the first page. If there is no
                    // json, info stays null and there is no hotspot data.
                    String json = JSONParser.readFileString(new File(new File(firstPage).getParentFile(), "info/info.json").getPath());
                    if (json != null) info = gson.fromJson(json, InfoBean.class);
                }
            }
            // Any missing piece ends in the error toast and closes the screen instead of opening
            // an empty reader.
            if (tableFile == null || pages.isEmpty() || firstPage == null) {
                runOnUiThread(this::error);
                return;
            }

            // With hotspot data the dynamic layout is sized too; otherwise the sizes stored by the
            // loading screen are used when present.
            CatalogViewConfig config = null;
            // The stored sizes in the tag are used only without hotspot data. A tag that fails to
            // parse is ignored, and the sizes are then calculated.
            if (info == null && !TextUtils.isEmpty(tableFile.getTag())) {
                try {
                    config = gson.fromJson(tableFile.getTag(), CatalogViewConfig.class);
                } catch (Exception ignored) {
                }
            }
            if (config == null) {
                // An empty InfoBean stands in when there is none, so the size calculation never
                // gets null.
                config = new ViewConfigHelper().calculateCatlogViewSize(this, firstPage, info != null ? info : new InfoBean());
            }
            // Copies the values into final locals so the UI-thread lambda can capture them.
            CatalogViewConfig finalConfig = config;
            InfoBean finalInfo = info;
            runOnUiThread(() -> start(tableFile, finalConfig, pages, finalInfo));
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(this::error);
        }
    }

    private void start(Table_File tableFile, CatalogViewConfig config, ArrayList<String> pages, InfoBean info) {
        // The screen may have closed while the worker thread was loading; then no views are added.
        if (isFinishing() || isDestroyed()) return;
        catalogViewConfig = config;
        // The flip view lies under content_rl; the helper sets its margins through these params.
        pageFlipView = new PageFlipView(this);
        // Index 0 draws the flip view behind the other children.
        binding.CatalogReaderLayoutMain.addView(pageFlipView, 0, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The touch mode is static in the helper, so a reader closed while zoomed would leave it set.
        CatlogReaderHelper.mTouchMode = CatlogReaderHelper.TouchMode.NONE;
        helper = new CatlogReaderHelper(binding, pageFlipView, this, tableFile, config, pages, info);
    }

    private void error() {
        Toast.makeText(this, R.string.Message_Something_Error, Toast.LENGTH_SHORT).show();
        finish();
    }

    /** Sizes in use (smallW/smallH are the drawing canvas size), or null until the pages are loaded. */
    public CatalogViewConfig getCatalogViewConfig() {
        return catalogViewConfig;
    }

    /** The page images of the spread on screen are loaded (posted by the page renderer). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CatalogProcessEvent event) {
        if (event.getProcess() == 4) binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // helper is null until the pages are loaded.
        if (helper != null) helper.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flip view is resumed or paused only after it has initialised.
        if (pageFlipView != null && pageFlipView.isInit()) pageFlipView.onResume();
    }

    @Override
    protected void onPause() {
        if (pageFlipView != null && pageFlipView.isInit()) pageFlipView.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressedSupport() {
        // A pop-up video in full screen closes first.
        if (GSYVideoManager.backFromWindowFull(this)) return;
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        // All video players are released when the reader closes.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
