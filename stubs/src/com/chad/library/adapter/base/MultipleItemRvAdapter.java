/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), not served by
 * any registry: only the members this app calls.
 */
package com.chad.library.adapter.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

/**
 * An adapter whose rows come in several types, each bound by its own BaseItemProvider. Subclasses
 * call finishInitialize() from their constructor, which calls registerItemProvider().
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** Maps an item to the view type of the provider that binds it. */
    protected abstract int getViewType(T t);

    /** Registers the providers with mProviderDelegate. */
    public abstract void registerItemProvider();

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return provider(viewType).layout();
    }

    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider<T, V> provider = provider(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        int position = helper.getLayoutPosition();
        provider.convert(helper, item, position);
        helper.itemView.setOnClickListener(v -> provider.onClick(helper, item, position));
        helper.itemView.setOnLongClickListener(v -> provider.onLongClick(helper, item, position));
    }

    @SuppressWarnings("unchecked")
    private BaseItemProvider<T, V> provider(int viewType) {
        BaseItemProvider<T, V> provider = mProviderDelegate.getItemProviders().get(viewType);
        if (provider == null) {
            throw new IllegalStateException("No item provider registered for view type " + viewType);
        }
        return provider;
    }
}
