/*
 * Plays one video file named in the launching Intent, optionally after a shared-element enter
 * transition. onCreate copies the Intent extras into fields and then calls init. init gives the
 * player a one-entry source list, wires its buttons and rotation, and calls initTransition.
 * initTransition either starts playback at once or leaves it to a listener that fires when the
 * enter transition ends. Leaving releases all players, and the lifecycle callbacks pass pause,
 * resume and destroy on to the player and the rotation helper.
 */
package com.sollerio.gtmccloud.widget.gsy_video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.ActivityPlayBinding;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 带有过场动画的播放页面
 */
public class PlayPickActivity extends AppCompatActivity {

    /**
     * IMG_TRANSITION is set as the player's transition name; TRANSITION is the Intent extra key
     * that turns the animated entry on.
     */
    public static final String IMG_TRANSITION = "IMG_TRANSITION";
    public static final String TRANSITION = "TRANSITION";

    SmartPickVideo videoPlayer;
    ActivityPlayBinding binding;
    private Transition transition;
    OrientationUtils orientationUtils;
    private String path;
    private String originUrl;
    private boolean isTransition;
    private String filename;
    private boolean isShare;
    private int download_file_id;
    private String url;
    private boolean isDownload;
    private boolean isDescription;
    private String description;
    private boolean isMessageMode;

    @TargetApi(21)
    private boolean addTransitionListener() {
        // When the window has no shared-element enter transition, false is returned and no
        // listener is added to start playback.
        transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new OnTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    PlayPickActivity.this.videoPlayer.startPlayLogic();
                    // Removing the listener here makes it run once, so playback is not restarted
                    // by later transitions.
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }


    private void init() {
        // requireNonNull throws a NullPointerException when the activity is started without
        // extras; the local path shadows the field of the same name.
        Bundle bundle = Objects.requireNonNull(getIntent().getExtras());
        String path = bundle.getString("FilePath");
        // A single source is wrapped in a list because setUp takes a list of switchable sources.
        SwitchVideoModel swvg = new SwitchVideoModel(" ", path);
        List<SwitchVideoModel> list = new ArrayList<>();
        list.add(swvg);
        videoPlayer.setUp(list, true, "");
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);

        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(v -> orientationUtils.resolveByClick());
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //不显示wifi相关提示
        videoPlayer.setNeedShowWifiTip(false);

        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());

        // Runs after all player setup above, since its non-transition branch starts playback
        // immediately.
        initTransition();
        Log.d("download_file_id", String.valueOf(download_file_id));
        videoPlayer.setDownload_file_id(download_file_id);
        videoPlayer.setMessageMode(isMessageMode);
        videoPlayer.setFileName(filename);
        // INVISIBLE rather than GONE keeps the share button's layout space when sharing is off.
        if (isShare) {
            videoPlayer.btnShare.setVisibility(View.VISIBLE);
            videoPlayer.setShareOnclick(path, originUrl, filename);
        } else {
            videoPlayer.btnShare.setVisibility(View.INVISIBLE);
        }
        videoPlayer.setNeedShowWifiTip(false);
        videoPlayer.setView(isShare, isDescription, description, filename);
        // The short setView always runs first; a non-zero id (0 is the default when the extra is
        // absent) also applies the download flag, id and url through the longer overload.
        if (download_file_id != 0) {
            videoPlayer.setView(isShare, isDescription, description, filename, isDownload,
                    download_file_id, url);
        }
    }

    private void initTransition() {
        // Shared-element transitions need API 21, so older devices and non-transition launches
        // just start playing.
        if (isTransition && Build.VERSION.SDK_INT >= 21) {
            // Postponing and then resuming makes the listener get registered before the enter
            // transition can run.
            postponeEnterTransition();
            ViewCompat.setTransitionName(videoPlayer, IMG_TRANSITION);
            addTransitionListener();
            startPostponedEnterTransition();
        } else {
            videoPlayer.startPlayLogic();
        }
    }

    @SuppressLint("PrivateResource")
    @Override
    public void onBackPressed() {
        //释放所有
        videoPlayer.setVideoAllCallBack(null);
        // Players are released before leaving so playback stops even during the exit animation.
        GSYVideoManager.releaseAllVideos();
        if (isTransition && Build.VERSION.SDK_INT >= 21) {
            super.onBackPressed();
        } else {
            // Without a return transition, the activity waits 300 ms, then finishes with a fade in
            // place of the default window animation.
            new Handler().postDelayed(() -> {
                finish();
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }, 300);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_play);
        videoPlayer = binding.videoPlayer;
        isTransition = getIntent().getBooleanExtra(TRANSITION, false);
        // FilePath and FileUrl assume extras exist; FileName and description may come back null.
        path = Objects.requireNonNull(getIntent().getExtras()).getString("FilePath");
        originUrl = Objects.requireNonNull(getIntent().getExtras()).getString("FileUrl");
        filename = getIntent().getExtras().getString("FileName");
        isShare = getIntent().getBooleanExtra("isShare", false);
        isDownload = getIntent().getBooleanExtra("isDownload", false);
        // 0 is the default id when the extra is missing, which init reads as no download info.
        download_file_id = getIntent().getIntExtra("download_file_id", 0);
        isMessageMode = getIntent().getBooleanExtra("isMessageMode", false);
        url = getIntent().getStringExtra("url");
        isDescription = getIntent().getBooleanExtra("isDescription", false);
        description = getIntent().getExtras().getString("description");
        isTransition = getIntent().getBooleanExtra(TRANSITION, false);
        init();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an init that threw before the rotation helper was created.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the video here and resuming it in onResume keeps playback matched to the
        // activity's visibility.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }
}
