/*
 * Shows a popup asking for a page number, reusing the name-entry layout with the title changed to
 * the page string and a hint showing the range 1 to maxPage. OK passes the raw text, which may be
 * empty or out of range, to the listener and then dismisses. Cancel only dismisses. onDismiss
 * notifies the listener in both cases.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sollerio.gtmccloud.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CatalogJumpPageDialog extends CenterPopupView {
    private Listener mListener;
    TextView titleView;
    EditText nameEditText;
    /**
     * Used only to build the hint text.
     */
    private  int mMaxPage;


    public interface Listener {
        void onOk(String page);
        void onDismiss();
    }

    public CatalogJumpPageDialog(@NonNull Context context, int maxPage) {
        super(context);
        this.mMaxPage=maxPage;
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
        titleView.setText(R.string.page);
        nameEditText.setHint("1 - "+mMaxPage);
        // The signed and decimal flags let the number keyboard also offer a minus sign and a
        // decimal point.
        nameEditText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);

        findViewById(R.id.cancel).setOnClickListener(view ->
                dismiss());

        findViewById(R.id.ok).setOnClickListener(view -> {
            String text = nameEditText.getText().toString();
            if (mListener != null) {
                // Runs before dismiss(), so the listener gets onOk before onDismiss.
                mListener.onOk(text);
            }
            dismiss();
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }
}
