/*
 * Declares the view references and bindable values for the PDF viewer layout, along with static
 * factories that inflate or bind that layout. Each public final field holds one view, handed in by
 * the subclass constructor. The protected fields hold variable values: the subclass's setters
 * write them and the getters here read them. The overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated overloads that take one.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.ExpandIconView;
import com.sollerio.gtmccloud.widget.pdf_handler.PDFLayout;
import com.skydoves.elasticviews.ElasticImageView;

public abstract class ActivityPdfBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final ImageView back;
    @NonNull
    public final NestedScrollView bottomSheet;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ElasticImageView download;
    @NonNull
    public final ExpandIconView expandIcon;
    @NonNull
    public final ElasticImageView info;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView pageNumber;
    @NonNull
    public final PDFLayout pdfLayout;
    @NonNull
    public final ElasticImageView share;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppBarLayout topLayout;
    @NonNull
    public final TextView tvTitle;
    /**
     * Until a setter runs, the reference-typed variables are null and the four booleans are false.
     */
    @Bindable
    protected String titleName;
    @Bindable
    protected String path;
    @Bindable
    protected Integer fileId;
    /**
     * Stored as infoTextValue because the name infoText is already taken by the TextView field
     * above. The getter and setter still use the infoText name.
     */
    @Bindable
    protected String infoTextValue;
    @Bindable
    protected String url;
    @Bindable
    protected boolean isShowInfo;
    @Bindable
    protected boolean isShowShare;
    @Bindable
    protected boolean isDownload;
    @Bindable
    protected boolean isMessageMode;

    /**
     * _localFieldCount tells the parent how many observable fields it tracks. The view arguments
     * arrive in the same order as the fields they fill.
     */
    protected ActivityPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout actionLayout, ImageView back, NestedScrollView bottomSheet,
        RelativeLayout contentLayout, ElasticImageView download, ExpandIconView expandIcon,
        ElasticImageView info, TextView infoText, TextView pageNumber, PDFLayout pdfLayout,
        ElasticImageView share, Toolbar toolbar, AppBarLayout topLayout, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionLayout = actionLayout;
        this.back = back;
        this.bottomSheet = bottomSheet;
        this.contentLayout = contentLayout;
        this.download = download;
        this.expandIcon = expandIcon;
        this.info = info;
        this.infoText = infoText;
        this.pageNumber = pageNumber;
        this.pdfLayout = pdfLayout;
        this.share = share;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.tvTitle = tvTitle;
    }

    public abstract void setTitleName(@Nullable String titleName);
    @Nullable
    public String getTitleName() {
        return titleName;
    }

    public abstract void setPath(@Nullable String path);
    @Nullable
    public String getPath() {
        return path;
    }

    public abstract void setFileId(@Nullable Integer fileId);
    @Nullable
    public Integer getFileId() {
        return fileId;
    }

    /**
     * Takes the text to show in the info view, not the view field of the same name.
     */
    public abstract void setInfoText(@Nullable String infoText);
    @Nullable
    public String getInfoText() {
        return infoTextValue;
    }

    public abstract void setUrl(@Nullable String url);
    @Nullable
    public String getUrl() {
        return url;
    }

    public abstract void setIsShowInfo(boolean isShowInfo);
    public boolean getIsShowInfo() {
        return isShowInfo;
    }

    public abstract void setIsShowShare(boolean isShowShare);
    public boolean getIsShowShare() {
        return isShowShare;
    }

    public abstract void setIsDownload(boolean isDownload);
    public boolean getIsDownload() {
        return isDownload;
    }

    public abstract void setIsMessageMode(boolean isMessageMode);
    public boolean getIsMessageMode() {
        return isMessageMode;
    }

    @NonNull
    public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and forwards to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the root view to
        // a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPdfBinding bind(@NonNull View view) {
        // Binds an already inflated activity_pdf view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_pdf, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_pdf, null, false, component);
    }

    @Deprecated
    public static ActivityPdfBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view belongs to activity_pdf.
        return (ActivityPdfBinding)ViewDataBinding.bind(component, view, R.layout.activity_pdf);
    }
}
