/*
 * Shows a popup for entering a name, taking its title resource, default text and hint from the
 * constructor. OK refuses empty text by flagging the field and keeping the popup open; otherwise
 * it passes the text to the listener and dismisses. Cancel only dismisses and sends nothing.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sollerio.gtmccloud.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CatalogSaveDataDialog extends CenterPopupView {
    private Listener mListener;
    /**
     * Resolved through setText(int), so it must be a valid string resource id.
     */
    int titleResId;
    String defaultName;
    String hint;
    TextView titleView;
    EditText nameEditText;


    public interface Listener {
        void onOk(String name);
    }

    public CatalogSaveDataDialog(@NonNull Context context, int titleResId, String defaultName, String hint) {
        super(context);
        this.titleResId = titleResId;
        this.defaultName = defaultName;
        this.hint = hint;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.catalog_dialog_edit_version_name;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = (TextView) findViewById(R.id.title);
        nameEditText = (EditText) findViewById(R.id.name_et);
        titleView.setText(titleResId);
        // The default name is prefilled, so OK with no edits returns it unchanged.
        nameEditText.setText(defaultName);
        nameEditText.setHint(hint);

        findViewById(R.id.cancel).setOnClickListener(view ->
                dismiss());

        findViewById(R.id.ok).setOnClickListener(view -> {
            String text = nameEditText.getText().toString();
            // Only zero-length text is rejected; a name of only spaces passes through.
            if(TextUtils.isEmpty(text)) {
                // Marks the field and leaves the popup open so the user can correct the name.
                nameEditText.setError("");
            }
            else {
                if (mListener != null) {
                    mListener.onOk(text);
                }
                // Dismisses only after a non-empty name has been passed on.
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

}
