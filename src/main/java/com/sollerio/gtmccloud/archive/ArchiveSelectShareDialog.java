package com.sollerio.gtmccloud.archive;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.base.FlycoDialog.BaseDialog;
import com.sollerio.gtmccloud.base.FlycoDialog.animation.FadeExit;
import com.sollerio.gtmccloud.base.FlycoDialog.animation.ZoomInEnter;
import com.sollerio.gtmccloud.databinding.ArchiveDialogShareSelectBinding;
import com.sollerio.gtmccloud.widget.StaticMethodPack;

/**
 * Share dialog that reports the choice as the string "link" or "file".
 */
public class ArchiveSelectShareDialog extends BaseDialog<ArchiveSelectShareDialog> {
    private RequestCallBack mCallBack;
    ArchiveDialogShareSelectBinding binding;
    Context context;

    public ArchiveSelectShareDialog(Context context,RequestCallBack callback) {
        super(context);
        this.mCallBack = callback;
        this.context = context;
    }

    public interface RequestCallBack {
        void response(String type);
    }

    public Drawable cornerDrawable(int color, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        shape.setColor(color);
        return shape;
    }

    @Override
    public View onCreateView() {

        // Tablets use 40% of the screen width, other devices 60%.
        if (StaticMethodPack.isPad(getContext()))
            widthScale(0.4f);
        else
            widthScale(0.6f);

        showAnim(new ZoomInEnter());
        dismissAnim(new FadeExit());

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.archive_dialog_share_select, null, false);
        binding.getRoot().setBackgroundDrawable(
                cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        // The callback runs before dismiss; callers compare the type against these exact strings.
        binding.link.setOnClickListener(view -> {
            mCallBack.response("link");
            dismiss();
        });
        binding.file.setOnClickListener(view -> {
            mCallBack.response("file");
            dismiss();
        });

        return binding.getRoot();
    }


    @Override
    public void setUiBeforShow() {
        // Closing the dialog this way does not call the callback.
        binding.exit.setOnClickListener(view -> {
            dismiss();
        });
    }
}
