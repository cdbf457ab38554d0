/*
 * Shows a list of comments in a RecyclerView, using a different row layout depending on what the
 * comment has attached. getViewType gives each comment a type code from its first file. The base
 * class then sends each row to whichever registered provider handles that code. The three
 * providers are created in registerItemProvider and given the activity, this adapter and, for one
 * of them, the layout manager.
 */
package com.sollerio.gtmccloud.message.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.LatestItem;
import com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper.MessageCommentImageItemProvider;
import com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper.MessageCommentTextItemProvider;
import com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper.MessageCommentVideoItemProvider;

import java.util.List;

public class CommentMultipleAdapter extends MultipleItemRvAdapter<LatestItem, BaseViewHolder> {
    public static final int TYPE_TEXT = 100;
    public static final int TYPE_VIDEO = 200;
    /**
     * Shared by image files and every attachment that is neither image nor video, so image and
     * other file comments use the same row type.
     */
    public static final int TYPE_FILE = 300;
    Activity activity;
    LinearLayoutManager layoutManager;
    public CommentMultipleAdapter(@Nullable List<LatestItem> data, Activity activity,LinearLayoutManager layoutManager) {
        super(data);
        this.activity = activity;
        this.layoutManager = layoutManager;
        // Must run after the fields are assigned, because it triggers registerItemProvider, which
        // passes activity and layoutManager to the providers; calling it earlier would hand them
        // nulls.
        finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder helper, LatestItem item) {
        super.convert(helper, item);
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MessageCommentTextItemProvider(activity,this));
        mProviderDelegate.registerProvider(new MessageCommentVideoItemProvider(activity,this));
        mProviderDelegate.registerProvider(new MessageCommentImageItemProvider(activity,layoutManager,this));
    }

    /**
     * The position of the comment with this id, or -1 once the list no longer holds it.
     */
    public int indexOfComment(int id){
        // Linear scan over the current data, so the first comment with a matching id wins.
        for (int i=0;i<getData().size();i++){
            if (getData().get(i).getId()==id){
                return i;
            }
        }
        return -1;
    }

    @Override
    protected int getViewType(LatestItem latestItem) {
        // A null or empty file list means a text-only comment.
        if ((latestItem.getFiles() == null || latestItem.getFiles().size() == 0)){
            return TYPE_TEXT;
        }else {
            // Only the first file's MIME type decides the row. For example, "image/png" gives
            // TYPE_FILE, "video/mp4" gives TYPE_VIDEO, and "application/pdf" falls through to
            // TYPE_FILE.
            if (latestItem.getFiles().get(0).getMimeType().contains("image")){
                return TYPE_FILE;
            }else if (latestItem.getFiles().get(0).getMimeType().contains("video")){
                return TYPE_VIDEO;
            }else {
                return TYPE_FILE;
            }
        }
    }
}
