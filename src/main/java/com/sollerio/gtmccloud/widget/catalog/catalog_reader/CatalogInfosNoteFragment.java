/*
 * Shows the saved notes for one mode as a two-column grid inside the version info dialog. Tapping
 * a note hands its image path back to that dialog. Notes come from CatalogSaveDataHelper and are
 * filtered by mode and by having an image path. When nothing remains, an empty-state message is
 * shown.
 */
package com.sollerio.gtmccloud.widget.catalog.catalog_reader;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.adapter.NoteRecyclerViewAdapter;
import com.sollerio.gtmccloud.databinding.FragmentCatalogRecycleviewBinding;
import com.sollerio.gtmccloud.widget.catalog.Helper.CatalogSaveDataHelper;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NoteItem;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogVersionInfosDialog;

import java.util.ArrayList;

public class CatalogInfosNoteFragment extends Fragment {
    
    private NoteRecyclerViewAdapter mAdapter;
    FragmentCatalogRecycleviewBinding binding;
    CatalogVersionInfosDialog versionDialog;
    private int mMode;
    /**
     * The dialog receives item clicks, and mode selects which notes are loaded and kept.
     */
    public CatalogInfosNoteFragment(CatalogVersionInfosDialog dialog ,int mode) {
        versionDialog = dialog;
        this.mMode = mode;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_catalog_recycleview, container, false);
        return binding.getRoot();
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // binding was set in onCreateView, which the fragment lifecycle runs before this method.
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new NoteRecyclerViewAdapter(getActivity(),mMode);
        // Only the note's image path is passed on; the dialog decides which page to open from it.
        mAdapter.setOnItemClickListener(item -> {
            String  i = item.imagePath;
            versionDialog.onPageItemClick(i);
        });
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(15));

        ArrayList<NoteItem> list = CatalogSaveDataHelper.getInstance().getSelectedVersionNote(mMode);
        ArrayList<NoteItem>   selected = new ArrayList<>();
        // The list is filtered again even though it was fetched by mode: items of another mode, or
        // with a null imagePath, are dropped.
        for (NoteItem noteItem : list) {
            if (noteItem.mode ==mMode) {
                if (noteItem.imagePath != null)
                    selected.add(noteItem);
            }
        }

        mAdapter.updateData(selected);
        // The empty text is only set when no notes remain; otherwise it keeps the layout's own
        // value.
        if (selected.size() == 0) {
            binding.emptyText.setText(R.string.note_empty);
        }


    }

    /**
     * Adds space pixels above every cell; it relies on the grid having two columns, so odd
     * positions are the right column.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.top = space;
            // 是第二列，左边间距大点
            if (parent.getChildLayoutPosition(view) % 2 == 1)
                outRect.left = space;
        }
    }
}
