package com.sollerio.gtmccloud.message.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.api.Parser.PostChangeStatusParser;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;

/**
 * Takes its arguments through a constructor instead of a Bundle. The request goes out once, from
 * the first copy; a copy the system re-creates has no comment or callback and only closes.
 */
@SuppressLint("ValidFragment")
public class ChangeStatusDialogFragment extends DialogFragment {
    private RequestCallBack mCallBack;
    int commentId;
    int status;

    public ChangeStatusDialogFragment(int commentId,int status, RequestCallBack callBack) {
        this.commentId = commentId;
        this.mCallBack = callBack;
        this.status = status;
    }

    public ChangeStatusDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so the dialog closes only through dismiss in the request callbacks.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_process, container, false);
        if (mCallBack == null) {
            dismiss();
            return view;
        }

        PromptDialog promptDialog = new PromptDialog(getActivity());
        promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
        promptDialog.showLoading(getActivity().getResources().getString(R.string.message_comment_change_status));


        // The ids are sent as strings, for example commentId 42 becomes "42".
        PostChangeStatusParser parser = new PostChangeStatusParser(getActivity(),commentId+"",status+"");
        parser.setCallBackListener(new PostChangeStatusParser.OnCallBackListener() {
            @Override
            public void failure() {
                // The caller is told before the prompt is shown; both callbacks then dismiss the
                // fragment. A copy re-created meanwhile has gone, and so has the caller's screen.
                if (getActivity() == null) return;
                mCallBack.fail();
                promptDialog.showError(getActivity().getResources().
                        getString(R.string.message_fail));
                dismiss();
            }

            @Override
            public void onSuccess() {
                if (getActivity() == null) return;
                mCallBack.success();
                promptDialog.showSuccess(getActivity().getResources().
                        getString(R.string.message_comment_success_status));
                dismiss();
            }
        });
        parser.run();
        return view;
    }



    @Override
    public void onStart() {
        super.onStart();


    }

    public interface RequestCallBack {
        void success();
        void fail();
    }
}
