/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), not served by
 * any registry: only the members this app calls.
 */
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list: rows are inflated from one layout and filled by convert().
 * The holder class K is created from the subclass's type argument (it needs a (View)
 * constructor). With a load-more listener, a spinner row follows the data; when it is bound the
 * listener is asked for more, until loadMoreComplete() (ready for the next page) or loadMoreEnd()
 * (no more pages: the spinner row goes away).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /** View type of the load-more row. */
    public static final int LOADING_VIEW = 0x00000222;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    private final int mLayoutResId;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoading;
    private boolean mLoadMoreEnd;
    private boolean mOpenAnimation;
    private int mNotDoAnimationCount;
    private int mLastAnimatedPosition = -1;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    /** Fills a row with its item. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLoading = false;
        mLoadMoreEnd = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int footer = loadMoreViewCount();
        int start = mData.size();
        mData.addAll(newData);
        if (footer != loadMoreViewCount()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, newData.size());
        }
    }

    public void setData(int index, @NonNull T data) {
        mData.set(index, data);
        notifyItemChanged(index);
    }

    public void remove(int position) {
        int footer = loadMoreViewCount();
        mData.remove(position);
        if (footer != loadMoreViewCount()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mData.size() - position);
        }
    }

    /** Rows fade in the first time they appear. */
    public void openLoadAnimation() {
        mOpenAnimation = true;
    }

    /** The first count rows appear without the animation. */
    public void setNotDoAnimationCount(int count) {
        mNotDoAnimationCount = count;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mLoadMoreListener = requestLoadMoreListener;
        mLoading = false;
        mLoadMoreEnd = false;
        notifyDataSetChanged();
    }

    /** The requested page has been added; the next time the spinner row shows, ask again. */
    public void loadMoreComplete() {
        mLoading = false;
        if (loadMoreViewCount() > 0) {
            notifyItemChanged(mData.size());
        }
    }

    /** There are no more pages: the spinner row goes away. */
    public void loadMoreEnd() {
        mLoading = false;
        boolean shown = loadMoreViewCount() > 0;
        mLoadMoreEnd = true;
        if (shown) {
            // The row is removed here. The library's loadMoreEnd() keeps the row and shows its end
            // view; only loadMoreEnd(true) removes it.
            notifyItemRemoved(mData.size());
        }
    }

    private int loadMoreViewCount() {
        return mLoadMoreListener != null && !mLoadMoreEnd && !mData.isEmpty() ? 1 : 0;
    }

    /** View type of a data row. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** Layout of a data row of that view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @Override
    public int getItemCount() {
        return mData.size() + loadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? LOADING_VIEW : getDefItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        // The load-more row is a bare spinner with no loading-failed or end state, unlike the
        // library's LoadMoreView.
        View view = viewType == LOADING_VIEW ? createLoadMoreView() : getItemView(getLayoutId(viewType), parent);
        return createBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() != LOADING_VIEW) {
            convert(holder, mData.get(position));
        } else if (!mLoading && mLoadMoreListener != null) {
            mLoading = true;
            mLoadMoreListener.onLoadMoreRequested();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (mOpenAnimation && holder.getItemViewType() != LOADING_VIEW && position > mLastAnimatedPosition) {
            if (position >= mNotDoAnimationCount) {
                ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 0f, 1f).setDuration(300).start();
            }
            mLastAnimatedPosition = position;
        }
    }

    private View createLoadMoreView() {
        FrameLayout frame = new FrameLayout(mContext);
        int height = Math.round(48 * mContext.getResources().getDisplayMetrics().density);
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ProgressBar progressBar = new ProgressBar(mContext);
        progressBar.setIndeterminate(true);
        frame.addView(progressBar, new FrameLayout.LayoutParams(height * 2 / 3, height * 2 / 3, Gravity.CENTER));
        return frame;
    }

    /** Builds the holder class named by the subclass's type argument, or a plain BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = holderClass();
        // A missing type argument gives a plain BaseViewHolder. A holder that cannot be built
        // throws, where the library falls back to BaseViewHolder. Only a (View) constructor is
        // tried; the library also builds non-static inner holder classes.
        if (holderClass == null || holderClass == BaseViewHolder.class) {
            return (K) new BaseViewHolder(view);
        }
        try {
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName() + "(View)", e);
        }
    }

    private Class<?> holderClass() {
        for (Class<?> type = getClass(); type != null && type != BaseQuickAdapter.class; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        return null;
    }
}
