/*
 * Base class for the app's activities. On create it sets up analytics, takes the default event bus
 * and turns on the immersive status bar. It listens to bus events from onStart to onStop and
 * reacts to home-company API results by disabling the app, opening an update dialog, logging out a
 * suspended member, asking for login or flagging a refresh. Screens share state through Hawk keys
 * such as "app_disable", "home_force", "notification_ad" and a per-class "<SimpleName>_onStop"
 * flag. onStop sets that flag; the next onResume sees it, starts a HomeCompanyApiParser and clears
 * it, while MainActivity otherwise starts one on each resume.
 */
package com.sollerio.gtmccloud.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.api.Parser.AdsReadedParser;
import com.sollerio.gtmccloud.api.Parser.HomeCompanyApiParser;
import com.sollerio.gtmccloud.api.Parser.LoginParser;
import com.sollerio.gtmccloud.dialog.AdvertisingDialog;
import com.sollerio.gtmccloud.event.ForceUpdateEvent;
import com.sollerio.gtmccloud.event.HomeCompanyApiFinshEvent;
import com.sollerio.gtmccloud.event.HomeUpdateEvent;
import com.sollerio.gtmccloud.event.PushAdEvent;
import com.sollerio.gtmccloud.fragment.LoginPage;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.CircleProgressDialog;
import com.sollerio.gtmccloud.widget.DialogFactory;
import com.sollerio.gtmccloud.widget.toast.Toasty;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.orhanobut.hawk.Hawk;

