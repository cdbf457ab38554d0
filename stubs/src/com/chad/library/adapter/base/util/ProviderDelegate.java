/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), not served by
 * any registry: only the members this app calls.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * The item providers of a MultipleItemRvAdapter, by view type.
 */
@SuppressWarnings("rawtypes")
public class ProviderDelegate {
    private final SparseArray<BaseItemProvider> itemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        itemProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return itemProviders;
    }
}
