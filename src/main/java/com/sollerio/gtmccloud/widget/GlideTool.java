/*
 * Loads an image from a string path, a Uri, an int resource, or a Uri with extra RequestOptions
 * into an ImageView with a cross-fade. Every overload passes the application context to Glide, so
 * requests follow the application lifecycle rather than the activity's.
 */
package com.sollerio.gtmccloud.widget;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class GlideTool {
    public void Glide(Activity activity, ImageView imageView, String path) {

        Glide.with(activity.getApplicationContext())
                .load(path).transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public void Glide(Activity activity, ImageView imageView, Uri uri) {
        Glide.with(activity.getApplicationContext())
                .load(uri).transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * The int is passed to Glide's load(Integer), which treats it as a drawable resource id.
     */
    public void Glide(Activity activity, ImageView imageView, int url) {
        Glide.with(activity.getApplicationContext()).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    public void Glide(Activity activity, ImageView imageView, Uri uri, RequestOptions requestOptions) {
        // Caller options such as placeholders or transforms are applied before the cross-fade
        // transition.
        Glide.with(activity.getApplicationContext()).load(uri).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }
}
