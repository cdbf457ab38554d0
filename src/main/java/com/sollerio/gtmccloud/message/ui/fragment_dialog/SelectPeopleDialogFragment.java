/*
 * Dialog that shows a list of Permission items with a search box and hands the list back through
 * OnCallBackListener when Finish is tapped. onCreateView does all the setup: it binds views, sizes
 * the main layout, installs the back-key handler, builds the adapter over permissions, and wires
 * the search, clear and button listeners. permissions is the master list. filteredPermissions is
 * rebuilt on each non-empty search and is only displayed, never returned. A result is delivered
 * only if setCallBackListener was called before Finish.
 */
package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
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

/**
 * The framework re-creates fragments through the no-arg constructor, so after re-creation the list
 * passed to the other constructor is gone and the dialog starts empty.
 */
@SuppressLint("ValidFragment")
public class SelectPeopleDialogFragment extends DialogFragment {

    ArrayList<Permission> permissions;
    ArrayList<Permission> filteredPermissions;
    EditText searchEdit;
    ImageView clearIcon;
    SelectPermissionAdapter adapter;
    RecyclerView recyclerView;
    StateButton cancelButton;
    StateButton finishButton;
    RelativeLayout mainLayout;


    public SelectPeopleDialogFragment(ArrayList<Permission> permissions) {
        // The items are copied into a new list, so clearing it on Finish leaves the caller's
        // ArrayList intact. The Permission objects themselves are still shared.
        this.permissions = new ArrayList<>();
        this.permissions.addAll(permissions);
    }

    public SelectPeopleDialogFragment() {
        this.permissions = new ArrayList<>();
    }

    private void setOnClick() {
        cancelButton.setOnClickListener(v-> dismiss());

        // The listener must read or copy the list before onApiCallBack returns, because the list
        // is cleared and the field nulled right after.
        finishButton.setOnClickListener(v->{
            if (onCallBackListener!=null)
                onCallBackListener.onApiCallBack(permissions);
            permissions.clear();
            permissions = null;
            dismiss();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar. Theme 0 lets DialogFragment choose its default theme for that style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_search_select_group, container, false);
        searchEdit = view.findViewById(R.id.ed_search);
        clearIcon = view.findViewById(R.id.ic_close);
        recyclerView = view.findViewById(R.id.recyclerview);
        cancelButton = view.findViewById(R.id.tv_back);
        finishButton = view.findViewById(R.id.tv_finish);
        mainLayout = view.findViewById(R.id.main_layout);
        // Keeps the keyboard hidden when the dialog opens. The transparent window background lets
        // the layout draw its own background.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Uses the shorter screen side so that rotation does not change the width. On tablets 30%
        // is cut off: a 1200 px short side becomes 1200 - 360 = 840 px.
        int screenWidth = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        if (StaticMethodPack.isPad(getActivity())) {
            screenWidth = screenWidth - (int)(screenWidth*0.3f);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(params);
        // Acts on the back key's release only. If there is search text, the first press clears it
        // and restores the full list; otherwise the press dismisses. Returning true stops default
        // handling of that release.
        getDialog().setOnKeyListener((DialogInterface dialog, int keyCode, KeyEvent event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if(searchEdit.getText().toString().length() > 0){
                    searchEdit.setText("");
                    clearIcon.setVisibility(View.INVISIBLE);
                    adapter.setNewData(permissions);
                } else {
                    dismiss();
                }
                return true;
            }
            return false;
        });
        // The adapter starts on the master list, and the search later swaps its data with
        // setNewData.
        adapter = new SelectPermissionAdapter(permissions);
        adapter.openLoadAnimation();
        adapter.setNotDoAnimationCount(8);
        // The row-click callback is empty, so tapping a row has no effect at this level.
        adapter.setCallBackListener(new SelectPermissionAdapter.OnCallBackListener() {
            @Override
            public void onClickCallBack(BaseViewHolder helper, Permission source) {
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rebuilds the filter from scratch using a case-sensitive substring
                // match on getName(). For example, "Ad" keeps "Admin" but not "admin". An empty
                // box shows the master list again.
                if(recyclerView.getAdapter()!=null ){
                    if (searchEdit.getText().length()>0) {
                        clearIcon.setVisibility(View.VISIBLE);
                        filteredPermissions = new ArrayList<>();
                        for (Permission permission: permissions) {
                            if (permission.getName().contains(searchEdit.getText().toString())) {
                                filteredPermissions.add(permission);
                            }
                        }
                        adapter.setNewData(filteredPermissions);
                    } else {
                        adapter.setNewData(permissions);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // setText("") also fires onTextChanged, which already restores the full list before the
        // setNewData call here.
        clearIcon.setOnClickListener(v -> {
            searchEdit.setText("");
            adapter.setNewData(permissions);
            clearIcon.setVisibility(View.INVISIBLE);
        });
        setOnClick();
        return view;
    }



    @Override
    public void onStart() {
        super.onStart();
        // Phones get a full-screen window. Tablets keep the wrapped window with the narrowed
        // layout from onCreateView. This runs in onStart because the dialog's window exists by
        // then.
        if (getActivity()!=null) {
            boolean isPad = StaticMethodPack.isPad(getActivity());
            if (!isPad) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        }
    }

    /**
     * Null until setCallBackListener is called. Finish then skips the callback but still clears
     * the list and dismisses.
     */
    private OnCallBackListener onCallBackListener;

    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {
        void onApiCallBack(ArrayList<Permission> result);
    }
}
