/*
 * Dialog for entering a version name, with a title, a text field filled in advance and a hint.
 * Cancel closes it. OK with empty text marks the field with an error and stays open; otherwise it
 * passes the text to the listener, if one is set, and closes.
 */
package com.sollerio.gtmccloud.widget.catalog.catalog_reader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.catalog.FitDialog;

public class EditVersionNameDialog extends FitDialog {
    TextView titleView;
    EditText nameEditText;
    private Listener mListener;
    /**
     * name is the starting text and hint is shown only while the field is empty.
     */
    public EditVersionNameDialog(Context context,@StringRes int titleRes,String name,String hint) {
        super(context, R.layout.catalog_dialog_edit_version_name);
        titleView = (TextView) findViewById(R.id.title);
        nameEditText = (EditText) findViewById(R.id.name_et);
        titleView.setText(titleRes);
        nameEditText.setText(name);
        nameEditText.setHint(hint);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.ok).setOnClickListener(v -> {
            String text = nameEditText.getText().toString();
            if (TextUtils.isEmpty(text)){
                // The error is set with empty text, so the field shows only the error icon and no
                // message.
                nameEditText.setError("");
            }else {
                if (mListener!=null){
                    mListener.onOk(text);
                }
                dismiss();
            }
        });
    }

    /**
     * Optional; with no listener, OK just closes the dialog.
     */
    public void setListener(Listener listener){
        this.mListener = listener;
    }

    public interface Listener{
        void onOk(String newName);
    }
}
