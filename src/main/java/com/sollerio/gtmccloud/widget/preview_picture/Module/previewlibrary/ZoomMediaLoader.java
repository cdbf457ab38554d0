package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary;

import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.loader.IZoomMediaLoader;

/**
 * Holds the one image loader the preview uses; the application sets it once at start-up.
 */
public class ZoomMediaLoader {

    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();

    /**
     * volatile, so a loader set on one thread is seen by pages that run on another.
     */
    private volatile IZoomMediaLoader loader;

    private ZoomMediaLoader() {
    }

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    /**
     * A later call replaces the loader for every page loaded afterwards. Passing null makes
     * getLoader throw.
     */
    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    /**
     * Throws if init was never called, since the preview cannot show anything without a loader.
     */
    public IZoomMediaLoader getLoader() {
        if (loader == null) {
            throw new IllegalStateException("ZoomMediaLoader.init(IZoomMediaLoader) has not been called");
        }
        return loader;
    }
}
