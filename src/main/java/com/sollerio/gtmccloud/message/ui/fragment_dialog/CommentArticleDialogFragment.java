/*
 * Shows one comment thread inside a DialogFragment whose window onStart sizes to a centred column
 * as tall as the screen below the status bar. Loading and posting follow the same steps as the
 * full-screen comment fragment: loadComments replaces any running GetCommentApiParser and fills
 * the subject, recipient ids and adapter, and postComment sends with the stored ids and reloads
 * with scrollToEnd set. Two activity-scoped event bus subscriptions hide the dialog when a
 * comment's long-press action starts, then show it again and reload when that action succeeds. The
 * static size fields are public and are rewritten on each onStart.
 */
package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.MessageServiceActivity;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.CommentBean;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.Messages;
import com.sollerio.gtmccloud.message.api.Parser.GetCommentApiParser;
import com.sollerio.gtmccloud.message.api.Parser.PostCommentApiParser;
import com.sollerio.gtmccloud.message.event.CommentLongClickEvent;
import com.sollerio.gtmccloud.message.event.CommentLongClickSuccessEvent;
import com.sollerio.gtmccloud.message.ui.fragment.CommentArticleAdapter;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

/**
 * Tablet version of CommentArticleFragment: one thread and its comments in a dialog, a column
 * centred on the screen below the status bar. While a comment's delete prompt is up the dialog
 * hides, so the prompt over the activity can be seen.
 */
public class CommentArticleDialogFragment extends DialogFragment {

    /** Screen long side, short side, dialog width and status-bar height in px, set in onStart. */
    public static int max, min, width, state_hight;

    /**
     * Set from the "thread_id" argument in onCreate; stays 0 if the empty constructor was used and
     * no arguments were set.
     */
    private int threadId;
    private RecyclerView recyclerView;
    private TextView subjectText;
    private EditText commentEdit;
    private View loadingView;
    private CommentAdapter adapter;
    /**
     * Set in loadComments, which onCreateView calls first, so onDestroyView can cancel it.
     */
    private GetCommentApiParser commentParser;
    private final ArrayList<Integer> groupIds = new ArrayList<>();
    private final ArrayList<Integer> peopleIds = new ArrayList<>();
    /**
     * Only the first load and the load after posting scroll to the newest comment.
     */
    private boolean scrollToEnd = true;

    /** For the framework when it recreates the dialog; the thread id is in the arguments. */
    public CommentArticleDialogFragment() {
    }

    /**
     * The id is kept in the arguments, so a dialog recreated through the empty constructor still
     * finds it in onCreate.
     */
    public CommentArticleDialogFragment(int threadId) {
        Bundle bundle = new Bundle();
        bundle.putInt("thread_id", threadId);
        setArguments(bundle);
    }

    /**
     * The comments adapter of this dialog; its "show earlier comments" toggle goes through
     * CommentArticleClickListener.
     */
    public static class CommentAdapter extends CommentArticleAdapter {

        public CommentAdapter(Activity activity, LinearLayoutManager layoutManager, AppCompatTextView toggleView) {
            super(activity, layoutManager, toggleView);
        }

        @Override
        protected View.OnClickListener toggleListener(int count, boolean[] states, AppCompatTextView textView, Messages messages) {
            // The base adapter's toggleListener hook lets this adapter supply its own listener
            // class for the toggle.
            return new CommentArticleClickListener(this, count, states, textView, messages);
        }

