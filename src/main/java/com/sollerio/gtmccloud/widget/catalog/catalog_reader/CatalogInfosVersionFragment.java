/*
 * Lists the saved catalog versions inside the version info dialog and forwards user actions to it.
 * Tapping a row selects that version, and each row has icons to rename, delete or export it. The
 * adapter takes the version list and the selected version from CatalogSaveDataHelper once, when it
 * is built. Each row icon stores its row position as a tag, and three shared listeners read that
 * tag back. Rename and delete write through the helper, then update the adapter's list and refresh
 * it.
 */
package com.sollerio.gtmccloud.widget.catalog.catalog_reader;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.sollerio.gtmccloud.Database.CatalogEditVersion;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.FragmentCatalogListviwBinding;
import com.sollerio.gtmccloud.widget.catalog.ConfirmDialog;
import com.sollerio.gtmccloud.widget.catalog.Helper.CatalogSaveDataHelper;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogVersionInfosDialog;

import java.util.List;

public class CatalogInfosVersionFragment extends Fragment {
    private VersionAdapter mAdapter;
    private FragmentCatalogListviwBinding bind;
    private CatalogVersionInfosDialog dialog;
    /**
     * The dialog receives row selections, exports and a deleted current version.
     */
    public CatalogInfosVersionFragment(CatalogVersionInfosDialog dialog ) {
        this.dialog = dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_catalog_listviw, container, false);

        return bind.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new VersionAdapter(getContext());
        bind.listview.setAdapter(mAdapter);
        // Row taps go to the dialog; the edit, delete and export icons have their own listeners.
        bind.listview.setOnItemClickListener((parent, view1, position, id) -> {
            CatalogEditVersion item = mAdapter.getItem(position);
            dialog.onVersionItemClick(item);
        });
        // The list view shows emptyText by itself whenever the adapter reports zero rows.
        bind.listview.setEmptyView(bind.emptyText);
        bind.emptyText.setText(R.string.version_empty);
    }



    private class VersionAdapter extends BaseAdapter {

        private Context mContext;
        public List<CatalogEditVersion> allVersion ;
        public CatalogEditVersion mSelectedVersion;



        /**
         * Both values are read only once here, so versions added later through the helper do not
         * appear until a new adapter is built.
         */
        public VersionAdapter(Context context) {
            mContext = context;
            allVersion = CatalogSaveDataHelper.getInstance().getAllVersion();
            mSelectedVersion = CatalogSaveDataHelper.getInstance().getSelectedVersion();
            Log.e("allVersion",""+allVersion.size());
        }

        @Override
        public int getCount() {
            return allVersion.size();
        }

        @Override
        public CatalogEditVersion getItem(int position) {
            return allVersion.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The position tag is set in getView each time a row is bound, so it always matches the
         * row the icon sits on now.
         */
        private View.OnClickListener exportClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                CatalogEditVersion version = mAdapter.getItem(position);
                dialog.onVersionExportItemClick(version);
            }
        };
        private View.OnClickListener editClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                CatalogEditVersion version = mAdapter.getItem(position);
                // The current name is passed as the hint, and the field itself starts empty.
                EditVersionNameDialog  d = new EditVersionNameDialog(getContext(), R.string.catalog_version_name, "", version.getName());
                d.setListener((name) -> {
                    // The same object held in allVersion is renamed, so the refresh shows the new
                    // name without reloading the list.
                    version.setName(name);
                    CatalogSaveDataHelper.getInstance().updateVersion(version);
                    mAdapter.notifyDataSetChanged();
                });
                d.show();
            }
        };
        private View.OnClickListener deleteClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                CatalogEditVersion version = mAdapter.getItem(position);
                ConfirmDialog d = new ConfirmDialog(getContext(), R.string.catalog_version_delete_sure);
                d.setListener(() -> {
                    CatalogSaveDataHelper instance = CatalogSaveDataHelper.getInstance();
                    instance.deleteVersion(version);

                    // If the helper's selected version has the deleted id, the dialog handles it.
                    // Otherwise the row is removed locally by the position captured when the icon
                    // was tapped.
                    if (instance.getSelectedVersion()!=null&&instance.getSelectedVersion().getId() == version.getId()){
                        dialog.onVersionItemDeleteCurrent();
                    }else {
                        mAdapter.allVersion.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                });

                d.show();
            }
        };
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;

            // Views are recycled, so tags, listeners and selection are set again on every bind.
            CatalogEditVersion item = allVersion.get(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_catalog_version, parent, false);
                viewHolder = new ViewHolder();

                viewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
                viewHolder.editIcon =  (ImageView) convertView.findViewById(R.id.edit);
                viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete);
                viewHolder.exportIcon = (ImageView) convertView.findViewById(R.id.export);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.nameText.setText(item.getName());
            viewHolder.editIcon.setTag(position);
            viewHolder.editIcon.setOnClickListener(editClick);
            viewHolder.deleteIcon.setTag(position);
            viewHolder.deleteIcon.setOnClickListener(deleteClick);
            viewHolder.exportIcon.setTag(position);
            viewHolder.exportIcon.setOnClickListener(exportClick);
            // Selection is set in both branches so a recycled row does not keep a previous row's
            // highlight.
            if (mSelectedVersion!=null&&item.getId() == mSelectedVersion.getId()){
                viewHolder.nameText.setSelected(true);
            }else {
                viewHolder.nameText.setSelected(false);
            }
            return convertView;
        }

        /**
         * Caches a row's views and is stored as the row view's tag to avoid repeated findViewById
         * calls.
         */
        public class ViewHolder  {

            TextView nameText;

            ImageView editIcon;

            ImageView deleteIcon;

            ImageView exportIcon;



        }
    }
}
