/*
 * Shows a web page through AgentWeb inside a fragment, with toolbar buttons for back, forward,
 * refresh, share and download, and a bottom sheet holding description text. The arguments passed
 * to getInstance are copied into the binding by setBundle, which onViewCreated calls after
 * building the AgentWeb and before initView wires the buttons. Download state is shared through
 * the binding's isDownload flag and the path field. Either the progress dialog's callback or an
 * ArchiveDownLoadEvent received while the fragment is started can set them. While the start URL
 * contains "topsdisk", the web client hides the WebView during loads and repeatedly empties the
 * 'app' and 'app_pro' elements before showing it again.
 */
package com.sollerio.gtmccloud.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveSelectDialog;
import com.sollerio.gtmccloud.databinding.FragmentAgentwebBinding;
import com.sollerio.gtmccloud.event.ArchiveDownLoadEvent;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.ui.dialog.ProgressDialogFragment;
import com.sollerio.gtmccloud.webview.agentweb.AgentFragment;
import com.sollerio.gtmccloud.webview.agentweb.CoolIndicatorLayout;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebViewClient;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

public class WebAgentFragment extends AgentFragment {

    /**
     * 底部弹窗当前状态
     */
    private int newState = 0;
    /**
     * Created anew by each sendShareIntent call. onEventAsync reuses it to finish a share once a
     * download event arrives, and does not share while it is still null.
     */
    Intent shareIntent;
    /**
     * Assigned in initView. onClickListener dereferences it, so the toggle only works once
     * initView has run.
     */
    public BottomSheetBehavior mBottomSheetBehavior;
    private Table_File table_file;
    /**
     * Local file of the downloaded attachment, empty until a dialog callback or a download event
     * sets it. The already-downloaded share branch builds its FileProvider URI from this value.
     */
    private String path = "";
    /**
     * Only read in onEventAsync, where it is dismissed when non-null. No code in this class
     * assigns it.
     */
    LoadingPopupView loadingDialog;
    /**
     * Handed to AgentWeb in onViewCreated. The error and intercept overrides below only delegate
     * to the superclass.
     */
    protected WebViewClient webClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (url.contains(getUrl() + "?success=1") && url.contains("register")) {
                new Handler().postDelayed(() -> getActivity().finish(), 1500);
            }
            // The script empties 'app' and 'app_pro' when they exist. It ends in void 0 so the
            // javascript: URL evaluates to undefined and the current document is not replaced. The
            // WebView is shown 300 ms later, after the script has had time to run.
            if (url.contains("topsdisk")) {
                view.loadUrl("javascript:" + "" +
                        "if (typeof(document.getElementById('app')) != 'undefined' && document.getElementById('app') != null){document.getElementById('app').innerHTML = '';} " +
                        "if (typeof(document.getElementById('app_pro')) != 'undefined' && document.getElementById('app_pro') != null){document.getElementById('app_pro').innerHTML = '';} " +
                        "void 0");
                new Handler().postDelayed(() -> mAgentWeb.getWebCreator().getWebView().setVisibility(View.VISIBLE), 300);
            } else {
                // Restores visibility for pages outside the "topsdisk" case.
                mAgentWeb.getWebCreator().getWebView().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Tests the fragment's start URL, not the URL being loaded, so every navigation in
            // such a session hides the WebView. Each load schedules the same clearing script five
            // times, at 100, 200, 300, 400 and 500 ms. The no-argument Handler posts to the looper
            // of the calling thread, here the one delivering WebViewClient callbacks.
            if (getUrl().contains("topsdisk")) {
                mAgentWeb.getWebCreator().getWebView().setVisibility(View.GONE);
                new Handler().postDelayed(() -> view.loadUrl("javascript:" + "" +
                        "if (typeof(document.getElementById('app')) != 'undefined' && document.getElementById('app') != null){document.getElementById('app').innerHTML = '';} " +
                        "if (typeof(document.getElementById('app_pro')) != 'undefined' && document.getElementById('app_pro') != null){document.getElementById('app_pro').innerHTML = '';} " +
                        "void 0"), 100);
                new Handler().postDelayed(() -> view.loadUrl("javascript:" + "" +
                        "if (typeof(document.getElementById('app')) != 'undefined' && document.getElementById('app') != null){document.getElementById('app').innerHTML = '';} " +
                        "if (typeof(document.getElementById('app_pro')) != 'undefined' && document.getElementById('app_pro') != null){document.getElementById('app_pro').innerHTML = '';} " +
                        "void 0"), 200);
                new Handler().postDelayed(() -> view.loadUrl("javascript:" + "" +
                        "if (typeof(document.getElementById('app')) != 'undefined' && document.getElementById('app') != null){document.getElementById('app').innerHTML = '';} " +
                        "if (typeof(document.getElementById('app_pro')) != 'undefined' && document.getElementById('app_pro') != null){document.getElementById('app_pro').innerHTML = '';} " +
                        "void 0"), 300);
                new Handler().postDelayed(() -> view.loadUrl("javascript:" + "" +
                        "if (typeof(document.getElementById('app')) != 'undefined' && document.getElementById('app') != null){document.getElementById('app').innerHTML = '';} " +
                        "if (typeof(document.getElementById('app_pro')) != 'undefined' && document.getElementById('app_pro') != null){document.getElementById('app_pro').innerHTML = '';} " +
                        "void 0"), 400);
                new Handler().postDelayed(() -> view.loadUrl("javascript:" + "" +
                        "if (typeof(document.getElementById('app')) != 'undefined' && document.getElementById('app') != null){document.getElementById('app').innerHTML = '';} " +
                        "if (typeof(document.getElementById('app_pro')) != 'undefined' && document.getElementById('app_pro') != null){document.getElementById('app_pro').innerHTML = '';} " +
                        "void 0"), 500);
            }
        }

