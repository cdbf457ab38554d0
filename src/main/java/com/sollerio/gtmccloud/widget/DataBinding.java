package com.sollerio.gtmccloud.widget;

import android.content.res.Resources;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Screen size and image loading helpers.
 */
public class DataBinding {

    /** Screen width in pixels in the current orientation. */
    public static int getScreenWidth() {
        // System resources need no context and give values for the whole display, not for one app
        // window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels in the current orientation (without the system bars). */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Loads the image at url into the view with Glide. */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
