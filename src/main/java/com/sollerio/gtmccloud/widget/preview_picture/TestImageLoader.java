/*
 * Loads a path into an ImageView with Glide and tells the given MySimpleTarget whether the load
 * failed or finished. The other two methods pass the fragment's stop and a memory clear straight
 * to Glide.
 */
package com.sollerio.gtmccloud.widget.preview_picture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.loader.IZoomMediaLoader;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.loader.MySimpleTarget;

/**
 * The preview's image loader, backed by Glide; urls, file paths and content uris all load.
 */
public class TestImageLoader implements IZoomMediaLoader {

    /**
     * Glide.with(fragment) ties the request to that fragment's lifecycle, so Glide pauses or
     * clears it with the fragment.
     */
    @Override
    public void displayImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget target) {
        Glide.with(context)
                .load(path)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> t, boolean isFirstResource) {
                        // The target gets null, not Glide's exception. Returning false leaves
                        // Glide's own failure handling on the view in place.
                        target.onLoadFailed(null);
                        return false;
                    }

                    // The target is told through imageView.post, so its callback runs on a later
                    // pass of the main thread, after Glide has put the drawable into the view.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the drawable on the view first.
                        imageView.post(target::onResourceReady);
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onStop(@NonNull Fragment context) {
        // Pauses the requests Glide tracks for this fragment.
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context c) {
        // Glide requires this call on the main thread.
        Glide.get(c).clearMemory();
    }
}
