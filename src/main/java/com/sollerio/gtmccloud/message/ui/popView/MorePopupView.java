/*
 * Bubble popup placed above its anchor with four rows (status, edit, email and delete) that report
 * codes 0 to 3 to the listener. After construction, callers can strip rows.
 * removeEditPermissiomView drops edit and email along with two divider lines, and removeEmailView
 * drops only email. Removed rows stay referenced in ViewHolder but are detached, so they can no
 * longer be tapped.
 */
package com.sollerio.gtmccloud.message.ui.popView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;
import com.xujiaji.happybubble.BubbleDialog;

public class MorePopupView extends BubbleDialog implements View.OnClickListener {

    private OnClickCustomButtonListener mListener;
    private ViewHolder mViewHolder;
    LinearLayout contentLayout;

    @SuppressLint("InflateParams")
    public MorePopupView(Context context) {
        super(context);
        calBar(true);
        setTransParentBackground();
        //设置方向
        setPosition(Position.TOP);
        // Inflated with a null parent because addContentView attaches it afterward.
        contentLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.popup_message_more, null);
        mViewHolder = new ViewHolder(contentLayout);
        addContentView(contentLayout);
        // The listeners sit on the whole row layouts rather than the inner text views, so onClick
        // matches the *_layout ids.
        mViewHolder.statusLayout.setOnClickListener(this);
        mViewHolder.editLayout.setOnClickListener(this);
        mViewHolder.emailLayout.setOnClickListener(this);
        mViewHolder.deleteLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Codes are tied to ids, not to visible order: 0 status, 1 edit, 2 email, 3 delete.
        // Removing rows never shifts the remaining codes.
        if (mListener != null) {
            if (v.getId() == R.id.status_layout) {
                mListener.onClick(0);
            } else if (v.getId() == R.id.edit_layout) {
                mListener.onClick(1);
            } else if (v.getId() == R.id.email_layout) {
                mListener.onClick(2);
            } else if (v.getId() == R.id.delete_layout) {
                mListener.onClick(3);
            }
        }
    }

    /**
     * Leaves status, line1 and delete in place. Calling it after removeEmailView is harmless,
     * because removeView on a view that is not a child does nothing.
     */
    public void removeEditPermissiomView() {
        contentLayout.removeView(mViewHolder.editLayout);
        contentLayout.removeView(mViewHolder.line2);
        contentLayout.removeView(mViewHolder.emailLayout);
        contentLayout.removeView(mViewHolder.line3);
    }

    /**
     * Removes only email and line3, so edit and line2 stay.
     */
    public void removeEmailView() {
        contentLayout.removeView(mViewHolder.emailLayout);
        contentLayout.removeView(mViewHolder.line3);
    }

    public void setClickListener(OnClickCustomButtonListener listener) {
        this.mListener = listener;
    }

    public interface OnClickCustomButtonListener {
        void onClick(int position);
    }

    private static class ViewHolder {
        TextView statusText;
        TextView editText;
        TextView emailText;
        TextView deleteText;
        View line1;
        View line2;
        View line3;
        RelativeLayout statusLayout;
        RelativeLayout editLayout;
        RelativeLayout emailLayout;
        RelativeLayout deleteLayout;

        public ViewHolder(View v) {
            statusText = v.findViewById(R.id.status);
            editText = v.findViewById(R.id.edit);
            emailText = v.findViewById(R.id.email);
            deleteText = v.findViewById(R.id.delete);
            line1 = v.findViewById(R.id.line1);
            line2 = v.findViewById(R.id.line2);
            line3 = v.findViewById(R.id.line3);
            statusLayout = v.findViewById(R.id.status_layout);
            editLayout = v.findViewById(R.id.edit_layout);
            emailLayout = v.findViewById(R.id.email_layout);
            deleteLayout = v.findViewById(R.id.delete_layout);
        }
    }
}
