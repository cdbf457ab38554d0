// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Locale;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any
 * registry: only the members this app calls. Playback: setUp stores the source, startPlayLogic
 * makes this view the GSYVideoManager's listener and prepares the source; the manager's
 * MediaPlayer events (GSYMediaPlayerListener) move the state (CURRENT_STATE_*) and the controls.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {
    protected VideoAllCallBack mVideoAllCallBack;
    private int mBackUpPlayingBufferState = -1;
    private Runnable mProgressTask;
    /** The start button's own (play) image; while playing it shows a pause icon. */
    private Drawable mStartPlayIcon;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (mStartButton instanceof ImageView) mStartPlayIcon = ((ImageView) mStartButton).getDrawable();
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mThumbImageViewLayout.setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_AUTO_COMPLETE
                    || mCurrentState == CURRENT_STATE_ERROR) {
                clickStartIcon();
            }
        });
        mTextureViewContainer.setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                if (mStartButton.getVisibility() == VISIBLE) changeUiToPlayingClear();
                else changeUiToPlayingShow();
            }
        });
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                cancelProgressTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isCurrentMediaListener() && (mCurrentState == CURRENT_STATE_PLAYING
                        || mCurrentState == CURRENT_STATE_PAUSE)) {
                    GSYVideoManager manager = GSYVideoManager.instance();
                    manager.seekTo(seekBar.getProgress() * manager.getDuration() / 100);
                }
                if (mCurrentState == CURRENT_STATE_PLAYING) startProgressTimer();
            }
        });
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    /**
     * Sets the source and title. A new source (or one this player is not playing) resets the player
     * to CURRENT_STATE_NORMAL; the same source keeps the state of the running playback.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        boolean same = url != null && url.equals(mOriginUrl) && isCurrentMediaListener();
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mOriginUrl = url == null ? "" : url;
        mUrl = mOriginUrl;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        if (!same) setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Starts playing (mNeedShowWifiTip is ignored: no mobile-data warning). */
    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYMediaPlayerListener current = manager.listener();
        if (current != null && current != this) current.onCompletion();
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        manager.initContext(getContext());
        if (mSurface != null) manager.setDisplay(mSurface);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath);
    }

    protected void clickStartIcon() {
        GSYVideoManager manager = GSYVideoManager.instance();
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                manager.pause();
                setStateAndUi(CURRENT_STATE_PAUSE);
                break;
            case CURRENT_STATE_PAUSE:
                manager.start();
                setStateAndUi(CURRENT_STATE_PLAYING);
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /** The playing position in ms, or 0 when nothing plays. */
    public long getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            return GSYVideoManager.instance().getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        GSYVideoManager.instance().start();
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mProgressBar.setProgress(100);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        mProgressBar.setSecondaryProgress(percent);
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (isCurrentMediaListener()) GSYVideoManager.instance().releaseMediaPlayer();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mBackUpPlayingBufferState = mCurrentState;
            if (mCurrentState == CURRENT_STATE_PLAYING) setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mBackUpPlayingBufferState != -1) {
            if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) setStateAndUi(mBackUpPlayingBufferState);
            mBackUpPlayingBufferState = -1;
        }
    }

    /** The TextureView fills its container; nothing to adjust. */
    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onVideoPause() {
        if ((mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)
                && isCurrentMediaListener()) {
            GSYVideoManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        // The seek argument is ignored in this stub, which just restarts from wherever the player
        // stands. In the library, when seek is true, the method first seeks back to the position
        // it saved when paused and then starts.
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                startProgressTimer();
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                cancelProgressTimer();
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
            default:
                break;
        }
    }

    private void show(int top, int bottom, int start, int loading, int thumb) {
        if (mTopContainer != null) mTopContainer.setVisibility(top);
        if (mBottomContainer != null) mBottomContainer.setVisibility(bottom);
        mStartButton.setVisibility(start);
        mLoadingProgressBar.setVisibility(loading);
        mThumbImageViewLayout.setVisibility(thumb);
        if (mStartButton instanceof ImageView) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                ((ImageView) mStartButton).setImageResource(android.R.drawable.ic_media_pause);
            } else {
                ((ImageView) mStartButton).setImageDrawable(mStartPlayIcon);
            }
        }
    }

    protected void changeUiToNormal() {
        show(VISIBLE, VISIBLE, VISIBLE, GONE, VISIBLE);
    }

    protected void changeUiToPreparingShow() {
        show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        show(VISIBLE, VISIBLE, VISIBLE, GONE, INVISIBLE);
    }

    protected void changeUiToPauseShow() {
        show(VISIBLE, VISIBLE, VISIBLE, GONE, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        show(VISIBLE, VISIBLE, VISIBLE, GONE, VISIBLE);
    }

    protected void changeUiToError() {
        show(VISIBLE, VISIBLE, VISIBLE, GONE, VISIBLE);
    }

    /** Playing with every control hidden. */
    protected void changeUiToPlayingClear() {
        show(INVISIBLE, INVISIBLE, INVISIBLE, GONE, INVISIBLE);
    }

    /** Hides the bars, the start button and the loading spinner. */
    protected void hideAllWidget() {
        if (mTopContainer != null) mTopContainer.setVisibility(INVISIBLE);
        if (mBottomContainer != null) mBottomContainer.setVisibility(INVISIBLE);
        mStartButton.setVisibility(INVISIBLE);
        mLoadingProgressBar.setVisibility(GONE);
    }

    protected void startProgressTimer() {
        cancelProgressTimer();
        if (mProgressTask == null) {
            mProgressTask = () -> {
                if (mCurrentState != CURRENT_STATE_PLAYING || !isCurrentMediaListener()) return;
                GSYVideoManager manager = GSYVideoManager.instance();
                long position = manager.getCurrentPosition();
                long duration = manager.getDuration();
                if (duration > 0) mProgressBar.setProgress((int) (position * 100 / duration));
                mCurrentTimeTextView.setText(stringForTime(position));
                mTotalTimeTextView.setText(stringForTime(duration));
                postDelayed(mProgressTask, 300);
            };
        }
        post(mProgressTask);
    }

    protected void cancelProgressTimer() {
        if (mProgressTask != null) removeCallbacks(mProgressTask);
    }

    private static String stringForTime(long ms) {
        long seconds = ms / 1000;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
