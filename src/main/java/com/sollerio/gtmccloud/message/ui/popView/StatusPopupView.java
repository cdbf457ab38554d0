/*
 * Bubble popup placed above its anchor for picking one of six statuses. Each row pairs a layout
 * with a SmoothCheckBox, and both are tappable. A tap clears every box, reports a code 0 to 5 to
 * the listener, animates the chosen box on, and dismisses the popup 600 ms later. setState
 * pre-checks a box from a code 1 to 6, which is one higher than the code onClick reports for the
 * same row.
 */
package com.sollerio.gtmccloud.message.ui.popView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.ui.view.SmoothCheckBox;
import com.xujiaji.happybubble.BubbleDialog;

public class StatusPopupView extends BubbleDialog implements View.OnClickListener {

    private OnClickCustomButtonListener mListener;
    private ViewHolder mViewHolder;
    LinearLayout contentLayout;

    @SuppressLint("InflateParams")
    public StatusPopupView(Context context) {
        super(context);
        calBar(true);
        setTransParentBackground();
        //设置方向
        setPosition(Position.TOP);
        contentLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.popup_message_status, null);
        mViewHolder = new ViewHolder(contentLayout);
        addContentView(contentLayout);
        // The row and its check box both route to onClick, so tapping either one selects the same
        // status.
        mViewHolder.newLayout.setOnClickListener(this);
        mViewHolder.openLayout.setOnClickListener(this);
        mViewHolder.processingLayout.setOnClickListener(this);
        mViewHolder.resolvedLayout.setOnClickListener(this);
        mViewHolder.holdLayout.setOnClickListener(this);
        mViewHolder.resolvedLayout.setOnClickListener(this);
        mViewHolder.closeLayout.setOnClickListener(this);

        mViewHolder.newCheckBox.setOnClickListener(this);
        mViewHolder.openCheckBox.setOnClickListener(this);
        mViewHolder.processingCheckBox.setOnClickListener(this);
        mViewHolder.resolvedCheckBox.setOnClickListener(this);
        mViewHolder.holdCheckBox.setOnClickListener(this);
        mViewHolder.closeCheckBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Every box is first reset without animation, so at most one ends up checked. With no
            // listener set, nothing is reset and the popup stays open.
            mViewHolder.newCheckBox.setChecked(false, false);
            mViewHolder.openCheckBox.setChecked(false, false);
            mViewHolder.processingCheckBox.setChecked(false, false);
            mViewHolder.resolvedCheckBox.setChecked(false, false);
            mViewHolder.holdCheckBox.setChecked(false, false);
            mViewHolder.closeCheckBox.setChecked(false, false);
            // The listener is told first, then the box animates on. For example, tapping the hold
            // row or its box sends 4 and checks hold.
            if (v.getId() == R.id.new_layout || v.getId() == R.id.new_checkbox) {
                mListener.onClick(0);
                mViewHolder.newCheckBox.setChecked(true, true);
            } else if (v.getId() == R.id.open_layout || v.getId() == R.id.open_checkbox) {
                mListener.onClick(1);
                mViewHolder.openCheckBox.setChecked(true, true);
            } else if (v.getId() == R.id.processing_layout || v.getId() == R.id.processing_checkbox) {
                mListener.onClick(2);
                mViewHolder.processingCheckBox.setChecked(true, true);
            } else if (v.getId() == R.id.resolved_layout || v.getId() == R.id.resolved_checkbox) {
                mListener.onClick(3);
                mViewHolder.resolvedCheckBox.setChecked(true, true);
            } else if (v.getId() == R.id.hold_layout || v.getId() == R.id.hold_checkbox) {
                mListener.onClick(4);
                mViewHolder.holdCheckBox.setChecked(true, true);
            } else if (v.getId() == R.id.close_layout || v.getId() == R.id.close_checkbox) {
                mListener.onClick(5);
                mViewHolder.closeCheckBox.setChecked(true, true);
            }
            //按鈕動畫結束後，關閉 popupView
            Handler handler=new Handler();
            Runnable r=()->dismiss();
            handler.postDelayed(r, 600);
        }
    }

    public void setClickListener(OnClickCustomButtonListener listener) {
        this.mListener = listener;
    }

    /**
     * Uses 1-based codes: 1 new, 2 open, 3 processing, 4 resolved, 5 hold, 6 close. For example,
     * the row onClick reports as 2 is checked here with 3. Any other value checks nothing. Boxes
     * that are already checked are not cleared, so this adds to the current state.
     */
    public void setState(int state) {
        if (state == 1) {
            mViewHolder.newCheckBox.setChecked(true, true);
        } else if (state == 2) {
            mViewHolder.openCheckBox.setChecked(true, true);
        } else if (state == 3) {
            mViewHolder.processingCheckBox.setChecked(true, true);
        } else if (state == 4) {
            mViewHolder.resolvedCheckBox.setChecked(true, true);
        } else if (state == 5) {
            mViewHolder.holdCheckBox.setChecked(true, true);
        } else if (state == 6) {
            mViewHolder.closeCheckBox.setChecked(true, true);
        }
    }

    public interface OnClickCustomButtonListener {
        void onClick(int position);
    }

    private static class ViewHolder {
        TextView newText;
        TextView openText;
        TextView processingText;
        TextView resolvedText;
        TextView holdText;
        TextView closeText;

        View line1;
        View line2;
        View line3;
        View line4;
        View line5;

        RelativeLayout newLayout;
        RelativeLayout openLayout;
        RelativeLayout processingLayout;
        RelativeLayout resolvedLayout;
        RelativeLayout holdLayout;
        RelativeLayout closeLayout;

        SmoothCheckBox newCheckBox;
        SmoothCheckBox openCheckBox;
        SmoothCheckBox processingCheckBox;
        SmoothCheckBox resolvedCheckBox;
        SmoothCheckBox holdCheckBox;
        SmoothCheckBox closeCheckBox;

        public ViewHolder(View v) {
            newText = v.findViewById(R.id.new_);
            openText = v.findViewById(R.id.open);
            processingText = v.findViewById(R.id.processing);
            resolvedText = v.findViewById(R.id.resolved);
            holdText = v.findViewById(R.id.hold);
            closeText = v.findViewById(R.id.close);
            line1 = v.findViewById(R.id.line1);
            line2 = v.findViewById(R.id.line2);
            line3 = v.findViewById(R.id.line3);
            line4 = v.findViewById(R.id.line4);
            line5 = v.findViewById(R.id.line5);
            newLayout = v.findViewById(R.id.new_layout);
            openLayout = v.findViewById(R.id.open_layout);
            processingLayout = v.findViewById(R.id.processing_layout);
            resolvedLayout = v.findViewById(R.id.resolved_layout);
            holdLayout = v.findViewById(R.id.hold_layout);
            closeLayout = v.findViewById(R.id.close_layout);
            newCheckBox = v.findViewById(R.id.new_checkbox);
            openCheckBox = v.findViewById(R.id.open_checkbox);
            processingCheckBox = v.findViewById(R.id.processing_checkbox);
            resolvedCheckBox = v.findViewById(R.id.resolved_checkbox);
            holdCheckBox = v.findViewById(R.id.hold_checkbox);
            closeCheckBox = v.findViewById(R.id.close_checkbox);
        }
    }
}
