/*
 * Shows a dialog that lets the user change who can see a post: public, or private to chosen groups
 * and people. onCreate fills the group choices from the local unit table and starts a request for
 * users, whose success starts a second request for the groups and users the post currently allows;
 * those ids mark the matching entries as selected. Both lists are shared state: the row clicks
 * hand them to the group and people picker dialogs, whose callbacks replace them, and the finish
 * button sends them with the public flag. Until the second request succeeds, the private option
 * toggles a spinner instead of the group and people rows.
 */
package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Unit;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.CommentBean;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.GroupsItem;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.UsersItem;
import com.sollerio.gtmccloud.message.api.Parser.GetCommentApiParser;
import com.sollerio.gtmccloud.message.api.Parser.GetCreateApiParser;
import com.sollerio.gtmccloud.message.api.Parser.PostChangePermissionApiParser;
import com.sollerio.gtmccloud.message.entity.Permission;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;
import com.sollerio.gtmccloud.message.ui.view.SmoothCheckBox;
import com.sollerio.gtmccloud.message.ui.view.StateButton;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The lint suppression is needed because the fragment takes postId through a constructor instead
 * of arguments. The framework recreates fragments with the no-argument constructor, and postId
 * comes back from the saved state.
 */
@SuppressLint("ValidFragment")
public class ChangePermissionDialogFragment extends DialogFragment {

    private OnCallBackListener onCallBackListener;
    private RelativeLayout layout_public, layout_private;
    private RelativeLayout layout_group, layout_people;
    private TextView tv_title_public, tv_content_public;
    private TextView tv_title_private, tv_content_private;
    private TextView tv_title_group, tv_content_group;
    private TextView tv_title_people, tv_content_people;
    private ImageView ic_group, ic_people;
    private SmoothCheckBox checkBox_public, checkBox_private;

    private GetCreateApiParser getCreateApiParser;
    /**
     * Becomes true only in the comment request's success handler, after both requests; the public
     * and private click handlers read it to choose between toggling the group and people rows or
     * the spinner.
     */
    private boolean isCreateApiSuccess = false;

    /**
     * Holds one entry per local unit, built in onCreate; the comment request sets the flag on
     * entries whose id the post already allows, and the group picker's callback replaces the whole
     * list.
     */
    ArrayList<Permission> selectedGroups = new ArrayList<>();
    /**
     * Filled from the user request's result, one entry per distinct user id in ascending order,
     * then marked like selectedGroups; the people picker's callback replaces it.
     */
    ArrayList<Permission> selectedPeople = new ArrayList<>();

    /**
     * Sent as a string to both the comment and change requests; stays 0 after the no-argument
     * constructor unless onCreate restores it from saved state.
     */
    int postId;
    StateButton backButton, finishButton;
    SpinKitView loadingView;

    public ChangePermissionDialogFragment(int postId) {
        this.postId = postId;
    }

    public ChangePermissionDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // No title bar; the layout supplies its own back and finish buttons.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(true);
        // Restores the id written by onSaveInstanceState under the same key, so a recreated
        // fragment still targets the same post.
        if (savedInstanceState != null)
            postId = savedInstanceState.getInt("postId");

        /**   從資料庫撈單位   **/
        List<Table_Unit> unitList = DBManager.getInstance(getActivity().getApplicationContext()).getUnitDao().loadAll();

        // Every unit starts with the flag false; flags are set only once the comment request
        // reports which groups the post allows.
        for (Table_Unit unit : unitList)
            selectedGroups.add(new Permission(unit.getId(), unit.getTw_name(), false));


