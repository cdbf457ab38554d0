/*
 * Collects a subject, a message and a list of attachment paths in a dialog sized to the screen,
 * then hands copies of them to PostPermissionDialogFragment. Picking, saving and restoring
 * attachments are done by static helpers on PostArticleFragment, which work on this class's paths
 * list and cameraPath. That list also backs the file adapter, so the list shown on screen is the
 * one the helpers change. When the next dialog fires its callback, this one dismisses itself.
 */
package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.FragmentDialogMessagePostBinding;
import com.sollerio.gtmccloud.message.ui.fragment.PostArticleFragment;
import com.sollerio.gtmccloud.message.ui.popView.PostPopupView;
import com.sollerio.gtmccloud.widget.T;

import java.util.ArrayList;

/**
 * Tablet "new post" dialog: subject, message and attachments. Next opens
 * PostPermissionDialogFragment, which chooses who sees the post and sends it; this dialog closes
 * once the post is sent.
 */
public class PostPageDialogFragment extends DialogFragment {

    private FragmentDialogMessagePostBinding binding;
    /**
     * Final, so the adapter built in onCreateView and every PostArticleFragment helper always work
     * on this one list.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    private PostArticleFragment.FileAdapter fileAdapter;
    /**
     * Set from what pickAttachment returns and passed back to addPickedAttachments when the result
     * arrives; it is saved and restored with paths, so a recreated fragment still has it.
     */
    private String cameraPath;

    public PostPageDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Runs before onCreateView, so the adapter created there is built over any paths restored
        // here.
        cameraPath = PostArticleFragment.restoreAttachments(savedInstanceState, paths);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        PostArticleFragment.saveAttachments(outState, cameraPath, paths);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDialogMessagePostBinding.inflate(inflater, container, false);
        binding.fileList.setLayoutManager(new LinearLayoutManager(getActivity()));
        fileAdapter = new PostArticleFragment.FileAdapter(paths);
        binding.fileList.setAdapter(fileAdapter);
        binding.close.setOnClickListener(v -> dismiss());
        binding.addFile.setOnClickListener(v -> {
            PostPopupView popup = new PostPopupView(requireActivity()).setClickedView(v);
            popup.setClickListener(choice -> {
                popup.dismiss();
                // Overwrites cameraPath with whatever the helper returns for this choice; that
                // value is the one later given to addPickedAttachments.
                cameraPath = PostArticleFragment.pickAttachment(this, choice);
            });
            popup.show();
        });
        binding.next.setOnClickListener(v -> {
            String subject = binding.subject.getText().toString().trim();
            String message = binding.message.getText().toString().trim();
            // Both fields are trimmed first, so text made only of spaces counts as empty and stops
            // Next with a toast.
            if (subject.isEmpty() || message.isEmpty()) {
                T.showShort(getActivity(), getString(R.string.message_post_empty));
                return;
            }
            // A copy of paths is passed, so later edits to this dialog's list do not change what
            // the permission dialog was given.
            PostPermissionDialogFragment permissionDialog = new PostPermissionDialogFragment(subject, message, new ArrayList<>(paths));
            // When the permission dialog fires its callback, this dialog dismisses itself as well.
            permissionDialog.setCallBackListener(this::dismiss);
            permissionDialog.show(getParentFragmentManager().beginTransaction(), "permission_dialog");
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int min = Math.min(dm.widthPixels, dm.heightPixels);
            // Width is the shorter screen side minus two tenths of it, in integer maths: a
            // 1205-pixel side gives 1205/10 = 120, 120*2 = 240, width 965; the height wraps the
            // content.
            window.setLayout(min - min / 10 * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the list only when the helper returns true for this result.
        if (PostArticleFragment.addPickedAttachments(requestCode, resultCode, data, cameraPath, paths)) {
            fileAdapter.notifyDataSetChanged();
        }
    }
}
