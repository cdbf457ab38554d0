/*
 * Shows a non-cancellable, transparent dialog that starts a comment delete request at once and
 * covers it with a loading prompt. On either outcome it shows the result prompt, tells the caller
 * and closes. Because the request starts from onCreateView, the caller learns the outcome only
 * through the callback passed in.
 */
package com.sollerio.gtmccloud.message.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.api.Parser.DeleteCommentApiParser;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;

/**
 * Same constructor-argument pattern as the status dialog: the delete goes out once, from the first
 * copy, and a re-created copy, which has no commentId or callback, only closes.
 */
@SuppressLint("ValidFragment")
public class DeleteDialogFragment extends DialogFragment {
    private RequestCallBack mCallBack;
    int commentId;

    public DeleteDialogFragment(int commentId,RequestCallBack callBack) {
        this.commentId = commentId;
        this.mCallBack = callBack;
    }

    public DeleteDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style);
        // Back presses and outside touches cannot close it; only the request callbacks or the
        // missing-callback check dismiss it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the window background so only the prompt shows; DialogFragment builds the dialog
        // before onCreateView, so getDialog is set here.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_process, container, false);
        if (mCallBack == null) {
            dismiss();
            return view;
        }

        // The loading prompt stays up until one of the request callbacks replaces it with a
        // success or error prompt.
        PromptDialog promptDialog = new PromptDialog(getActivity());
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
        promptDialog.showLoading(getActivity().getResources().getString(R.string.message_delete_loading));

        // The request starts immediately through run(), with commentId passed as an int.
        new DeleteCommentApiParser(getActivity(), commentId, new DeleteCommentApiParser.RequestCallBack() {
            @Override
            public void success() {
                // Here the prompt is shown before the caller is notified, the reverse of the
                // status dialog's order. A copy re-created meanwhile has gone, and so has the
                // caller's screen.
                if (getActivity() == null) return;
                promptDialog.showSuccess(getActivity().getResources().
                        getString(R.string.message_delete_success));
                mCallBack.success();
                dismiss();
            }

            @Override
            public void fail() {
                if (getActivity() == null) return;
                promptDialog.showError(getActivity().getResources().
                        getString(R.string.message_delete_fail));
                mCallBack.fail();
                dismiss();
            }
        }).run();

        return view;
    }



    @Override
    public void onStart() {
        super.onStart();

        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // No dimming behind the dialog, so the page underneath stays fully visible beneath the
        // prompt.
        lp.dimAmount = 0.0f;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Implemented by the caller; success or fail is called once the request reports back, unless
     * the activity is gone by then.
     */
    public interface RequestCallBack {
        void success();
        void fail();
    }
}
