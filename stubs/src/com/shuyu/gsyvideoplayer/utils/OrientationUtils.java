// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer), not served by any
 * registry: only the members this app calls. Turns the activity with the device while the player
 * allows it (setRotateViewAuto; with setRotateWithSystem only while system auto-rotate is on);
 * resolveByClick toggles portrait/landscape and holds it until the device matches.
 */
public class OrientationUtils {
    private final Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private final OrientationEventListener orientationListener;
    private boolean landscape;
    private boolean clicked;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        orientationListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN || !videoPlayer.isRotateViewAuto()) return;
                if (videoPlayer.isRotateWithSystem() && Settings.System.getInt(
                        activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
                    return;
                }
                boolean land = (rotation >= 60 && rotation <= 120) || (rotation >= 240 && rotation <= 300);
                boolean port = rotation <= 30 || rotation >= 330 || (rotation >= 150 && rotation <= 210);
                if (clicked) {
                    if ((land && landscape) || (port && !landscape)) clicked = false;
                    return;
                }
                if (land && !landscape) {
                    setLandscape(rotation >= 240 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (port && landscape) {
                    setPortrait();
                }
            }
        };
        orientationListener.enable();
    }

    private void setLandscape(int orientation) {
        landscape = true;
        activity.setRequestedOrientation(orientation);
    }

    private void setPortrait() {
        landscape = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Toggles between portrait and landscape. */
    public void resolveByClick() {
        clicked = true;
        if (landscape) setPortrait();
        else setLandscape(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Stops following the device. */
    public void releaseListener() {
        orientationListener.disable();
    }
}
