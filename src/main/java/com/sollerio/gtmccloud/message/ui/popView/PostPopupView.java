/*
 * Bubble popup placed above its anchor that lists five attachment choices (photo, doc, camera,
 * video and file) and reports codes 0 to 4 to the listener. On API 30 (Android 11) and above, the
 * constructor hides the doc entry and its divider and unhooks the entry, so code 1 is never sent
 * there.
 */
package com.sollerio.gtmccloud.message.ui.popView;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;
import com.xujiaji.happybubble.BubbleDialog;

public class PostPopupView extends BubbleDialog implements View.OnClickListener {

    private OnClickCustomButtonListener mListener;
    private ViewHolder mViewHolder;

    public PostPopupView(Context context) {
        super(context);
        calBar(true);
        setTransParentBackground();
        //设置方向
        setPosition(Position.TOP);
        // Inflated with a null parent because addContentView attaches it afterward.
        View content = LayoutInflater.from(context).inflate(R.layout.popup_message_post, null);
        mViewHolder = new ViewHolder(content);
        addContentView(content);
        mViewHolder.photoText.setOnClickListener(this);
        mViewHolder.docText.setOnClickListener(this);
        mViewHolder.cameraText.setOnClickListener(this);
        mViewHolder.videoText.setOnClickListener(this);
        mViewHolder.fileText.setOnClickListener(this);

        //Android 11 以上隱藏文件選項
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R ) {
            // GONE takes the entry out of the layout instead of leaving blank space. Clearing its
            // listener also keeps it from reaching onClick.
            mViewHolder.docText.setVisibility(View.GONE);
            mViewHolder.docText.setOnClickListener(null);
            mViewHolder.docLine.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Codes follow the ids: 0 photo, 1 doc, 2 camera, 3 video, 4 file. Nothing is dismissed
        // here.
        if (mListener != null) {
            if (v.getId() == R.id.photo) {
                mListener.onClick(0);
            } else if (v.getId() == R.id.doc) {
                mListener.onClick(1);
            } else if (v.getId() == R.id.camera) {
                mListener.onClick(2);
            } else if (v.getId() == R.id.video) {
                mListener.onClick(3);
            } else if (v.getId() == R.id.file) {
                mListener.onClick(4);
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
        TextView photoText;
        TextView docText;
        TextView cameraText;
        TextView videoText;
        TextView fileText;

        /**
         * Divider tied to the doc entry and hidden along with it on API 30 and above.
         */
        View docLine;

        public ViewHolder(View v) {
            photoText = v.findViewById(R.id.photo);
            docText = v.findViewById(R.id.doc);
            docLine = v.findViewById(R.id.doc_line);
            cameraText = v.findViewById(R.id.camera);
            videoText = v.findViewById(R.id.video);
            fileText = v.findViewById(R.id.file);
        }
    }
}
