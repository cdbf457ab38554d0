/*
 * This is the step of posting where the user picks who may see the post: public, or private with
 * chosen groups and people. onCreate reads the subject, message and file paths and starts a
 * GetCreateApiParser request; its success callback builds the people list. After the enter
 * animation, initDelayView sets the labels, wires the public/private rows and loads every local
 * unit as a preselected group. The group and people rows open PostArticleSelectContentFragment
 * with codes 100 and 101, and onFragmentResult stores the returned list and updates its summary
 * text. Next checks the network, posts an UploadFileEvent on the EventBus and pops back to
 * HomeFragment.
 */
package com.sollerio.gtmccloud.message.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Unit;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.GroupsItem;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.UsersItem;
import com.sollerio.gtmccloud.message.api.Parser.GetCreateApiParser;
import com.sollerio.gtmccloud.message.base.BaseSwipeBackFragment;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.event.UploadFileEvent;
import com.sollerio.gtmccloud.message.ui.view.SmoothCheckBox;
import com.sollerio.gtmccloud.message.ui.view.StateButton;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class PostArticleSelectFragment extends BaseSwipeBackFragment {


    SpinKitView loadingView;
    private RelativeLayout layout_public,layout_private,layout_group,layout_people;
    private TextView tv_title_public,tv_title_private,tv_title_group,tv_title_people;
    private TextView tv_content_public,tv_content_private,tv_content_group,tv_content_people;
    private SmoothCheckBox checkBox_public,checkBox_private;
    private ImageView ic_group,ic_people;
    StateButton backButton;
    StateButton nextButton;
    private GetCreateApiParser getCreateApiParser;
    /**
     * PostArticleSelectContentFragment picks group mode only for 100, so these codes must agree
     * with its own values.
     */
    int groupRequestCode = 100;
    int peopleRequestCode = 101;
    ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Set true only in onSuccess. It decides whether choosing private reveals the group and people
     * rows or shows the loading view.
     */
    private boolean isCreateApiSuccess =false;

    /**
     * Filled from the local unit table in initDelayView, with every entry selected. It is replaced
     * by whatever list the group picker returns.
     */
    ArrayList<Permission> groupPermissions = new ArrayList<>();
    /**
     * Filled by the create API, with every entry unselected. It is replaced by whatever list the
     * people picker returns.
     */
    ArrayList<Permission> peoplePermissions = new ArrayList<>();
    private String subject;
    private String message;
    private ArrayList<String> pathArray;

    private void initDelayView() {
        tv_title_public.setText(getResources().getString(R.string.message_post_permission_public));
        tv_content_public.setText(getResources().getString(R.string.message_post_permission_public_content));
        tv_title_private.setText(getResources().getString(R.string.message_post_permission_private));
        tv_content_private.setText(getResources().getString(R.string.message_post_permission_private_content));
        // The check boxes ignore taps; selection is driven by tapping the whole row, which sets
        // both boxes.
        checkBox_public.setClickable(false);
        checkBox_private.setClickable(false);
        tv_title_group.setText(getResources().getString(R.string.message_post_permission_private_group));
        tv_title_people.setText(getResources().getString(R.string.message_post_permission_private_people));
        tv_content_group.setText(getResources().getString(R.string.message_post_permission_private_no_select));
        tv_content_people.setText(getResources().getString(R.string.message_post_permission_private_no_select));
        ic_group.setImageResource(R.drawable.ic_message_man_user);
        ic_people.setImageResource(R.drawable.ic_message_multiple_users_silhouette);
        layout_public.setOnClickListener(view -> {
            checkBox_public.setChecked(true,true);
            checkBox_private.setChecked(false);
            // The chosen row stops taking clicks, so tapping it again does nothing, while the
            // other row stays clickable so the user can switch back.
            layout_public.setClickable(false);
            layout_private.setClickable(true);
            layout_public.setBackgroundColor(0x446495ED);
            // A color int is ARGB, and 0xFFFFFF has a zero alpha byte, so this clears the other
            // row's background to transparent rather than white.
            layout_private.setBackgroundColor(0xFFFFFF);

            // If the API has loaded, the group and people rows are hidden. Otherwise only the
            // loading view is hidden, since the rows were never shown.
            if (isCreateApiSuccess){
                layout_group.setVisibility(View.INVISIBLE);
                layout_people.setVisibility(View.INVISIBLE);
            }else{
                loadingView.setVisibility(View.INVISIBLE);
            }
            checkBox_public.setClickable(false);
            checkBox_private.setClickable(false);
        });
        layout_private.setOnClickListener(view -> {
            checkBox_private.setChecked(true,true);
            checkBox_public.setChecked(false);
            layout_private.setClickable(false);
            layout_public.setClickable(true);
            layout_public.setBackgroundColor(0xFFFFFF);
            layout_private.setBackgroundColor(0x446495ED);
            // The rows appear only once the API has succeeded; until then the loading view stands
            // in for them.
            if (isCreateApiSuccess){
                layout_group.setVisibility(View.VISIBLE);
                layout_people.setVisibility(View.VISIBLE);
            }else{
                loadingView.setVisibility(View.VISIBLE);
                // A failed request leaves no parser, so choosing private asks for the people again.
                if (getCreateApiParser == null)
                    runCreateApi();
            }

            checkBox_public.setClickable(false);
            checkBox_private.setClickable(false);
        });
        // The post starts out public; private has to be chosen with a tap.
        checkBox_public.setChecked(true);
        layout_group.setOnClickListener(view -> {
            // The current list goes to the picker, and the edited copy comes back through
            // onFragmentResult under this request code.
            startForResult(PostArticleSelectContentFragment.newInstance(groupRequestCode,groupPermissions),groupRequestCode);
        });
        layout_people.setOnClickListener(view -> {
            startForResult(PostArticleSelectContentFragment.newInstance(peopleRequestCode,peoplePermissions),peopleRequestCode);
        });

        // Every row of the local unit table becomes a group Permission, built unselected and then
        // set selected, so all groups start chosen.
        DBManager manager = DBManager.getInstance(getActivity().getApplicationContext());
        List<Table_Unit> list = manager.getUnitDao().loadAll();
        for (Table_Unit table_unit : list){
            Permission permission = new Permission(table_unit.getId(),table_unit.getTw_name(),false);
            permission.setSelect(true);
            groupPermissions.add(permission);
        }

        // The summary is the first selected name, followed by a count of the rest. For example,
        // with units A, B and C all selected, selectNumber is 3 and the text is A, the "and"
        // string, " 2 ", then the "thing" string. With no selection it stays the no-select string.
        String firstGroupName = getResources().getString(R.string.message_post_permission_private_no_select);
        int selectNumber = 0;
        for (int i =0;i<groupPermissions.size();i++){
            if (groupPermissions.get(i).isSelect()){
                selectNumber ++;
                // While firstGroupName still equals the no-select text, no name has been taken
                // yet, so only the first selected entry sets it.
                if (firstGroupName.equals(getResources().getString(R.string.message_post_permission_private_no_select))){
                    firstGroupName = groupPermissions.get(i).getName();
                }
            }
        }
        if (selectNumber >1)
            firstGroupName  = firstGroupName + getResources().getString(R.string.message_post_permission_private_and) +
                    " " + (selectNumber-1) + " "  + getResources().getString(R.string.message_post_permission_private_thing) ;
        tv_content_group.setText(firstGroupName);
    }

    /**
     * The three values are stored under the keys that onCreate reads back.
     */
    public static PostArticleSelectFragment newInstance(String subject ,String message,ArrayList<String> pathArray){
        PostArticleSelectFragment fragment = new PostArticleSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject",subject);
        bundle.putString("message",message);
        bundle.putStringArrayList("pathArray",pathArray);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each call makes a new parser and stores it in getCreateApiParser. That field being non-null
     * is what stops the private row from sending a second request.
     */
    private void runCreateApi() {
        getCreateApiParser = new GetCreateApiParser();
        getCreateApiParser.setCallBackListener(new GetCreateApiParser.OnCallBackListener() {
            @Override
            public void onSuccess(List<GroupsItem> groupsItems, List<UsersItem> usersItems) {
                // If the fragment is detached when the reply arrives, the reply is dropped and
                // isCreateApiSuccess stays false.
                if (getActivity() != null){
                    // Keyed by user id, so a user listed in several groups is added once, keeping
                    // the name from the last group read.
                    TreeMap<Integer,String> treeMap = new TreeMap<>();
                    for (GroupsItem groupsItem : groupsItems){
                        // Only users of groups whose appPublic flag is 0 are collected, sorted by id
                        if (groupsItem.getAppPublic() == 0){
                            for (UsersItem users :groupsItem.getUsers()){
                                treeMap.put(users.getId(),users.getName());
                            }
                        }
                    }
                    for (Map.Entry<Integer,String> entry : treeMap.entrySet()){
                        // People start unselected, so none are chosen until the picker returns a
                        // list.
                        peoplePermissions.add(new Permission(entry.getKey(),entry.getValue(),false));
                    }


                    isCreateApiSuccess = true;
                    // The rows are shown only if private is already chosen. The null checks cover
                    // a reply that arrives before onCreateView has bound the views.
                    if (checkBox_private != null && checkBox_private.isChecked()){
                            layout_group.setVisibility(View.VISIBLE);
                            layout_people.setVisibility(View.VISIBLE);
                    }
                    if (loadingView != null)
                        loadingView.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void failure() {
                // The parser is cleared even when detached, so a later tap on private can send a
                // new request.
                getCreateApiParser = null;
                if (getActivity() != null){
                    if (loadingView != null)
                        loadingView.setVisibility(View.INVISIBLE);
                    T.showShort(getActivity().getApplicationContext(),getActivity().getText(R.string.Message_please_connect_to_internet));
                }
            }
        });
        getCreateApiParser.run();
    }

    private void setOnClick(){
        backButton.setOnClickListener( view -> { _mActivity.onBackPressed(); });
        nextButton.setOnClickListener(view -> {
            // Offline, only a toast is shown: nothing is posted and the screen stays.
            if (!StaticMethodPack.isNetworkConnecting(_mActivity)){
                T.showShort(_mActivity.getApplicationContext(),_mActivity.getText(R.string.Message_please_connect_to_internet));
                return;
            }
            // Both lists are sent whatever the visibility choice; uploadFile adds whether public
            // is checked.
            uploadFile(subject, message, pathArray, groupPermissions,peoplePermissions);
            // The false argument pops back to HomeFragment but keeps HomeFragment itself on the
            // stack.
            popTo(HomeFragment.class,false);
        });
    }

    private void uploadFile(String subject,String message, ArrayList<String> pathArray, ArrayList<Permission> group,ArrayList<Permission> people){
        // The last argument is true when the public box is checked.
        EventBus.getDefault().post(new UploadFileEvent(subject,message,pathArray,group,people,checkBox_public.isChecked()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, no fields are read and no request is made.
        if (bundle != null){
            subject = bundle.getString("subject");
            message = bundle.getString("message");
            pathArray = bundle.getStringArrayList("pathArray");
            // The request starts before the view exists, which is why the callbacks null-check the
            // views.
            runCreateApi();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_message_select_permission,container,false);
        loadingView = view.findViewById(R.id.iv_loading);
        layout_public = view.findViewById(R.id.layout_public);
        // Each row reuses the same child ids, so its title, content, check box and icon are looked
        // up inside that row rather than in the whole view.
        layout_private= view.findViewById(R.id.layout_private);tv_title_public = layout_public.findViewById(R.id.tv_title);
        tv_title_private = layout_private.findViewById(R.id.tv_title);tv_content_public = layout_public.findViewById(R.id.tv_content);
        tv_content_private= layout_private.findViewById(R.id.tv_content);checkBox_public = layout_public.findViewById(R.id.checkbox);
        checkBox_private = layout_private.findViewById(R.id.checkbox);layout_group = view.findViewById(R.id.layout_group);
        layout_people= view.findViewById(R.id.layout_people);tv_title_group = layout_group.findViewById(R.id.tv_title);
        tv_title_people = layout_people.findViewById(R.id.tv_title);tv_content_group = layout_group.findViewById(R.id.tv_content);
        tv_content_people= layout_people.findViewById(R.id.tv_content);ic_group = layout_group.findViewById(R.id.icon);
        ic_people = layout_people.findViewById(R.id.icon);
        backButton = view.findViewById(R.id.tv_back); nextButton =view.findViewById(R.id.tv_next);
        setOnClick();
        return attachToSwipeBack(view);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        initDelayView();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        String firstGroupName = getResources().getString(R.string.message_post_permission_private_no_select);
        int selectNumber;
        // Only a RESULT_OK reply with code 100 updates the groups.
        if (requestCode == groupRequestCode && resultCode == RESULT_OK) {
            groupPermissions = data.getParcelableArrayList("DATA");
            if (groupPermissions != null){
                selectNumber =0;
                for (int i =0;i<groupPermissions.size();i++){
                    if (groupPermissions.get(i).isSelect()){
                        selectNumber++;
                        if (firstGroupName.equals(getResources().getString(R.string.message_post_permission_private_no_select))){
                            firstGroupName = groupPermissions.get(i).getName();
                        }
                    }
                }
                if (selectNumber >1)
                    firstGroupName  = firstGroupName + getResources().getString(R.string.message_post_permission_private_and) +
                        " " + (selectNumber-1) + " "  + getResources().getString(R.string.message_post_permission_private_thing) ;
                tv_content_group.setText(firstGroupName);
            }
        }else if (requestCode == peopleRequestCode && resultCode == RESULT_OK){
                peoplePermissions = data.getParcelableArrayList("DATA");
                if (peoplePermissions != null){
                selectNumber =0;
                for (int i =0;i<peoplePermissions.size();i++){
                    if (peoplePermissions.get(i).isSelect()){
                        selectNumber++;
                        if (firstGroupName.equals(getResources().getString(R.string.message_post_permission_private_no_select))){
                            firstGroupName = peoplePermissions.get(i).getName();
                        }
                    }
                }
                if (selectNumber >1)
                    firstGroupName  = firstGroupName + getResources().getString(R.string.message_post_permission_private_and) +
                        " " + (selectNumber-1) + " "  + getResources().getString(R.string.message_post_permission_private_thing) ;
                tv_content_people.setText(firstGroupName);
            }

        }
    }
}
