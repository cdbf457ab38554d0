/*
 * Extends the GSY standard video player with several additions: a cover thumbnail loaded through
 * Glide, a bottom description sheet toggled by an info button or arrow, top-bar share and download
 * buttons, and switching among a list of video sources. After construction the optional controls
 * are hidden. Callers then call setView to lay out and reveal them, and setShareOnclick to wire
 * sharing. setMessageMode must come before setView, which reads it. A source switch prepares a
 * temporary manager on the new URL and seeks it to the current position. Once the seek completes,
 * it swaps that manager in as the global one, or rolls back the index on error.
 */
package com.sollerio.gtmccloud.widget.gsy_video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.archive.ArchiveSelectDialog;
import com.sollerio.gtmccloud.archive.ArchiveSelectShareDialog;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.ui.dialog.ProgressDialogFragment;
import com.sollerio.gtmccloud.widget.ExpandIconView;
import com.sollerio.gtmccloud.widget.gsy_video.view.LoadingDialog;
import com.sollerio.gtmccloud.widget.gsy_video.view.SwitchVideoTypeDialog;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class SmartPickVideo extends StandardGSYVideoPlayer {
    /**
     * Address passed to the progress dialog when the download button is pressed; set by setUrl or
     * the seven-argument setView.
     */
    public String url;
    /**
     * Base name, without extension, for the copy that createShareFile writes beside a source file;
     * also the share subject for a downloaded remote video.
     */
    public String fileName;
    public View bottomSheet;
    public ImageView btnShare, btnBack, btnInfo, btnDownload;
    public BottomSheetBehavior mBottomSheetBehavior;
    private ExpandIconView arrowIV;
    /**
     * Last bottom-sheet state, written both by the sheet callback and by the toggle listener,
     * which reads this rather than asking the behavior.
     */
    private int newState = 0;
    /**
     * True when the file for download_file_id is held locally; it picks the download or delete
     * icon and whether a press downloads or deletes.
     */
    public boolean isDownload = false;
    /**
     * Key handed to the progress dialog and used to find the saved row in the message-file table
     * when deleting.
     */
    public int  download_file_id = 0;
    String coverUrl;
    int coverPosition;
    ImageView coverImage;
    /**
     * At most one loading dialog is held here, because showLoading dismisses any earlier one
     * before creating another.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Temporary manager that prepares the new source during a switch; assigned in
     * resolveStartChange and cleared by resolveChangedResult or releaseTmpManager.
     */
    private GSYVideoManager mTmpManager;

    /**
     * Sources to switch among; mSourcePosition indexes the one in use, so the list needs an entry
     * at that index before either setUp overload taking a list runs.
     */
    private List<SwitchVideoModel> mUrlList = new ArrayList<>();
    private int mType = 0;
    private int mSourcePosition = 0;           //当前播放的位置
    private int mPreSourcePosition = 0;        //上一次的播放位置，用于错误回退
    /**
     * True from the start of a switch until resolveChangedResult ends it.
     */
    private boolean isChanging;
    private TextView tvDescription;
    public boolean isMessageMode;
    private String path ="";

    public SmartPickVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SmartPickVideo(Context context) {
        super(context);
    }

    public SmartPickVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Layout the base player inflates; it must hold every view id that initView looks up, or
        // the casts and calls there fail.
        return R.layout.sample_video_pick;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
    }

    /**
     * Loads the frame one second into the video (Glide frame times are microseconds),
     * centre-cropped, giving up after five seconds. It stores the returned Glide target in the
     * list under key i. The map must already hold a list for i, since get(i) is used without a
     * check.
     */
    public void loadCoverImage(String url, int position, int i, HashMap<Integer,ArrayList<Target<Drawable>>> targetHashMap) {
        coverUrl = url;
        coverPosition = position;
        ViewTarget<ImageView, Drawable> target = Glide.with(getContext().getApplicationContext()).load(url).
                apply(new RequestOptions()
                        .frame(1000000)
                        .centerCrop()
                        .placeholder(R.drawable.image_placeholder)
                        .timeout(5 * 1000)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                ).listener(new RequestListener<Drawable>() {
            // Both listener methods only log and return false, so Glide still delivers the result
            // or failure to the cover view as usual.
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Log.e("onLoadFailed","onLoadFailed");
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Log.e("onResourceReady","onResourceReady");
                return false;
            }
        }).into(coverImage);

        if (targetHashMap != null) {
            targetHashMap.get(i).add(target);
        }
    }
    /**
     * Same cover load as above, without the timeout or target bookkeeping.
     */
    public void loadCoverImage(String url, int position) {
        coverUrl = url;
        coverPosition = position;
        Glide.with(getContext().getApplicationContext()).load(url).
                apply(new RequestOptions()
                        .frame(1000000)
                        .centerCrop()
                        .placeholder(R.drawable.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(coverImage);
    }
    /**
     * Binds the child views and attaches the bottom-sheet behavior. BottomSheetBehavior.from
     * throws if the sheet's layout params carry no such behavior.
     */
    private void initView(){
        coverImage = (ImageView) findViewById(R.id.thumbImage);
        btnBack = (ImageView) findViewById(R.id.back) ;
        btnShare = (ImageView) findViewById(R.id.share) ;
        btnDownload = (ImageView) findViewById(R.id.download);
        btnInfo = (ImageView) findViewById(R.id.info);
        bottomSheet = findViewById(R.id.bottom_sheet);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        arrowIV = (ExpandIconView)findViewById(R.id.expand_icon);
        arrowIV.setAnimationDuration(400);
        // The sheet, info, share and download stay hidden until setView asks for them.
        bottomSheet.setVisibility(View.INVISIBLE);
        btnInfo.setVisibility(INVISIBLE);
        btnShare.setVisibility(INVISIBLE);
        btnDownload.setVisibility(INVISIBLE);
    }
    /**
     * Lays out the top bar and reveals the requested controls. Every button is 40dp square with
     * 10dp padding and is centred vertically. Share sits at the right edge. Info sits left of
     * share when share shows, otherwise at the right edge. Download is always placed left of
     * share. The title fills the space between back and the rightmost shown button.
     */
    public void setView(boolean isShowShare, boolean isShowInfo, String desc, String title ){
        //是否显示说明
        if(isShowInfo) {
            bottomSheet.setVisibility(View.VISIBLE);
            tvDescription.setText(desc);
        }
        //上方按钮
        int p10 = UtilTool.getDP(getContext(), 10);
        // Back gets no horizontal rule, so it stays at the parent's start; its right margin spaces
        // it from the title, which is placed to its right.
        RelativeLayout.LayoutParams backLP = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 40), UtilTool.getDP(getContext(), 40));
        backLP.addRule(RelativeLayout.CENTER_VERTICAL);
        backLP.rightMargin = UtilTool.getDP(getContext(), 6);
        btnBack.setLayoutParams(backLP);
        btnBack.setPadding(p10,p10,p10,p10);
        //分享
        RelativeLayout.LayoutParams shareLp = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 40), UtilTool.getDP(getContext(), 40));
        shareLp.addRule(RelativeLayout.CENTER_VERTICAL);
        shareLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shareLp.rightMargin = UtilTool.getDP(getContext(), 6);
        btnShare.setLayoutParams(shareLp);
        btnShare.setPadding(p10,p10,p10,p10);
        if (isShowShare){
            btnShare.setVisibility(VISIBLE);
        }else {
            btnShare.setVisibility(INVISIBLE);
        }
        //info
        RelativeLayout.LayoutParams infoLp = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 40), UtilTool.getDP(getContext(), 40));
        infoLp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Info takes share's slot at the right edge when share is hidden, so no gap is left.
        if (isShowShare) {
            infoLp.addRule(RelativeLayout.LEFT_OF, btnShare.getId());
        }else {
            infoLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        btnInfo.setLayoutParams(infoLp);
        btnInfo.setPadding(p10,p10,p10,p10);
        btnInfo.setOnClickListener(onClickListener);
        if (isShowInfo){
            btnInfo.setVisibility(VISIBLE);
        }else {
            btnInfo.setVisibility(INVISIBLE);
        }
        arrowIV.setOnClickListener(onClickListener);

        //download

        if(isMessageMode) {
            btnDownload.setVisibility(VISIBLE);
        }
        else {
            btnDownload.setVisibility(INVISIBLE);
        }
        RelativeLayout.LayoutParams downloadLp = new RelativeLayout.LayoutParams(UtilTool.getDP(getContext(), 40), UtilTool.getDP(getContext(), 40));
        downloadLp.addRule(RelativeLayout.CENTER_VERTICAL);
        downloadLp.addRule(RelativeLayout.LEFT_OF, btnShare.getId());
        btnDownload.setLayoutParams(downloadLp);
        btnDownload.setPadding(p10,p10,p10,p10);
        // The icon follows isDownload as it is now; the seven-argument overload sets that flag
        // before calling here.
        if (!isDownload){
            btnDownload.setImageResource(R.drawable.ic_download);
        }else {
            btnDownload.setImageResource(R.drawable.btn_delet_n);
        }
        // A press downloads when nothing is saved and deletes the saved copy otherwise, flipping
        // isDownload and the icon each way. The download branch casts the context to
        // PlayPickActivity. Any exception in either branch is caught and ignored, leaving the flag
        // and icon as they were when it was thrown.
        btnDownload.setOnClickListener((view) -> {
            try {
                if(!isDownload){
                    FragmentTransaction ft = ((PlayPickActivity) this.getContext()).getSupportFragmentManager().beginTransaction();
                    // Any dialog already under this tag is removed in the same transaction that
                    // shows the new one, so only one progress dialog stays attached.
                    Fragment prev = ((PlayPickActivity) this.getContext()).getSupportFragmentManager().findFragmentByTag("progress_dialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ProgressDialogFragment dialog = new ProgressDialogFragment(url, download_file_id, "png", isMessageMode);
                    dialog.show(ft, "progress_dialog");
                    // Only the dialog's completion callback marks the file as held; closing the
                    // dialog without it leaves isDownload false.
                    dialog.setCallBackListener((path) -> {
                        isDownload = true;
                        btnDownload.setImageResource(R.drawable.btn_delet_n);
                    });
                }else {
                    // Queries at most one row for this file id. When one is found, both the file
                    // on disk and the row are deleted. With no row the flag is still cleared.
                    AbstractDao messageFileDao = DBManager.getInstance(this.getContext().getApplicationContext()).getMessageFileDao();
                    List<Table_Message_File> list =
                            messageFileDao.queryBuilder().limit(1).where(Table_Message_FileDao.Properties.FileId.eq(download_file_id)).list();
                    if (list.size() > 0) {
                        String filePath = list.get(0).getPath();
                        File file = new File(filePath);
                        file.delete();
                        messageFileDao.deleteInTx(list);
                    }
                    isDownload = false;
                    btnDownload.setImageResource(R.drawable.ic_download);
                }

            }catch (Exception e){

            }

        });

        //影片標題
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title ends at info when info shows, otherwise at share. An extra 40dp left margin is
        // added when both info and share show.
        titleLp.addRule(RelativeLayout.RIGHT_OF, btnBack.getId());
        if(isShowInfo){
            titleLp.addRule(RelativeLayout.LEFT_OF, btnInfo.getId());
            if (isShowShare){
                titleLp.leftMargin = UtilTool.getDP(getContext(), 40);
            }
        }else {
            titleLp.addRule(RelativeLayout.LEFT_OF, btnShare.getId());
        }
        titleLp.addRule(RelativeLayout.CENTER_VERTICAL);
        getTitleTextView().setLayoutParams(titleLp);
        getTitleTextView().setMaxLines(1);
        getTitleTextView().setTextSize(18);
        // valueOf resolves to TruncateAt.MIDDLE, so a long one-line title loses its middle rather
        // than its end.
        getTitleTextView().setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
        getTitleTextView().setGravity(Gravity.CENTER);
        getTitleTextView().setTextColor(Color.WHITE);
        getTitleTextView().setText(title);

        //============底部紙==========
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                //收起或展開時，將狀態紀錄，以便按按鈕時做判斷
                SmartPickVideo.this.newState = newState;

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The string test filters out a not-a-number offset before it reaches the arrow.
                // The value abs(offset - 1) maps expanded (offset 1) to 0 and collapsed (offset 0)
                // to 1; for example, 0.25 gives 0.75.
                if (!(""+ slideOffset).equals("NaN")){
                    // 斜滑時改變箭頭狀態趨近
                    arrowIV.setFraction(Math.abs(slideOffset - 1), true);
                }
            }
        });
        // With info, the sheet starts collapsed at the peek height set by closeSheetBehavior and
        // waits for the toggle; without it, only the peek height is set to 0.
        if(isShowInfo){
            closeSheetBehavior();
        }else {
            mBottomSheetBehavior.setPeekHeight(0);
        }
        // Starts the arrow at fraction 1, the value onSlide gives for a collapsed sheet, without
        // animating.
        arrowIV.setFraction(1.0F, false);


    }
    /**
     * Wires the share button. A null or empty shareUrl makes a press do nothing. A shareUrl
     * containing "http" counts as remote: the user either sends it as text or downloads the video,
     * then sends the file. Any other shareUrl is read as a local path: "link" sends serverUrl as
     * text and "file" sends a renamed copy through FileProvider.
     */
    public void setShareOnclick(String shareUrl, String serverUrl, String fileFmt) {
        btnShare.setOnClickListener((view) -> {
            if (shareUrl == null)return;
            if (shareUrl.equals(""))return;
            // One intent is made per press and completed by whichever choice the dialog reports.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // A remote source offers its link or a download; a local file, its link or the file.
            if(shareUrl.contains("http")) {
                new ArchiveSelectDialog(getActivityContext(), false, true, true, (result)->{
                  // Result 0 sends the link as plain text; any other result downloads the video
                  // first and shares the file.
                  if (result == 0){
                      intent.setType("text/plain");
                      intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                      getContext().startActivity(Intent.createChooser(intent, "Share"));
                  }else {
                      FragmentTransaction ft = ((PlayPickActivity) this.getContext()).getSupportFragmentManager().beginTransaction();
                      Fragment prev = ((PlayPickActivity) this.getContext()).getSupportFragmentManager().findFragmentByTag("progress_dialog");
                      if (prev != null) {
                          ft.remove(prev);
                      }
                      ProgressDialogFragment dialog = new ProgressDialogFragment(shareUrl, this.download_file_id, "mp4", isMessageMode);
                      dialog.show(ft, "progress_dialog");
                      // The path and the downloaded flag are stored before the path is checked, so
                      // an empty path still sets isDownload but shares nothing.
                      dialog.setCallBackListener((path) -> {
                          this.path = path;
                          this.isDownload = true;
                          if (path == null)return;
                          if (path.equals(""))return;
                          // The shared copy is named fileName plus .mp4, in the same folder as the
                          // downloaded file.
                          File file = createShareFile(path, this.fileName, ".mp4");
                          // The authority is the package name, so the manifest's provider must
                          // declare that authority and cover the folder holding the copy, or
                          // getUriForFile throws.
                          Uri uri = FileProvider.getUriForFile(this.getContext(), this.getContext().getPackageName(), file);
                          intent.putExtra(Intent.EXTRA_SUBJECT, this.fileName);
                          intent.putExtra(Intent.EXTRA_STREAM, uri);
                          intent.setType("video/*");
                          getContext().startActivity(Intent.createChooser(intent, "Share"));
                      });
                  }
                }).show();
            }
            else {
                // The dialog reports "link" or "file"; any other string leaves the intent unsent.
                new ArchiveSelectShareDialog(getActivityContext(), (str) -> {
                    if(str.equals("link")){
                        intent.putExtra(Intent.EXTRA_TEXT, serverUrl);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("video/*");
                        getContext().startActivity(Intent.createChooser(intent, "Share"));
                    }else if(str.equals("file")){
                        File file = createShareFile(shareUrl, this.fileName, ".mp4");
                        Uri uri = FileProvider.getUriForFile(this.getContext(), this.getContext().getPackageName(), file);
                        intent.putExtra(Intent.EXTRA_SUBJECT, fileFmt);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("video/*");
                        getContext().startActivity(Intent.createChooser(intent, "Share"));
                    }

                }).show();

            }




        });
    }

    /**
     * Copies the local file at serverUrl to a sibling named fileName plus fmt and returns the new
     * file. For example, "/data/v/abc123" with fileName "clip" and ".mp4" gives
     * "/data/v/clip.mp4". When that is already the source's own path, no copy is made and the file
     * is returned as is.
     */
    private File createShareFile(String serverUrl,  String fileName, String fmt){
        String[] url = serverUrl.split("/");
        StringBuilder sb = new StringBuilder();
        // Rejoins every segment but the last, each followed by a slash, to rebuild the parent
        // folder. A path with no slash leaves an empty prefix, so the copy is created relative to
        // the working directory.
        for(int i = 0; i < url.length - 1; i++){
            sb.append(url[i]);
            sb.append("/");
        }
        sb.append(fileName);
        sb.append(fmt);
        File outputFile = new File(sb.toString());
        // Opening the output would truncate it before it is read, so copying a file onto itself
        // would empty it; this check returns first.
        if (outputFile.getAbsolutePath().equals(new File(serverUrl).getAbsolutePath())) {
            return outputFile;
        }
        try {
            InputStream in = new FileInputStream(serverUrl);
            OutputStream out = new FileOutputStream(outputFile);
            byte[] buf = new byte[1024];
            int len;
            // Reads 1 KiB at a time until read returns -1, writing only the bytes each read
            // returned.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }catch (IOException e){
            e.printStackTrace();
        }
        return outputFile;
    }
    /**
     * Toggle shared by the info button and the arrow. It expands a collapsed sheet and collapses
     * an expanded one. Any other state, such as dragging or settling, collapses the sheet.
     * newState is set at once, so a second quick press toggles back before the callback reports.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED){
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                newState = BottomSheetBehavior.STATE_EXPANDED;
            }else if (newState == BottomSheetBehavior.STATE_EXPANDED){
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                newState = BottomSheetBehavior.STATE_COLLAPSED;
            }else {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                newState = BottomSheetBehavior.STATE_COLLAPSED;
            }

        }
    };
    /**
     * Sets the peek height from dp2px of 0 and collapses the sheet, recording the state so the
     * next toggle expands it.
     */
    public void closeSheetBehavior(){
        mBottomSheetBehavior.setPeekHeight(UtilTool.dp2px(getContext(),0));
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        newState = BottomSheetBehavior.STATE_COLLAPSED;
    }

    /**
     * Read by setView for download visibility, and passed to the progress dialogs when download or
     * share runs.
     */
    public void setMessageMode(boolean messageMode) {
        isMessageMode = messageMode;
    }

    public void setDownload_file_id(int download_file_id) {
        this.download_file_id = download_file_id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Changes only the flag; the download icon is set again only by setView or by a press.
     */
    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void resolveNormalVideoShow(View changeTextureView, ViewGroup textureViewContainer, GSYVideoPlayer originGS) {
        // The base player calls this when restoring the normal view, with the fullscreen player as
        // originGS. It copies that player's source index and type, then reruns setUp on this
        // player's list with the same cache settings and title. originGS must be a SmartPickVideo,
        // or the cast throws.
        super.resolveNormalVideoShow(changeTextureView, textureViewContainer, originGS);
        if (originGS != null) {
            //同步一些状态
            SmartPickVideo sampleCoverVideo = ((SmartPickVideo) originGS);
            mSourcePosition = sampleCoverVideo.mSourcePosition;
            mType = sampleCoverVideo.mType;
            setUp(mUrlList, mCache, mCachePath, mTitle);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base builds the fullscreen copy. The list reference is shared, not copied, so both
        // players index the same entries.
        SmartPickVideo sampleCoverVideo = (SmartPickVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        //传递播放地址
        sampleCoverVideo.mSourcePosition = mSourcePosition;
        sampleCoverVideo.mType = mType;
        sampleCoverVideo.mUrlList = mUrlList;
        return sampleCoverVideo;
    }

    /**
     * Stores the list and plays the entry at mSourcePosition, which stays 0 until a switch or
     * fullscreen sync changes it. An empty list throws IndexOutOfBoundsException.
     */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, String title) {
        mUrlList = url;
        return setUp(url.get(mSourcePosition).getUrl(), cacheWithPlay, title);
    }
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, File cachePath, String title) {
        mUrlList = url;
        return setUp(url.get(mSourcePosition).getUrl(), cacheWithPlay, cachePath, title);
    }
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // When playback ends, a pending switch is abandoned and its temporary player released.
        releaseTmpManager();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        releaseTmpManager();
    }
    /**
     * Listener given only to the temporary manager during a switch; callbacks it does not use are
     * left empty.
     */
    private GSYMediaPlayerListener gsyMediaPlayerListener = new GSYMediaPlayerListener() {
        @Override
        public void onPrepared() {
            // Starts the new source and seeks it to where the current one is playing, so the
            // switch resumes at the same moment. Seek completion finishes the swap.
            if (mTmpManager != null) {
                mTmpManager.start();
                mTmpManager.seekTo(getCurrentPositionWhenPlaying());
            }
        }

        @Override
        public void onAutoCompletion() {

        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onBufferingUpdate(int percent) {

        }

        @Override
        public void onSeekComplete() {
            if (mTmpManager != null) {
                // The old player is released through instance() before changeManager replaces the
                // global manager; after the swap, instance() would return the new one. The
                // temporary manager then reports to this view and draws on its surface.
                GSYVideoManager.instance().releaseMediaPlayer();

                GSYVideoManager.changeManager(mTmpManager);
                mTmpManager.setLastListener(SmartPickVideo.this);
                mTmpManager.setListener(SmartPickVideo.this);
                mTmpManager.setDisplay(mSurface);
                changeUiToPlayingClear();

                resolveChangedResult();
            }

        }

        @Override
        public void onError(int what, int extra) {
            // Restores the previous index so the list again points at the source still playing,
            // releases the failed player, and finishes the switch on the view's thread.
            mSourcePosition = mPreSourcePosition;
            if (mTmpManager != null) {
                mTmpManager.releaseMediaPlayer();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    //让上一次错误的暂停隐藏
                    resolveChangedResult();

                    Toast.makeText(mContext, "change Fail", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onInfo(int what, int extra) {

        }

        @Override
        public void onVideoSizeChanged() {

        }

        @Override
        public void onBackFullscreen() {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoResume() {

        }

        @Override
        public void onVideoResume(boolean seek) {

        }
    };


    public void setView(boolean isShowShare, boolean isShowInfo, String intro, String title, boolean isDownload, int download_file_id, String url) {
        // Sets the download state, file id and URL first, so the layout pass picks the matching
        // download icon.
        this.isDownload = isDownload;
        this.download_file_id = download_file_id;
        this.url = url;
        setView(isShowShare, isShowInfo, intro, title);
    }

    private void showSwitchDialog() {
        // The list is offered only once playback has started (mHadPlay); a picked row starts the
        // switch.
        if (mHadPlay) {
            SwitchVideoTypeDialog switchVideoTypeDialog = new SwitchVideoTypeDialog(getContext());
            switchVideoTypeDialog.initList(mUrlList, new SwitchVideoTypeDialog.OnListItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    resolveStartChange(position);
                }
            });
            switchVideoTypeDialog.show();
        }
    }

    private void showLoading() {
        // Dismissing first keeps a repeated call from leaving an orphaned dialog on screen.
        hideLoading();
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.show();
    }

    private void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private void resolveStartChange(int position) {
        // Picking the source already in use only shows a toast naming it.
        String name = mUrlList.get(position).getName();
        if (mSourcePosition != position) {
            int currentState = mCurrentState;
            // switching is only done while the player is in one of these two states
            if (currentState == 2 || currentState == 5) {
                showLoading();

                String url = mUrlList.get(position).getUrl();
                cancelProgressTimer();
                hideAllWidget();
                if (null != mTitle && null != mTitleTextView) {
                    mTitleTextView.setText(mTitle);
                }
                // The current index is kept so onError can roll back to it.
                mPreSourcePosition = mSourcePosition;
                isChanging = true;
                mSourcePosition = position;

                // mTmpManager must be assigned before resolveChangeUrl, which updates mUrl only
                // while a temporary manager exists. prepare then reads the new mUrl, with the
                // current headers, looping, speed and cache settings.
                mTmpManager = GSYVideoManager.tmpInstance(gsyMediaPlayerListener);
                mTmpManager.initContext(getContext().getApplicationContext());
                resolveChangeUrl(mCache, mCachePath, url);
                //准备播放
                mTmpManager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath);
                changeUiToPlayingBufferingShow();

            }
        } else {
            Toast.makeText(getContext(), "已经是 " + name, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Ends a switch, whether it succeeded or failed: clears the changing flag and the temporary
     * reference and dismisses the loading dialog.
     */
    private void resolveChangedResult() {
        isChanging = false;

        mTmpManager = null;
        String name = mUrlList.get(mSourcePosition).getName();
        String assetUrl = mUrlList.get(mSourcePosition).getUrl();
        resolveChangeUrl(mCache, mCachePath, assetUrl);
        hideLoading();
    }

    /**
     * Updates the base player's URL and cache fields only while a temporary manager exists; with
     * none, the call changes nothing.
     */
    private void resolveChangeUrl(boolean cacheWithPlay, File cachePath, String url) {
        if (mTmpManager != null) {
            mCache = cacheWithPlay;
            mCachePath = cachePath;
            mOriginUrl = url;
            mUrl = url;
        }
    }

    /**
     * Releases the pending switch's player, if any, and drops the reference so the listener's null
     * checks skip any later callbacks.
     */
    private void releaseTmpManager() {
        if (mTmpManager != null) {
            mTmpManager.releaseMediaPlayer();
            mTmpManager = null;
        }
    }
}
