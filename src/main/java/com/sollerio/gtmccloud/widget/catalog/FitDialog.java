/*
 * Wraps an Android Dialog so each one has no title bar, a transparent window background and
 * pan-style keyboard handling. Subclasses pass a layout and get views through findViewById. Show
 * and dismiss events are forwarded to the empty hooks onShown and onDismissed, which subclasses
 * can override.
 */
package com.sollerio.gtmccloud.widget.catalog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.StyleRes;

import com.sollerio.gtmccloud.R;

public class FitDialog {

    protected Dialog dialog;
    public Context mContext;

    public FitDialog(Context context, int viewId, @StyleRes int theme) {

        mContext = context;
        dialog = new Dialog(context, theme);

        init(viewId);
    }

    @SuppressLint("PrivateResource")
    public FitDialog(Context context, int viewId) {

        mContext = context;
        // Without a theme argument, the AppCompat light dialog theme is used.
        dialog = new Dialog(context, R.style.Base_Theme_AppCompat_Light_Dialog);

        init(viewId);
    }

    /**
     * Called once from each constructor. The no-title feature must be requested before
     * setContentView, or Android throws.
     */
    private void init(int viewId) {

        // Remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.setContentView(viewId);
        // A transparent window lets the layout's own background and corners show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.onBackPressed();

        setDismissListener();
        setOnShowListener();
    }

    private void setDismissListener() {

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDismissed();
            }
        });
    }

    private void setOnShowListener() {

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onShown();
            }
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Closes after 300 ms. The Handler binds to the calling thread's Looper, so this must be
     * called from a thread that has one, such as the main thread.
     */
    public void dismissDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 300);
    }

    public View findViewById(int id) {
        return dialog.findViewById(id);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Empty hooks called from the dismiss and show listeners set in init.
     */
    protected void onDismissed() {}

    protected void onShown() {}

    public void show() {
        dialog.show();
    }
}