        /**   Call API   **/
        runCreateApi();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("postId", postId);
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_dialog_select_permission, container, false);

        // Color 0 is fully transparent, so the window shows only the layout's own shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Handles back itself: on key up it dismisses and consumes the event; every other event
        // returns false.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {

            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return false;
        });

        loadingView = view.findViewById(R.id.iv_loading);
        backButton = (StateButton) view.findViewById(R.id.tv_back);
        finishButton = (StateButton) view.findViewById(R.id.tv_finish);
        loadingView = (SpinKitView) view.findViewById(R.id.iv_loading);

        layout_public = (RelativeLayout) view.findViewById(R.id.layout_public);
        layout_private = (RelativeLayout) view.findViewById(R.id.layout_private);

        // The public and private rows share one included layout, so their title, content and
        // checkbox are looked up inside each row by the same ids.
        tv_title_public = layout_public.findViewById(R.id.tv_title);
        tv_title_private = layout_private.findViewById(R.id.tv_title);
        tv_content_public = layout_public.findViewById(R.id.tv_content);
        tv_content_private = layout_private.findViewById(R.id.tv_content);
        checkBox_public = layout_public.findViewById(R.id.checkbox);
        checkBox_private = layout_private.findViewById(R.id.checkbox);

        layout_group = (RelativeLayout) view.findViewById(R.id.layout_group);
        layout_people = (RelativeLayout) view.findViewById(R.id.layout_people);

        tv_title_group = layout_group.findViewById(R.id.tv_title);
        tv_title_people = layout_people.findViewById(R.id.tv_title);
        tv_content_group = layout_group.findViewById(R.id.tv_content);
        tv_content_people = layout_people.findViewById(R.id.tv_content);
        ic_group = layout_group.findViewById(R.id.icon);
        ic_people = layout_people.findViewById(R.id.icon);

        // Must run after every view above is looked up, since it sets their texts and click
        // handlers.
        initDelayView();
        setOnClick();

        // Overrides the public check made at the end of initDelayView, so the dialog opens with
        // private selected and only the public row clickable.
        checkBox_private.setChecked(true, true);
        checkBox_public.setChecked(false);
        layout_private.setClickable(false);
        layout_public.setClickable(true);
        // In an Android color int 0xffffff has a zero alpha byte, so this clears the row's
        // background, while 0x446495ed is a partly transparent highlight marking the chosen row.
        layout_public.setBackgroundColor(0xffffff);
        layout_private.setBackgroundColor(0x446495ed);
        // The checkboxes only mirror the state; taps go to the rows.
        checkBox_public.setClickable(false);
        checkBox_private.setClickable(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Calls cancel on the comment request if one was started; the callbacks also check
        // getActivity() for replies that arrive after the fragment leaves its activity.
        if (commentApiParser != null) {
            commentApiParser.cancel();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Where isPad is false the dialog fills the screen; otherwise the window keeps the size
        // its theme and layout give it.
        if (getActivity() != null && !StaticMethodPack.isPad(getActivity())) {
            Dialog dialogView = getDialog();
            if (dialogView != null) {
                dialogView.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }


    private void initDelayView() {
        tv_title_public.setText(getResources().getString(R.string.message_post_permission_public));
        tv_content_public.setText(getResources().getString(R.string.message_post_permission_public_content));
        tv_title_private.setText(getResources().getString(R.string.message_post_permission_private));
        tv_content_private.setText(getResources().getString(R.string.message_post_permission_private_content));

        checkBox_public.setClickable(false);
        checkBox_private.setClickable(false);

        tv_title_group.setText(getResources().getString(R.string.message_post_permission_private_group));
        tv_title_people.setText(getResources().getString(R.string.message_post_permission_private_people));
        // Both rows start with the no-selection text until refreshGroupText or refreshPeopleText
        // replaces it.
        tv_content_group.setText(getResources().getString(R.string.message_post_permission_private_no_select));
        tv_content_people.setText(getResources().getString(R.string.message_post_permission_private_no_select));

        ic_group.setImageResource(R.drawable.ic_message_man_user);
        ic_people.setImageResource(R.drawable.ic_message_multiple_users_silhouette);

        // Choosing public highlights this row and makes it unclickable, so a second tap does
        // nothing; the group and people rows are hidden once data is loaded, or else the spinner
        // is hidden.
        layout_public.setOnClickListener(v -> {
            checkBox_public.setChecked(true, true);
            checkBox_private.setChecked(false);
            layout_public.setClickable(false);
            layout_private.setClickable(true);
            layout_public.setBackgroundColor(0x446495ed);
            layout_private.setBackgroundColor(0xffffff);

            if (isCreateApiSuccess) {
                layout_group.setVisibility(View.INVISIBLE);
                layout_people.setVisibility(View.INVISIBLE);
            } else {
                loadingView.setVisibility(View.INVISIBLE);
            }
            checkBox_public.setClickable(false);
            checkBox_private.setClickable(false);
        });

        // Mirror of the public handler: shows the group and people rows again if loaded, or the
        // spinner while the requests are still running.
        layout_private.setOnClickListener(v -> {
            checkBox_private.setChecked(true, true);
            checkBox_public.setChecked(false);
            layout_private.setClickable(false);
            layout_public.setClickable(true);
            layout_public.setBackgroundColor(0xffffff);
            layout_private.setBackgroundColor(0x446495ed);

            if (isCreateApiSuccess) {
                layout_group.setVisibility(View.VISIBLE);
                layout_people.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
            checkBox_public.setClickable(false);
            checkBox_private.setClickable(false);
        });

        checkBox_public.setChecked(true);


        layout_group.setOnClickListener(v -> {
            // Removing any dialog with the same tag in the same transaction keeps at most one
            // group picker showing.
            FragmentTransaction ft_group = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("select_group_dialog");
            if (fragment != null) {
                ft_group.remove(fragment);
            }
            // The picker gets the current list; its callback copies the returned entries into a
            // fresh list, so selectedGroups no longer refers to the list handed over.
            SelectGroupDialogFragment selectGroupDialogFragment = new SelectGroupDialogFragment(selectedGroups);
            selectGroupDialogFragment.show(ft_group, "select_group_dialog");
            selectGroupDialogFragment.setCallBackListener(permissionArrayList -> {
                selectedGroups = new ArrayList<>();
                selectedGroups.addAll(permissionArrayList);
                refreshGroupText();
            });
        });

        layout_people.setOnClickListener(v -> {
            FragmentTransaction ft_people = getActivity().getSupportFragmentManager().beginTransaction();

            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("select_people_dialog");
            if (fragment != null) {
                ft_people.remove(fragment);
            }

            // Same pattern as the group row, with the people list and its own tag.
            SelectPeopleDialogFragment selectPeopleDialogFragment = new SelectPeopleDialogFragment(selectedPeople);
            selectPeopleDialogFragment.show(ft_people, "select_people_dialog");
            selectPeopleDialogFragment.setCallBackListener(permissionArrayList -> {
                selectedPeople = new ArrayList<>();
                selectedPeople.addAll(permissionArrayList);
                refreshPeopleText();
            });
        });
    }


    /**
     * Builds the group row's summary from the first selected name plus a count of the rest. For
     * selected groups A, B and C the text is A, the and string, 2, then the thing string; for one
     * it is just A, and for none it stays the group title string rather than the no-selection
     * text.
     */
    private void refreshGroupText() {
        String content = getActivity().getResources().getString(R.string.message_post_permission_private_group);
        int selectedItem = 0;
        for (int i = 0; i < selectedGroups.size(); i++) {
            if (selectedGroups.get(i).isSelect()) {
                selectedItem++;
                // Content equals the title only until the first selected name replaces it, so
                // later names are counted but not shown.
                if (content.equals(getResources().getString(R.string.message_post_permission_private_group))) {
                    content = selectedGroups.get(i).getName();
                }
            }
        }

        if (selectedItem > 1) {
            content += (getResources().getString(R.string.message_post_permission_private_and) + " " + (selectedItem - 1) + " " + getResources().getString(R.string.message_post_permission_private_thing));
        }
        tv_content_group.setText(content);
    }

    /**
     * Same as refreshGroupText over selectedPeople, with the people title as the fallback.
     */
    private void refreshPeopleText() {
        String content = getActivity().getResources().getString(R.string.message_post_permission_private_people);
        int selectedItem = 0;
        for (int i = 0; i < selectedPeople.size(); i++) {
            if (selectedPeople.get(i).isSelect()) {
                selectedItem++;
                if (content.equals(getResources().getString(R.string.message_post_permission_private_people))) {
                    content = selectedPeople.get(i).getName();
                }
            }
        }

        if (selectedItem > 1) {
            content += (getResources().getString(R.string.message_post_permission_private_and) + " " + (selectedItem - 1) + " " + getResources().getString(R.string.message_post_permission_private_thing));
        }
        tv_content_people.setText(content);
    }


    private void runCreateApi() {
        getCreateApiParser = new GetCreateApiParser();
        getCreateApiParser.setCallBackListener(new GetCreateApiParser.OnCallBackListener() {
            @Override
            public void onSuccess(List<GroupsItem> groups, List<UsersItem> users) {
                // A TreeMap keyed by user id drops users listed in more than one group and orders
                // the people list by ascending id; a later group's name for the same id replaces
                // the earlier one.
                TreeMap<Integer, String> principalMap = new TreeMap<>();
                for (GroupsItem group : groups) {
                    List<UsersItem> userLists = group.getUsers();

                    for (UsersItem usersItem : userLists) {
                        principalMap.put(usersItem.getId(), usersItem.getName());
                    }
                }
                for (Map.Entry<Integer, String> entry : principalMap.entrySet()) {
                    selectedPeople.add(new Permission(entry.getKey(), entry.getValue(), false));
                }

                // The comment request starts only after the people list is built, because its
                // success handler marks entries in that list.
                GetCommentAPI(postId + "");

            }

            @Override
            public void failure() {
                // As on the phone's post screen: the spinner goes and the user is told.
                if (getActivity() == null) return;
                if (loadingView != null)
                    loadingView.setVisibility(View.INVISIBLE);
                T.showShort(getActivity().getApplicationContext(), getActivity().getText(R.string.Message_please_connect_to_internet));
            }
        });
        getCreateApiParser.run();
    }


    /**
     * --------------------- GetCommentAPI --------------------------
     */
    GetCommentApiParser commentApiParser;

    /**
     * Reads the post's current group and user ids and marks the matching entries in both lists.
     */
    private void GetCommentAPI(String postId) {

        commentApiParser = new GetCommentApiParser(getActivity(), postId);
        commentApiParser.setCallBackListener(new GetCommentApiParser.OnCallBackListener() {
            @Override
            public void onSuccess(CommentBean comment, List<Integer> groupsList, List<Integer> usersList) {

                if (getActivity() == null) return;
                // For each allowed id, every entry with that id is flagged; ids with no matching
                // entry are ignored, and flags are only set, never cleared here.
                for (Iterator iteratorGroup_new = groupsList.iterator(); iteratorGroup_new.hasNext(); ) {
                    int group_id = (int) iteratorGroup_new.next();

                    for (Iterator iteratorSelectedPermission = selectedGroups.iterator(); iteratorSelectedPermission.hasNext(); ) {
                        Permission selectedPermission = (Permission) iteratorSelectedPermission.next();
                        if (selectedPermission.getId() == group_id) {
                            selectedPermission.setSelect(true);
                        }
                    }

                }

                for (Iterator iteratorPeople_new = usersList.iterator(); iteratorPeople_new.hasNext(); ) {
                    int people_id = (int) iteratorPeople_new.next();

                    for (Iterator iteratorSelectedPeople = selectedPeople.iterator(); iteratorSelectedPeople.hasNext(); ) {
                        Permission selectedPermission = (Permission) iteratorSelectedPeople.next();
                        if (selectedPermission.getId() == people_id) {
                            selectedPermission.setSelect(true);
                        }
                    }

                }

                if (getActivity() == null) return;
                refreshGroupText();
                refreshPeopleText();
                // Set only here, after both requests, so later public and private taps toggle the
                // rows instead of the spinner.
                isCreateApiSuccess = true;
                // The rows appear only if private is still chosen; if public was picked meanwhile
                // they stay hidden until private is tapped.
                if (checkBox_private != null && checkBox_private.isChecked()) {
                    layout_group.setVisibility(View.VISIBLE);
                    layout_people.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }


            }

            @Override
            public void delete() {
                if (!getActivity().isFinishing()) {
                    T.showShort(getActivity(), getActivity().getResources().getString(R.string.message_comment_alread_delete));
                    dismiss();
                }
            }

            @Override
            public void failure() {

            }
        });
        commentApiParser.run();
    }


    private void setOnClick() {
        backButton.setOnClickListener(v -> {
            dismiss();

        });
        finishButton.setOnClickListener(v -> {
            // Checks the connection before hiding anything, so an offline tap leaves the dialog as
            // it was.
            if (!StaticMethodPack.isNetworkConnecting(getActivity())) {
                T.showShort((getActivity().getApplicationContext()), getActivity().getText(R.string.Message_please_connect_to_internet));
                return;
            }
            // The dialog is hidden rather than dismissed, so fail can bring it back with the
            // user's choices intact.
            hide();
            PromptDialog promptDialog = new PromptDialog(getActivity());
            promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
            promptDialog.showLoading(getActivity().getResources().getString(R.string.message_post_permission_change));

            /**
             * Send Change Permission API
             */
            PostChangePermissionApiParser changePermissionApiParser = new PostChangePermissionApiParser(postId + "", selectedGroups, selectedPeople, checkBox_public.isChecked(), new PostChangePermissionApiParser.RequestCallBack() {
                @Override
                public void success() {
                    if (getActivity() == null) {
                        return;
                    }

                    if (promptDialog != null) {
                        promptDialog.showSuccess(getActivity().getResources().getString(R.string.message_post_permission_success));
                        dismiss();
                    }
                }

                @Override
                public void fail() {
                    if (getActivity() == null) {
                        return;
                    }
                    // Nothing was saved: the error is shown and the dialog comes back for another try.
                    if (promptDialog != null) {
                        promptDialog.showError(getActivity().getResources().getString(R.string.message_fail));
                        show();
                    }

                }
            });
            changePermissionApiParser.run();
        });
    }

    public void setCallBackListener(ChangePermissionDialogFragment.OnCallBackListener listener) {
        onCallBackListener = listener;
    }

    public interface OnCallBackListener {

        void onApiCallBack(ArrayList<Permission> permissionArrayList);

    }

    /**
     * Toggling the decor view's visibility keeps the dialog and its fragment alive while out of
     * sight, unlike dismiss.
     */
    private void hide() {
        if (getDialog().getWindow().getDecorView() != null) {
            getDialog().getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
    }

    private void show() {
        if (getDialog().getWindow().getDecorView() != null) {
            getDialog().getWindow().getDecorView().setVisibility(View.VISIBLE);
        }
    }
}
