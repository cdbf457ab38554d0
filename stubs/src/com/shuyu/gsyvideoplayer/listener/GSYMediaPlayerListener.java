// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (com.shuyu.gsyvideoplayer), not served by
 * any registry: only the members this app calls. GSYVideoManager reports its MediaPlayer's events
 * here; every video player view implements it.
 */
public interface GSYMediaPlayerListener {
    void onPrepared();

    /** Playback reached the end by itself. */
    void onAutoCompletion();

    /** Playback was ended from outside (released, or another player took over). */
    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}
