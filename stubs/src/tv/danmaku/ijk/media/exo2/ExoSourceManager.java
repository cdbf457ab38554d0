// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2), not served by any registry: only the members this app calls.
package tv.danmaku.ijk.media.exo2;

/**
 * Stand-in for GSYVideoPlayer's exo2 module ExoSourceManager, not served by any registry: only the
 * members this app calls. A static settings holder (android.media.MediaPlayer always uses the
 * system's certificate checks, which is what setSkipSSLChain(false) asks for).
 */
public class ExoSourceManager {
    private static boolean sSkipSSLChain;

    /**
     * Only stored in this stub, so playback ignores it; in GSYVideoPlayer's exo2 module, true
     * makes ExoPlayer skip certificate checks.
     */
    public static void setSkipSSLChain(boolean skipSSLChain) {
        sSkipSSLChain = skipSSLChain;
    }

    public static boolean isSkipSSLChain() {
        return sSkipSSLChain;
    }
}
