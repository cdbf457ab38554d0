// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), not served by any
 * registry: only the members this app calls, plus the plumbing its player views need. One manager
 * owns one android.media.MediaPlayer and reports its events, on the main thread, to the current
 * GSYMediaPlayerListener (a player view). The cache flags of prepare are accepted but not used.
 */
public class GSYVideoManager {
    /** View id of the fullscreen copy added to the activity's content view. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static GSYVideoManager sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private Surface surface;
    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;
    private String playTag = "";
    private int playPosition = -1;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** A separate manager (not the global one) reporting to the given listener. */
    public static GSYVideoManager tmpInstance(GSYMediaPlayerListener listener) {
        GSYVideoManager manager = new GSYVideoManager();
        manager.setListener(listener);
        return manager;
    }

    /** Makes the given manager the global one. */
    public static synchronized void changeManager(GSYVideoManager manager) {
        sInstance = manager;
    }

    /** Tells the current player it was stopped, then releases the media player. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener current = manager.listener();
        if (current != null) {
            current.onCompletion();
        }
        manager.releaseMediaPlayer();
        manager.setListener(null);
        manager.setLastListener(null);
        manager.playTag = "";
        manager.playPosition = -1;
    }

    /** Whether the activity shows a fullscreen player. */
    public static boolean isFullState(Activity activity) {
        return findFullPlayer(activity) != null;
    }

    /** Leaves fullscreen if the activity shows a fullscreen player; returns whether it did. */
    public static boolean backFromWindowFull(Context context) {
        View full = findFullPlayer(context);
        if (full == null) {
            return false;
        }
        ((GSYBaseVideoPlayer) full).onBackFullscreen();
        return true;
    }

    private static View findFullPlayer(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return null;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewById(FULLSCREEN_ID);
        return full instanceof GSYBaseVideoPlayer ? full : null;
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Releases any media player and prepares a new one for url. The listener's onPrepared follows
     * (or onError when the source cannot be opened).
     */
    public void prepare(String url, Map<String, String> header, boolean loop, float speed, boolean cache, File cachePath) {
        releaseMediaPlayer();
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            if (p != mediaPlayer) return;
            prepared = true;
            if (speed != 1f && Build.VERSION.SDK_INT >= 23) {
                try {
                    p.setPlaybackParams(new PlaybackParams().setSpeed(speed));
                } catch (RuntimeException ignored) {
                }
            }
            GSYMediaPlayerListener l = listener();
            if (l != null) l.onPrepared();
        });
        mp.setOnCompletionListener(p -> {
            GSYMediaPlayerListener l = p == mediaPlayer ? listener() : null;
            if (l != null) l.onAutoCompletion();
        });
        mp.setOnBufferingUpdateListener((p, percent) -> {
            GSYMediaPlayerListener l = p == mediaPlayer ? listener() : null;
            if (l != null) l.onBufferingUpdate(percent);
        });
        mp.setOnSeekCompleteListener(p -> {
            GSYMediaPlayerListener l = p == mediaPlayer ? listener() : null;
            if (l != null) l.onSeekComplete();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            GSYMediaPlayerListener l = p == mediaPlayer ? listener() : null;
            if (l != null) l.onError(what, extra);
            return true;
        });
        mp.setOnInfoListener((p, what, extra) -> {
            GSYMediaPlayerListener l = p == mediaPlayer ? listener() : null;
            if (l != null) l.onInfo(what, extra);
            return false;
        });
        mp.setOnVideoSizeChangedListener((p, w, h) -> {
            GSYMediaPlayerListener l = p == mediaPlayer ? listener() : null;
            if (l != null) l.onVideoSizeChanged();
        });
        // Sets the data source on the calling thread, usually the main one; the library does its
        // prepare work on a background handler thread.
        try {
            if (url.startsWith("/") || context == null) {
                mp.setDataSource(url);
            } else {
                mp.setDataSource(context, Uri.parse(url), header);
            }
            mp.setLooping(loop);
            if (surface != null) mp.setSurface(surface);
            mp.prepareAsync();
        } catch (Exception e) {
            // Reported like a player error, after the caller has finished setting its state.
            mainHandler.post(() -> {
                GSYMediaPlayerListener l = mp == mediaPlayer ? listener() : null;
                if (l != null) l.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            });
        }
    }

    public void start() {
        if (mediaPlayer != null && prepared) mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer != null && prepared) mediaPlayer.pause();
    }

    public void seekTo(long time) {
        if (mediaPlayer != null && prepared) mediaPlayer.seekTo((int) time);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer mp = mediaPlayer;
            mediaPlayer = null;
            prepared = false;
            mp.release();
        }
    }

    /** The surface the video is drawn on (null detaches it). */
    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    /** The list position of the playing player, or -1. */
    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
}
