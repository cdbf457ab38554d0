/*
 * Lists search hits in a RecyclerView, one row per page, showing the page number and its keyword
 * text. setList takes a page-to-keyword map, copies its keys and values into two parallel lists in
 * the map's iteration order, and refreshes the list. Tapping a row passes that row's page number
 * to the listener. Row order follows insertion for a LinkedHashMap and is unspecified for a plain
 * HashMap.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CatalogSearchAdapter extends RecyclerView.Adapter<CatalogSearchAdapter.CatalogSearchViewHolder> {
    /**
     * Starts empty, so the item count is 0 and no row is bound before setList fills pages and
     * keywords.
     */
    HashMap<Integer,String> pageKeywords = new LinkedHashMap<>();
    List<Integer> pages;
    List<String> keywords;
    interface OnItemClickListener{
        void onItemClick(int page);
    }
    OnItemClickListener itemClickListener;


    @Override
    public int getItemCount() {
        return pageKeywords.size() == 0 ? 0 : pageKeywords.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogSearchViewHolder holder, int position) {
        // Index i of pages and of keywords come from the same map entry, so the page label and the
        // keyword stay paired.
        holder.pageView.setText("第" + String.valueOf(pages.get(position)) + "頁");
        holder.keywordView.setText(keywords.get(position));
        // A listener must be set before any row is clicked; the lambda uses the position captured
        // at bind time.
        holder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(pages.get(position)));
    }

    @NonNull
    @Override
    public CatalogSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalog_searh_list,parent,false);

        return new CatalogSearchViewHolder(holder);
    }

    public void setList(HashMap<Integer,String> pageKeywords){
        this.pageKeywords = pageKeywords;
        // The keys and values are copied once here; later changes to the map reach the rows only
        // after setList runs again.
        this.pages = new ArrayList<>(this.pageKeywords.keySet());
        this.keywords = new ArrayList<>(this.pageKeywords.values());
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    class CatalogSearchViewHolder extends RecyclerView.ViewHolder{
        TextView pageView;
        TextView keywordView;

        public CatalogSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            pageView = itemView.findViewById(R.id.tv_page);
            keywordView = itemView.findViewById(R.id.tv_keyword);
        }

    }
}
