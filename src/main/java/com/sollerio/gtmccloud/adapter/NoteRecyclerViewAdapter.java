/*
 * Lists a notebook's notes as small cards, each showing either the note's text or its handwritten
 * strokes redrawn on a mini canvas, plus the note's page number. The mode passed at construction
 * picks which of the two views is visible on every card. All holders share one stroke config and
 * one scale factor computed in the constructor. Clicks hand the tapped NoteItem to the registered
 * listener.
 */
package com.sollerio.gtmccloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.catalog.Helper.AppData;
import com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableView;
import com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableViewConfig;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NoteItem;

import java.util.ArrayList;
import java.util.List;

public class NoteRecyclerViewAdapter extends RecyclerView.Adapter<NoteRecyclerViewAdapter.MyTextViewHolder> {
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;


    /**
     * Owned by the adapter: updateData copies entries in, so the caller's list can change
     * afterwards without affecting the display.
     */
    private ArrayList<NoteItem> mData = new ArrayList<>();
    private int mCanvasWidth;           //笔记本画布宽度
    private int mCanvasHeight;          //笔记本画布长度
    /**
     * 1001 shows text and 1002 shows the drawing. For any other value, binding leaves both views'
     * visibility as laid out and only sets the page number.
     */
    private int mMode;                  //模式（显示文本还是画布）

    private float mDrawScale = 1;
    /**
     * One config instance, taking the brush color and width from AppData at construction, is set
     * on every card's canvas.
     */
    private DrawableViewConfig mNoteDrawableViewConfig;


    public NoteRecyclerViewAdapter(Context context,int mode) {
        mContext = context;
        mMode=mode;
        mLayoutInflater = LayoutInflater.from(mContext);
        mData = new ArrayList<>();

        mCanvasWidth=context.getResources().getDimensionPixelSize(R.dimen.catalog_note_list_width);
        mCanvasHeight=context.getResources().getDimensionPixelSize(R.dimen.catalog_note_list_height);

        mNoteDrawableViewConfig = new DrawableViewConfig();
        mNoteDrawableViewConfig.setStrokeColor(AppData.getCanvasBrushColor(mContext));
        mNoteDrawableViewConfig.setShowCanvasBounds(false);
        mNoteDrawableViewConfig.setStrokeWidth(AppData.getCanvasBrushWidth(mContext));

        // Ratio of the list canvas width to the full note canvas width, so strokes recorded at
        // full size fit the small card. For example, 300 px over 900 px gives about 0.33.
        mDrawScale = (float)mCanvasWidth/context.getResources().getDimensionPixelSize(R.dimen.catalog_note_width);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the whole list and redraws every row; passing null throws on addAll.
     */
    public void updateData(List<NoteItem> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(MyTextViewHolder myholder, int index) {
        NoteItem noteItem= mData.get(index);

        if(mMode==1001){
            myholder.noteText.setVisibility(View.VISIBLE);
            myholder.drawableView.setVisibility(View.INVISIBLE);
            myholder.noteText.setText(noteItem.text);
        }
        else if(mMode==1002){
            myholder.noteText.setVisibility(View.INVISIBLE);
            myholder.drawableView.setVisibility(View.VISIBLE);
            // The canvas is cleared before this note's paths are loaded, because a recycled holder
            // still shows the previous note's strokes.
            myholder.drawableView.clear();
            myholder.drawableView.updatePaths2(noteItem.paths);
        }
        // imagePosition is zero-based, so position 0 is shown as page 1.
        myholder.pageNo.setText(String.valueOf(noteItem.imagePosition + 1));
    }

    @Override
    public MyTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_catalog_note_list, parent, false);
        return new MyTextViewHolder(view);
    }

    public class MyTextViewHolder extends RecyclerView.ViewHolder {
        TextView noteText;
        TextView pageNo;
        DrawableView drawableView;

        public MyTextViewHolder(View view) {
            super(view);

            noteText = (TextView) view.findViewById(R.id.note_view);
            pageNo = (TextView) view.findViewById(R.id.page_no);
            drawableView=(DrawableView)view.findViewById(R.id.note_drawable_view);
            // Size, config and scale are set once per holder, since they are the same for every
            // note.
            drawableView.setCanvasSize(mCanvasWidth,mCanvasHeight);
            drawableView.setConfig(mNoteDrawableViewConfig);
            drawableView.setScale(mDrawScale);


            view.setOnClickListener((View v) -> {
                int position = getAdapterPosition();
                if (null != mOnItemClickListener && position != RecyclerView.NO_POSITION) {
                    // getAdapterPosition() returns NO_POSITION (-1) while the row is being removed
                    // or rebound, so such a click is ignored.
                    mOnItemClickListener.onItmemClick(mData.get(position));
                }
            });
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the NoteItem of the tapped card.
         */
        void onItmemClick(NoteItem noteItem);
    }
}
