package com.sollerio.gtmccloud.message.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.MessageServiceActivity;
import com.sollerio.gtmccloud.message.base.BaseSwipeBackFragment;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.schemehandlers.SchemeHandlerFactory;
import com.sollerio.gtmccloud.message.ui.popView.PostPopupView;
import com.sollerio.gtmccloud.widget.T;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Phone "new post" screen: subject, message and attachments (picked through PostPopupView). Next
 * continues to PostArticleSelectFragment, which chooses who sees the post and sends it.
 */
public class PostArticleFragment extends BaseSwipeBackFragment {

    /**
     * Request codes for startActivityForResult; addPickedAttachments uses them to tell a camera
     * result from a picker result.
     */
    static final int REQUEST_PICK = 300;
    static final int REQUEST_CAMERA = 301;
    private static final String[] DOCUMENT_TYPES = {"application/pdf", "text/plain", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation"};

    private EditText subjectEdit;
    private EditText messageEdit;
    /**
     * Also FileAdapter's data list, so an add here or a remove there changes the same list; direct
     * adds must be followed by a notify on the adapter.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    private FileAdapter fileAdapter;
    /** Where the camera writes the photo being taken. */
    private String cameraPath;

    /** subject pre-fills the subject field (may be empty). */
    public static PostArticleFragment newInstance(String subject) {
        PostArticleFragment fragment = new PostArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject", subject);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the attachments before onCreateView builds the adapter over paths; on a first
        // creation nothing is added and cameraPath starts as null.
        cameraPath = restoreAttachments(savedInstanceState, paths);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera path is saved too, because the fragment may be recreated while the camera app
        // runs, and onActivityResult then needs the path.
        saveAttachments(outState, cameraPath, paths);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_post_article, container, false);
        if (_mActivity instanceof MessageServiceActivity) {
            view.findViewById(R.id.title_layout).setBackgroundResource(((MessageServiceActivity) _mActivity).title_res);
        }
        subjectEdit = view.findViewById(R.id.et_subject);
        messageEdit = view.findViewById(R.id.et_message);
        // The subject argument is applied only on first creation, so text typed before a
        // recreation is not overwritten.
        if (getArguments() != null && savedInstanceState == null) {
            subjectEdit.setText(getArguments().getString("subject"));
        }
        RecyclerView fileList = view.findViewById(R.id.rv_files);
        fileList.setLayoutManager(new LinearLayoutManager(_mActivity));
        fileAdapter = new FileAdapter(paths);
        fileList.setAdapter(fileAdapter);
        view.findViewById(R.id.bt_back).setOnClickListener(v -> _mActivity.onBackPressed());
        view.findViewById(R.id.bt_add_file).setOnClickListener(v -> {
            PostPopupView popup = new PostPopupView(_mActivity).setClickedView(v);
            popup.setClickListener(choice -> {
                popup.dismiss();
                // Overwritten on every choice: null for the pickers, the new file path for the
                // camera, and null again if no app could be started.
                cameraPath = pickAttachment(this, choice);
            });
            popup.show();
        });
        view.findViewById(R.id.tv_next).setOnClickListener(v -> {
            String subject = subjectEdit.getText().toString().trim();
            String message = messageEdit.getText().toString().trim();
            if (subject.isEmpty() || message.isEmpty()) {
                T.showShort(_mActivity, getString(R.string.message_post_empty));
                return;
            }
            // A copy is passed, so later changes to this screen's list do not change what the next
            // screen received.
            start(PostArticleSelectFragment.newInstance(subject, message, new ArrayList<>(paths)));
        });
        return attachToSwipeBack(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is redrawn only when something was added; a cancelled pick leaves it untouched.
        if (addPickedAttachments(requestCode, resultCode, data, cameraPath, paths)) {
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the picker for a PostPopupView choice: 0 photo, 1 document, 2 camera, 3 video,
     * 4 any file. The result comes to fragment.onActivityResult (see addPickedAttachments).
     *
     * @return for the camera, the path the photo will be written to; otherwise null
     */
    public static String pickAttachment(Fragment fragment, int choice) {
        Context context = fragment.requireContext();
        Intent intent;
        String cameraPath = null;
        // For the camera, a file named camera_<millis>.jpg under the app's files directory is made
        // available to the camera app through a FileProvider URI whose authority is the package
        // name, with read and write grants.
        if (choice == 2) {
            File directory = new File(context.getFilesDir(), "attachments");
            directory.mkdirs();
            File photo = new File(directory, "camera_" + System.currentTimeMillis() + ".jpg");
            cameraPath = photo.getAbsolutePath();
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName(), photo);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(choice == 0 ? "image/*" : choice == 3 ? "video/*" : "*/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            if (choice == 1) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, DOCUMENT_TYPES);
            }
        }
        try {
            // When no app can handle the intent, a message is shown and null is returned, so no
            // camera path is kept for a photo that cannot be taken.
            fragment.startActivityForResult(intent, choice == 2 ? REQUEST_CAMERA : REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            T.showShort(context, context.getString(R.string.Message_not_opne_software));
            return null;
        }
        return cameraPath;
    }

    /** Keeps the camera photo's path and the chosen attachments while the screen is recreated. */
    public static void saveAttachments(Bundle outState, String cameraPath, ArrayList<String> paths) {
        outState.putString("cameraPath", cameraPath);
        outState.putStringArrayList("paths", paths);
    }

    /**
     * Puts the attachments kept by saveAttachments back into paths.
     *
     * @return the camera photo's path, or null for a screen that was not recreated
     */
    public static String restoreAttachments(@Nullable Bundle savedInstanceState, List<String> paths) {
        if (savedInstanceState == null) {
            return null;
        }
        // Expects a bundle written by saveAttachments; the saved entries are appended to paths,
        // not swapped in for it.
        paths.addAll(savedInstanceState.getStringArrayList("paths"));
        return savedInstanceState.getString("cameraPath");
    }

    /**
     * Adds what a picker started by pickAttachment returned (content:// URLs, or the camera photo's
     * path) to paths.
     *
     * @return whether anything was added
     */
    public static boolean addPickedAttachments(int requestCode, int resultCode, Intent data, String cameraPath, List<String> paths) {
        // A cancelled or failed picker adds nothing, even when a camera file path is known.
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }
        int before = paths.size();
        // The length check makes sure the camera actually wrote the photo; File.length() is 0 both
        // for an empty file and for a missing one.
        if (requestCode == REQUEST_CAMERA && cameraPath != null && new File(cameraPath).length() > 0) {
            paths.add(cameraPath);
        } else if (requestCode == REQUEST_PICK && data != null) {
            // Several picked items come in ClipData, while a single one may come only through
            // getData(), so ClipData is checked first; items without a URI are skipped.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    if (clipData.getItemAt(i).getUri() != null) {
                        paths.add(clipData.getItemAt(i).getUri().toString());
                    }
                }
            } else if (data.getData() != null) {
                paths.add(data.getData().toString());
            }
        }
        // Comparing sizes tells whether anything was added: 2 entries before and 4 after gives
        // true.
        return paths.size() > before;
    }

    /** The attachments of a new post: file name and a remove button per row. */
    public static class FileAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FileAdapter(List<String> paths) {
            super(R.layout.item_message_post_file, paths);
        }

        @Override
        protected void convert(BaseViewHolder helper, String path) {
            String name;
            try {
                name = SchemeHandlerFactory.getInstance().get(path).getName(mContext);
            } catch (Exception e) {
                name = Uri.parse(path).getLastPathSegment();
            }
            helper.setText(R.id.tv_file_name, name);
            helper.itemView.findViewById(R.id.iv_remove).setOnClickListener(v -> {
                // The position is read when the button is clicked, not when the row is bound, so
                // it stays correct after earlier rows are removed; NO_POSITION means the row is
                // already leaving the list.
                int position = helper.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // remove() changes the shared paths list, so the attachment is also gone from
                    // what Next will send.
                    remove(position);
                }
            });
        }
    }
}
