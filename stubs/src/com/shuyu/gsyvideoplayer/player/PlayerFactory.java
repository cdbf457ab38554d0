// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.player;

/**
 * Stand-in for GSYVideoPlayer's PlayerFactory (com.shuyu.gsyvideoplayer), not served by any
 * registry: only the members this app calls. A static settings holder; whatever manager class is
 * set, the stand-in GSYVideoManager plays through android.media.MediaPlayer.
 */
public class PlayerFactory {
    private static Class<?> sPlayManager;

    public static void setPlayManager(Class<?> playManager) {
        sPlayManager = playManager;
    }

    public static Class<?> getPlayManager() {
        return sPlayManager;
    }
}
