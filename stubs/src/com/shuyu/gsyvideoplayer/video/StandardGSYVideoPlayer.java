// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by
 * any registry: only the members this app calls. The standard player: everything comes from
 * GSYVideoPlayer, plus the progress colours.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colours of the seek bar's progress and of its track. */
    public void setDialogProgressColor(int progressColor, int bgColor) {
        // The library colours its seek dialog with these; this stub tints the seek bar.
        mProgressBar.setProgressTintList(ColorStateList.valueOf(progressColor));
        mProgressBar.setProgressBackgroundTintList(ColorStateList.valueOf(bgColor));
    }
}
