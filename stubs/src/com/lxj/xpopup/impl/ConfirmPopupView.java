/*
 * Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app
 * calls.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Title, message and a cancel/confirm button pair, built in code. Either button calls its
 * listener (if any) and then closes the popup. Empty button texts fall back to the system's
 * "Cancel" / "OK".
 */
public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;

    public ConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected View createImplView(ViewGroup parent) {
        Context context = getContext();
        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(20 * dp, 20 * dp, 20 * dp, 8 * dp);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * dp);
        box.setBackground(background);

        TextView titleView = text(context, title, 18, Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        box.addView(titleView);
        TextView contentView = text(context, content, 15, 0xFF444444);
        contentView.setPadding(0, 12 * dp, 0, 12 * dp);
        // The message view stays visible and keeps its 12 dp padding even when content is empty in
        // this stub, unlike XPopup, which hides an empty message.
        box.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancelButton = text(context, TextUtils.isEmpty(cancelText) ? context.getText(android.R.string.cancel) : cancelText, 15, 0xFF666666);
        TextView confirmButton = text(context, TextUtils.isEmpty(confirmText) ? context.getText(android.R.string.ok) : confirmText, 15, 0xFF3580F6);
        for (TextView button : new TextView[]{cancelButton, confirmButton}) {
            button.setPadding(12 * dp, 10 * dp, 12 * dp, 10 * dp);
            buttons.addView(button);
        }
        cancelButton.setVisibility(isHideCancel ? GONE : VISIBLE);
        cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
        // Confirm always dismisses in this stub, unlike XPopup, which dismisses after onConfirm
        // only while the popup's autoDismiss option is on.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
        box.addView(buttons);
        return box;
    }

    private static TextView text(Context context, CharSequence value, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(color);
        return view;
    }
}
