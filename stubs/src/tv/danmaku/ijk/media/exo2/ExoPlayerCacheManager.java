// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2), not served by any registry: only the members this app calls.
package tv.danmaku.ijk.media.exo2;

/**
 * Stand-in for GSYVideoPlayer's exo2 module ExoPlayerCacheManager, not served by any registry:
 * only a class token for CacheFactory.setCacheManager (the stand-in does not cache).
 */
public class ExoPlayerCacheManager {
}
