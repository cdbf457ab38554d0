package com.sollerio.gtmccloud.archive;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.sollerio.gtmccloud.BR;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.base.FlycoDialog.BaseDialog;
import com.sollerio.gtmccloud.base.FlycoDialog.animation.FadeExit;
import com.sollerio.gtmccloud.base.FlycoDialog.animation.ZoomInEnter;
import com.sollerio.gtmccloud.databinding.ArchiveDialogSelectBinding;
import com.sollerio.gtmccloud.databinding.ArchiveDialogSelectItemBinding;
import com.sollerio.gtmccloud.widget.StaticMethodPack;

/**
 * Choice dialog; the callback gets the index of the tapped row, 0 for the first option and 1 for
 * the second.
 */
public class ArchiveSelectDialog extends BaseDialog<ArchiveSelectDialog> {
    private RequestCallBack mCallBack;
    ArchiveDialogSelectBinding binding;
    boolean isCatalog, isFileMode, hasLink;
    Context context;

    public ArchiveSelectDialog(Context context, boolean isCatalog,boolean isFileMode, boolean hasLink, RequestCallBack callback) {
        super(context);
        this.mCallBack = callback;
        this.isCatalog = isCatalog;
        this.isFileMode = isFileMode;
        this.hasLink = hasLink;
        this.context = context;
    }

    public interface RequestCallBack {
        void response(int position);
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

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.archive_dialog_select, null, false);
        // White background with corners of 5 dp.
        binding.getRoot().setBackgroundDrawable(
                cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        // In file mode a catalog shows online and download; other files show link and download.
        if(isFileMode){
            if(isCatalog){
                String[] names = {context.getString(R.string.catalog_online), context.getString(R.string.catalog_download)}; //only online and download
                for (int i = 0; i < names.length; i++) {
                    final int k = i;
                    ArchiveDialogSelectItemBinding dialogSelectBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.archive_dialog_select_item, null, false);
                    dialogSelectBinding.setVariable(BR.name, names[k]);
                    dialogSelectBinding.title.setOnClickListener(view -> {
                        mCallBack.response(k);
                        dismiss();
                    });
                    // The divider is hidden on the second row because it is the last of two.
                    if (i == 1) {
                        dialogSelectBinding.line.setVisibility(View.GONE);
                    }
                    binding.contentLayout.addView(dialogSelectBinding.getRoot());
                }
            }else{
                //只有連結與下載
                binding.title.setText(R.string.file_select_title);
                binding.test.setText(R.string.file_select_title2);
                String[] names = {context.getString(R.string.file_link), context.getString(R.string.file_download)};
                for (int i = 0; i < names.length; i++) {
                    final int k = i;
                    ArchiveDialogSelectItemBinding dialogSelectBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.archive_dialog_select_item, null, false);
                    dialogSelectBinding.setVariable(BR.name, names[k]);
                    dialogSelectBinding.title.setOnClickListener(view -> {
                        mCallBack.response(k);
                        dismiss();
                    });
                    if (i == 1) {
                        dialogSelectBinding.line.setVisibility(View.GONE);
                    }
                    binding.contentLayout.addView(dialogSelectBinding.getRoot());
                }
            }

        } else{
            String[] names ;
            // The meaning of index 0 depends on these flags (online view or link), so the caller
            // has to read the result with the same flags.
            if(isCatalog){
                binding.title.setText(R.string.catalog_select_title);
                names = new String[]{context.getString(R.string.catalog_online), context.getString(R.string.catalog_download)};
            }
            else{
                if(hasLink){
                    binding.title.setText(R.string.catalog_select_title3);
                    names = new String[]{context.getString(R.string.file_link), context.getString(R.string.catalog_download)};
                }
                else{
                    binding.title.setText(R.string.catalog_select_title3);
                    names = new String[]{context.getString(R.string.catalog_online), context.getString(R.string.catalog_download)};
                }
            }
            for (int i = 0; i < names.length; i++) {
                final int k = i;
                ArchiveDialogSelectItemBinding dialogSelectBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.archive_dialog_select_item, null, false);
                dialogSelectBinding.setVariable(BR.name, names[k]);
                dialogSelectBinding.title.setOnClickListener(view -> {
                    mCallBack.response(k);
                    dismiss();
                });
                // Hides the divider under the last row; this works for any list length.
                if (i == names.length - 1) {
                    dialogSelectBinding.line.setVisibility(View.GONE);
                }
                binding.contentLayout.addView(dialogSelectBinding.getRoot());
            }
        }


        return binding.getRoot();
    }


    /**
     * The close button only dismisses the dialog; the callback is not called.
     */
    @Override
    public void setUiBeforShow() {
        binding.exit.setOnClickListener(view -> {
            dismiss();
        });
    }
}
