/*
 * Bubble popup placed above its anchor that offers a copy entry and a delete entry. The
 * constructor inflates the layout once and attaches it, and onClick turns taps into index codes
 * for the registered listener.
 */
package com.sollerio.gtmccloud.message.ui.popView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;
import com.xujiaji.happybubble.BubbleDialog;

public class CommentLongClickPopupView extends BubbleDialog implements View.OnClickListener {

    /**
     * Optional. With no listener set, onClick ignores every tap.
     */
    private OnClickCustomButtonListener mListener;
    private ViewHolder mViewHolder;
    LinearLayout contentLayout;

    @SuppressLint("InflateParams")
    public CommentLongClickPopupView(Context context) {
        super(context);
        calBar(true);
        setTransParentBackground();
        //设置方向
        setPosition(Position.TOP);
        // Inflated with a null parent because addContentView attaches it afterward; InflateParams
        // is suppressed for this reason.
        contentLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.popup_message_comment_longclick, null);
        mViewHolder = new ViewHolder(contentLayout);
        addContentView(contentLayout);
        mViewHolder.copyText.setOnClickListener(this);
        mViewHolder.deleteText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Codes are 0 for the copy view and 1 for the delete view. This method does not dismiss
        // the popup, so the listener decides what happens next.
        if (mListener != null) {
            if (v.getId() == R.id.copy) {
                mListener.onClick(0);
            } else if (v.getId() == R.id.delete) {
                mListener.onClick(1);
            }
        }
    }

    public void setClickListener(OnClickCustomButtonListener listener) {
        this.mListener = listener;
    }

    public interface OnClickCustomButtonListener {
        void onClick(int position);
    }

    private static class ViewHolder {
        TextView copyText;
        TextView deleteText;

        public ViewHolder(View v) {
            copyText = v.findViewById(R.id.copy);
            deleteText = v.findViewById(R.id.delete);
        }
    }
}
