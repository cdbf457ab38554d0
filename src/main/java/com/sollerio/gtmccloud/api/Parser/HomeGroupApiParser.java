/*
 * Asks the server for the list of groups and their buttons, which differs by device kind, login
 * state and language, and syncs the reply into the local greenDAO unit and button tables. run()
 * builds the request URL and enqueues it with Retrofit; a good reply with groups is handed to
 * FilesTask, which works on the database in the background. The sync is a mark-and-sweep: every
 * stored unit and button is first marked not alive, rows seen in the reply are marked alive again,
 * and rows still not alive are deleted. Results go back through OnCallBackListener, along with the
 * rows whose files or coordinates need downloading.
 */
package com.sollerio.gtmccloud.api.Parser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Button;
import com.sollerio.gtmccloud.Database.Table_ButtonDao;
import com.sollerio.gtmccloud.Database.Table_Unit;
import com.sollerio.gtmccloud.Database.Table_UnitDao;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.api.Bean.GroupApi.App;
import com.sollerio.gtmccloud.api.Bean.GroupApi.ButtonItem;
import com.sollerio.gtmccloud.api.Bean.GroupApi.GroupsItem;
import com.sollerio.gtmccloud.api.Bean.GroupApi.HomeGroupsBean;
import com.sollerio.gtmccloud.api.Method.HomeGroupAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * run() only builds the URL and enqueues the call, so it returns at once; all results arrive later
 * through the listener.
 */
public class HomeGroupApiParser implements Runnable {
    private Activity activity;
    private OnCallBackListener onCallBackListener;
    /**
     * Only "login" and "logout" change behaviour; the default "" and any other value use the
     * stored user id and skip the login and logout steps.
     */
    private String type = "";
    @Override
    public void run() {
        //region============獲得裝置資訊============
        // 獲得螢幕資訊
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the current display size, so the width-to-height ratio below depends on the
        // present orientation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // 螢幕高
        int height = metrics.heightPixels;
        // 螢幕寬
        int width = metrics.widthPixels;
        // 長寬比例(寬/高)
        float f_for = (float) width / (float) height;
        //endregion

        //region============取得其他資料============
        //region============伺服器位置============
        //url主要位置,依照裝置類型與長寬比例決定
        String url = "";

        // Tablets use a pad endpoint unless the app-wide mobile-mode flag forces the phone
        // endpoint.
        if(StaticMethodPack.isPad(activity.getApplicationContext()) && !GtmcApplication.isMobileMode){
            // 如果是平板且不是強制手機模式
            // 長寬高比小於1.5視為平板ios
            if(f_for < 1.5f){
                // Example: a 1200x1920 portrait screen gives 0.625, below 1.5, so pad_ios; the
                // same screen in landscape, 1920x1200, gives 1.6, so pad_android.
                url += "group/pad_ios/info?device=android_pad";
            }else{
                // 長寬高比大於 1.5視為平板 android
                url += "group/pad_android/info?device=android_pad";
            }
        }else{
            url += "group/phone/info?device=android";
        }

        // firebaseToken must be non-null here, because isEmpty() is called on it; an empty token
        // simply leaves the parameter out.
        if(!GtmcApplication.firebaseToken.isEmpty()){
            url += "&firebase_token=" + GtmcApplication.firebaseToken;
        }

        //依登入狀態帶入使用者id
        if (type.equals("logout")) {
            // Sends -1 on logout, the same value used below when no user id is stored, so the
            // server sees no user.
            url += "&user_id=" + -1;
        } else {
            url += "&user_id=" + Hawk.get("userid", "-1");
        }
        //判斷語言模式決定抓取資料
        if (Locale.getDefault().getLanguage().contains("zh")) {
            //繁體中文
            url += "&lang=tw";
        } else if(Locale.getDefault().getLanguage().contains("ja") || Locale.getDefault().getLanguage().contains("JP")) {
            //日文
            url += "&lang=jp";
        } else {
            // Any language code containing "zh" maps to tw and one containing "ja" or "JP" to jp;
            // every other language falls back to en.
            url += "&lang=en";
        }
        //endregion

        RRetrofit.create(HomeGroupAPI.class).getAndroidInfo(url).enqueue(new Callback<HomeGroupsBean>() {
            // A network or transport failure ends the same way as a bad status below, with
            // "disconnect" and null lists.
            @Override
            public void onFailure(Call<HomeGroupsBean> call, Throwable t) {
                if(onCallBackListener != null){
                    onCallBackListener.onApiCallBack("disconnect", null, null, false);
                }
            }

            @Override
            public void onResponse(@NonNull Call<HomeGroupsBean> call, Response<HomeGroupsBean> response) {
                // Needs a body and exactly status 200; any other code, such as 204, or a missing
                // body is reported as "disconnect".
                if (response.body() != null && response.isSuccessful() && response.code() == 200) {
                    // Stored identity is cleared only after the server has answered the logged-out
                    // request.
                    if (type.equals("logout")) {
                        Log.e("logout", "logout");
                        Hawk.delete("name");
                        Hawk.delete("email");
                        Hawk.delete("userid");
                    }
                    // A login resets the update and notification flags before the sync sets
                    // viewUpdate again.
                    if (type.equals("login")) {
                        Hawk.put("viewUpdate", false);
                        //登入時關閉通知按鈕顯示
                        Hawk.put("home_notification",false);
                    }
                    // A null groups list, or one whose text form is "[]", counts as having no
                    // units, and the database is not touched.
                    if (response.body().getGroups() == null || response.body().getGroups().toString().equals("[]")) {
                        //當取得值為null或空時回報無單位
                        if(onCallBackListener != null){
                            onCallBackListener.onApiCallBack("no_unit", null, null, false);
                        }
                    }else{
                        // The response goes in through the constructor, so execute() passes no
                        // parameters and the params argument is ignored.
                        new FilesTask(response).execute();
                    }
                } else {
                    if(onCallBackListener != null){
                        onCallBackListener.onApiCallBack("disconnect", null, null, false);
                    }
                }
            }
        });
        //endregion
    }

    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Being an inner class, the task holds the parser and, through it, the activity for as long as
     * it runs.
     */
    @SuppressLint("StaticFieldLeak")
    private class FilesTask extends AsyncTask<HomeGroupsBean, Integer, String> {
        private Response<HomeGroupsBean> response;
        FilesTask(Response<HomeGroupsBean> response) {
            this.response = response;
        }

