/*
 * Stores an adapter, an int, a boolean array, a comment text view and a Messages item when it is
 * built. On each click it hands them, plus the clicked view, to the static
 * CommentArticleAdapter.onCommentClick.
 */
package com.sollerio.gtmccloud.message.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sollerio.gtmccloud.message.api.Bean.GetComment.Messages;

public final class CommentClickListener implements View.OnClickListener {
   public final CommentArticleAdapter fragment;
   public final int number;
   /**
    * Held by reference, so changes made to its elements during a click are seen by whoever passed
    * the array in.
    */
   public final boolean arr[];
   public final AppCompatTextView textView;
   public final Messages message;

   public CommentClickListener(CommentArticleAdapter owner, int tvname, boolean[] states, AppCompatTextView commentView, Messages messages) {
      this.fragment = owner;
      this.number = tvname;
      this.arr = states;
      this.textView = commentView;
      this.message = messages;
   }

   @Override
   public final void onClick(View view) {
      // Everything the click needs was captured at construction; only the clicked view is supplied
      // at click time.
      CommentArticleAdapter.onCommentClick(this.fragment, this.number, this.arr, this.textView, this.message, view);
   }
}
