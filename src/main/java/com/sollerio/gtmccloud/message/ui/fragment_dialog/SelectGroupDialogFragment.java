/*
 * A dialog that lists groups as Permission rows through SelectPermissionAdapter, with a text box
 * that filters them by name. It works on its own copy of the list it was given. Each text change
 * rebuilds filteredGroups from that copy and swaps it into the adapter, and clearing the text
 * restores the full list. Finish passes the full copy to the listener, while the back button and a
 * Back key press with no filter text close it without a result.
 */
package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.adapter.SelectPermissionAdapter;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.ui.view.StateButton;
import com.sollerio.gtmccloud.widget.StaticMethodPack;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class SelectGroupDialogFragment extends DialogFragment {

    /**
     * Null on a recreated dialog; Finish checks it.
     */
    private OnCallBackListener onCallBackListener;
    EditText searchInput;
    ImageView closeIcon;
    StateButton backButton,finishButton;
    /**
     * filteredGroups is rebuilt on each text change and only ever shown, never returned.
     */
    ArrayList<Permission> groups;
    ArrayList<Permission> filteredGroups;
    SelectPermissionAdapter permissionAdapter;
    RecyclerView groupRecycler;
    RelativeLayout mainLayout;

    @SuppressLint("ValidFragment")
    public SelectGroupDialogFragment(ArrayList<Permission> groups) {
        // A new list of the same Permission objects: changes to the list don't reach the caller,
        // but changes to an item's select flag do.
        this.groups = new ArrayList<>();
        this.groups.addAll(groups);
    }

    public SelectGroupDialogFragment() {
        this.groups = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_message_search_select_group, container, false);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //Dialog大於螢幕所以不顯示鍵盤
        searchInput = v.findViewById(R.id.ed_search);
        closeIcon = v.findViewById(R.id.ic_close);
        groupRecycler = v.findViewById(R.id.recyclerview);
        backButton = v.findViewById(R.id.tv_back);
        finishButton = v.findViewById(R.id.tv_finish);
        mainLayout = v.findViewById(R.id.main_layout);


        //size
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Phones use the whole shorter side. Pads take 40% off, so 1536 becomes 1536 - 614 = 922.
        int width = Math.min(dm.widthPixels, dm.heightPixels);
        if (StaticMethodPack.isPad(getActivity())) {
            width = width - ((int)(width*0.4f));
        }
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(ll);


        // Back first clears an active filter and restores the full list; only a Back with no
        // filter text dismisses. The up event is consumed either way.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if( keyCode == KeyEvent.KEYCODE_BACK )
                {
                    if (event.getAction() == KeyEvent.ACTION_UP){
                        if (searchInput.getText().toString().length()>0){
                            searchInput.setText("");
                            closeIcon.setVisibility(View.INVISIBLE);
                            permissionAdapter.setNewData(groups);
                        }else {
                            dismiss();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        permissionAdapter = new SelectPermissionAdapter(groups,true);
        permissionAdapter.openLoadAnimation();
        permissionAdapter.setNotDoAnimationCount(8);
        permissionAdapter.setCallBackListener(new SelectPermissionAdapter.OnCallBackListener() {
            @Override
            public void onClickCallBack(BaseViewHolder helper, Permission item) {
            }
        });

        groupRecycler.setHasFixedSize(true);
        groupRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupRecycler.setAdapter(permissionAdapter);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(null != groupRecycler.getAdapter()){
                    if(searchInput.getText().length()>0){
                        closeIcon.setVisibility(View.VISIBLE);
                        filteredGroups = new ArrayList<>();
                        //Check correct groups
                        for (Permission permission : groups){
                            // String.contains is case-sensitive, so "Sales" matches "Sales Dept"
                            // but not "sales".
                            if (permission.getName().contains(searchInput.getText().toString()))
                                filteredGroups.add(permission);
                        }
                        // The adapter shows the filtered list, but selections still act on the
                        // shared Permission objects, so they stay in groups.
                        permissionAdapter.setNewData(filteredGroups);
                    }else{
                        permissionAdapter.setNewData(groups);
                    }

                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // setText("") also fires onTextChanged, which already restores the full list; the explicit
        // call repeats it.
        closeIcon.setOnClickListener(v1 -> {
            searchInput.setText("");
            permissionAdapter.setNewData(groups);
            closeIcon.setVisibility(View.INVISIBLE);
        });

        setOnClick();
        return v;
    }

    private void setOnClick(){
        // Closes without calling the listener.
        backButton.setOnClickListener(v -> dismiss());

        finishButton.setOnClickListener(v -> {
            // A dialog the system recreated has no listener, so it only closes.
            // Afterwards groups is set to null, so none of the handlers that use it may run again.
            if (onCallBackListener != null)
                onCallBackListener.onApiCallBack(groups);
            groups = new ArrayList<>();
            groups.clear();
            groups = null;
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity()!=null) {
            // Phones get a full-screen window; pads keep the width set in onCreateView.
            if (!StaticMethodPack.isPad(getActivity())) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    int width = ViewGroup.LayoutParams.MATCH_PARENT;
                    int height = ViewGroup.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().setLayout(width, height);
                }
            }
        }
    }

    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }
    /**
     * Called only from Finish, with this dialog's copy of the list.
     */
    public interface OnCallBackListener{
        void onApiCallBack(ArrayList<Permission> groups);
    }
}
