/*
 * Click listener that captures one comment row's state at bind time: the adapter, the row
 * position, the expanded-flags array, the text view and the row's Messages. On each click it
 * forwards all of these, plus the clicked view, to the adapter's static onTextClick.
 */
package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sollerio.gtmccloud.message.api.Bean.GetComment.Messages;

public final class CommentArticleClickListener implements View.OnClickListener{
    public final CommentArticleDialogFragment.CommentAdapter callback;
    public final int position;
    /**
     * Stored by reference, not copied, so any write onTextClick makes to this array reaches
     * whoever passed the array in.
     */
    public final boolean[] expanded;
    public final AppCompatTextView textView;
    public final Messages messages;

    public CommentArticleClickListener(CommentArticleDialogFragment.CommentAdapter callback, int position, boolean[] expanded, AppCompatTextView textView, Messages messages) {
        this.callback = callback;
        this.position = position;
        this.expanded = expanded;
        this.textView = textView;
        this.messages = messages;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommentArticleDialogFragment.CommentAdapter.onTextClick(this.callback, this.position, this.expanded, this.textView, this.messages, view);
    }
}
