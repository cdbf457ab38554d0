/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), not served by
 * any registry: only the members this app calls.
 */
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder with a shortcut for filling the row's text views.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        // The view is looked up on every call; the library caches views by id.
        TextView view = itemView.findViewById(viewId);
        view.setText(value);
        return this;
    }
}
