/*
 * Two-button confirmation dialog with a title from a string resource. OK calls the optional
 * listener and then closes; Cancel only closes.
 */
package com.sollerio.gtmccloud.widget.catalog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.sollerio.gtmccloud.R;

public class ConfirmDialog extends FitDialog {

    private Listener mListener;

    TextView titleView;

    public interface Listener {
        void onOk();
    }

    public ConfirmDialog(Context context, @StringRes int titleResId) {

        super(context, R.layout.dialog_confirm);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(titleResId);

        findViewById(R.id.cancel).setOnClickListener( view -> dismiss() );

        // The listener runs before dismiss, so it may still read the dialog's views; with no
        // listener set, OK simply closes.
        findViewById(R.id.ok).setOnClickListener(view -> {
            if (mListener != null)
                mListener.onOk();
            dismiss();
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
