/*
 * Shows a list of Permission entries, either groups or people, that the user can mark. The caller
 * passes the list and a request code through newInstance. onCreate copies the "DATA" list into
 * selectArrayList and picks the mode from "REQ_CODE". The list widget and its adapter are built
 * only after the enter animation ends. Next hands the adapter's list back as a RESULT_OK fragment
 * result under "DATA" and goes back; select-all marks or clears every entry, but only in people
 * mode.
 */
package com.sollerio.gtmccloud.message.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.adapter.SelectPermissionAdapter;
import com.sollerio.gtmccloud.message.api.Parser.GetCreateApiParser;
import com.sollerio.gtmccloud.message.base.BaseSwipeBackFragment;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.ui.view.StateButton;

import java.util.ArrayList;

public class PostArticleSelectContentFragment extends BaseSwipeBackFragment {

    TextView descriptionView;
    RecyclerView recyclerView;
    StateButton selectAllButton;
    LinearLayout mainLayout;
    StateButton backButton;
    StateButton nextButton;
    private GetCreateApiParser getCreateApiParser;
    private SelectPermissionAdapter selectPermissionAdapter;
    Type permissionType;
    /**
     * onCreate compares "REQ_CODE" against this value, so it must equal the code the caller uses
     * for groups.
     */
    int groupRequestCode = 100;
    int peopleRequestCode = 101;
    /**
     * Owned by this fragment and given to the adapter as its data, so the select-all loops change
     * the very rows the adapter shows.
     */
    private ArrayList<Permission> selectArrayList = new ArrayList<>();
    private boolean isAllSelect = false;

    /**
     * In group mode the select-all button is taken out of the layout, so only the people list
     * offers select-all.
     */
    private void initDelayView() {
        if (permissionType == Type.GROUP){
            mainLayout.removeView(selectAllButton);
            descriptionView.setText(getResources().getString(R.string.message_post_permission_private_group));
        }else {
            descriptionView.setText(getResources().getString(R.string.message_post_permission_private_people));
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The second argument is true when the mode is GROUP.
        selectPermissionAdapter = new SelectPermissionAdapter(selectArrayList,permissionType == Type.GROUP);
        selectPermissionAdapter.openLoadAnimation();
        // The first 8 items skip the load animation.
        selectPermissionAdapter.setNotDoAnimationCount(8);
        selectPermissionAdapter.setCallBackListener(new SelectPermissionAdapter.OnCallBackListener() {
            @Override
            public void onClickCallBack(BaseViewHolder baseViewHolder, Permission permission) {

            }
        });
        recyclerView.setAdapter(selectPermissionAdapter);
    }

    /**
     * Passing 100 as the request code opens the list in group mode; any other value opens it in
     * people mode.
     */
    public static PostArticleSelectContentFragment newInstance(int requesetCode, ArrayList<Permission> permissionList){
        PostArticleSelectContentFragment fragment = new PostArticleSelectContentFragment();
        Bundle args = new Bundle();
        args.putInt("REQ_CODE",requesetCode);
        args.putParcelableArrayList("DATA",permissionList);
        fragment.setArguments(args);
        return fragment;
    }

    private void setOnClick(){
        backButton.setOnClickListener( view -> { _mActivity.onBackPressed(); });
        nextButton.setOnClickListener(view -> {
            if (permissionType == Type.GROUP){
                // The adapter's current list, with any select flags changed on its entries, is
                // returned. The cast is needed because putParcelableArrayList takes an ArrayList.
                selectArrayList = (ArrayList<Permission>) selectPermissionAdapter.getData();
                Bundle bundle =new Bundle();
                bundle.putParcelableArrayList("DATA", selectArrayList);
                // The result is set before going back, so the caller's onFragmentResult receives
                // it when this fragment is popped.
                setFragmentResult(RESULT_OK,bundle);
                _mActivity.onBackPressed();
            }else {
                selectArrayList = (ArrayList<Permission>) selectPermissionAdapter.getData();
                Bundle bundle =new Bundle();
                bundle.putParcelableArrayList("DATA", selectArrayList);
                setFragmentResult(RESULT_OK,bundle);
                _mActivity.onBackPressed();
            }
        });
        selectAllButton.setOnClickListener(view -> {
            // The flag flips before the refresh so setRefreshAllSelectView reads the new state.
            isAllSelect = !isAllSelect;
            if (permissionType == Type.PEOPLE){
                setRefreshAllSelectView();
            }
        });
    }

    /**
     * For example, with three unmarked people, the first press marks all three and relabels the
     * button to cancel-all. The second press clears all three and restores the select-all label.
     */
    private void setRefreshAllSelectView() {
        if (isAllSelect){
            for (Permission permission : selectArrayList){
                permission.setSelect(true);
            }
            // The same list is handed back to the adapter so that the changed flags are redrawn.
            selectPermissionAdapter.setNewData(selectArrayList);
            selectAllButton.setText(getResources().getString(R.string.message_post_select_cancel_all));
        }else{
            for (Permission permission : selectArrayList){
                permission.setSelect(false);
            }
            selectPermissionAdapter.setNewData(selectArrayList);
            selectAllButton.setText(getResources().getString(R.string.message_post_select_all));
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments come from newInstance, and the entries go into a fresh ArrayList that
        // later becomes the adapter's data.
        ArrayList<Permission> mPermissions = bundle.getParcelableArrayList("DATA");
        selectArrayList = new ArrayList<>();
        selectArrayList.addAll(mPermissions);
        // A code of 100 gives GROUP. Any other code, 101 included, gives PEOPLE.
        if (bundle.getInt("REQ_CODE") == groupRequestCode){
            permissionType = Type.GROUP;
        }else {
            permissionType = Type.PEOPLE;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_select_permission_content,container,false);
        descriptionView = view.findViewById(R.id.tv_spacing);recyclerView = view.findViewById(R.id.recyclerview);
        selectAllButton = view.findViewById(R.id.tv_all_select); mainLayout = view.findViewById(R.id.main_layout);
        backButton = view.findViewById(R.id.tv_back); nextButton =view.findViewById(R.id.tv_next);
        // Only the views and click handlers are set here; the adapter is created later, in
        // initDelayView.
        setOnClick();
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getCreateApiParser != null)
            getCreateApiParser.cancle();
    }

    /**
     * Building the list waits until the enter transition has finished.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        initDelayView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The mode decides the description text and whether select-all is offered.
     */
    public enum Type{
        GROUP, PEOPLE
    }
}
