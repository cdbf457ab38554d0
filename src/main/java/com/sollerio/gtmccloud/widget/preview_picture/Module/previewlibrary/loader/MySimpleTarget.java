package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.loader;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Told by an {@link IZoomMediaLoader} how loading an image into the preview ended.
 */
public interface MySimpleTarget {

    /**
     * The image is now set on the ImageView.
     */
    void onResourceReady();

    /**
     * Loading failed; errorDrawable is what the loader shows instead, or null.
     */
    void onLoadFailed(@Nullable Drawable errorDrawable);
}
