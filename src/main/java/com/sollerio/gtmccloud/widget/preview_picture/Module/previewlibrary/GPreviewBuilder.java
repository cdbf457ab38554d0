package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.sollerio.gtmccloud.activity.ImagePreviewActivity;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.enitity.IThumbViewInfo;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Chained builder that opens {@link ImagePreviewActivity}; every setter writes the intent extra
 * that the activity reads under the same name.
 */
public final class GPreviewBuilder {

    /**
     * How the activity shows the position: bezier dots, or an "n/m" counter.
     */
    public enum IndicatorType {
        Dot, Number
    }

    private final Activity mContext;
    private final Intent intent = new Intent();

    /**
     * Private constructor: create the builder through from(activity), which fixes the activity
     * that starts the preview.
     */
    private GPreviewBuilder(Activity activity) {
        mContext = activity;
        intent.setClass(activity, ImagePreviewActivity.class);
        // Defaults the activity would also fall back to.
        intent.putExtra("isShow", true);
        intent.putExtra("duration", 300);
        intent.putExtra("className", BasePhotoFragment.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> imgUrls) {
        // Copied into an ArrayList because the intent carries only ArrayLists. Every element is
        // parcelled.
        intent.putParcelableArrayListExtra("imagePaths", new ArrayList<IThumbViewInfo>(imgUrls));
        return this;
    }

    /**
     * Page to open first, as an index into the list given to setData.
     */
    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra("position", currentIndex);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        // The enum travels as a Serializable extra.
        intent.putExtra("type", type);
        return this;
    }

    /**
     * True: a single tap on the image closes the preview.
     */
    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        intent.putExtra("isSingleFling", isSingleFling);
        return this;
    }

    /**
     * True: dragging the image down closes the preview.
     */
    public GPreviewBuilder setDrag(boolean isDrag) {
        intent.putExtra("isDrag", isDrag);
        return this;
    }

    /**
     * Message-board images get a download/delete button in the top bar.
     */
    public GPreviewBuilder setMessageMode(boolean isMessageMode) {
        intent.putExtra("isMessageMode", isMessageMode);
        return this;
    }

    /**
     * File ids in the same order as the data, used by the download/delete button.
     */
    public GPreviewBuilder setFileIdArray(ArrayList<Integer> fileIds) {
        intent.putIntegerArrayListExtra("file_id", fileIds);
        return this;
    }

    /**
     * Remote urls in the same order as the data, used to download and to share links.
     */
    public GPreviewBuilder setUrlArray(ArrayList<String> urls) {
        intent.putStringArrayListExtra("urlArray", urls);
        return this;
    }

    /**
     * Opens the preview without a window animation: the image itself grows out of its thumbnail.
     */
    public void start() {
        // Each call opens another preview with the extras set so far.
        mContext.startActivity(intent);
        // Must follow startActivity directly. 0, 0 turns the default window animation off.
        mContext.overridePendingTransition(0, 0);
    }
}
