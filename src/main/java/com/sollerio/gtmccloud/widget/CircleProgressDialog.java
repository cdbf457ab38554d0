/*
 * Shows a 48dp spinner centred in a title-less dialog whose window background is transparent, so
 * only the spinner is visible. showDialog creates, configures and shows it in a single call and
 * returns the instance, which the caller keeps so it can dismiss it later.
 */
package com.sollerio.gtmccloud.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Default loading dialog: a spinner in the middle of the screen that cannot be cancelled by the
 * user; the caller dismisses it.
 */
public class CircleProgressDialog extends DialogFragment {
    private static final String TAG = "CircleProgressDialog";

    public static CircleProgressDialog showDialog(FragmentManager fragmentManager) {
        CircleProgressDialog dialog = new CircleProgressDialog();
        // Non-cancelable, so back presses and touches outside do not close it; only dismiss from
        // code does.
        dialog.setCancelable(false);
        // Every instance uses the same tag, so a second call adds a second dialog rather than
        // reusing the first.
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // Without the transparent background the spinner would sit on the dialog's default panel.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // 48dp converted to pixels, e.g. 144px at density 3, and used for both sides of the
        // spinner.
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        root.addView(new ProgressBar(inflater.getContext()), new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return root;
    }
}
