/*
 * Shows a tappable list of permissions, each with a check box. Tapping a row toggles its item's
 * select flag and its highlight. In group mode a selected row is cleared only while another row is
 * also selected, so the last selection stays on; otherwise rows toggle freely. Every tap,
 * including one refused in group mode, is reported to the callback listener with the row's holder
 * and item.
 */
package com.sollerio.gtmccloud.message.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.ui.view.SmoothCheckBox;

import java.util.List;

public class SelectPermissionAdapter extends BaseQuickAdapter<Permission, BaseViewHolder> {
    private OnCallBackListener onCallBackListener;
    /**
     * Set only by the two-argument constructor, and false otherwise.
     */
    private boolean isGroup = false;
    public SelectPermissionAdapter(@Nullable List<Permission> data) {
        super(R.layout.module_message_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Permission item) {
        helper.setText(R.id.tv_title, item.getName());
        SmoothCheckBox btnSelect = helper.itemView.findViewById(R.id.checkbox);
        // The box is not clickable, so only the row listener changes it, which keeps the box and
        // the item's flag in step.
        btnSelect.setClickable(false);
        // Binds from the item every time, so a recycled row shows this item's state. 0x446495ed is
        // a translucent blue highlight and 0x00ffffff is transparent.
        if (!item.isSelect()) {
            btnSelect.setChecked(false, false);
            helper.itemView.setBackgroundColor(0x00ffffff);
        } else {
            btnSelect.setChecked(true, false);
            helper.itemView.setBackgroundColor(0x446495ed);
        }
        helper.itemView.setOnClickListener((View view) -> {

            if (btnSelect.isChecked()) {
                //有限制启用类型
                int count = 0;
                // Counts the selected items across the whole list, including this one. For
                // example, with two selected the count is 2, so this row may be cleared; with only
                // this one selected the count is 1 and it stays on.
                for (Permission d : getData()) {
                    if (d.isSelect()) {
                        count++;
                    }
                }
                if (isGroup) {
                    if (count > 1) {
                        btnSelect.setChecked(false, false);
                        helper.itemView.setBackgroundColor(0x00ffffff);
                        item.setSelect(false);
                    }
                } else {
                    //没有限制直接关闭
                    btnSelect.setChecked(false, false);
                    helper.itemView.setBackgroundColor(0x00ffffff);
                    item.setSelect(false);
                }
            } else {
                btnSelect.setChecked(true, false);
                helper.itemView.setBackgroundColor(0x446495ed);
                item.setSelect(true);
            }

            // Fires for every tap, even when group mode left the selection unchanged.
            if (onCallBackListener != null) {
                onCallBackListener.onClickCallBack(helper, item);
            }
        });
    }

    public void setCallBackListener(OnCallBackListener listener) {
        onCallBackListener = listener;
    }
    public interface OnCallBackListener {
        void onClickCallBack(BaseViewHolder helper, Permission item);
    }

    public SelectPermissionAdapter(@Nullable List<Permission> data,boolean isGroup){
        super(R.layout.module_message_text, data);
        this.isGroup = isGroup;
    }
}
