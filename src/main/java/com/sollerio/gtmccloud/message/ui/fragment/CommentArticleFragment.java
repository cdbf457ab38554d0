/*
 * Shows one comment thread on a full screen and lets the user add to it. onCreateView builds the
 * list and its adapter, registers with the activity-scoped event bus and starts loadComments,
 * which replaces any running GetCommentApiParser and, on success, fills the subject, the recipient
 * id lists and the adapter. postComment sends the text with the group and people ids saved by the
 * last load, then sets scrollToEnd and reloads so the new comment comes into view. onDestroyView
 * cancels the parser, unregisters from the bus and releases any playing videos.
 */
package com.sollerio.gtmccloud.message.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.MessageServiceActivity;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.CommentBean;
import com.sollerio.gtmccloud.message.api.Parser.GetCommentApiParser;
import com.sollerio.gtmccloud.message.api.Parser.PostCommentApiParser;
import com.sollerio.gtmccloud.message.base.BaseSwipeBackFragment;
import com.sollerio.gtmccloud.message.event.CommentLongClickEvent;
import com.sollerio.gtmccloud.message.event.CommentLongClickSuccessEvent;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

/**
 * Phone screen of one thread: its messages and a box to add a comment. A long press on a comment
 * offers copy/delete (handled by the item providers); the list is reloaded when that action ends.
 */
public class CommentArticleFragment extends BaseSwipeBackFragment {

    /**
     * Read from the "thread_id" argument in onCreate; it stays 0 when the fragment has no
     * arguments.
     */
    private int threadId;
    private RecyclerView recyclerView;
    private TextView subjectText;
    private EditText commentEdit;
    private View loadingView;
    private CommentArticleAdapter adapter;
    /**
     * Holds the request in flight so that a reload or onDestroyView can cancel it; it is first set
     * by the loadComments call in onCreateView.
     */
    private GetCommentApiParser commentParser;
    /** The thread's groups and people, sent along with a new comment. */
    private final ArrayList<Integer> groupIds = new ArrayList<>();
    /**
     * Refilled on each successful load and passed to PostCommentApiParser, so a comment sent
     * before the first load finishes goes out with both lists empty.
     */
    private final ArrayList<Integer> peopleIds = new ArrayList<>();
    /** Whether the next loaded list scrolls to its last (newest) comment. */
    private boolean scrollToEnd = true;

    /**
     * The id travels in the arguments Bundle under "thread_id", so it is still there when the
     * fragment is recreated, and onCreate reads it back.
     */
    public static CommentArticleFragment newInstance(int threadId) {
        CommentArticleFragment fragment = new CommentArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("thread_id", threadId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            threadId = getArguments().getInt("thread_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_comment, container, false);
        if (_mActivity instanceof MessageServiceActivity) {
            view.findViewById(R.id.title_layout).setBackgroundResource(((MessageServiceActivity) _mActivity).title_res);
        }
        subjectText = view.findViewById(R.id.tv_subject);
        recyclerView = view.findViewById(R.id.recyclerview);
        commentEdit = view.findViewById(R.id.et_comment);
        loadingView = view.findViewById(R.id.loading);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layoutManager);
        // The old-comments toggle belongs to this layout and is handed to the adapter, which
        // shows, hides and labels it itself.
        adapter = new CommentArticleAdapter(_mActivity, layoutManager, view.findViewById(R.id.tv_old_comments));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.bt_back).setOnClickListener(v -> _mActivity.onBackPressed());
        view.findViewById(R.id.bt_send).setOnClickListener(v -> postComment());
        // Registered here and unregistered in onDestroyView, so long-press events arrive only
        // while the view exists.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        loadComments();
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending load so its callback is not run for a destroyed view; the callbacks
        // also check getView() for the same reason.
        commentParser.cancel();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Leaving full-screen video uses up the back press.
        return GSYVideoManager.backFromWindowFull(_mActivity) || super.onBackPressedSupport();
    }

    private void loadComments() {
        // Cancelling the previous parser first means that when reloads overlap, such as after a
        // post and a long-press action, only the newest request updates the screen.
        if (commentParser != null) {
            commentParser.cancel();
        }
        commentParser = new GetCommentApiParser(_mActivity, String.valueOf(threadId));
        commentParser.setCallBackListener(new GetCommentApiParser.OnCallBackListener() {
            @Override
            public void onSuccess(CommentBean response, List<Integer> permission, List<Integer> PPermission) {
                // The result can arrive after the view is gone, and the view fields would then
                // point at views that are no longer shown.
                if (getView() == null) return;
                loadingView.setVisibility(View.GONE);
                // Cleared before refilling, so the ids match only the latest response and do not
                // pile up across reloads.
                groupIds.clear();
                peopleIds.clear();
                if (permission != null) groupIds.addAll(permission);
                if (PPermission != null) peopleIds.addAll(PPermission);
                if (response.getThread() != null) {
                    subjectText.setText(response.getThread().getSubject());
                }
                adapter.setMessages(response.getMessages());
                // Only the first load and a load right after posting jump to the end; with 12 rows
                // that is position 11. Later reloads, such as after a long-press action, keep the
                // scroll position because the flag is reset to false below.
                if (scrollToEnd && adapter.getItemCount() > 0) {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
                scrollToEnd = false;
            }

            @Override
            public void delete() {
                if (getView() == null) return;
                T.showShort(_mActivity, getString(R.string.message_comment_alread_delete));
                pop();
            }

            @Override
            public void failure() {
                if (getView() == null) return;
                loadingView.setVisibility(View.GONE);
                T.showShort(_mActivity, getString(R.string.message_fail));
            }
        });
        commentParser.run();
    }

    /** Sends the typed comment to the thread's groups and people, then reloads the thread. */
    private void postComment() {
        String text = commentEdit.getText().toString().trim();
        // Blank or whitespace-only text is ignored silently; with no network nothing is sent and
        // only a short message is shown.
        if (text.isEmpty()) return;
        if (!StaticMethodPack.isNetworkConnecting(_mActivity)) {
            T.showShort(_mActivity, getString(R.string.Message_please_connect_to_internet));
            return;
        }
        PostCommentApiParser parser = new PostCommentApiParser(_mActivity, String.valueOf(threadId), text, groupIds, peopleIds);
        parser.setCallBackListener(result -> {
            if (getView() == null) return;
            // Any result other than the exact string "isSuccess" counts as a failure and leaves
            // the typed text in place so it can be sent again.
            if (!result.equals("isSuccess")) {
                T.showShort(_mActivity, getString(R.string.message_fail));
                return;
            }
            commentEdit.setText("");
            hideKeyboard();
            // Set before reloading so the reload's onSuccess scrolls to the newest comment.
            scrollToEnd = true;
            loadComments();
        });
        parser.run();
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentLongClickEvent event) {
        hideKeyboard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentLongClickSuccessEvent event) {
        loadComments();
    }
}
