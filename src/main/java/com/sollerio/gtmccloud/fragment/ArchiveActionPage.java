/*
 * A dialog that offers archive actions: add a favorite, remove a favorite, delete a file, or
 * cancel. The caller passes a list of view ids in the arguments under "VisibleRes". onCreate reads
 * that list, and onViewCreated makes each listed view visible; views not listed keep the
 * visibility the layout gives them. Every click goes through onClick, which maps the clicked id to
 * one of the action constants, reports it to the listener if one is set, and then dismisses.
 * onResume sizes the window by device type and orientation.
 */
package com.sollerio.gtmccloud.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.StaticMethodPack;

import java.util.ArrayList;

public class ArchiveActionPage extends DialogFragment implements View.OnClickListener {


	/**
	 * View ids to show. This is read from the arguments in onCreate and walked in onViewCreated,
	 * so the fragment must be created with arguments that hold a "VisibleRes" list.
	 */
	private ArrayList<Integer> visibleRes;
	private OnArchiveActionSelectListener onArchiveActionSelectListener;
	/**
	 * Action codes passed to the listener. Cancel has no code: a cancel click reports nothing and
	 * only closes the dialog.
	 */
	public static final int ARCHIVE_ACTION_ADD_FAVORITE=0;
	public static final int ARCHIVE_ACTION_REMOVE_FAVORITE=1;
	public static final int ARCHIVE_ACTION_DELETE_FILE=2;

	@Override
	public void onClick(View view) {
		// With no listener set, a click still closes the dialog. The cancel id matches none of the
		// branches, so it falls straight through to dismiss.
		if (onArchiveActionSelectListener!=null) {
			int id=view.getId();
			if (id==R.id.ArchiveAction_add_Favorite){
				onArchiveActionSelectListener.onArchiveActionSelect(ARCHIVE_ACTION_ADD_FAVORITE);
			}else if (id==R.id.ArchiveAction_remove_Favorite){
				onArchiveActionSelectListener.onArchiveActionSelect(ARCHIVE_ACTION_REMOVE_FAVORITE);
			}else if (id==R.id.ArchiveAction_delete_File){
				onArchiveActionSelectListener.onArchiveActionSelect(ARCHIVE_ACTION_DELETE_FILE);
			}
		}
		dismiss();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE,0);
		visibleRes=getArguments().getIntegerArrayList("VisibleRes");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_archive_action,container,false);
		TextView removeFavoriteView=view.findViewById(R.id.ArchiveAction_remove_Favorite);
		TextView addFavoriteView=view.findViewById(R.id.ArchiveAction_add_Favorite);
		TextView deleteFileView=view.findViewById(R.id.ArchiveAction_delete_File);
		TextView cancelView=view.findViewById(R.id.ArchiveAction_cancel);
		// setTextSize(float) takes sp. Tablets get 22 for actions and 26 for cancel, phones get 14
		// and 18, so cancel is always 4 sp larger than the actions.
		if (StaticMethodPack.isPad(getContext())){
			removeFavoriteView.setTextSize(22);
			addFavoriteView.setTextSize(22);
			deleteFileView.setTextSize(22);
			cancelView.setTextSize(26);
		}else {
			removeFavoriteView.setTextSize(14);
			addFavoriteView.setTextSize(14);
			deleteFileView.setTextSize(14);
			cancelView.setTextSize(18);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		DisplayMetrics dm = new DisplayMetrics();
		// The window is sized only once it exists. Its height stays WRAP_CONTENT so it fits the
		// visible rows.
		if (getDialog().getWindow()!=null) {
			int width;
			if (StaticMethodPack.isPad(getContext())){
				// Widths are raw pixels passed to setLayout, not dp. For example, a tablet in
				// landscape gets 1050 px and a phone in portrait gets 900 px.
				width= (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? 1050:1000 ;
			}else {
				width=(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? 950:900 ;
			}
			getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
			getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.ArchiveAction_add_Favorite).setOnClickListener(this);
		view.findViewById(R.id.ArchiveAction_remove_Favorite).setOnClickListener(this);
		view.findViewById(R.id.ArchiveAction_delete_File).setOnClickListener(this);
		view.findViewById(R.id.ArchiveAction_cancel).setOnClickListener(this);
		// Each id must exist in fragment_archive_action, or findViewById returns null here.
		for (Integer res:visibleRes){
			view.findViewById(res).setVisibility(View.VISIBLE);
		}
	}


	public interface OnArchiveActionSelectListener{
		void onArchiveActionSelect(int act);
	}
	public void setOnArchiveActionSelectListener(OnArchiveActionSelectListener listener){
		this.onArchiveActionSelectListener=listener;
	}
}