        @Override
        protected String doInBackground(HomeGroupsBean... params) {
            // Any exception leaves this method through the catch at the end. Every listener call
            // in this method runs on the AsyncTask worker thread, so a listener that touches the
            // UI must switch threads itself.
            try {
                List<Table_Unit> needDownloadUnitData = new ArrayList<>();
                List<Table_Button> needDownloadButtonData = new ArrayList<>();

                // Both DAOs come from the DBManager instance got with the application context.
                AbstractDao<Table_Unit, Long> unitDao = DBManager.getInstance(activity.getApplicationContext()).getUnitDao();
                AbstractDao<Table_Button, Long> buttonDao = DBManager.getInstance(activity.getApplicationContext()).getButtonDao();
                //region 設置資料庫is_alive為false
                List<Table_Unit> unitList = unitDao.loadAll();
                List<Table_Unit> newUnitList = new ArrayList<>();
                // Marks every stored unit as not alive; only units found again in the reply get
                // set back to alive.
                for (Table_Unit unit : unitList) {
                    unit.setIsAlive(false);
                    newUnitList.add(unit);
                }
                // Writes the cleared flags in one transaction.
                unitDao.updateInTx(newUnitList);
                newUnitList.clear();

                List<Table_Button> buttonList = buttonDao.loadAll();
                List<Table_Button> setAllButtonList = new ArrayList<>();
                for (Table_Button button : buttonList) {
                    button.setIsAlive(false);
                    setAllButtonList.add(button);
                }
                // The loop changed these same button objects, so this call writes every button as
                // not alive.
                buttonDao.updateInTx(buttonList);
                //endregion

                boolean isUpdate = false;

                //region============寫入裝置資訊============
                List<GroupsItem> groups = response.body().getGroups();
                // Each group id is the unit's primary key, so a group in the reply maps to one
                // stored unit row.
                for (GroupsItem item : groups) {
                    long groupId = item.getId();
                    //region 取出unit資料庫內該筆資料,若無則新建
                    Table_Unit unit = unitDao.load(groupId);
                    // A new unit is inserted with only its id and alive flag, then filled in and
                    // saved by the update call further down.
                    if (unit == null) {
                        unit = new Table_Unit();
                        unit.setId(groupId);
                        unit.setIsAlive(true);
                        unitDao.insert(unit);
                    }else{
                        unit.setIsAlive(true);
                    }
                    //endregion

                    //單位名字
                    //region 填入unit資料庫
                    unit.setLanguage(item.getLangName());
                    unit.setTw_name(item.getTwName());
                    unit.setEn_name(item.getEnName());
                    unit.setJp_name(item.getJpName());
                    // Public only when the server sends exactly 1.
                    unit.setIsPublic(item.getJsonMemberPublic() == 1);   //是否公開
                    // Every group must carry an app object; a null one throws, and the whole sync
                    // is reported as "disconnect".
                    App appItem = item.getApp();
                    unit.setUpdate_at(appItem.getAppUpdatedAt());
                    //背景
                    if (unit.getBackground_url() == null || !unit.getBackground_url().equals(appItem.getAppFileUrl())) {
                        // Example: stored "a.png" and server "b.png" gives a new URL and a
                        // download flag; a null stored URL, as on a new unit, always sets the
                        // flag.
                        unit.setBackground_url(appItem.getAppFileUrl());
                        unit.setBackground_need_download(true);
                        isUpdate = true;
                    }
                    //工具更新檔
                    if (unit.getTool_update_file_url() == null || (unit.getTool_update_file_url() != null && !unit.getTool_update_file_url().equals(appItem.getToolUpdateFileUrl()))) {
                        // Each tool-file URL below follows the same rule: a new or changed URL is
                        // stored and its own download flag set.
                        unit.setTool_update_file_url(appItem.getToolUpdateFileUrl());
                        unit.setTool_update_file_need_download(true);
                        isUpdate = true;
                    }
                    //工具更新啟用檔
                    if (unit.getTool_update_active_file_url() == null || (unit.getTool_update_active_file_url() != null && !unit.getTool_update_active_file_url().equals(appItem.getToolUpdateActiveFileUrl()))) {
                        unit.setTool_update_active_file_url(appItem.getToolUpdateActiveFileUrl());
                        unit.setTool_update_active_need_download(true);
                        isUpdate = true;
                    }
                    //會員登入工具檔
                    if (unit.getTool_member_file_url() == null || (unit.getTool_member_file_url() != null && !unit.getTool_member_file_url().equals(appItem.getToolMemberFileUrl()))) {
                        unit.setTool_member_file_url(appItem.getToolMemberFileUrl());
                        unit.setTool_member_file_need_download(true);
                        isUpdate = true;
                    }
                    //會員登出工具檔
                    if (unit.getTool_member_logout_file_url() == null || (unit.getTool_member_logout_file_url() != null && !unit.getTool_member_logout_file_url().equals(appItem.getToolMemberLogoutFileUrl()))) {
                        unit.setTool_member_logout_file_url(appItem.getToolMemberLogoutFileUrl());
                        unit.setTool_member_logout_file_need_download(true);
                        isUpdate = true;
                    }
                    //群組
                    if (unit.getTool_group_file_url() == null || (unit.getTool_group_file_url() != null && !unit.getTool_group_file_url().equals(appItem.getToolGroupFileUrl()))) {
                        unit.setTool_group_file_url(appItem.getToolGroupFileUrl());
                        unit.setTool_group_file_need_download(true);
                        isUpdate = true;
                    }
                    // The download flags are only ever set here, never cleared, so a unit stays in
                    // the download list while any flag from this or an earlier sync is still true.
                    if (unit.getBackground_need_download() ||
                            unit.getTool_update_file_need_download() ||
                            unit.getTool_update_active_need_download() ||
                            unit.getTool_member_file_need_download() ||
                            unit.getTool_member_logout_file_need_download() ||
                            unit.getTool_group_file_need_download()) {
                        needDownloadUnitData.add(unit);
                        isUpdate = true;
                    }
                    // Saves the unit with its alive flag, names, URLs and flags.
                    unitDao.update(unit);
                    //endregion
                    //endregion

                    //region============寫入按鈕資訊============
                    //按鈕
                    for (ButtonItem buttonItem : appItem.getButton()) {
                        // Buttons are keyed by button id alone; if the same id shows up in another
                        // group, its unit_id is overwritten with the current group.
                        Long buttonId = buttonItem.getButtonId();
                        Table_Button button = buttonDao.load(buttonId);
                        if (button == null) {
                            button = new Table_Button();
                            button.setButton_id(buttonId);
                            button.setIsAlive(true);
                            buttonDao.insert(button);
                        }else{
                            button.setIsAlive(true);
                        }
                        //按鈕左，上座標(有可能小於0)
                        Double buttonLeftX = buttonItem.getPositionLeftX() < 0 ? 0 : buttonItem.getPositionLeftX();
                        Double buttonLeftY = buttonItem.getPositionLeftY() < 0 ? 0 : buttonItem.getPositionLeftY();
                        //按鈕右,下座標（有可能大於1）
                        Double buttonRightX = buttonItem.getPositionRightX() > 1 ? 1 : buttonItem.getPositionRightX();
                        Double buttonRightY = buttonItem.getPositionRightY() > 1 ? 1 : buttonItem.getPositionRightY();

                        //按鈕所屬單位
                        button.setUnit_id(groupId);
                        //按鈕名字
                        button.setName(buttonItem.getName());
                        //按鈕更新時間戳記
                        button.setUpdated_at(buttonItem.getButtonUpdatedAt());
                        //按鈕功能類型
                        button.setFunction_type(buttonItem.getButtonFunctionType());
                        //按鈕功能內容
                        button.setFunction_content(buttonItem.getButtonFunctionContent());
                        //按鈕左,上,右下座標x,y輸入domain
                        button.setLeft_x(buttonLeftX);
                        button.setLeft_y(buttonLeftY);
                        button.setRight_x(buttonRightX);
                        button.setRight_y(buttonRightY);
                        //設定按鈕是否可登入
                        button.setIsLogin(buttonItem.getIsLogin() == 1);
                        //設定按鈕是否顯示
                        button.setIsVisible(buttonItem.getIsVisible() == 1);
                        //判斷url是否一致
                        if (button.getThumbnail_url() == null || !button.getThumbnail_url().equals(buttonItem.getButtonFileUrl())) {
                            // A new or changed thumbnail URL marks the button for download, just
                            // as the unit URLs do.
                            button.setThumbnail_url(buttonItem.getButtonFileUrl());
                            button.setNeed_download(true);
                            isUpdate = true;
                        }
                        //判斷圖片或座標變換狀況
                        if (button.getNeed_download() ||
                                buttonLeftX != button.getOld_left_x() ||
                                buttonLeftY != button.getOld_left_y() ||
                                buttonRightX != button.getOld_right_x() ||
                                buttonRightY != button.getOld_right_y()) {
                            //更新舊的座標值
                            button.setOld_left_x(buttonLeftX);
                            // Whenever the button is queued, its old corners are overwritten with
                            // the current clamped values.
                            button.setOld_left_y(buttonLeftY);
                            button.setOld_right_x(buttonRightX);
                            button.setOld_right_y(buttonRightY);
                            // Queued when the image needs downloading or the corners differ from
                            // the stored old corners.
                            needDownloadButtonData.add(button);
                            isUpdate = true;
                        }

                        // Saves the button, alive again, with its fields refreshed from the reply.
                        buttonDao.update(button);
                    }
                }
                //region設置是否傳遞通知,並刪除is_alive為false(過時)資料
                Hawk.put("viewUpdate", isUpdate);
                //取完資料後關閉通知按鈕顯示(關閉共兩處)
                Hawk.put("home_notification",false);

                // Whatever the reply no longer lists is still not alive and is deleted here.
                // Example: stored units 1, 2 and 3 with a reply of 1 and 3 deletes unit 2, and any
                // button missing from the reply goes the same way.
                QueryBuilder<Table_Unit> unitQueryBuilder = unitDao.queryBuilder();
                unitQueryBuilder.where(Table_UnitDao.Properties.IsAlive.eq(false));
                List<Table_Unit> unitDelList = unitQueryBuilder.list();
                unitDao.deleteInTx(unitDelList);


                QueryBuilder<Table_Button> buttonQueryBuilder = buttonDao.queryBuilder();
                buttonQueryBuilder.where(Table_ButtonDao.Properties.IsAlive.eq(false));
                List<Table_Button> buttonDelList = buttonQueryBuilder.list();
                buttonDao.deleteInTx(buttonDelList);
                //endregion

                //region設置now_unit資訊
                long now_unit = Hawk.get("now_unit", -1L);
                // Counted after the deletes, so only units in the current reply are counted.
                int unitCount = unitDao.loadAll().size();
                //判斷資料庫內資料有沒有當前選取的單位
                boolean isNoWUnitNull = unitDao.load(now_unit) == null;
                //將結果傳到OnCallBackListener
                if (onCallBackListener != null) {
                    // isSwitch is true only when the stored now_unit is gone and at least one unit
                    // is left. Example: no now_unit saved gives -1, so with two units stored the
                    // listener is told to switch.
                    if(isNoWUnitNull && unitCount > 0){
                        //當前單位已不存在,通知需切換單位
                        onCallBackListener.onApiCallBack("isSuccess", needDownloadUnitData, needDownloadButtonData, true);
                    }else{
                        //當前單位仍存在或無任何單位
                        onCallBackListener.onApiCallBack("isSuccess", needDownloadUnitData, needDownloadButtonData, false);
                    }
                }
                //endregion
            } catch (Exception exception) {
                // A failure partway through can leave rows already written by earlier update
                // calls, since not all of the work shares one transaction.
                exception.printStackTrace();
                if (onCallBackListener != null) {
                    onCallBackListener.onApiCallBack("disconnect", null, null, false);
                }
            }
            return "ok";
        }

        @Override
        protected void onProgressUpdate(Integer ... values) {

        }
    }

    /**
     * type is "disconnect", "no_unit" or "isSuccess"; the two lists are non-null only with
     * "isSuccess", and isSwitch can be true only then.
     */
    public interface OnCallBackListener {
        void onApiCallBack(String type, List<Table_Unit> unitDate, List<Table_Button> buttonData, boolean isSwitch);
    }

    /**
     * Uses the default empty type, so the request carries the stored user id.
     */
    public HomeGroupApiParser(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pass "login" or "logout" to run the matching extra steps once the server answers.
     */
    public HomeGroupApiParser(Activity activity, String type) {
        this.activity = activity;
        this.type = type;
    }
}
