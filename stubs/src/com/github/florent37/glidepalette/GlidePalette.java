/*
 * Stand-in for GlidePalette (com.github.florent37.glidepalette), not served by any registry:
 * only the members this app calls.
 */
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide listener that builds a Palette from the loaded image and hands it to a callback (on the
 * main thread). Palettes are kept per url, so a second load of the same url reuses the first one.
 * The image itself still goes to Glide's target.
 */
public class GlidePalette implements RequestListener<Drawable> {
    private static final LruCache<String, Palette> CACHE = new LruCache<>(40);
    private final String url;
    private CallBack callBack;

    public interface CallBack {
        void onPaletteLoaded(@Nullable Palette palette);
    }

    protected GlidePalette(String url) {
        this.url = url;
    }

    public static GlidePalette with(String url) {
        return new GlidePalette(url);
    }

    public GlidePalette intoCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        if (callBack == null) {
            return false;
        }
        Palette cached = url == null ? null : CACHE.get(url);
        Bitmap bitmap = cached == null ? toBitmap(resource) : null;
        if (cached != null || bitmap == null) {
            callBack.onPaletteLoaded(cached);
        } else {
            Palette.from(bitmap).generate(palette -> {
                if (palette != null && url != null) {
                    CACHE.put(url, palette);
                }
                callBack.onPaletteLoaded(palette);
            });
        }
        return false;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Drawable copy = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable() : drawable;
        copy.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        copy.draw(new Canvas(bitmap));
        return bitmap;
    }
}
