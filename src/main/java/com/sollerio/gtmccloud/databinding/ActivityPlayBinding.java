/*
 * Holds the video playback layout: two view references filled by the subclass constructor, and
 * static factories that inflate activity_play or bind an existing view of it. The layout has no
 * bindable variables, so the class exposes only the root RelativeLayout and the SmartPickVideo
 * player. The overloads without a component use DataBindingUtil's default component and forward to
 * the deprecated overloads that take one.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.gsy_video.SmartPickVideo;

public abstract class ActivityPlayBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout activityPlay;
    @NonNull
    public final SmartPickVideo videoPlayer;

    protected ActivityPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout activityPlay, SmartPickVideo videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityPlay = activityPlay;
        this.videoPlayer = videoPlayer;
    }

    @NonNull
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, so the caller must attach the root, for example
        // through setContentView(binding.getRoot()).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_play, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_play, null, false, component);
    }

    @Deprecated
    public static ActivityPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_play.
        return (ActivityPlayBinding)ViewDataBinding.bind(component, view, R.layout.activity_play);
    }
}
