/*
 * Lets the user choose who can see a post: everyone, or selected groups and people. onCreate
 * restores the post fields, loads stored units as preselected groups and starts the create API,
 * which fills the people list in the background. onCreateView binds the rows, wires the clicks and
 * opens on the private choice; the group and people rows open selection dialogs whose results
 * replace the matching list. Finish posts an UploadFileEvent over EventBus carrying the post, both
 * permission lists and the public flag.
 */
package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.GroupsItem;
import com.sollerio.gtmccloud.message.api.Bean.GetCreate.UsersItem;
import com.sollerio.gtmccloud.message.api.Parser.GetCreateApiParser;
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

/**
 * Built with constructor arguments, so subject, message and paths live in fields, not in the
 * fragment arguments bundle; the saved state keeps them for a recreated dialog.
 */
@SuppressLint("ValidFragment")
public class PostPermissionDialogFragment extends DialogFragment {


    /**
     * Spinner shown in place of the group and people rows while the create API has not yet
     * succeeded.
     */
    SpinKitView loadingView;

    RelativeLayout mainLayout;
    StateButton backButton;
    StateButton finishButton;

    /**
     * Optional listener; finish notifies it before posting the upload event.
     */
    private OnCallBackListener onCallBackListener;

    private GetCreateApiParser getCreateApiParser;

    /**
     * Chooses what the private row reveals: the group and people rows once the API has succeeded,
     * the spinner before that.
     */
    private boolean isCreateApiSuccess = false;

    private String subject, message;
    /**
     * Attachment paths passed unchanged into the upload event.
     */
    private ArrayList<String> pathArray;

    /**
     * The values set here live only in fields; onSaveInstanceState and onCreate carry them across
     * recreation.
     */
    public PostPermissionDialogFragment(String subject, String message, ArrayList<String> pathArray) {
        this.subject = subject;
        this.message = message;
        this.pathArray = pathArray;
    }

    /**
     * Used when the framework recreates the dialog; the fields are then read back from the saved
     * state in onCreate.
     */
    public PostPermissionDialogFragment() {
    }

    /**
     * Replaced by fresh copies whenever a selection dialog reports back, so the lists handed to
     * those dialogs are never refilled in place.
     */
    ArrayList<Permission> groupPermissions = new ArrayList<>();
    ArrayList<Permission> peoplePermissions = new ArrayList<>();

    private RelativeLayout layout_public, layout_private;
    private TextView tv_title_public, tv_title_private;
    private TextView tv_content_public, tv_content_private;
    private SmoothCheckBox checkBox_public, checkBox_private;

    private RelativeLayout layout_group, layout_people;
    private TextView tv_title_group, tv_title_people;
    private TextView tv_content_group, tv_content_people;
    private ImageView ic_group, ic_people;

