package com.sollerio.gtmccloud.message.ui.fragment;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.adapter.CommentMultipleAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.LatestItem;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.Messages;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of one thread. It lists the "latest" messages; the "old" ones stay behind a
 * "show earlier comments" toggle (a text view of the screen), which shows or hides them above the
 * latest ones.
 */
public class CommentArticleAdapter extends CommentMultipleAdapter {

    private final AppCompatTextView toggleView;
    /** expanded[0]: whether the old messages are shown; kept across reloads. */
    private final boolean[] expanded = {false};

    public CommentArticleAdapter(Activity activity, LinearLayoutManager layoutManager, AppCompatTextView toggleView) {
        super(new ArrayList<>(), activity, layoutManager);
        this.toggleView = toggleView;
    }

    /** Shows a thread's messages; the toggle appears only when there are old ones. */
    public void setMessages(Messages messages) {
        // A null old list counts as empty, which hides the toggle.
        List<LatestItem> old = messages.getOld() == null ? new ArrayList<>() : messages.getOld();
        List<LatestItem> rows = new ArrayList<>();
        // Old messages are put first so they show above the latest ones.
        if (expanded[0]) {
            rows.addAll(old);
        }
        if (messages.getLatest() != null) {
            rows.addAll(messages.getLatest());
        }
        setNewData(rows);
        // The toggle is visible only when there are old messages.
        toggleView.setVisibility(old.isEmpty() ? View.GONE : View.VISIBLE);
        setToggleText(toggleView, old.size(), expanded[0]);
        // The listener is rebuilt on every call with the current Messages. A toggle click lists
        // that same object again and makes no new request.
        toggleView.setOnClickListener(toggleListener(old.size(), expanded, toggleView, messages));
    }

    /** The toggle's click listener; count is the number of old messages. */
    protected View.OnClickListener toggleListener(int count, boolean[] states, AppCompatTextView textView, Messages messages) {
        return new CommentClickListener(this, count, states, textView, messages);
    }

    /** The "show more" toggle: flips states[0] and lists the messages again. */
    public static void onCommentClick(CommentArticleAdapter adapter, int count, boolean[] states, AppCompatTextView textView, Messages messages, View view) {
        // The flag is flipped before relisting, so setMessages picks the rows and the toggle text
        // from the new state.
        states[0] = !states[0];
        adapter.setMessages(messages);
    }

    private static void setToggleText(AppCompatTextView textView, int count, boolean expanded) {
        // The "show" text is formatted with the number of old messages.
        textView.setText(expanded ? textView.getContext().getString(R.string.message_comment_hide_old)
                : textView.getContext().getString(R.string.message_comment_show_old, count));
    }
}
