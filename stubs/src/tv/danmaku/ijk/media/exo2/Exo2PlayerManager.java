// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2), not served by any registry: only the members this app calls.
package tv.danmaku.ijk.media.exo2;

/**
 * Stand-in for GSYVideoPlayer's exo2 module Exo2PlayerManager, not served by any registry: only a
 * class token for PlayerFactory.setPlayManager. The stand-in plays through android.media.MediaPlayer.
 */
public class Exo2PlayerManager {
}
