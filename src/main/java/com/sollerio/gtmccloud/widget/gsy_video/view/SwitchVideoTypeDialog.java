/*
 * Builds its list view in code from the models' names and sets it as the dialog content; the row a
 * user taps maps back to the caller's list by its position.
 */
package com.sollerio.gtmccloud.widget.gsy_video.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollerio.gtmccloud.widget.gsy_video.SwitchVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing the sources of a video by name; tapping one dismisses it and reports the
 * position.
 */
public class SwitchVideoTypeDialog extends Dialog {

    public interface OnListItemClickListener {
        void onItemClick(int position);
    }

    public SwitchVideoTypeDialog(Context context) {
        super(context);
    }

    /**
     * Call before show(), since the content view is set here; data must not be null, and names
     * keep its order so a position indexes both lists.
     */
    public void initList(List<SwitchVideoModel> data, OnListItemClickListener onItemClickListener) {
        List<String> names = new ArrayList<>();
        for (SwitchVideoModel model : data) {
            names.add(model.getName());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        // The dialog closes first, then the listener, if any, gets the tapped position.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        setContentView(listView);
    }
}
