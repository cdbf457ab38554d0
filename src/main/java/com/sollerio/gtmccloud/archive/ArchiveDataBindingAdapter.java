package com.sollerio.gtmccloud.archive;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.R;

import java.util.List;

/**
 * Adapter for archive rows whose item layouts may be data-binding layouts; each row keeps its
 * binding in a view tag so the holder can find it again.
 */
public abstract class ArchiveDataBindingAdapter extends BaseQuickAdapter<Table_File, ArchiveDataBindingAdapter.ArchiveViewHolder> {

    public ArchiveDataBindingAdapter(int layoutResId, List<Table_File> data) {
        super(layoutResId, data);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {

        // Inflating with attachToParent false leaves adding the view to the RecyclerView.
        ViewDataBinding binding = DataBindingUtil.inflate(
                mLayoutInflater, layoutResId, parent, false);

        // A null binding means the layout is not a data-binding layout, so the plain inflation
        // path is used.
        if (binding == null) {

            return super.getItemView(layoutResId, parent);

        } else {

            View view = binding.getRoot();

            // The tag key must match the one read back in getBinding.
            view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);

            return view;

        }
    }

    public static class ArchiveViewHolder extends BaseViewHolder{

        public ArchiveViewHolder(View v) {
            super(v);
        }

        /**
         * Returns null when the row came from the plain inflation path, since no tag was set
         * there.
         */
        public ViewDataBinding getBinding() {

            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }

    }

}