    /**
     * Must run after the row views are bound in onCreateView, since it sets their text and
     * listeners.
     */
    private void initDelayView() {
        tv_title_public.setText(getResources().getString(R.string.message_post_permission_public));
        tv_content_public.setText(getResources().getString(R.string.message_post_permission_public_content));
        tv_title_private.setText(getResources().getString(R.string.message_post_permission_private));
        tv_content_private.setText(getResources().getString(R.string.message_post_permission_private_content));

        // Only the row clicks change the choice, which keeps public and private mutually exclusive
        // like radio buttons.
        checkBox_public.setClickable(false);
        checkBox_private.setClickable(false);

        tv_title_group.setText(getResources().getString(R.string.message_post_permission_private_group));
        tv_title_people.setText(getResources().getString(R.string.message_post_permission_private_people));
        tv_content_group.setText(getResources().getString(R.string.message_post_permission_private_no_select));
        tv_content_people.setText(getResources().getString(R.string.message_post_permission_private_no_select));

        ic_group.setImageResource(R.drawable.ic_message_man_user);
        ic_people.setImageResource(R.drawable.ic_message_multiple_users_silhouette);

        // The chosen row is made unclickable, so tapping it again does nothing until the other row
        // is chosen.
        layout_public.setOnClickListener(view -> {
            checkBox_public.setChecked(true, true);
            checkBox_private.setChecked(false);
            layout_public.setClickable(false);
            layout_private.setClickable(true);

            // The highlight has alpha 0x44, so it is a translucent tint; 0xFFFFFF has alpha zero
            // and clears the background to transparent rather than white.
            layout_public.setBackgroundColor(0x446495ed);
            layout_private.setBackgroundColor(0xFFFFFF);
            // Hides the rows once they have been revealed, or the spinner while loading, since
            // public access needs no lists.
            if (isCreateApiSuccess) {
                layout_group.setVisibility(View.INVISIBLE);
                layout_people.setVisibility(View.INVISIBLE);
            } else {
                loadingView.setVisibility(View.INVISIBLE);
            }
            checkBox_public.setClickable(false);
            checkBox_private.setClickable(false);
        });

        layout_private.setOnClickListener(view -> {
            checkBox_private.setChecked(true, true);
            checkBox_public.setChecked(false);
            layout_private.setClickable(false);
            layout_public.setClickable(true);

            layout_public.setBackgroundColor(0xFFFFFF);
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

        // onCreateView overrides this right after, so the dialog opens on private.
        checkBox_public.setChecked(true);

        layout_group.setOnClickListener(view -> {

            // Removing an earlier dialog with the same tag in the same transaction keeps a single
            // selection dialog on screen.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("select_group_dialog");
            if (prev != null) {
                transaction.remove(prev);
            }
            SelectGroupDialogFragment selectGroupDialogFragment = new SelectGroupDialogFragment(groupPermissions);
            selectGroupDialogFragment.show(transaction, "select_group_dialog");

            // The listener is set after show; the list is copied into a new ArrayList so later
            // changes to the dialog's list do not reach this one.
            selectGroupDialogFragment.setCallBackListener(arrayList -> {
                groupPermissions = new ArrayList<>();
                groupPermissions.addAll(arrayList);
                refreshGroupText();
            });
        });

        layout_people.setOnClickListener(view -> {

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("select_people_dialog");
            if (prev != null) {
                transaction.remove(prev);
            }
            SelectPeopleDialogFragment selectPeopleDialogFragment = new SelectPeopleDialogFragment(peoplePermissions);
            selectPeopleDialogFragment.show(transaction, "select_people_dialog");

            // Same as the group handling, for the people list and its text.
            selectPeopleDialogFragment.setCallBackListener(arrayList -> {
                peoplePermissions = new ArrayList<>();
                peoplePermissions.addAll(arrayList);
                refreshPeopleText();
            });
        });

        // Only groups need an initial summary, since onCreate preselects all units; the people
        // entries start unselected, and their text already reads as none selected.
        refreshGroupText();
    }

    /**
     * Shows the first selected name, plus a count of the rest when there are more. With selected
     * A, B and C, n ends at 3 and the text becomes A, the and-string, " 2 ", then the
     * thing-string. With none selected, the no-select text stays.
     */
    private void refreshGroupText() {
        String group = getResources().getString(R.string.message_post_permission_private_no_select);
        int i, n = 0;
        for (i = 0; i < groupPermissions.size(); i++) {
            if (groupPermissions.get(i).isSelect()) {
                n++;
                if (group.equals(getResources().getString(R.string.message_post_permission_private_no_select))) {
                    group = groupPermissions.get(i).getName();
                }
            }
        }

        if (n > 1) {
            group = group + getResources().getString(R.string.message_post_permission_private_and)
                    + " " + (n - 1) + " " + getResources().getString(R.string.message_post_permission_private_thing);
        }
        tv_content_group.setText(group);
    }

    /**
     * Builds the same summary as refreshGroupText, but for the people list.
     */
    private void refreshPeopleText() {
        String people = getResources().getString(R.string.message_post_permission_private_no_select);
        int i, n = 0;
        for (i = 0; i < peoplePermissions.size(); i++) {
            if (peoplePermissions.get(i).isSelect()) {
                n++;
                if (people.equals(getResources().getString(R.string.message_post_permission_private_no_select))) {
                    people = peoplePermissions.get(i).getName();
                }
            }
        }

        if (n > 1) {
            people = people + getResources().getString(R.string.message_post_permission_private_and)
                    + " " + (n - 1) + " " + getResources().getString(R.string.message_post_permission_private_thing);
        }
        tv_content_people.setText(people);
    }

    /**
     * The result may arrive before or after the views exist, so the callback null-checks them.
     */
    private void runCreateApi() {

        getCreateApiParser = new GetCreateApiParser();
        getCreateApiParser.setCallBackListener(new GetCreateApiParser.OnCallBackListener() {
            @Override
            public void onSuccess(List<GroupsItem> groupsItemList, List<UsersItem> usersItemList) {
                // Keyed by user id, so a user in several groups appears once, and entries come out
                // in ascending id order: ids 7 and 3 give 3 first.
                TreeMap<Integer, String> userMap = new TreeMap<>();
                for (GroupsItem groupsItem : groupsItemList) {
                    // Users are collected only from groups whose getAppPublic() is 0.
                    if (groupsItem.getAppPublic() == 0) {
                        for (UsersItem usersItem : groupsItem.getUsers()) {
                            userMap.put(usersItem.getId(), usersItem.getName());
                        }
                    }
                }

                for (Map.Entry<Integer, String> entry : userMap.entrySet()) {
                    peoplePermissions.add(new Permission(entry.getKey(), entry.getValue(), false));
                }

                // Set before the view checks so later private clicks reveal the rows directly.
                isCreateApiSuccess = true;
                // A non-null checkbox means onCreateView has already bound all rows, so the group
                // and people layouts can be used here too.
                if (checkBox_private != null) {
                    if (checkBox_private.isChecked()) {
                        layout_group.setVisibility(View.VISIBLE);
                        layout_people.setVisibility(View.VISIBLE);
                    }
                }

                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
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
     * Must run after onCreateView binds the buttons.
     */
    private void setOnClick() {

        backButton.setOnClickListener(v -> {
            dismiss();
        });

        finishButton.setOnClickListener(v -> {

            // Stops before notifying or uploading, leaving the dialog open so the user can retry.
            if (!StaticMethodPack.isNetworkConnecting(getActivity())) {
                T.showShort(getActivity().getApplicationContext(), getActivity().getText(R.string.Message_please_connect_to_internet));
                return;
            }

            if (onCallBackListener != null) {
                onCallBackListener.onApiCallBack();
            }
            // Sends the lists as they stand; the public flag in the event decides whether they
            // apply.
            uploadFile(subject, message, pathArray, groupPermissions, peoplePermissions);
            dismiss();
        });
    }

    private void uploadFile(String subject, String message, ArrayList<String> pathArray,
                            ArrayList<Permission> groupPermissionArrayList,
                            ArrayList<Permission> userListArrayList) {

        // The public flag is read at the moment of posting from the checkbox, which the row clicks
        // keep in step with the chosen row.
        EventBus.getDefault().post(new UploadFileEvent(subject, message, pathArray,
                groupPermissionArrayList, userListArrayList, checkBox_public.isChecked()));
    }

    /**
     * Builds the group list and starts the API here, before the views exist, so the data load
     * starts as early as possible.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(true);
        // Keys must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            subject = savedInstanceState.getString("subject");
            message = savedInstanceState.getString("message");
            pathArray = savedInstanceState.getStringArrayList("paths");
        }

        // Each stored unit becomes a group permission marked selected through setSelect, so by
        // default every group is chosen. This runs once per instance, so a recreated dialog starts
        // from all-selected again.
        ArrayList<Table_Unit> unitArrayList = new ArrayList<>();
        unitArrayList.addAll(DBManager.getInstance(getActivity().getApplicationContext()).getUnitDao().loadAll());
        for (Table_Unit unit : unitArrayList) {
            Permission permission = new Permission(unit.getId(), unit.getTw_name(), false);
            permission.setSelect(true);
            groupPermissions.add(permission);
        }
        runCreateApi();
    }

    /**
     * Keeps the post fields, which the no-argument constructor cannot supply after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("subject", subject);
        outState.putString("message", message);
        outState.putStringArrayList("paths", pathArray);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_message_dialog_select_permission, container, false);

        loadingView = layout.findViewById(R.id.iv_loading);
        mainLayout = layout.findViewById(R.id.main_layout);
        backButton = layout.findViewById(R.id.tv_back);
        finishButton = layout.findViewById(R.id.tv_finish);

        // The transparent window lets the layout's own shape show instead of the default dialog
        // frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Dialog takes half of the shorter screen side
        int w = Math.min(metrics.widthPixels, metrics.heightPixels);
        // On a 1080 by 1920 screen, w is 1080, marginW is 540, and the width below is 1080 − 540 =
        // 540 pixels.
        final int marginW = (int) (w * 0.5f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w - marginW, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(params);
        // Dismisses on the key release and consumes it; the press returns false and so falls
        // through to default handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return false;
        });

        layout_public = layout.findViewById(R.id.layout_public);
        layout_private = layout.findViewById(R.id.layout_private);

        tv_title_public = layout_public.findViewById(R.id.tv_title);
        tv_title_private = layout_private.findViewById(R.id.tv_title);

        tv_content_public = layout_public.findViewById(R.id.tv_content);
        tv_content_private = layout_private.findViewById(R.id.tv_content);

        checkBox_public = layout_public.findViewById(R.id.checkbox);
        checkBox_private = layout_private.findViewById(R.id.checkbox);

        layout_group = layout.findViewById(R.id.layout_group);
        layout_people = layout.findViewById(R.id.layout_people);

        tv_title_group = layout_group.findViewById(R.id.tv_title);
        tv_title_people = layout_people.findViewById(R.id.tv_title);

        tv_content_group = layout_group.findViewById(R.id.tv_content);
        tv_content_people = layout_people.findViewById(R.id.tv_content);

        ic_group = layout_group.findViewById(R.id.icon);
        ic_people = layout_people.findViewById(R.id.icon);

        initDelayView();
        setOnClick();

        // Opening state is private, applying the same settings as a private row click except the
        // reveal, which is left to the API callback or the layout.
        checkBox_private.setChecked(true, true);
        checkBox_public.setChecked(false);
        layout_private.setClickable(false);
        layout_public.setClickable(true);

        layout_public.setBackgroundColor(0xFFFFFF);
        layout_private.setBackgroundColor(0x446495ed);

        checkBox_public.setClickable(false);
        checkBox_private.setClickable(false);
        return layout;
    }

    /**
     * Store the listener before finish is tapped, since finish calls it only when set.
     */
    public void setCallBackListener(OnCallBackListener listener) {
        this.onCallBackListener = listener;
    }

    public interface OnCallBackListener {
        void onApiCallBack();
    }


}
