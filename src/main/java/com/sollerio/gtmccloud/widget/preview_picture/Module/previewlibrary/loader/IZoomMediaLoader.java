package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The image loading the preview delegates to, so the app decides which library loads the images.
 * Registered once with ZoomMediaLoader.getInstance().init(..).
 */
public interface IZoomMediaLoader {

    /**
     * Loads path (url, file path or content uri) into imageView, tied to the fragment's lifecycle,
     * and reports the outcome to target.
     */
    void displayImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget target);

    /**
     * Pauses the requests of a fragment that is no longer visible.
     */
    void onStop(@NonNull Fragment context);

    /**
     * Frees the memory cache; called when the preview closes.
     */
    void clearMemory(@NonNull Context c);
}
