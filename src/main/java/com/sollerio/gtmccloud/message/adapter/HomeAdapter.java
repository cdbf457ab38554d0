/*
 * Shows the home feed of posts in two row layouts, text-only or with attached files. It also
 * cancels Glide image loads for rows that have scrolled far from view. glideTargets is given to
 * the file-row provider when it registers, and onViewDetachedFromWindow later reads that same map
 * by adapter position. The fragment is passed to both providers and also scopes the Glide clear
 * calls.
 */
package com.sollerio.gtmccloud.message.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.DataItem;
import com.sollerio.gtmccloud.message.ui.fragment.HomeFragment;
import com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper.MessageMainFileItemProvider;
import com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper.MessageMainTextItemProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeAdapter extends MultipleItemRvAdapter<DataItem, BaseViewHolder> {
    public static final int TYPE_TEXT = 100;
    public static final int TYPE_FILE = 200;
    LinearLayoutManager layoutManager;
    int lastDetachedPosition;

    /**
     * Keyed by adapter position. The same map instance is handed to the file provider, so it must
     * be changed in place, never replaced.
     */
    HashMap<Integer, ArrayList<Target<Drawable>>> glideTargets = new HashMap<>();

    HomeFragment fragment;
    public HomeAdapter(@Nullable List<DataItem> data, HomeFragment fragment, LinearLayoutManager layoutManager) {
        super(data);
        this.fragment = fragment;
        this.layoutManager = layoutManager;
        // Runs after the fields are set, because registering the providers passes them fragment,
        // layoutManager and glideTargets.
        finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder helper, DataItem item) {
        int viewType = helper.getItemViewType();
        super.convert(helper, item);
    }

    @Override
    public void registerItemProvider() {

        mProviderDelegate.registerProvider(new MessageMainTextItemProvider(fragment,this));
        mProviderDelegate.registerProvider(new MessageMainFileItemProvider(fragment,layoutManager,this,glideTargets));
    }

    @Override
    protected int getViewType(DataItem dataItem) {
        // A post with no message, or with a message that has null or empty files, is a text row.
        // Any files at all, of any kind, make it a file row.
        if (dataItem.getMessage() == null || dataItem.getMessage().getFiles() == null || dataItem.getMessage().getFiles().size() == 0){
            return TYPE_TEXT;
        }else {
            return TYPE_FILE;
        }
    }

    /**
     * The position of the post with this id, or -1 once the list no longer holds it.
     */
    public int indexOfItem(int id) {
        // Linear scan over the current data; the first post with a matching id wins.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * When a row detaches, the image loads for the positions five above and five below are
     * cancelled, which frees rows far from the visible one; a row that is still visible is
     * skipped. For example, when row 12 detaches, the loads of rows 7 and 17 are cleared.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        // A position with no recorded targets returns null and is skipped. This happens near the
        // list start, where position minus 5 is negative.
        if (glideTargets.get(holder.getAdapterPosition()-5)!=null
                && (holder.getAdapterPosition()-5 < layoutManager.findFirstVisibleItemPosition()
                || holder.getAdapterPosition()-5 > layoutManager.findLastVisibleItemPosition())){
            for (int i=0;i<glideTargets.get(holder.getAdapterPosition()-5).size();i++){
                Glide.with(fragment).clear(glideTargets.get(holder.getAdapterPosition()-5).get(i));
            }
        }
        if (glideTargets.get(holder.getAdapterPosition()+5)!=null
                && (holder.getAdapterPosition()+5 < layoutManager.findFirstVisibleItemPosition()
                || holder.getAdapterPosition()+5 > layoutManager.findLastVisibleItemPosition())){
            for (int i=0;i<glideTargets.get(holder.getAdapterPosition()+5).size();i++){
                Glide.with(fragment).clear(glideTargets.get(holder.getAdapterPosition()+5).get(i));
            }
        }

        lastDetachedPosition = holder.getAdapterPosition();
        // The targets are cleared first, and then the base class finishes the detach.
        super.onViewDetachedFromWindow(holder);
    }
}