import java.util.Locale;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends SupportActivity{
    /**
     * Reassigned by openAD each time an advertising popup is built; null until the first one.
     */
    public AdvertisingDialog advertisingDialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    public EventBus eventBus;
    /**
     * Only one loading dialog is tracked; showLoading dismisses the current one before replacing
     * this reference.
     */
    private CircleProgressDialog loadingDialog;

    /**
     * Does nothing before the first showLoading, because the field starts null.
     */
    public void dismissLoading(){
        if(loadingDialog!=null)loadingDialog.dismiss();
    }

    public FirebaseAnalytics getmFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    //=========================== Override & event =======================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Firebase埋点
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //获取默认全局单例事件总线
        eventBus = EventBus.getDefault();
         //设置透明状态栏
        ImmersionBar.with(this).init();
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    protected void onDestroy() {
        // Removing the key, rather than leaving it true from onStop, stops a new instance of the
        // same class from rerunning the API on its first resume.
        Hawk.delete(this.getClass().getSimpleName()+"_onStop");
        super.onDestroy();
    }

    /**
     * Checks run in a fixed order on the main thread: the disabled-app dialog does not return, so
     * later checks still run; updated "2" and the login prompt both return early; force takes
     * priority over the partial update flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeCompanyApiFinshEvent event) throws ClassNotFoundException {
        boolean publicX = event.getPublicX();
        boolean app_allowable = event.getApp_allowable();
        boolean unit_allowable = event.getUnit_allowable();
        String updated = event.getUpdated();
        String user_id = String.valueOf(event.getUser_id());
        int user_status = event.getUser_status();
        int force = event.getForce();
        int update = event.getUpdate();

        //未開放使用
        if(!app_allowable){
            // The dialog only shows; the method keeps going, so a forced update or login prompt
            // can appear alongside it.
            runOnUiThread(() -> {
                AlertDialog alertDialog = new AlertDialog.Builder(BaseActivity.this)
                        .setTitle(getText(R.string.Title_App_unused).toString())
                        .setPositiveButton(getString(R.string.okay), (dialog, which) -> {
                            // Setting this flag makes onResume of any BaseActivity finish at once
                            // on later resumes.
                            Hawk.put("app_disable",true);
                            finish();
                        }).show();
            });
        }

        //App強制更新
        if(updated.equals("2")){
            // Returning here skips the suspension, login and force checks for this event.
            DialogFactory.openUpdateAppDialog(BaseActivity.this);
            return ;
        }

        //會員停權
        if(!((String) Hawk.get("userid","-1")).equals("-1") && user_status==0){
            // A logged-in user (userid not "-1") with status 0 is logged out. Because userid is
            // now "-1", the login check below can fire in this same call when publicX is false.
            Hawk.put("account_disable",true);
            Hawk.put("userid","-1");
            Intent intent = new Intent(getApplicationContext(), Class.forName(ActivityTag.MainActivityName))
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        //提示登入帳號
        if( !publicX && ((String) Hawk.get("userid","-1")).equals("-1")){
            // Returning skips the force and update handling; after a successful login the same
            // event is posted again, so this method runs it all once more.
            loginPage(event);
            return;
        }

        //強制更新
        if(force==1){
            // The flag persists in Hawk, so runForceEvent, called from every onResume and on
            // ForceUpdateEvent, keeps sending later screens back to MainActivity.
            Hawk.put("home_force",true);
            if(this.getClass().getSimpleName().equals("MainActivity")){
                // MainActivity reruns its own onResume instead of starting itself again.
                onResume();
            }else{
                // CLEAR_TOP brings the existing MainActivity forward and closes the activities
                // above it; this one then finishes.
                Intent intent = new Intent(BaseActivity.this, Class.forName(ActivityTag.MainActivityName))
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
                                Intent.FLAG_ACTIVITY_NEW_TASK)
                        ;
                startActivity(intent);
                finish();
            }
        }else if(update==1){
          //局部更新
            Hawk.put("viewUpdate",true);
        }
    }

    @Override
    protected void onResume() {
        // Empty URL and "-1" id are the defaults when no push notification was stored.
        String notification_url = Hawk.get("notification_url", "");
        String noti_id = Hawk.get("notification_id", "-1");
        // Shows the ad only when a push has set the "notification_ad" flag; see openAD.
        openAD(notification_url, noti_id);

        try {
            runForceEvent();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        //執行要Onstop後重跑的api
        if(Hawk.get(this.getClass().getSimpleName()+"_onStop",false)){
            // Runs only on the first resume after this class was stopped; the flag is reset at
            // once so a plain resume does not repeat the call.
            new HomeCompanyApiParser(this);

            //執行完後刪除旗標
            Hawk.put(this.getClass().getSimpleName()+"_onStop",false);
        }else if(this.getClass().getSimpleName().equals("MainActivity")){
            new HomeCompanyApiParser(BaseActivity.this);
        }

        //App已停用
        if(Hawk.get("app_disable",false)){
            // Set by the disabled-app dialog; every BaseActivity closes itself on resume from then
            // on.
            finish();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        // 向eventbus註冊接收消息者
        eventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        //向登記註消毀掉
        eventBus.getDefault().unregister(this);



        // Consumed by the next onResume, which reruns the home-company API for this class.
        Hawk.put(this.getClass().getSimpleName()+"_onStop",true);

        super.onStop();
    }

    //======================= Function ==========================
    public void openAD(String notification_url,String id){
        // The flag is cleared right after showing, so one push shows one popup. The read report
        // uses the stored notification id, not the id argument, which is only checked for null.
        Boolean notification_ad = Hawk.get("notification_ad", false);
        if(notification_ad){
            new XPopup.Builder(BaseActivity.this)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(advertisingDialog = new AdvertisingDialog(BaseActivity.this,notification_url)).show();

            Hawk.put("notification_ad", false);
            if(id!=null){
                new AdsReadedParser(Hawk.get("userid", "-1"),Hawk.get("notification_id", "-1"));
            }
        }
    }
    /**
     * 默認加載中 dialog
     */
    public void showLoading(){
        // Dismissing first keeps at most one loading dialog on screen.
        dismissLoading();
        loadingDialog= CircleProgressDialog.showDialog(getSupportFragmentManager());
    }

    //登入確認
    private void loginPage(HomeCompanyApiFinshEvent getEvent) {
        // Any earlier "dialog" fragment is removed in the same transaction, so retries after a
        // failed login do not stack dialogs.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        Fragment prev = this.getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            transaction.remove(prev);
        }

        // Any Chinese locale gets "tw"; every other language gets "en".
        String currentLanguage = "en";
        if(Locale.getDefault().getLanguage().contains("zh"))
            currentLanguage = "tw";

        LoginPage loginDialog = new LoginPage(currentLanguage);
        loginDialog.setCancelable(false);
        loginDialog.setOnLoginSentListener((account,password)->{
            new LoginParser(account, password).setCallBackListener((String status, String user_id, String user_photo_url, String user_name, String user_telephone, String user_address, String user_email) -> {
                // Success re-posts the original event for a full recheck; a wrong password or
                // disabled account shows an error and reopens the page; any other status only
                // shows the connection message and reopens nothing.
                if(status.equals("isSuccess")){
                    //執行第一支api 回撥欄位做分流條件  登入
                    EventBus.getDefault().post(getEvent);
                } else if (status.equals("password_error")) {
                    Toasty.error(BaseActivity.this, getText(R.string.Message_Login_Checking), Toast.LENGTH_SHORT, true).show();
                    loginPage(getEvent);
                } else if (status.equals("account_disabled")) {
                    Toasty.error(BaseActivity.this, getText(R.string.Message_Login_Disable), Toast.LENGTH_SHORT, true).show();
                    loginPage(getEvent);
                } else {
                    Toasty.error(BaseActivity.this, getText(R.string.Message_please_connect_to_internet), Toast.LENGTH_SHORT, true).show();
                }
            });
        });
        loginDialog.show(transaction, "dialog");
    }

    /**
     * The event alone shows nothing unless "notification_ad" is already true, because openAD
     * checks that flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(PushAdEvent getEvent){
        //開啟推播廣告
        openAD(getEvent.getMessage(),getEvent.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(ForceUpdateEvent getEvent) throws ClassNotFoundException {
        // Lets a screen that is already open react to a forced update without waiting for its next
        // resume.
        runForceEvent();
    }

    /**
     * With "home_force" set, MainActivity reruns onResume. Any other screen starts MainActivity
     * with CLEAR_TOP and NEW_TASK and then finishes.
     */
    private void runForceEvent() throws ClassNotFoundException {
        //強制更新後重啟主畫面
        if(Hawk.get("home_force",false)){
            if(this.getClass().getSimpleName().equals("MainActivity")){
                onResume();
            }else{
                Intent intent = new Intent(BaseActivity.this, Class.forName(ActivityTag.MainActivityName));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeUpdateEvent getEvent){
        // Only MainActivity reacts; rerunning onResume starts a new home-company API call.
        if(this.getClass().getSimpleName().equals("MainActivity")){
            onResume();
        }
    }
}
