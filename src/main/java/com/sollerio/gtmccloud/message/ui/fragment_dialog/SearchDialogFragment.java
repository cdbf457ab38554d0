/*
 * A search dialog that gathers message filters and hands them back to whoever set its listener
 * when Search is pressed: keyword, groups, people, a status and a start and end date. onCreate
 * fills the group list from local database units and starts the create API request, whose success
 * callback fills the people list. onCreateView binds the views, shows the values passed in and
 * hides the group and people controls for two roles. All filter state lives in fields shared by
 * the click handlers. The group and people sub-dialogs replace whole lists and the refresh methods
 * summarise them.
 */
package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.sollerio.gtmccloud.message.ui.popView.StatusPopupView;
import com.sollerio.gtmccloud.message.ui.view.StateButton;
import com.sollerio.gtmccloud.widget.HideUtil;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;
import com.orhanobut.hawk.Hawk;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class SearchDialogFragment extends DialogFragment {

    /**
     * View fields stay null until onCreateView binds them, while runCreateApi starts earlier in
     * onCreate, so its callbacks check them for null.
     */
    EditText searchInput;
    TextView groupLabel,groupText,peopleLabel,peopleText,statusText,startDateText,endDateText;
    ImageView groupIcon,peopleIcon;
    RelativeLayout mainLayout,containerLayout;
    StateButton clearButton,searchButton;
    SpinKitView loadingView;
    GetCreateApiParser createApiParser;
    /**
     * Null unless the caller sets it; Search then only closes the dialog.
     */
    private OnCallBackListener onCallBackListener;

    /**
     * The dates are yyyy-MM-dd strings from the pickers. They stay null if never set and become ""
     * after Clear.
     */
    String keyword,startDate,endDate;
    /**
     * 0 means no status; otherwise it is a 1-based index into R.array.message_status, so picking
     * position 2 stores 3 and reopening shows entry 2.
     */
    int statusIndex;
    /**
     * Cleared in onCreateView for two roles and read there and in the API success callback.
     */
    private boolean isManager = true;

    /**
     * Each list keeps every Permission with its select flag, and the whole list, unselected items
     * too, is passed back on Search.
     */
    ArrayList<Permission> selectedGroups = new ArrayList<>();
    ArrayList<Permission> selectedPeople = new ArrayList<>();

    // Used by the system when it recreates the dialog. The filters then start empty.
    public SearchDialogFragment() {
    }

    /**
     * Null arguments leave the field defaults: null strings and the empty lists. Lists that are
     * passed in are held by reference, not copied, so Clear changes the caller's Permission
     * objects.
     */
    @SuppressLint("ValidFragment")
    public SearchDialogFragment(String keyword, ArrayList<Permission> selectedGroups, ArrayList<Permission> selectedPeople,String startDate,String endDate,int statusIndex) {

        if (keyword!=null){
            this.keyword = keyword;
        }
        if (selectedGroups!=null){
            this.selectedGroups = selectedGroups;
        }
        if (selectedPeople!=null){
            this.selectedPeople = selectedPeople;
        }

        if (startDate!=null){
            this.startDate = startDate;
        }
        if (endDate!=null){
            this.endDate = endDate;
        }
        // Not range-checked. onCreateView reads entry statusIndex-1, so it must be 0 or from 1 to
        // the array length.
        this.statusIndex = statusIndex;

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(true);


        //SQLite
        DBManager dbManager = DBManager.getInstance(getActivity().getApplicationContext());
        // Every unit from the local database is added, unselected, unless the groups passed in
        // already hold them (with their choices) from an earlier opening.
        List<Table_Unit> unitList = selectedGroups.isEmpty() ? dbManager.getUnitDao().loadAll() : new ArrayList<>();
        for (Table_Unit unit : unitList){
            // Each unit becomes an unselected Permission with its id widened to long and its tw
            // name.
            Permission permission = new Permission((long)(unit.getId()),unit.getTw_name(),false);
            selectedGroups.add(permission);
        }
        // Runs on every creation, even when people were passed in; the success callback then
        // discards the fetched users.
        runCreateApi();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_message_search, container, false);

        // A missing role gives "", which, like any role other than the two listed, keeps the
        // manager layout.
        String role = Hawk.get("role","");
        if (role.equals("職員") || role.equals("一般會員")){
            isManager = false;
        }

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //Dialog大於螢幕所以不顯示鍵盤
        searchInput = v.findViewById(R.id.ed_search);
        groupLabel = v.findViewById(R.id.tv_group);
        groupText = v.findViewById(R.id.ed_group);
        groupIcon = v.findViewById(R.id.iv_group);
        peopleLabel = v.findViewById(R.id.tv_people);
        peopleText = v.findViewById(R.id.ed_people);
        statusText = v.findViewById(R.id.ed_status);
        startDateText = v.findViewById(R.id.ed_start_date);
        endDateText = v.findViewById(R.id.ed_end_date);
        mainLayout = v.findViewById(R.id.main_layout);


        containerLayout = v.findViewById(R.id.container_layout);
        loadingView = v.findViewById(R.id.iv_loading);
        peopleIcon = v.findViewById(R.id.iv_people);
        clearButton = v.findViewById(R.id.tv_clear);
        searchButton = v.findViewById(R.id.tv_search);

        //Size
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Uses the shorter screen side so the width is the same in either orientation. A 1080x1920
        // phone gives padding 108 and a 972 px layout; a 1536 px-wide pad gives padding 460 and
        // 1076 px.
        int width = Math.min(dm.widthPixels, dm.heightPixels);
        int padding = 0;
        if (StaticMethodPack.isPad(getActivity())) {
            padding = (int)(width*0.3f);
        }else {
            padding = (int)(width*0.1f);
        }
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(width-padding,ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(ll);

        // A transparent window background leaves only the layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (keyword!=null){
            searchInput.setText(keyword);
        }
        refreshGroupText();
        refreshPeopleText();
        // Shifts the 1-based statusIndex back to an array index; 0 keeps the layout's default
        // text.
        if (statusIndex!=0){
            String[] statusList = getActivity().getResources().getStringArray(R.array.message_status);
            statusText.setText(statusList[statusIndex-1]);
        }
        if (startDate!=null){
            startDateText.setText(startDate);
        }
        if (endDate!=null){
            endDateText.setText(endDate);
        }


        // The up event of Back is consumed and dismiss() is called, so the default cancel path
        // does not run; every other key event returns false.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if( keyCode == KeyEvent.KEYCODE_BACK )
                {
                    if (event.getAction() == KeyEvent.ACTION_UP){
                        dismiss();
                        return true;
                    }
                }
                return false;
            }
        });

        // Non-managers only lose the controls; both lists are still filled and passed back on
        // Search.
        if (!isManager){
            groupLabel.setVisibility(View.GONE);
            groupText.setVisibility(View.GONE);
            groupIcon.setVisibility(View.GONE);
            peopleLabel.setVisibility(View.GONE);
            peopleText.setVisibility(View.GONE);
            peopleIcon.setVisibility(View.GONE);
        }
        setOnClick();

        // Tapping the container outside the fields hides the soft keyboard.
        containerLayout.setOnClickListener(v1 -> {
            //隱藏鍵盤
            HideUtil.hideSoftKeyboard(getActivity());
        });

        return v;
    }

    /**
     * Shows the first selected group's name, then the "and" string, the count of the other
     * selected groups and the closing string. With A, B and C selected it reads A + and + " 2 " +
     * the closing string; with none it shows the no-select string. The first name is kept by
     * comparing the text against that placeholder.
     */
    private void refreshGroupText(){
        //Refresh Group Selected
        int numbers = 0;
        String nowContent = getResources().getString(R.string.message_post_permission_private_no_select);
        for (int hi=0;hi<selectedGroups.size();hi++){
            if (selectedGroups.get(hi).isSelect()){
                numbers++;
                if (nowContent.equals(getResources().getString(R.string.message_post_permission_private_no_select)))
                    nowContent = selectedGroups.get(hi).getName();
            }
        }

        if (numbers > 1){
            groupText.setText(nowContent + getResources().getString(R.string.message_post_permission_private_and) + " " + (numbers-1) + " " + getResources().getString(R.string.message_post_permission_private_thing));
        }else {
            groupText.setText(nowContent);
        }

    }


    /**
     * Same summary as refreshGroupText, built from selectedPeople.
     */
    private void refreshPeopleText(){
        //Refresh People Selected
        int numbers = 0;
        String nowContent = getResources().getString(R.string.message_post_permission_private_no_select);
        for (int hi=0;hi<selectedPeople.size();hi++){
            if (selectedPeople.get(hi).isSelect()){
                numbers++;
                if (nowContent.equals(getResources().getString(R.string.message_post_permission_private_no_select)))
                    nowContent = selectedPeople.get(hi).getName();
            }
        }

        if (numbers > 1){
            peopleText.setText(nowContent + getResources().getString(R.string.message_post_permission_private_and) + " " + (numbers-1) + " " + getResources().getString(R.string.message_post_permission_private_thing));
        }else {
            peopleText.setText(nowContent);
        }

    }


    /**
     * Registers both callbacks before run() so no result arrives without a handler.
     */
    private void runCreateApi(){
        /**
         * GetCreateApiParser
         * 取單位及會員資料
         */
        //Process the Api
        createApiParser = new GetCreateApiParser();
        createApiParser.setCallBackListener(new GetCreateApiParser.OnCallBackListener() {
            @Override
            public void onSuccess(List<GroupsItem> allGroups, List<UsersItem> allUsers) {

                //Part People
                HashMap<Integer,String> hashMap = new HashMap<Integer,String>();
                for (GroupsItem item : allGroups) {
                    for (UsersItem users : item.getUsers()) {
                        hashMap.put(users.getId(), users.getName());
                    }
                }

                // The people passed in from an earlier opening are kept as they are.
                if (!selectedPeople.isEmpty()) hashMap.clear();
                for (Map.Entry<Integer, String> entry: hashMap.entrySet()) {

                    Permission permission = new Permission(entry.getKey(),entry.getValue(),false);
                    selectedPeople.add(permission);

                }

                // Once the data is in, the spinner goes and the people controls appear, for
                // managers only.
                if (null != loadingView) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
                if (null != peopleIcon && isManager) {
                    peopleIcon.setVisibility(View.VISIBLE);
                }
                if (null != peopleText && isManager) {
                    peopleText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failure() {
                // As on the phone's post screen: the spinner goes and the user is told.
                if (getActivity() == null) return;
                if (null != loadingView) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
                T.showShort(getActivity().getApplicationContext(), getActivity().getText(R.string.Message_please_connect_to_internet));
            }
        });
        createApiParser.run();
    }


    private void setOnClick(){
        // Clear keeps every item in both lists but unselects it, puts placeholder texts back and
        // resets the fields to "" and 0 rather than null.
        clearButton.setOnClickListener(v -> {
            searchInput.setText("");
            groupText.setText(getString(R.string.message_post_permission_private_group));
            peopleText.setText(getString(R.string.message_post_permission_private_people));
            statusText.setText(getString(R.string.message_post_permission_private_status));
            for (Permission permission : selectedGroups){
                permission.setSelect(false);
            }
            for (Permission permission : selectedPeople){
                permission.setSelect(false);
            }
            startDateText.setText(getString(R.string.message_search_start_select));
            endDateText.setText(getString(R.string.message_search_end_select));
            keyword = "";
            startDate = "";
            endDate = "";
            statusIndex = 0;
        });

        searchButton.setOnClickListener(v -> {
            if (onCallBackListener!=null) {
                // The keyword is read from the input box, not from the keyword field, and the
                // lists are the live fields.
                onCallBackListener.onApiCallBack(searchInput.getText().toString(),selectedGroups,selectedPeople,startDate,endDate,statusIndex);
            }
            dismiss();
        });

        groupText.setOnClickListener(v -> {

            // Any dialog already under this tag is removed in the same transaction, so only one
            // copy shows.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("select_group_dialog");
            if (prev != null) {
                ft.remove(prev);
            }

            //Choose Group
            SelectGroupDialogFragment selectGroupFragment = new SelectGroupDialogFragment(selectedGroups);
            selectGroupFragment.show(ft, "select_group_dialog");

            // Setting the listener after show() is enough because it is only read when Finish is
            // pressed.
            selectGroupFragment.setCallBackListener(myData -> {
                //Refresh the post result
                selectedGroups = new ArrayList<>();
                selectedGroups.addAll(myData);

                refreshGroupText();

            });

        });

        peopleText.setOnClickListener(v -> {

            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("select_people_dialog");
            if (prev != null) {
                ft.remove(prev);
            }

            // Same pattern as the group picker, under its own tag.
            SelectPeopleDialogFragment selectPeopleFragment = new SelectPeopleDialogFragment(selectedPeople);
            selectPeopleFragment.show(ft, "select_people_dialog");

            selectPeopleFragment.setCallBackListener(myData -> {
                //Refresh the post result
                selectedPeople = new ArrayList<>();
                selectedPeople.addAll(myData);

                refreshPeopleText();

            });

        });

        statusText.setOnClickListener(v -> {
            // A bubble popup anchored below statusText.
            BubbleDialog popupView_status = new StatusPopupView(getActivity())
                    .setPosition(BubbleDialog.Position.BOTTOM)
                    .setClickedView(statusText);

            ((StatusPopupView) popupView_status).setClickListener(position ->{
                String[] kind_list = getActivity().getResources().getStringArray(R.array.message_status);
                statusText.setText(kind_list[position]);
                statusIndex = position+1;

            });

            popupView_status.autoPosition(Auto.UP_AND_DOWN);
            popupView_status.calBar(true);
            popupView_status.setThroughEvent(false,true);
            popupView_status.show();
        });

        startDateText.setOnClickListener(v -> {

            // Both pickers open at today's date.
            Calendar calendar = Calendar.getInstance();

            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                    (view, year, monthOfYear, dayOfMonth) -> {
                        // monthOfYear is 0-based, so 1 is added and both parts are zero-padded:
                        // month 0 and day 5 give year-01-05.
                        startDate = year + "-" + String.format("%02d",monthOfYear+1) + "-" + String.format("%02d",dayOfMonth);
                        startDateText.setText(startDate);
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );
            datePickerDialog.setThemeDark(false);
            datePickerDialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");

        });

        endDateText.setOnClickListener(v -> {

            Calendar calendar = Calendar.getInstance();

            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                    (view, year, monthOfYear, dayOfMonth) -> {
                        // Same format as the start date. The two dates are not compared with each
                        // other.
                        endDate = year + "-" + String.format("%02d",monthOfYear+1) + "-" + String.format("%02d",dayOfMonth);
                        endDateText.setText(endDate);
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );
            datePickerDialog.setThemeDark(false);
            datePickerDialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");


        });


    }

    @Override
    public void onStart() {
        super.onStart();
        // On phones the window fills the screen; on pads it keeps its wrapped size around the
        // width-limited layout.
        if (getActivity()!=null) {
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

    /**
     * Must be set again after the system recreates the dialog, since the field starts null.
     */
    public void setCallBackListener(SearchDialogFragment.OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Receives the full lists, unselected entries too. The dates may be null or "", and
     * statusIndex uses the 0-means-none rule.
     */
    public interface OnCallBackListener{
        void onApiCallBack(String keyword, ArrayList<Permission> selectedGroups, ArrayList<Permission> selectedPeople,String startDate,String endDate,int statusIndex);
    }
}
