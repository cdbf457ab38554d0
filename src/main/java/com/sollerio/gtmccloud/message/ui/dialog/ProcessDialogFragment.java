/*
 * Shows a non-cancellable, transparent dialog with a processing message and the progress area
 * hidden. It starts no work itself and stays open until something else dismisses it.
 */
package com.sollerio.gtmccloud.message.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.DialogHomeProgressBinding;
import com.liulishuo.okdownload.DownloadContext;

@SuppressLint("ValidFragment")
public class ProcessDialogFragment extends DialogFragment {
    DialogHomeProgressBinding binding;
    DownloadContext downloadContext;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_home_progress, container, false);
        binding.tvLoading.
                setText(R.string.message_post_process);
        // INVISIBLE rather than GONE keeps the progress area's space in the layout, so the dialog
        // keeps its size.
        binding.progressLayout.setVisibility(View.INVISIBLE);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // downloadContext is stopped only if something has set it; when it is null, the step is
        // skipped and destruction carries on.
        if(downloadContext!=null){
            downloadContext.stop();
        }
        super.onDestroy();
    }
}
