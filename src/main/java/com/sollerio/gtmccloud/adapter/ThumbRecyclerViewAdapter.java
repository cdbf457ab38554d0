/*
 * Shows a horizontal strip of page thumbnails loaded by Glide from file paths, each with its
 * 1-based page number. Pages whose path is in the selection set by updateSelect get their number
 * drawn in the orange select color; all others get white. Thumbnail size is the catalog's small
 * page size divided by SCALE. Clicks pass the tapped page's path to the listener.
 */
package com.sollerio.gtmccloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.catalog.DataObject.CatalogViewConfig;

import java.util.ArrayList;
import java.util.Arrays;

public class ThumbRecyclerViewAdapter extends RecyclerView.Adapter<ThumbRecyclerViewAdapter.MyViewHolder> {
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The caller's list itself, assigned in the constructor; edits to it only show after a notify
     * call on this adapter.
     */
    private ArrayList<String> mPath = new ArrayList<>();
    /**
     * Paths whose page number is highlighted, matched with equals.
     */
    private ArrayList<String> mSelectIed = new ArrayList<>();

    private int mWidth;
    private int mHeight;

    private int mSelectedColor;
    private static int SCALE = 3;


    public ThumbRecyclerViewAdapter(Context context, CatalogViewConfig config, ArrayList<String> path) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);

        mPath = path;
        // Integer division by SCALE: a smallW of 300 gives thumbnails 100 px wide.
        mWidth = config.smallW / SCALE;
        mHeight = config.smallH / SCALE;

        // Context.getColor exists from API 23 (M) onward; older devices use the resources call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mSelectedColor = context.getColor(R.color.catalog_bt_select_orange);
        } else {
            mSelectedColor = context.getResources().getColor(R.color.catalog_bt_select_orange);
        }
    }

    @Override
    public int getItemCount() {
        return mPath.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the selection with the given paths and rebinds all rows; called with no arguments,
     * it clears the highlight.
     */
    public void updateSelect(String... thumb) {
        mSelectIed.clear();
        mSelectIed.addAll(Arrays.asList(thumb));
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every item gets 10 px of left padding, and only the last also gets 10 px on the right,
        // so the strip has equal margins at both ends.
        holder.itemView.setPadding(10, 0, (position == mPath.size() - 1) ? 10 : 0, 0);
        String path = mPath.get(position);
        Glide.with(mContext).load(path)
                .thumbnail(1f / SCALE)
                .into(holder.image);
        holder.pageNo.setText(String.valueOf(position + 1));
        holder.pageNo.setTextColor(mSelectIed.indexOf(path) != -1 ? mSelectedColor : Color.WHITE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_catalog_thumb, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView pageNo;

        public MyViewHolder(View view) {
            super(view);

            image = (ImageView) view.findViewById(R.id.image);
            pageNo = (TextView) view.findViewById(R.id.page_no);
            // Expects the layout to place the ImageView in a RelativeLayout; otherwise this cast
            // throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
            params.width = mWidth;
            params.height = mHeight;
            image.setLayoutParams(params);

            view.setOnClickListener((View v) -> {
                int position = getAdapterPosition();
                if (null != mOnItemClickListener && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItmemClick(mPath.get(position));
                }
            });

        }
    }

    public interface OnItemClickListener {
        void onItmemClick(String path);
    }
}