        /**
         * Passes its arguments straight to the base's onCommentClick, which flips expanded[0] and
         * lists the messages again; position lands in that method's count parameter.
         */
        public static void onTextClick(CommentAdapter adapter, int position, boolean[] expanded, AppCompatTextView textView, Messages messages, View view) {
            onCommentClick(adapter, position, expanded, textView, messages, view);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area; it has to be set before the dialog is
        // created, and onCreate runs early enough.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        if (getArguments() != null) {
            threadId = getArguments().getInt("thread_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_comment, container, false);
        if (getActivity() instanceof MessageServiceActivity) {
            view.findViewById(R.id.title_layout).setBackgroundResource(((MessageServiceActivity) getActivity()).title_res);
        }
        subjectText = view.findViewById(R.id.tv_subject);
        recyclerView = view.findViewById(R.id.recyclerview);
        commentEdit = view.findViewById(R.id.et_comment);
        loadingView = view.findViewById(R.id.loading);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(getActivity(), layoutManager, view.findViewById(R.id.tv_old_comments));
        recyclerView.setAdapter(adapter);
        // The back button dismisses the dialog instead of going through the activity's back
        // handling.
        view.findViewById(R.id.bt_back).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.bt_send).setOnClickListener(v -> postComment());
        // Registered in the activity's scope, so the CommentLongClick events posted in that scope
        // reach this dialog; undone in onDestroyView.
        EventBusActivityScope.getDefault(getActivity()).register(this);
        loadComments();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Taking the long and short sides gives the same column width whether the device is held
        // in portrait or landscape.
        max = Math.max(dm.widthPixels, dm.heightPixels);
        min = Math.min(dm.widthPixels, dm.heightPixels);
        // The same column as the thread list: the short side less a tenth on each side.
        width = min - min / 10 * 2;
        // Looks up the platform's status_bar_height dimension by name; if it is not found the id
        // is 0 and no height is subtracted.
        int resource = getResources().getIdentifier("status_bar_height", "dimen", "android");
        state_hight = resource > 0 ? getResources().getDimensionPixelSize(resource) : 0;
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // For a screen 2560 px tall with a 96 px status bar the window is 2464 px tall, and
            // bottom gravity places it directly under the status bar.
            window.setLayout(width, dm.heightPixels - state_hight);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops a pending load so its callbacks are not run once the view is gone.
        commentParser.cancel();
        EventBusActivityScope.getDefault(requireActivity()).unregister(this);
        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }

    private void loadComments() {
        // When loads overlap, only the latest request may update the list.
        if (commentParser != null) {
            commentParser.cancel();
        }
        commentParser = new GetCommentApiParser(getActivity(), String.valueOf(threadId));
        commentParser.setCallBackListener(new GetCommentApiParser.OnCallBackListener() {
            @Override
            public void onSuccess(CommentBean response, List<Integer> permission, List<Integer> PPermission) {
                // Each callback has this guard, so results that arrive after the view is destroyed
                // are dropped.
                if (getView() == null) return;
                loadingView.setVisibility(View.GONE);
                groupIds.clear();
                peopleIds.clear();
                if (permission != null) groupIds.addAll(permission);
                if (PPermission != null) peopleIds.addAll(PPermission);
                if (response.getThread() != null) {
                    subjectText.setText(response.getThread().getSubject());
                }
                // The adapter keeps its expanded state across setMessages calls, so a reload does
                // not collapse earlier comments the user opened.
                adapter.setMessages(response.getMessages());
                if (scrollToEnd && adapter.getItemCount() > 0) {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
                scrollToEnd = false;
            }

            @Override
            public void delete() {
                if (getView() == null) return;
                T.showShort(getActivity(), getString(R.string.message_comment_alread_delete));
                // The thread is reported deleted, so after the message the whole dialog closes.
                dismiss();
            }

            @Override
            public void failure() {
                if (getView() == null) return;
                loadingView.setVisibility(View.GONE);
                T.showShort(getActivity(), getString(R.string.message_fail));
            }
        });
        commentParser.run();
    }

    private void postComment() {
        String text = commentEdit.getText().toString().trim();
        // Blank text is ignored; without a network the user sees a message and nothing is sent.
        if (text.isEmpty()) return;
        if (!StaticMethodPack.isNetworkConnecting(requireActivity())) {
            T.showShort(getActivity(), getString(R.string.Message_please_connect_to_internet));
            return;
        }
        PostCommentApiParser parser = new PostCommentApiParser(getActivity(), String.valueOf(threadId), text, groupIds, peopleIds);
        parser.setCallBackListener(result -> {
            if (getView() == null) return;
            // Anything but the exact string "isSuccess" leaves the text in place for another try.
            if (!result.equals("isSuccess")) {
                T.showShort(getActivity(), getString(R.string.message_fail));
                return;
            }
            commentEdit.setText("");
            // Hides the soft keyboard after a successful send; the edit box's window token tells
            // the input method which window it is.
            InputMethodManager manager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
            }
            // Makes the reload that follows scroll to the newest comment.
            scrollToEnd = true;
            loadComments();
        });
        parser.run();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentLongClickEvent event) {
        if (getDialog() != null) {
            // hide() keeps the dialog and its state but stops showing it, so the long-press prompt
            // over the activity can be seen; the success handler below shows it again.
            getDialog().hide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentLongClickSuccessEvent event) {
        if (getDialog() != null) {
            // Shown again before reloading, so the list updates while the dialog is visible.
            getDialog().show();
        }
        loadComments();
    }
}
