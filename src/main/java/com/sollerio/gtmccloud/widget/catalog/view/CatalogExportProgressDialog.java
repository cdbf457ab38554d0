/*
 * Shows a popup that reports the export progress of a named file and offers share and cancel
 * buttons. onCreate finds the views, shows the file name and routes both buttons to the listener.
 * After that, setProgress moves the bar, finish swaps the bar for the share button and success
 * text, and close dismisses the popup. A listener must be set before the user taps either button,
 * because the click handlers call it directly.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.ui.view.StateButton;
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.lxj.xpopup.core.CenterPopupView;

public class CatalogExportProgressDialog extends CenterPopupView  {
    MagicProgressBar progressBar;
    StateButton shareButton;
    StateButton cancelButton;
    /**
     * Shown under the title until finish() replaces the text.
     */
    String fileName ;
    TextView progressText;
    TextView titleView;
    private OnExportProgressListener listener;

    public interface OnExportProgressListener{
        void onShare();
        void onCancel();
    }
    public CatalogExportProgressDialog(@NonNull Context context,String fileName) {
        super(context);
        this.fileName = fileName;
    }

    public void close() {
        dismiss();
    }

    /**
     * Call only after the popup has been built, since it uses views found in onCreate().
     */
    public void finish() {
        progressBar.setVisibility(GONE);
        shareButton.setVisibility(VISIBLE);
        // The alpha byte FF makes the text colour fully opaque.
        shareButton.setNormalTextColor(0xFF3580F6);
        titleView.setText("匯出成功");
        progressText.setText("點擊前往進行分享");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.catalog_dialog_export_progress;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        progressBar = findViewById(R.id.progressBar);
        shareButton = findViewById(R.id.share);
        cancelButton = findViewById(R.id.cancel);

        titleView = findViewById(R.id.title);
        progressText = findViewById(R.id.progress_tv);
        progressText.setText("檔名 : " +fileName);
        // The lambda reads listener when clicked, not when built, so setting the listener after
        // onCreate still takes effect.
        shareButton.setOnClickListener(view -> listener.onShare());

        // Cancel only notifies the listener; it does not dismiss, so the listener decides whether
        // to call close().
        cancelButton.setOnClickListener(view -> listener.onCancel());
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    public void setOnExportProgressListener(OnExportProgressListener exportProgressListener){
        this.listener = exportProgressListener;
    }

    /**
     * Takes a percentage for the bar; it only works once onCreate() has run.
     */
    public void setProgress(float progress){
        // Passes the value to the bar as is, without scaling.
        progressBar.setSmoothPercent(progress);
    }
}
