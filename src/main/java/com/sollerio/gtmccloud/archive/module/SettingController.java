/*
 * Wires a drawer settings panel to the archive list's filters and display mode. It writes into two
 * boolean arrays owned by the caller: an exclusive favorites/downloaded quick filter and per-type
 * file filters. It stores each switch state under a Hawk key and asks the hosting ArchiveActivity
 * to refresh. Each refresh passes the search box text only when the search button is selected, and
 * an empty key otherwise. setSettingDialog must run before the panel is used, since it attaches
 * the listeners and enables the favorites and downloaded entries only when the database holds
 * matching rows for the activity's button_id.
 */
package com.sollerio.gtmccloud.archive.module;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveActivity;
import com.orhanobut.hawk.Hawk;

public class SettingController {
    private EditText searchContent;
    private ImageView searchButton;
    private SettingView settingView;
    private boolean isModeEnable;
    private Context context;
    /**
     * Shared with the caller, not copied: index 0 means favorites only and 1 means downloaded
     * only, and the star and download handlers set exactly one of them.
     */
    boolean[] quickFilterStates;
    /**
     * Also shared: index 0 catalog, 1 image, 2 video, 3 office, 4 pdf, 5 folder, so the array
     * needs at least six slots.
     */
    boolean[] fileFilterStates;
    DrawerLayout drawerLayout;
    RelativeLayout drawerContent;
    /**
     * Every call in this class passes true for needFresh, and key is either the search text or "".
     */
    public interface onRefreshCallback{
        void onSettingViewCallback(boolean needFresh,String key);
    }
    public onRefreshCallback onRefreshCallback;
    public interface OnCallBackListener{
        void onCallBack(boolean isListMode);
    }
    /**
     * Receives true for list mode and false for grid mode; it may stay null, and the mode handlers
     * check for that.
     */
    private OnCallBackListener onCallBackListener;
    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }
    public SettingController(Context context, SettingView settingView, boolean[] quickFilterStates,boolean[] fileFilterStates,ImageView searchButton,EditText searchContent,DrawerLayout drawerLayout,RelativeLayout drawerContent,boolean isModeEnable){
        this.context=context;
        this.settingView=settingView;
        this.quickFilterStates=quickFilterStates;
        this.fileFilterStates=fileFilterStates;
        this.searchContent=searchContent;
        this.searchButton=searchButton;
        this.isModeEnable=isModeEnable;
        this.drawerLayout=drawerLayout;
        this.drawerContent=drawerContent;
        // The context must be an ArchiveActivity, or this cast throws ClassCastException;
        // setFreshStar and setFreshDownload also read its button_id.
        onRefreshCallback =(ArchiveActivity)context;
    }
    public void setFreshDownload(Table_FileDao table_fileDao) {
        // The chained where calls are ANDed, so this counts non-folder rows of the current
        // button_id whose File_needDownload is false. A long count above the int range would wrap
        // in this cast.
        int count = (int) table_fileDao.queryBuilder().where(Table_FileDao.Properties.Button_id.eq(((ArchiveActivity) context).button_id)).where(Table_FileDao.Properties.File_needDownload.eq(false), Table_FileDao.Properties.Type.notEq("folder")).count();
        // With any such row, the entry shows the clicked icon and black text and becomes
        // clickable. With none, the icon is plain, the text is gray and the click handler is
        // removed.
        if (count != 0) {
            settingView.image_downloadView.setBackgroundResource(R.drawable.archive_download_icon_click);
            settingView.layout_download.setOnClickListener(downloadOnclick);
            settingView.text_downloadView.setTextColor(Color.BLACK);
        } else {
            settingView.image_downloadView.setBackgroundResource(R.drawable.archive_download_icon);
            settingView.text_downloadView.setTextColor(Color.GRAY);
            settingView.layout_download.setOnClickListener(null);
        }
    }

    public void setFreshStar(Table_FileDao table_fileDao) {
        // Counts the current button_id's rows with IsLike set, enabling or disabling the favorites
        // entry the same way as the download entry.
        int count = (int) table_fileDao.queryBuilder().where(Table_FileDao.Properties.Button_id.eq(((ArchiveActivity) context).button_id)).where(Table_FileDao.Properties.IsLike.eq(true)).count();
        if (count != 0) {
            settingView.image_starView.setBackgroundResource(R.drawable.archive_star_icon_click);
            settingView.layout_star.setOnClickListener(starOnclick);
            settingView.text_starView.setTextColor(Color.BLACK);
        } else {
            settingView.image_starView.setBackgroundResource(R.drawable.archive_star_icon);
            settingView.text_starView.setTextColor(Color.GRAY);
            settingView.layout_star.setOnClickListener(null);
        }
    }

    private View.OnClickListener starOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Selects favorites and clears downloaded, so the two quick filters never stay on
            // together from these handlers.
            quickFilterStates[0] = true;
            quickFilterStates[1] = false;
            if (!searchButton.isSelected()) {
                onRefreshCallback.onSettingViewCallback(true,"");
            } else {
                onRefreshCallback.onSettingViewCallback(true,searchContent.getText().toString());
            }
            // The search text is cleared only after the refresh has read it, so the refresh still
            // gets the old query.
            searchContent.setText("");
            drawerLayout.closeDrawer(drawerContent);
        }
    };
    private View.OnClickListener downloadOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quickFilterStates[0] = false;
            quickFilterStates[1] = true;
            if (!searchButton.isSelected()) {
                onRefreshCallback.onSettingViewCallback(true,"");
            } else {
                onRefreshCallback.onSettingViewCallback(true,searchContent.getText().toString());
            }
            searchContent.setText("");
            drawerLayout.closeDrawer(drawerContent);
        }
    };
    /**
     * Grid and list clicks only report the mode and close the drawer; they do not touch the filter
     * arrays or trigger a refresh here.
     */
    private View.OnClickListener gridOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onCallBackListener != null) {
                onCallBackListener.onCallBack(false);
            }
            searchContent.setText("");
            drawerLayout.closeDrawer(drawerContent);
        }
    };
    private View.OnClickListener listOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onCallBackListener != null) {
                onCallBackListener.onCallBack(true);
            }
            searchContent.setText("");
            drawerLayout.closeDrawer(drawerContent);
        }
    };
    public void setSettingDialog(boolean toRefresh, DrawerLayout drawerLayout, Table_FileDao table_fileDao) {
        // This closes the drawer passed in by gravity, while the click handlers close the
        // drawerLayout field's drawerContent.
        settingView.titileBarTextView.setOnClickListener(view -> drawerLayout.closeDrawer(Gravity.RIGHT));
        setFreshStar(table_fileDao);
        setFreshDownload(table_fileDao);
        // Mode icons and labels get handlers only when the panel was built with mode switching
        // enabled.
        if (isModeEnable) {
            settingView.image_mode_gird.setOnClickListener(gridOnclick);
            settingView.image_mode_list.setOnClickListener(listOnclick);
            settingView.text_mode_gird.setOnClickListener(gridOnclick);
            settingView.text_mode_list.setOnClickListener(listOnclick);
        }

        // The listener is attached before setChecked, so restoring a stored value that differs
        // from the switch's current state fires onCheckedChanged. That writes the value back,
        // updates fileFilterStates and triggers a refresh for each switch that changes. Folder
        // count defaults to off and every other filter defaults to on.
        settingView.switch_folderView.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_folderView.setChecked(Hawk.get("FILTER_FolderCount",false));

        settingView.switch_imageView.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_imageView.setChecked(Hawk.get("FILTER_IMAGE",true));

        settingView.switch_videoView.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_videoView.setChecked(Hawk.get("FILTER_VIDEO",true));

        settingView.switch_pdfView.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_pdfView.setChecked(Hawk.get("FILTER_PDF",true));

        settingView.switch_fileView.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_fileView.setChecked(Hawk.get("FILTER_OFFICE",true));

        settingView.switch_bookView.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_bookView.setChecked(Hawk.get("FILTER_CATALOG",true));

        settingView.switch_folder2View.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_folder2View.setChecked(Hawk.get("FILTER_Folder",true));

        settingView.switch_marqueeView.setOnCheckedChangeListener(checkChangOnclick);
        settingView.switch_marqueeView.setChecked(Hawk.get("FILTER_MARQUEE",true));

        // Explicit refresh on request, in addition to any refreshes already fired by the
        // setChecked calls above.
        if (toRefresh){
            if (!searchButton.isSelected()) {
                onRefreshCallback.onSettingViewCallback(true,"");
            } else {
                onRefreshCallback.onSettingViewCallback(true,searchContent.getText().toString());
            }
        }
    }

    private CompoundButton.OnCheckedChangeListener checkChangOnclick=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The folder-count and marquee switches only persist their state and have no slot in
            // fileFilterStates. The second chain maps each type switch to its array index and Hawk
            // key, and a change to any switch ends in a refresh.
            if (buttonView.getId()==settingView.switch_folderView.getId()){
                Hawk.put("FILTER_FolderCount",isChecked);

            }else if (buttonView.getId()==settingView.switch_marqueeView.getId()){
                Hawk.put("FILTER_MARQUEE",isChecked);
            }

            if (buttonView.getId()==settingView.switch_imageView.getId()){
                fileFilterStates [1]=isChecked;
                Hawk.put("FILTER_IMAGE",isChecked);

            }else if (buttonView.getId()==settingView.switch_videoView.getId()){
                fileFilterStates [2]=isChecked;
                Hawk.put("FILTER_VIDEO",isChecked);

            }else if (buttonView.getId()==settingView.switch_pdfView.getId()){
                fileFilterStates [4]=isChecked;
                Hawk.put("FILTER_PDF",isChecked);

            }else if (buttonView.getId()==settingView.switch_fileView.getId()){
                fileFilterStates [3]=isChecked;
                Hawk.put("FILTER_OFFICE",isChecked);

            }else if (buttonView.getId()==settingView.switch_bookView.getId()){
                fileFilterStates [0]=isChecked;
                Hawk.put("FILTER_CATALOG",isChecked);

            }else if (buttonView.getId()==settingView.switch_folder2View.getId()){
                fileFilterStates [5]=isChecked;
                Hawk.put("FILTER_Folder",isChecked);

            }

            if (!searchButton.isSelected()) {
                onRefreshCallback.onSettingViewCallback(true,"");
            } else {
                onRefreshCallback.onSettingViewCallback(true,searchContent.getText().toString());
            }
        }
    };

}