        /**
         * 加载资源时发生错误
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * 加载资源时返回错误
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * 拦截处理URL请求
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load every navigation itself when the start URL
            // contains "topsdisk", skipping the superclass handling. Other sessions fall through
            // to super.
            if (getUrl().contains("topsdisk")) {
                return false;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * 接收HTML资源加载错误时发生
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    /**
     * Shared by the info button and the expand icon. It flips between collapsed and expanded using
     * the state recorded in newState. Any other recorded value, such as the initial 0 or a
     * dragging or settling state, goes to collapsed.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 判断窗态加以修改
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                newState = BottomSheetBehavior.STATE_EXPANDED;
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                newState = BottomSheetBehavior.STATE_COLLAPSED;
            } else {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                newState = BottomSheetBehavior.STATE_COLLAPSED;
            }
        }
    };

    /**
     * The bundle should carry the keys setBundle reads. When it is null, no arguments are set on
     * the new fragment.
     */
    public static WebAgentFragment getInstance(Bundle bundle) {
        WebAgentFragment webVideoFragment = new WebAgentFragment();
        if (null != bundle) {
            webVideoFragment.setArguments(bundle);
        }
        return webVideoFragment;

    }

    private void sendShareIntent(String titleName) {
        shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        // Before a download, a dialog offers two choices. Selection 0 shares the page link as
        // text, and any other choice downloads the file and then shares it.
        if (mBinding.getIsDownload() == false) {
            Log.d("url1",getUrl());
            new ArchiveSelectDialog(getActivity(), false, true, true, selection -> {
                if (selection == 0) {// 分享链接
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, titleName);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getUrl());
                    shareIntent.setType("application/text");
                    startActivity(shareIntent);
                } else {
                    // Removing an earlier "progress_dialog" in the same transaction keeps a single
                    // progress dialog showing. The cast requires the host context to be a
                    // WebAgentActivity.
                    FragmentTransaction fragmentTransaction = ((WebAgentActivity) getContext()).getSupportFragmentManager().beginTransaction();
                    Fragment prev = ((WebAgentActivity) getContext()).getSupportFragmentManager().findFragmentByTag("progress_dialog");
                    if (prev != null) {
                        fragmentTransaction.remove(prev);
                    }
                    // The MIME argument here is empty, whereas the download button passes
                    // getFileMime().
                    ProgressDialogFragment dialogFragment = new ProgressDialogFragment(getUrl(), mBinding.getFileId(), "", mBinding.getIsMessageMode());
                    dialogFragment.show(fragmentTransaction, "progress_dialog");
                    dialogFragment.setCallBackListener(path -> {
                        // The path and the downloaded flag are stored only after the null and
                        // empty checks pass.
                        if (path == null) {
                            return;
                        } else if (path.equals("")) {
                            return;
                        }
                        WebAgentFragment.this.path = path;
                        mBinding.setIsDownload(true);
                        Log.d("path1",path);
                        // The FileProvider authority is the package name. getUriForFile throws
                        // IllegalArgumentException unless a provider with that authority covers
                        // the file's directory.
                        Uri SCREEN_URI = FileProvider.getUriForFile(getContext(), getContext().getPackageName(), new File(path));
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, mBinding.getTitleName());
                        shareIntent.putExtra(Intent.EXTRA_STREAM, SCREEN_URI);
                        shareIntent.setType(mBinding.getFileMime());
                        // This branch wraps the send intent in a chooser titled "Share", while the
                        // other branches start it directly.
                        getContext().startActivity(Intent.createChooser(shareIntent, "Share"));
                    });
                }
            }).show();
        } else {
            Log.d("url2",getUrl());
            Log.d("path2",path);
            // After a download, shares the file at path directly without a dialog. path comes from
            // the earlier callback or event that set the flag.
            Uri SCREEN_URI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), new File(path));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, mBinding.getTitleName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, SCREEN_URI);
            shareIntent.setType(mBinding.getFileMime());
            startActivity(shareIntent);
        }
    }

    /**
     * Absent string keys default to "" for title and description, and absent booleans to false,
     * except isMessageMode, which defaults to true. The MIME type is read from the key "mine", and
     * download_file_id defaults to 0 when missing.
     */
    private void setBundle() {

        table_file = getArguments().getParcelable("table_file");
        mBinding.setTitleName(getArguments().getString("title", ""));
        mBinding.setIsShowShare(getArguments().getBoolean("isShare", false));
        mBinding.setInfoText(getArguments().getString("description", ""));
        mBinding.setFileId(getArguments().getInt("download_file_id"));
        mBinding.setIsFileMode(getArguments().getBoolean("isFileMode"));
        mBinding.setFileMime(getArguments().getString("mine"));
        mBinding.setIsMessageMode(getArguments().getBoolean("isMessageMode", true));
        // getInt returns 0 for a missing key, so 0 means no colour was given. Any other value is
        // applied as the background resource id of the top bar.
        if (getArguments().getInt("topLayoutColor") != 0) {
            mBinding.topLayout.setBackgroundResource(getArguments().getInt("topLayoutColor"));
        }
    }

    /**
     * Returns the app bar from the binding, which exists only after onCreateView has inflated it.
     */
    public AppBarLayout getTopLayout() {
        return mBinding.topLayout;
    }

    /**
     * Listeners here call into mAgentWeb and read binding fields, so this runs after the AgentWeb
     * is built and setBundle has filled the binding.
     */
    @Override
    protected void initView(View v) {
        mBinding.back.setOnClickListener(v1 -> getActivity().finish());

        // Reloads the WebView's current page, not necessarily the start URL.
        mBinding.refresh.setOnClickListener(v0 -> mAgentWeb.getWebCreator().getWebView().reload());

        mBinding.share.setOnClickListener(v0 -> {
            sendShareIntent(mBinding.getTitleName());
        });

        mBinding.info.setOnClickListener(onClickListener);

        mBinding.arrowLeft.setOnClickListener(v0 -> {
            if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                // Only steps back when the WebView has history, so the first page stays put
                // instead of closing anything.
                mAgentWeb.back();//返回上个页面
            }
        });

        mBinding.arrowRight.setOnClickListener(v0 -> {
            if (mAgentWeb.getWebCreator().getWebView().canGoForward()) {
                mAgentWeb.getWebCreator().getWebView().goForward();//前往下个页面
            }
        });

        // Acts as a toggle driven by isDownload. When set, it removes the stored copy; otherwise
        // it starts a download through the progress dialog.
        mBinding.download.setOnClickListener(v0 -> {
            if (mBinding.getIsDownload() == true) {
                // Looks up at most one message-file row whose FileId equals the binding's file id.
                // It deletes that row's file from disk and then the row in a transaction. The flag
                // is cleared even when no row matches.
                AbstractDao mMessageFileDao = DBManager.getInstance(getActivity().getApplicationContext())
                        .getMessageFileDao();
                List<Table_Message_File> table_message_files = mMessageFileDao.queryBuilder()
                        .limit(1)
                        .where(Table_Message_FileDao.Properties.FileId.eq(mBinding.getFileId())).list();
                if (table_message_files.size() > 0) {
                    // This local path shadows the field of the same name, which keeps its value
                    // here.
                    String path = table_message_files.get(0).getPath();
                    File ig = new File(path);
                    ig.delete();
                    mMessageFileDao.deleteInTx(table_message_files);
                }
                mBinding.setIsDownload(false);
            } else {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("progress_dialog");
                if (prev != null) {
                    fragmentTransaction.remove(prev);
                }
                // Unlike the share path, this passes the file's MIME type to the dialog.
                ProgressDialogFragment dialogFragment = new ProgressDialogFragment(getUrl(), mBinding.getFileId(), mBinding.getFileMime(), mBinding.getIsMessageMode());
                dialogFragment.show(fragmentTransaction, "progress_dialog");
                // Like the share path, this callback stores the path and sets the flag only for a
                // non-null, non-empty path.
                dialogFragment.setCallBackListener(path -> {
                    if (path == null || path.equals("")) {
                        return;
                    }
                    WebAgentFragment.this.path = path;
                    mBinding.setIsDownload(true);
                });
            }
        });

        // BottomSheetBehavior.from throws IllegalArgumentException unless bottomSheet's layout
        // params carry a BottomSheetBehavior.
        mBottomSheetBehavior = BottomSheetBehavior.from(mBinding.bottomSheet);

        // 设置状态变化监听
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            // Records each settled or transitional state so onClickListener knows which way to
            // toggle.
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int deState) {
                // 记录当前状态
                newState = deState;
            }

            // 折叠和展开过程中回调
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // 按偏移旋转展开图标
                if (!(slideOffset + "").equals("NaN")) {
                    // slideOffset is 0 when collapsed and 1 when expanded, so the fraction is 1
                    // collapsed and 0 expanded. For example, an offset of 0.25 gives 0.75. The
                    // string test above keeps a NaN offset out of setFraction.
                    mBinding.expandIcon.setFraction(Math.abs(slideOffset - 1), true);
                }
            }
        });

        // A non-empty description leaves a 40 dp strip of the sheet visible in the collapsed
        // state. With an empty description the peek height is 0, so the collapsed sheet is fully
        // hidden. setBundle defaults the text to "", so it is not null here.
        if (mBinding.getInfoText().equals("") == false) {
            //设置默认折叠高度
            mBottomSheetBehavior.setPeekHeight((int) UtilTool.dp2px(getContext(), 40.0F));
            //设置默认折叠
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            newState = BottomSheetBehavior.STATE_COLLAPSED;
        } else {
            //设置默认折叠高度
            mBottomSheetBehavior.setPeekHeight(0);
        }

        mBinding.expandIcon.setOnClickListener(onClickListener);
        mBinding.expandIcon.setAnimationDuration(400);
        // A starting fraction of 1, without animation, matches the collapsed position under the
        // onSlide mapping.
        mBinding.expandIcon.setFraction(1.0f, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every later step uses mBinding, so this inflation runs before onViewCreated, setBundle
        // and initView.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_agentweb, container, false);
        return mBinding.getRoot();
    }

    /**
     * Delivered only between onStart and onStop, when the fragment is registered, and run on the
     * main thread as annotated. A type 201 event marks the file downloaded and records its path.
     * It then sets RESULT_OK on the host activity and shares the file if a share intent was
     * prepared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(ArchiveDownLoadEvent event) {
        // Only type 201 is handled. loadingDialog and shareIntent are used only if they were
        // created earlier, since neither is set here.
        if (event.getType() == 201) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            mBinding.setIsDownload(true);
            path = event.getFile_path();

            // 返回 RESULT_OK 给调用方
            getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
            if (shareIntent == null) {
                return;
            }
            Uri SCREEN_URI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), new File(path));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, mBinding.getTitleName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, SCREEN_URI);
            shareIntent.setType(mBinding.getFileMime());
            startActivity(shareIntent);
        }
    }

    @Override
    public void onStart() {
        // Registration in onStart is paired with unregistering in onStop. EventBus throws if the
        // same subscriber registers twice, so the two must stay balanced.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies the file at path into the same directory under name + ext. For example, "/d/f/a.tmp"
     * splits into "", "d", "f" and "a.tmp". The loop rebuilds "/d/f/" from every part but the
     * last, giving "/d/f/report.pdf" for name "report" and ext ".pdf". An IOException is printed,
     * and the File is still returned.
     */
    private File createShareFile(String path, String name, String ext) {
        Log.d("path",path);
        Log.d("name",name);
        Log.d("ext",ext);
        String[] array = path.split("/");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length - 1; i++) {
            sb.append(array[i]).append("/");
        }
        sb.append(name + ext);
        String shareFilePath = sb.toString();
        // 在原文件所在目录复制一份新名字的文件
        File shareFile = new File(shareFilePath);
        try {
            FileInputStream is = new FileInputStream(path);
            FileOutputStream os = new FileOutputStream(shareFile);
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the len
            // bytes actually read into the 1024-byte buffer.
            while ((len = is.read(buf)) > 0) {
                os.write(buf, 0, len);
            }
            is.close();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return shareFile;
    }

    /**
     * The fragment's root view is cast to CoordinatorLayout, so the layout root must be one. The
     * WebView is inserted as child 0 with ScrollingViewBehavior, which places it below the
     * AppBarLayout.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 自定义进度指示器
        CoolIndicatorLayout cool = new CoolIndicatorLayout(getActivity());
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());

        // go(getUrl()) starts loading before setBundle and initView run. The AgentWeb has to exist
        // first because the toolbar listeners call mAgentWeb.
        mAgentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent((CoordinatorLayout) view, 0, params)  // 传入AgentWeb 的父控件 。
                .setCustomIndicator(cool)
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())  //注入AgentWebSettings
                .setWebViewClient(webClient)
                .setPermissionInterceptor(mPermissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .useMiddlewareWebChrome(getMiddlewareWebChrome())
                .useMiddlewareWebClient(getMiddlewareWebClient())
                .interceptUnkownUrl()   // 拦截未知链接
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) //打开其他应用时，弹窗咨询用户是否前往其他应用
                .createAgentWeb()  //创建AgentWeb。
                .ready()   //设置 WebSettings。
                .go(getUrl());//WebView载入该url地址的页面并显示。

        // These settings change the WebSettings that AgentWeb prepared in ready(), after the
        // initial load was requested.
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setSupportZoom(true);//允许缩放
        webSettings.setBuiltInZoomControls(true);//启用内置缩放
        webSettings.setDisplayZoomControls(false);//隐藏屏幕上的缩放控件
        webSettings.setUseWideViewPort(false);//不使用宽视口
        webSettings.setLoadWithOverviewMode(false);//不以概览模式加载

        // setBundle runs before initView because initView reads the description text to choose the
        // sheet's peek height.
        setBundle();
        initView(view);
    }

}
