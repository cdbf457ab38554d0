package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sollerio.gtmccloud.activity.ImagePreviewActivity;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.ZoomMediaLoader;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.enitity.IThumbViewInfo;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.loader.MySimpleTarget;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.wight.SmoothImageView;

/**
 * One page of the preview: a black background with a {@link SmoothImageView} loaded through
 * ZoomMediaLoader's loader, and a spinner until the image arrives. Subclasses may be passed to
 * {@link #getInstance}; they need a public no-arg constructor.
 */
public class BasePhotoFragment extends Fragment {

    private static final String KEY_ITEM = "key_item";
    private static final String KEY_TRANS_PHOTO = "is_trans_photo";
    private static final String KEY_SING_FLING = "isSingleFling";
    private static final String KEY_DRAG = "isDrag";

    private IThumbViewInfo beanViewInfo;
    private boolean isTransPhoto;
    private FrameLayout rootView;
    private SmoothImageView imageView;
    private ProgressBar loading;
    /**
     * The enter animation was asked for, and whether it has started; it runs once per fragment,
     * not again when the pager recreates the view.
     */
    private boolean transformInRequested, transformInStarted;

    /**
     * currentIndex is a boolean here: true marks the page the preview opens on, which runs the
     * enter animation. When fragmentClass cannot be instantiated (for example, it has no public
     * no-arg constructor), a plain BasePhotoFragment is used instead.
     */
    public static BasePhotoFragment getInstance(Class<? extends BasePhotoFragment> fragmentClass, IThumbViewInfo item,
                                                boolean currentIndex, boolean isSingleFling, boolean isDrag) {
        BasePhotoFragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            fragment = new BasePhotoFragment();
        }
        // Everything goes into the arguments so a fragment recreated by the system gets the same
        // data.
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ITEM, item);
        bundle.putBoolean(KEY_TRANS_PHOTO, currentIndex);
        bundle.putBoolean(KEY_SING_FLING, isSingleFling);
        bundle.putBoolean(KEY_DRAG, isDrag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Throws if the fragment was created without arguments, that is, not through getInstance.
        Bundle args = requireArguments();
        beanViewInfo = args.getParcelable(KEY_ITEM);
        isTransPhoto = args.getBoolean(KEY_TRANS_PHOTO, false);

        rootView = new FrameLayout(inflater.getContext());
        rootView.setBackground(new ColorDrawable(Color.BLACK));
        imageView = new SmoothImageView(inflater.getContext());
        rootView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(inflater.getContext());
        rootView.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        imageView.setThumbRect(beanViewInfo == null ? null : beanViewInfo.getBounds());
        imageView.setSingleFling(args.getBoolean(KEY_SING_FLING, false));
        imageView.setDrag(args.getBoolean(KEY_DRAG, false));
        // The image drives the page background's alpha while it is dragged and during the
        // transforms.
        imageView.setAlphaChangeListener(alpha -> rootView.getBackground().setAlpha(alpha));
        // A close request from the image goes to the hosting ImagePreviewActivity; on any other
        // host it is ignored.
        imageView.setTransformOutListener(() -> {
            if (getActivity() instanceof ImagePreviewActivity) {
                ((ImagePreviewActivity) getActivity()).transformOut();
            }
        });
        // The start page stays hidden until it can grow out of its thumbnail.
        if ((isTransPhoto || transformInRequested) && !transformInStarted) {
            transformIn();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no item or url there is nothing to load: the spinner goes and the page stays black.
        if (beanViewInfo == null || beanViewInfo.getUrl() == null) {
            loading.setVisibility(View.GONE);
            return;
        }
        // The callbacks may arrive after onDestroyView has nulled the views, which is why each one
        // checks for null.
        ZoomMediaLoader.getInstance().getLoader().displayImage(this, beanViewInfo.getUrl(), imageView, new MySimpleTarget() {
            @Override
            public void onResourceReady() {
                if (loading != null) loading.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (loading != null) loading.setVisibility(View.GONE);
                if (errorDrawable != null && imageView != null) imageView.setImageDrawable(errorDrawable);
            }
        });
    }

    @Override
    public void onStop() {
        // Pauses this page's loads once the page is no longer visible.
        ZoomMediaLoader.getInstance().getLoader().onStop(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so late loader callbacks and transform calls find no view, and the old views are
        // not kept alive by the fragment.
        rootView = null;
        imageView = null;
        loading = null;
    }

    public IThumbViewInfo getBeanViewInfo() {
        return beanViewInfo;
    }

    /**
     * Grows the image out of its thumbnail; before the view exists it is remembered and run when
     * the view is made.
     */
    public void transformIn() {
        // The enter animation runs at most once per fragment, even if it is asked for again after
        // the view was recreated.
        if (transformInStarted) return;
        transformInRequested = true;
        if (imageView != null) {
            transformInStarted = true;
            imageView.transformIn(status -> {
                if (rootView != null) rootView.getBackground().setAlpha(255);
            });
        }
    }

    /**
     * Shrinks the image back into its thumbnail, then calls listener (immediately if the page has
     * no view).
     */
    public void transformOut(SmoothImageView.onTransformListener listener) {
        if (imageView == null) {
            // Completes at once, so the caller can still finish closing when the page has no view.
            listener.onTransformCompleted(SmoothImageView.Status.STATE_OUT);
            return;
        }
        imageView.transformOut(listener);
    }

    /**
     * Page background colour; 0 makes it transparent so only the shrinking image is seen.
     */
    public void changeBg(int color) {
        // Replaces the drawable, so later alpha changes apply to the new colour.
        if (rootView != null) rootView.setBackground(new ColorDrawable(color));
    }
}
