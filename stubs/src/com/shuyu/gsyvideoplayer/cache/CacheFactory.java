// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.cache;

/**
 * Stand-in for GSYVideoPlayer's CacheFactory (com.shuyu.gsyvideoplayer), not served by any
 * registry: only the members this app calls. A static settings holder; the stand-in player does not
 * cache, it streams through android.media.MediaPlayer.
 */
public class CacheFactory {
    private static Class<?> sCacheManager;

    public static void setCacheManager(Class<?> cacheManager) {
        sCacheManager = cacheManager;
    }

    public static Class<?> getCacheManager() {
        return sCacheManager;
    }
}
