// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer), not served by any
 * registry: only the members this app calls. A FrameLayout holding the video surface (a
 * TextureView), a thumb layer, a start button, a loading spinner, a top bar (back, title) and a
 * bottom bar (time, seek bar, fullscreen). With getLayoutId() != 0 the subclass's layout is
 * inflated and these are looked up by the id names surface_container, thumb, start, loading,
 * layout_top, back, title, layout_bottom, current, progress, total, fullscreen; any that the layout
 * lacks are built in code. Playback lives in GSYVideoPlayer; this level keeps the state, the views
 * and the fullscreen copy.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected Context mContext;
    protected Surface mSurface;
    protected boolean mHadPlay;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mCache;
    protected File mCachePath;
    protected String mUrl = "";
    protected String mOriginUrl = "";
    protected String mTitle = "";
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected boolean mLooping;
    protected float mSpeed = 1f;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;

    protected boolean mShowFullAnimation = true;
    protected boolean mRotateWithSystem = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mIsTouchWiget = true;
    protected boolean mHideKey = true;

    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;

    /** For a fullscreen copy: the player it was made from. */
    private GSYBaseVideoPlayer mOriginPlayer;
    private boolean mFullHidStatusBar;
    private boolean mFullHidActionBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout to inflate into this view; 0 (the default) builds every view in code. */
    public int getLayoutId() {
        // Returns 0 here, so every control is built in code. In the library,
        // StandardGSYVideoPlayer returns its bundled layout resource, so the controls there come
        // from XML.
        return 0;
    }

    /** Sets the state and shows the matching controls. */
    protected abstract void setStateAndUi(int state);

    /** Builds or looks up the views. Runs from the constructor. */
    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        } else {
            setBackgroundColor(Color.BLACK);
        }
        mTextureViewContainer = find("surface_container");
        mThumbImageViewLayout = find("thumb");
        mStartButton = find("start");
        mLoadingProgressBar = find("loading");
        mTopContainer = find("layout_top");
        mBackButton = find("back");
        mTitleTextView = find("title");
        mBottomContainer = find("layout_bottom");
        mCurrentTimeTextView = find("current");
        mProgressBar = find("progress");
        mTotalTimeTextView = find("total");
        mFullscreenButton = find("fullscreen");

        LayoutParams match = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mTextureViewContainer == null) {
            mTextureViewContainer = new FrameLayout(context);
            addView(mTextureViewContainer, 0, match);
        }
        if (mThumbImageViewLayout == null) {
            mThumbImageViewLayout = new FrameLayout(context);
            addView(mThumbImageViewLayout, indexOfChild(mTextureViewContainer) + 1, new LayoutParams(match));
        }
        if (mLoadingProgressBar == null) {
            mLoadingProgressBar = new ProgressBar(context);
            addView(mLoadingProgressBar, new LayoutParams(dp(48), dp(48), Gravity.CENTER));
        }
        if (mStartButton == null) {
            mStartButton = new ImageView(context);
            ((ImageView) mStartButton).setImageResource(android.R.drawable.ic_media_play);
            addView(mStartButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));
        }
        if (mBackButton == null) {
            mBackButton = new ImageView(context);
            mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(40), dp(40));
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            topBar().addView(mBackButton, lp);
        }
        if (mBackButton.getId() == View.NO_ID) {
            mBackButton.setId(View.generateViewId());
        }
        if (mTitleTextView == null) {
            mTitleTextView = new TextView(context);
            mTitleTextView.setTextColor(Color.WHITE);
            mTitleTextView.setSingleLine(true);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.RIGHT_OF, mBackButton.getId());
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            ViewGroup parent = mBackButton.getParent() instanceof RelativeLayout
                    ? (ViewGroup) mBackButton.getParent() : topBar();
            parent.addView(mTitleTextView, lp);
        }
        if (mCurrentTimeTextView == null) {
            mCurrentTimeTextView = timeText(context);
            bottomBar().addView(mCurrentTimeTextView);
        }
        if (mProgressBar == null) {
            mProgressBar = new SeekBar(context);
            bottomBar().addView(mProgressBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (mTotalTimeTextView == null) {
            mTotalTimeTextView = timeText(context);
            bottomBar().addView(mTotalTimeTextView);
        }
        if (mFullscreenButton == null) {
            mFullscreenButton = new ImageView(context);
            mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
            bottomBar().addView(mFullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        }
        mProgressBar.setMax(100);
        mLoadingProgressBar.setVisibility(GONE);

        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurface = new Surface(surface);
                if (isCurrentMediaListener()) GSYVideoManager.instance().setDisplay(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (isCurrentMediaListener()) GSYVideoManager.instance().setDisplay(null);
                if (mSurface != null) mSurface.release();
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        mTextureViewContainer.addView(textureView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) onBackFullscreen();
            else startWindowFullscreen(getContext(), true, true);
        });
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) onBackFullscreen();
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    private ViewGroup topBar() {
        if (mTopContainer == null) {
            mTopContainer = new RelativeLayout(getContext());
            addView(mTopContainer, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));
        }
        return mTopContainer;
    }

    private ViewGroup bottomBar() {
        if (mBottomContainer == null) {
            LinearLayout bar = new LinearLayout(getContext());
            bar.setGravity(Gravity.CENTER_VERTICAL);
            mBottomContainer = bar;
            addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));
        }
        return mBottomContainer;
    }

    private TextView timeText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setPadding(dp(6), 0, dp(6), 0);
        tv.setText("00:00");
        return tv;
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /** Puts view into the thumb layer, which shows while the video is not playing. */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /** Stored only: the stand-in switches to fullscreen without an animation. */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Whether OrientationUtils follows the device only while system auto-rotate is on. */
    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    /** Whether OrientationUtils turns the screen with the device. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    /** Stored only: the stand-in shows no mobile-data warning. */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    /** Stored only: the stand-in has no swipe gestures (seek with the seek bar). */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** Whether fullscreen hides the navigation keys. */
    public void setHideKey(boolean hideKey) {
        mHideKey = hideKey;
    }

    /** The activity this view lives in, or its context when there is none. */
    public Context getActivityContext() {
        Activity activity = activityOf(getContext());
        return activity != null ? activity : getContext();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Adds a copy of this player (made with its (Context, Boolean) constructor) over the activity's
     * content, moves playback to it and returns it. onBackFullscreen brings playback back.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (activity == null) return null;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        full.setId(GSYVideoManager.FULLSCREEN_ID);
        full.mOriginPlayer = this;
        full.mFullHidStatusBar = statusBar;
        full.mFullHidActionBar = actionBar;
        cloneParams(this, full);
        full.setBackgroundColor(Color.BLACK);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) bar.hide();
        }
        if (mHideKey) {
            full.setSystemUiVisibility(SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == this) {
            manager.setLastListener(this);
            manager.setListener(full);
            if (full.mSurface != null) manager.setDisplay(full.mSurface);
        }
        full.setStateAndUi(mCurrentState);
        return full;
    }

    /**
     * Removes the fullscreen copy oldF from vp and takes its state (and playback) back into this
     * player.
     */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) vp.removeView(oldF);
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
            GSYVideoManager manager = GSYVideoManager.instance();
            if (manager.listener() == gsyVideoPlayer) {
                manager.setListener(this);
                manager.setLastListener(null);
                manager.setDisplay(mSurface);
            }
        }
        setStateAndUi(mCurrentState);
    }

    /** Leaves fullscreen: on the copy or on the original player, the copy is removed. */
    @Override
    public void onBackFullscreen() {
        if (mIfCurrentIsFullscreen) {
            if (mOriginPlayer != null) {
                mOriginPlayer.onBackFullscreen();
            } else if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            return;
        }
        Activity activity = activityOf(getContext());
        if (activity == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View full = content.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (!(full instanceof GSYBaseVideoPlayer)) return;
        GSYBaseVideoPlayer fullPlayer = (GSYBaseVideoPlayer) full;
        if (fullPlayer.mFullHidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (fullPlayer.mFullHidActionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) bar.show();
        }
        resolveNormalVideoShow(full, content, full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null);
    }

    private static void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mLooping = from.mLooping;
        to.mSpeed = from.mSpeed;
        to.mCurrentState = from.mCurrentState;
        to.mHadPlay = from.mHadPlay;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mRotateWithSystem = from.mRotateWithSystem;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mHideKey = from.mHideKey;
        to.mTitleTextView.setText(from.mTitle);
    }
}
