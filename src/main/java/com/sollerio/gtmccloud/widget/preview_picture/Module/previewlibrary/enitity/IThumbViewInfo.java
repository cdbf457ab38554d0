package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * One image of the preview: where to load it from and where its thumbnail sits on screen, so the
 * preview can grow out of the thumbnail and shrink back into it. Parcelable because the list
 * travels to the preview activity in the intent.
 */
public interface IThumbViewInfo extends Parcelable {

    /**
     * Url, file path or content uri of the image.
     */
    String getUrl();

    /**
     * Window coordinates of the thumbnail, or null when there is none to animate from.
     */
    Rect getBounds();
}
