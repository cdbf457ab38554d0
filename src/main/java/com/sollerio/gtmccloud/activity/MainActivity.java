/*
 * Runs the home screen: it picks a unit from the local greenDAO tables, draws that unit's
 * background, toolbar icons and tappable image buttons, and fills a sliding side menu with every
 * unit's name so the user can switch units. The chosen unit is kept in Hawk under current_unit_id,
 * which setShowView reads at start and showUnitView writes after each draw. Refreshes start
 * through startGroupAPI, which shows HomeProgressDialogFragment with a mode string. Two EventBus
 * handlers react to image-download and company-API events by redrawing or by choosing between
 * disabling the app, a forced app update, a forced refresh and an update prompt. A remote-config
 * check on create and restart offers a Play Store update.
 */
package com.sollerio.gtmccloud.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.glidepalette.GlidePalette;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.sollerio.gtmccloud.BuildConfig;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Button;
import com.sollerio.gtmccloud.Database.Table_ButtonDao;
import com.sollerio.gtmccloud.Database.Table_Unit;
import com.sollerio.gtmccloud.Database.Table_UnitDao;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.api.Parser.HomeCompanyApiParser;
import com.sollerio.gtmccloud.api.Parser.LogParser;
import com.sollerio.gtmccloud.api.Parser.LoginParser;
import com.sollerio.gtmccloud.databinding.ActivityMainBinding;
import com.sollerio.gtmccloud.dialog.HomeProgressDialogFragment;
import com.sollerio.gtmccloud.event.HomeChangeUnitEvent;
import com.sollerio.gtmccloud.event.HomeCompanyApiFinshEvent;
import com.sollerio.gtmccloud.event.HomeImageDownEvent;
import com.sollerio.gtmccloud.fragment.LoginPage;
import com.sollerio.gtmccloud.fragment.LogoutPage;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.CheckAppVersionUtil;
import com.sollerio.gtmccloud.widget.DialogFactory;
import com.sollerio.gtmccloud.widget.GlideTool;
import com.sollerio.gtmccloud.widget.NoDoubleClickListener;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.blur.etsyblur.BlurringView;
import com.sollerio.gtmccloud.widget.overscroll.OverScrollDecoratorHelper;
import com.sollerio.gtmccloud.widget.sliding_rootNav.DrawerAdapter;
import com.sollerio.gtmccloud.widget.toast.Toasty;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;
import com.skydoves.elasticviews.ElasticAnimation;
import com.yarolegovich.slidingrootnav.SlideGravity;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

/**
 * Drawer rows reach onEnterCallBack through DrawerAdapter's callback. Row 0 is not a unit, so row
 * p refers to units.get(p - 1), which matches the 1-based index that showUnitView hands the
 * adapter.
 */
public class MainActivity extends BaseActivity
        implements DrawerAdapter.OnEnterCallBackListener {
    /**
     * Set to true in onCreate; as a static field it can be read by other classes without an
     * instance.
     */
    public static boolean isAlive = false;
    /**
     * Unit shown on the home page, chosen by showUnitView and read by openUpdateDialog,
     * openLoginPage and the button handler; it stays null until the first draw picks a unit.
     */
    public Table_Unit currentUnit;
    public GlideTool glideTool;
    /**
     * Layout that showUnitView empties on every draw and, unless customized main mode is on,
     * refills with the unit's image buttons.
     */
    public RelativeLayout getActivityLayoutMain() {
        return binding.activityLayoutMain;
    }

    public ImageView getMainBackground() {
        return binding.MainBackground;
    }

    public RelativeLayout getDrawerAccountLayout() {
        return accountLayout;
    }


    public ImageView getMainTextAccount() {
        return binding.MainTextAccount;
    }

    public ImageView getMainTextUnit() {
        return binding.MainTextUnit;
    }

    public ImageView getMainTextUepdate() {
        return binding.MainTextUpdate;
    }

    /**
     * Screen size in pixels, measured in onCreate before the first draw. Button fractions are
     * multiplied by these values, and the default toolbar icons are viewHeight / 16 square.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Member details loaded from Hawk in initView and overwritten by a successful login. A userid
     * of "-1" stands for a visitor and drives the account icon, the drawer texts and the login
     * checks.
     */
    private String name;
    private String email;
    private String userid;
    private String role;
    private String file_url;
    private OnButtonClickListener onButtonClickListener;
    private OnUnitClickListener onUnitClickListener;
    private OnShowViewCallBackListener onShowViewCallBackListener;
    /**
     * Side menu injected by initView; the unit icon opens it and picking a unit in the drawer
     * closes it.
     */
    SlidingRootNav slidingRootNav;
    ActivityMainBinding binding;
    /**
     * Drawer contents container, hidden right after a unit switch and shown again by the drag
     * listeners.
     */
    ViewGroup mainMenuLayout;
    ImageView menuBackground;
    RecyclerView menuList;
    RelativeLayout accountLayout;
    DrawerAdapter drawerAdapter;
    ImageView memberIcon;
    TextView memberName;
    TextView memberStatus;
    TextView memberLogin;
    /**
     * Every unit row as loaded by the last draw, in loadAll order; drawer row p maps to
     * units.get(p - 1).
     */
    List<Table_Unit> units;
    /**
     * Optional layout overrides supplied through the setText...Layout setters. showUnitView uses
     * an override when it is non-null and otherwise builds a default square.
     */
    RelativeLayout.LayoutParams updateLayoutParams = null;
    RelativeLayout.LayoutParams accountLayoutParams = null;
    RelativeLayout.LayoutParams unitLayoutParams = null;
    /**
     * Device language code, set in onCreate to cn, tw, jp or en; it is only used to choose a unit
     * when no usable id is given.
     */
    private String defaultLang = "en";
    /**
     * True between a unit switch and the next drag end, so a drag that starts in that window keeps
     * the drawer contents hidden.
     */
    boolean isDragging = false;
    /**
     * Filled by checkUpdate's completion listener; a non-null remoteVersionParts tells onRestart
     * that a fetch already succeeded.
     */
    String[] remoteVersionParts;
    String[] currentVersionParts;
    AppUpdateManager appUpdateManager;
    /**
     * Non-null while an update prompt from openUpdateDialog is open, which stops a second prompt
     * from stacking; either dialog button sets it back to null.
     */
    AlertDialog.Builder updateDialog;
    FirebaseRemoteConfig remoteConfig;
    private final int REQUEST_CODE_UPDATE = 1991;
    /**
     * Store-update popup built by checkUpdate; onPause and startPlayStore dismiss it.
     */
    BasePopupView updatePopup;
    /**
     * Logout rows open the logout dialog. Rows 1..numberOfMenuOptions switch unit, and any other
     * row does nothing. Example: row 2 of three selects units.get(1), runs the unit-click
     * callback, closes the menu, redraws with isSwitch true so the switch is logged, constructs
     * HomeCompanyApiParser for this activity, hides the menu contents and posts
     * HomeChangeUnitEvent.
     */
    @Override
    public void onEnterCallBack(int position, int numberOfMenuOptions, boolean isLogout) {
        if (isLogout) {
            openLogoutPage();
        } else {
            if (position > 0 && position <= numberOfMenuOptions) {
                if (onUnitClickListener != null) {
                    onUnitClickListener.onUnitClick();
                }
                slidingRootNav.closeMenu();
                showUnitView(units.get(position - 1).getId(), true);
                new HomeCompanyApiParser(this);
                isDragging = true;
                mainMenuLayout.setVisibility(View.INVISIBLE);
                EventBus.getDefault().post(new HomeChangeUnitEvent());

            }
        }
    }

    /**
     * Runs on the main thread. When the event reports completion, it clears the pending-update and
     * notification flags and redraws the stored unit id. Unlike setShowView, a stored -1 is passed
     * on as an id rather than null, so unless a row has that id, load returns nothing and the draw
     * falls back to an en unit or the first unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(final HomeImageDownEvent event) {
        if (event.isFinsh) {
            Long unitId = Hawk.get("current_unit_id", -1L);
            Hawk.put("viewUpdate", false);
            //移除通知
            Hawk.put("home_notification", false);

            showUnitView(unitId);
        }
    }
    /**
     * Times in milliseconds of the current back press and of the last one that showed the exit
     * prompt.
     */
    long backPressTime = 0;
    long lastbackPressTime = 0;

    /**
     * An open advertisingDialog takes the first back press. Otherwise exiting needs two presses
     * within 2000 ms: a press at 10000 after one at 9000 (difference 1000) calls super, while a
     * press at 12500 after 10000 only shows the prompt and restarts the window.
     */
    @Override
    public void onBackPressedSupport() {
        if (advertisingDialog!=null){
            advertisingDialog.dismiss();
            advertisingDialog=null;
        }
       else {
            backPressTime = System.currentTimeMillis();
            if (backPressTime - lastbackPressTime > 2000) {
                T.showShort(this, getResources().getString(R.string.Title_ask_for_again));
                lastbackPressTime = backPressTime;
            } else {
                super.onBackPressedSupport();
            }
        }
    }

    /**
     * The orientation lock comes first, then the binding; binding must exist before initView and
     * the first draw touch its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones, and tablets while GtmcApplication.isMobileMode is set, get portrait; other
        // tablets get landscape.
        if (!StaticMethodPack.isPad(this) || GtmcApplication.isMobileMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Starts the asynchronous remote-config check; its result arrives later in the task
        // listener.
        checkUpdate();
        isAlive = true;

        glideTool = new GlideTool();

        // initView must run before setShowView because the draw uses slidingRootNav, menuList and
        // the member views that initView looks up.
        initView(savedInstanceState);
        //判断是否由推送按钮启动此页面
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            String type = extras.getString("type");
            // An "ad" push is recorded for later handling, while "home" and "update" pushes
            // restart from the welcome screen; extras without a type change nothing.
            if ("ad".equals(type)) {//广告页
                Hawk.put("notification_ad", true);
                Hawk.put("notification_url", extras.getString("url"));
                Hawk.put("notification_id", extras.getString("ad_schedule_id"));
            } else if ("home".equals(type)) {//主页面
                // finish() only marks the activity to close, so the welcome screen still starts
                // and the rest of onCreate, including the first draw, still runs.
                finish();
                try {
                    startActivity(new Intent(this, Class.forName(ActivityTag.WelcomeActivityName)));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            } else if ("update".equals(type)) {//更新
                finish();
                try {
                    startActivity(new Intent(this, Class.forName(ActivityTag.WelcomeActivityName)));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }

        // Flags left from an earlier run are cleared, so onResume does not start a forced refresh
        // or an update prompt on this launch.
        Hawk.put("home_force", false);
        Hawk.put("home_notification", false);


        //设置一開始app的語系
        if (Locale.getDefault().getDisplayCountry().equals("中国")) {
            defaultLang = "cn";
        } else if (!Locale.getDefault().getLanguage().contains("zh")) {
            defaultLang = "en";
            if (Locale.getDefault().getLanguage().equals(Locale.JAPAN.getLanguage())) {
                defaultLang = "jp";
            }


        } else {
            defaultLang = "tw";
        }
        // Measured before setShowView: the draw multiplies and divides by these values, and with
        // the initial zeros every button and icon would get zero size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        viewHeight = displayMetrics.heightPixels;
        viewWidth = displayMetrics.widthPixels;
        // First draw of the home page from the units and buttons the welcome screen stored.
        setShowView();

    }

    /**
     * 檢查更新 Version
     */
    private void checkUpdate() {
        // The minimum fetch interval is 30 seconds in both debug and release builds; values come
        // from remote_config_defaults until a fetch activates.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        if (BuildConfig.DEBUG) {
            configSettings.setMinimumFetchIntervalInSeconds(30);
        } else {
            configSettings.setMinimumFetchIntervalInSeconds(30);
        }
        remoteConfig.setConfigSettingsAsync(configSettings.build());
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The listener does nothing when the fetch fails. On success, the installed and remote
        // version names are split on dots and their first three parts are parsed as ints, so
        // "2.10.3" gives 2, 10, 3. CheckAppVersionUtil.isGreaterVersion then receives the
        // installed parts followed by the remote ones.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        boolean updated = task.getResult();
                        String description = remoteConfig.getString("description");
                        Log.d("tag", description);
                        Log.d("tag", task.getResult().toString());
                        appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
                        //取得目前app版本號碼
                        String nowVersionName = new CheckAppVersionUtil(MainActivity.this).getNowVersion();
                        //分割目前app版本號碼
                        currentVersionParts = nowVersionName.split("\\.");
                        //取得遠端FireBase版本
                        String remoteVerName = remoteConfig.getString(ActivityTag.version_name);
                        //分割版本號碼
                        remoteVersionParts = remoteVerName.split("\\.");
                        // An empty remote version_name splits to a single empty string, which
                        // skips the comparison. A non-empty value needs at least three numeric
                        // parts, as does the installed version, or the parsing throws.
                        if (!remoteVersionParts[0].equals("")) {
                            boolean isGreater = new CheckAppVersionUtil(MainActivity.this).isGreaterVersion(Integer.parseInt(currentVersionParts[0]), Integer.parseInt(currentVersionParts[1]), Integer.parseInt(currentVersionParts[2]), Integer.parseInt(remoteVersionParts[0]), Integer.parseInt(remoteVersionParts[1]), Integer.parseInt(remoteVersionParts[2]));
                            if (isGreater) {
                                String title = getResources().getString(R.string.update_title);
                                String messages = getResources().getString(R.string.update_message);
                                String Buttontext = getResources().getString(R.string.update_button);
                                // The popup ignores back presses and outside touches; its confirm
                                // action calls startPlayStore, and no cancel listener is given.
                                updatePopup = new XPopup.Builder(MainActivity.this)
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .asConfirm(title, messages,"", Buttontext,
                                                () -> startPlayStore(), null, true)
                                        .show();
                            }
                        }
                    }
                });

    }


    @SuppressLint("ClickableViewAccessibility")
    private void initView(Bundle savedInstanceState) {
        // Both builders use drag distance 200, root scale 0.9, a closed start, content that
        // ignores taps while the menu is open, the same menu layout and state restored from
        // savedInstanceState; only the gravity differs.
        if (Locale.getDefault().getLanguage() != null && Locale.getDefault().getLanguage().trim().equals("ar") ||
                Locale.getDefault().getLanguage().trim().equals("iw")) {
            // RTL languages open the menu from the left
            slidingRootNav = new SlidingRootNavBuilder(this)
                    .withDragDistance(200)
                    .withRootViewScale(0.9f)
                    .withRootViewElevation(0)
                    .withRootViewYTranslation(0)
                    .withGravity(SlideGravity.LEFT)
                    .withMenuOpened(false)
                    .withContentClickableWhenMenuOpened(false)
                    .withSavedState(savedInstanceState)
                    .withMenuLayout(R.layout.menu_right_drawer)
                    .addDragStateListener(new DragStateListener() {
                        @Override
                        public void onDragStart() {
                            // A drag that starts right after a unit switch (isDragging true) keeps
                            // the contents hidden; any other drag shows them at once.
                            if (isDragging) {
                                mainMenuLayout.setVisibility(View.INVISIBLE);
                            } else {
                                mainMenuLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onDragEnd(boolean isMenuOpened) {
                            // At drag end the contents are made visible if the nav reports itself
                            // open, and isDragging is cleared so later drags show the contents
                            // from the start.
                            if (slidingRootNav.isMenuOpened()) {
                                mainMenuLayout.setVisibility(View.VISIBLE);
                            }
                            isDragging = false;
                        }
                    })
                    .inject();
        } else {
            // Same builder and listeners for left-to-right languages, with the menu on the right.
            slidingRootNav = new SlidingRootNavBuilder(this)
                    .withDragDistance(200)
                    .withRootViewScale(0.9f)
                    .withRootViewElevation(0)
                    .withRootViewYTranslation(0)
                    .withGravity(SlideGravity.RIGHT)
                    .withMenuOpened(false)
                    .withContentClickableWhenMenuOpened(false)
                    .withSavedState(savedInstanceState)
                    .withMenuLayout(R.layout.menu_right_drawer)
                    .addDragStateListener(new DragStateListener() {
                        @Override
                        public void onDragStart() {
                            if (isDragging) {
                                mainMenuLayout.setVisibility(View.INVISIBLE);
                            } else {
                                mainMenuLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onDragEnd(boolean isMenuOpened) {
                            if (slidingRootNav.isMenuOpened()) {
                                mainMenuLayout.setVisibility(View.VISIBLE);
                            }
                            isDragging = false;
                        }
                    })
                    .inject();
        }

        // These lookups follow inject(), which attaches the menu layout, so views from that layout
        // can be found.
        mainMenuLayout = findViewById(R.id.main_menu_layout);
        menuBackground = findViewById(R.id.menu_imageview_bg);
        BlurringView blurringView = findViewById(R.id.blurring_view);
        // The blur reads menuBackground, which showUnitView fills with the unit's background
        // image.
        blurringView.blurredView(menuBackground);
        menuList = findViewById(R.id.list);
        accountLayout = findViewById(R.id.account_layout);
        memberIcon = findViewById(R.id.menu_member_icon);
        memberName = findViewById(R.id.menu_member_name);
        memberStatus = findViewById(R.id.menu_member_status);
        memberLogin = findViewById(R.id.menu_member_login);

        // Right-to-left languages align the member name to the end, matching the left-side menu.
        if (Locale.getDefault().getLanguage() != null && Locale.getDefault().getLanguage().trim().equals("ar") ||
                Locale.getDefault().getLanguage().trim().equals("iw")) {
            memberName.setGravity(Gravity.END);
        } else {
            memberName.setGravity(Gravity.START);
        }


        // Defaults: userid "-1" marks a visitor, and the other fields stay null until a login
        // stores them.
        name = Hawk.get("name", null);
        email = Hawk.get("email", null);
        userid = Hawk.get("userid", "-1");
        role = Hawk.get("role", null);
        file_url = Hawk.get("file_url", null);
        // The account icon and the drawer's login text share OnAccountClick; the unit icon's
        // listener is set on each draw instead.
        binding.MainTextAccount.setOnTouchListener(OnAccountClick);
        binding.MainTextUpdate.setOnTouchListener(OnUpdateClick);
        memberLogin.setOnTouchListener(OnAccountClick);

        // Copies the member fields just loaded into the drawer's views.
        refreshSlideMenu();
    }

    /**
     * Shows the login dialog and removes any earlier one in the same transaction. account and
     * password pre-fill it, so failed attempts reopen it with what was typed. currentUnit must be
     * set, because its language is passed to the page.
     */
    private void openLoginPage(String account, String password) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("login_dialog");
        if (prev != null) {//移除上一次的page
            transaction.remove(prev);
        }
        LoginPage loginPage = new LoginPage(account, password, currentUnit.getLanguage());
        loginPage.setCancelable(true);
        loginPage.setOnLoginSentListener((accounts, passwords) -> {
            // Status "isSuccess" stores the returned member fields, sets analytics user
            // properties, logs a login event, starts the group refresh in login mode and
            // constructs LogParser for the login. Each other status shows its error, reopens the
            // dialog with the entered credentials and dismisses the loading indicator.
            new LoginParser(accounts, passwords).setCallBackListener((isSuccess, message, email, name, userid, file_url, role) -> {
                //登入成功
                if (isSuccess.equals("isSuccess")) {
                    this.email = email;
                    this.name = name;
                    this.userid = userid;
                    this.file_url = file_url;
                    this.role = role;
                    Bundle bundle = new Bundle();
                    bundle.putString("名稱", name);
                    getmFirebaseAnalytics().setUserProperty("角色", this.role);
                    getmFirebaseAnalytics().setUserProperty("姓名",  this.name);
                    getmFirebaseAnalytics().logEvent("登入", bundle);
                    //登入後呼叫群組清單API
                    startGroupAPI("login");
                    // 呼叫 app 登入 api
                    LogParser logParser = new LogParser("login", userid);
                    //登入失敗
                } else if (isSuccess.equals("password_error")) {//帳號密碼錯誤
                    Toasty.error(this, getText(R.string.Message_Login_Checking), Toast.LENGTH_SHORT, true).show();
                    openLoginPage(accounts, passwords);
                    dismissLoading();
                } else if (isSuccess.equals("account_disabled")) { // 帳號被停權
                    Toasty.error(this, getText(R.string.Message_Login_Disable), Toast.LENGTH_SHORT, true).show();
                    openLoginPage(accounts, passwords);
                    dismissLoading();
                } else {//失败
                    Toasty.error(this, getText(R.string.Message_please_connect_to_internet), Toast.LENGTH_SHORT, true).show();
                    openLoginPage(accounts, passwords);
                    dismissLoading();
                }
            });
        });

        loginPage.show(transaction, "login_dialog");
    }

    /**
     * Shows the logout dialog with name, email and the translated role, and removes any earlier
     * one first.
     */
    private void openLogoutPage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("logout_dialog");
        if (prev != null) {//移除上一次的page
            transaction.remove(prev);
        }
        // Translates role for display: a role equal to the k-th fixed name shows member_status[k],
        // and any other value is shown unchanged; role must not be null here.
        String tempArray = role;
        String[] rolesName = {"系統管理者", "公司管理者", "單位管理者", "一般會員"};
        String[] rolesNameQAP = getResources().getStringArray(R.array.member_status);
        for (int i = 0; i < rolesName.length; i++) {
            if (role.equals(rolesName[i])) {
                tempArray = rolesNameQAP[i];
            }
        }

        LogoutPage LogoutPage = new LogoutPage(name, email, tempArray);
        LogoutPage.setCancelable(true);
        // The logout event is built from the untranslated role.
        String finalTempArray = role;
        LogoutPage.setOnLogoutSentListener(() -> {
            // Offline, logout stops at a message. Online, it starts the group refresh in logout
            // mode, constructs LogParser for the logout and resets the analytics user properties
            // to visitor.
            if (StaticMethodPack.isNetworkConnecting(MainActivity.this)) {//先檢查網路
                startGroupAPI("logout");
                // 呼叫 app 登出 api
                LogParser logParser = new LogParser("logout", userid);
                Bundle bundle = new Bundle();
                bundle.putString("名稱", Hawk.get(name, null));
                bundle.putString("角色", Hawk.get(finalTempArray, null));
                getmFirebaseAnalytics().setUserProperty("角色", "訪客");
                getmFirebaseAnalytics().setUserProperty("姓名", "訪客");
                getmFirebaseAnalytics().logEvent("登出", bundle);
            } else {
                T.showShort(MainActivity.this, getString(R.string.Message_please_connect_to_internet));
            }
        });
        LogoutPage.show(transaction, "logout_dialog");
    }

    /**
     * Does nothing before a unit is shown or while an earlier prompt is still open. Otherwise it
     * shows a non-cancellable refresh prompt, switches the update icon to its active look and
     * clears the pending-update state.
     */
    private void openUpdateDialog() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (currentUnit == null) {
            return;
        }
        if (updateDialog == null) {
            String now = getString(R.string.now_refresh);
            updateDialog = new AlertDialog.Builder(this);
            updateDialog.setTitle(R.string.Title_ask_for_update);
            updateDialog.setMessage(R.string.Message_ask_for_update);
            updateDialog.setCancelable(false);
            // Both buttons clear updateDialog so the next call can build a new prompt; the refresh
            // button also starts the group refresh.
            updateDialog.setPositiveButton(now, (dialogInterface, i) -> {
                startGroupAPI();
                updateDialog = null;
            });
            //addCancel
            updateDialog.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                updateDialog = null;
            });
            updateDialog.show();
            //UpdateButton更換背景
            if (currentUnit.getTool_update_active_file_path() != null) {
                File file = new File(currentUnit.getTool_update_active_file_path());
                // The package name is passed as the authority, so a FileProvider with that
                // authority must cover the file's folder, or getUriForFile throws.
                Uri uri = FileProvider
                        .getUriForFile(
                                getApplicationContext(),
                                getPackageName(),
                                file);
                glideTool.Glide(this, binding.MainTextUpdate, uri);
            } else {
                glideTool.Glide(this, binding.MainTextUpdate, R.drawable.button_click_update);
                binding.MainTextUpdate.setSelected(true);
            }
            // Once the prompt is shown, both pending-update flags are cleared and the notification
            // with id 0 is cancelled.
            Hawk.put("viewUpdate", false);
            Hawk.put("home_notification", false);
            //cancel notification
            notificationManager.cancel(0);
        }
    }

    /**
     * Starts the group refresh with an empty mode string; the update icon, the refresh prompt and
     * the forced-refresh paths in onResume use it.
     */
    private void startGroupAPI() {
        startGroupAPI("");
    }

    private void startPlayStore() {
        // updatePopup is set whenever this runs, because only that popup's confirm action calls
        // it; dismissing it first keeps it from showing when the user returns.
        updatePopup.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        Log.d("intent", "market://details?id=" + getPackageName());

        // Opens the store app if some app can handle the market URI, else the store's web page.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            intent.setData(Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        }

    }

    /**
     * Logs one analytics event per home-button tap, with the button's name and function type; each
     * switch case calls it before opening the target.
     */
    private void sendButtonEvent(String name, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("名稱", name);
        bundle.putString("類型", type);
        getmFirebaseAnalytics().logEvent("主畫面按鈕", bundle);
    }

    /**
     * Callback run just before a tappable button that does not require login opens its target.
     */
    public void setButtonClickkListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * These setters only store the params; they take effect on the next showUnitView.
     */
    public void setTextUrepdateLayout(RelativeLayout.LayoutParams updateLayoutParams) {
        this.updateLayoutParams = updateLayoutParams;
    }

    public void setTextAccountLayout(RelativeLayout.LayoutParams accountLayoutParams) {
        this.accountLayoutParams = accountLayoutParams;
    }

    public void setTextUnitLayout(RelativeLayout.LayoutParams unitLayoutParams) {
        this.unitLayoutParams = unitLayoutParams;
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        Hawk.put("setting_check", false);
        Hawk.put("home_force", false);
        Hawk.put("home_notification", false);
        Hawk.put("app_disable", false);
    }

    /**
     * Callback run when a drawer unit row is picked, before the menu closes.
     */
    public void setUnitClickkListener(OnUnitClickListener onUnitClickListener) {
        this.onUnitClickListener = onUnitClickListener;
    }

    /**
     * Callback run at the end of every draw that found a unit.
     */
    public void setShowViewCallBackListener(OnShowViewCallBackListener onShowViewCallBackListener) {
        this.onShowViewCallBackListener = onShowViewCallBackListener;
    }

    public interface OnUnitClickListener {
        void onUnitClick();
    }

    public interface OnShowViewCallBackListener {
        void onShowViewCallBack();
    }

    /**
     * Redraws the stored unit. Both -1 and an id with no row become null, so showUnitView chooses
     * by language. Example: stored id 7 with no unit 7 gives null, and the draw takes the first
     * unit whose language equals defaultLang.
     */
    public void setShowView() {
        AbstractDao unitDao = DBManager.getInstance(getApplicationContext()).getUnitDao();
        Long unitId = Hawk.get("current_unit_id", -1L);
        if (unitId == -1L) {
            unitId = null;
        }
        // 已儲存的單位不存在時改用預設單位
        if (unitId != null && unitDao.load(unitId) == null) {
            unitId = null;
        }
        showUnitView(unitId);
    }

    /**
     * A draw that is not a user switch, so no switch event is logged.
     */
    public void showUnitView(Long itemId) {
        showUnitView(itemId, false);
    }

    /**
     * Redraws the whole home page for one unit. It picks the unit, rebuilds the drawer, sets the
     * app locale and the Hawk state, loads the background and toolbar icons, and lays out the
     * unit's visible buttons; isSwitch only adds a unit-switch analytics event.
     */
    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    public void showUnitView(Long itemId, boolean isSwitch) {

        // Callers include the EventBus handler and the drawer callback. runOnUiThread runs the
        // block at once when already on the UI thread and posts it otherwise, so all the view work
        // below happens on that thread.
        runOnUiThread(() -> {
            //清除畫面
            binding.activityLayoutMain.removeAllViews();
            AbstractDao unitDao = DBManager.getInstance(getApplicationContext()).getUnitDao();
            // With an empty unit table, the layout is left cleared and the return skips
            // dismissLoading and the show-view callback.
            if (unitDao.count() == 0) {
                Toast.makeText(getApplicationContext(), R.string.Message_No_Unit, Toast.LENGTH_SHORT).show();
                return;
            }
            Long unitId = itemId;
            AbstractDao buttonDao = DBManager.getInstance(getApplicationContext()).getButtonDao();
            // With no id, the draw takes the first unit in defaultLang. Failing that, any default
            // other than cn (none of the four codes contains zh) falls back to the first en unit.
            // cn falls back to the first tw unit, which is replaced by a unit whose tw_name equals
            // one of the two simplified-Chinese labels, the later label winning if both exist. If
            // nothing matches, currentUnit keeps the value the previous draw set.
            if (unitId == null) {
                if (unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq(defaultLang)).list().size() > 0) {
                    currentUnit = (Table_Unit) unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq(defaultLang)).list().get(0);
                } else {
                    if (!defaultLang.equals("cn") && !defaultLang.contains("zh")) {
                        if (unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq("en")).list().size() > 0) {
                            currentUnit = (Table_Unit) unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq("en")).list().get(0);
                        }
                    } else {
                        if (unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq("tw")).list().size() > 0) {
                            currentUnit = (Table_Unit) unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq("tw")).list().get(0);
                        }
                        if (defaultLang.equals("cn")) {
                            if (unitDao.queryBuilder()
                                    .where(Table_UnitDao.Properties.Tw_name.eq("简体中文")).list().size() > 0) {
                                currentUnit = (Table_Unit) unitDao.queryBuilder()
                                        .where(Table_UnitDao.Properties.Tw_name.like("简体中文")).list().get(0);
                            }
                            if (unitDao.queryBuilder()
                                    .where(Table_UnitDao.Properties.Tw_name.eq("簡體中文")).list().size() > 0) {
                                currentUnit = (Table_Unit) unitDao.queryBuilder()
                                        .where(Table_UnitDao.Properties.Tw_name.like("簡體中文")).list().get(0);
                            }
                        }
                    }
                }
            } else {
                // load returns null when no row has this id, which leads to the fallbacks below.
                currentUnit = (Table_Unit) unitDao.load(unitId);
            }
            // A null result falls back to the first en unit when the device language is not en,
            // then to the first of all units; the table has at least one row here, so get(0)
            // exists.
            if (currentUnit == null) {
                if (!defaultLang.equals("en")) {
                    if (unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq("en")).list().size() > 0) {
                        currentUnit = (Table_Unit) unitDao.queryBuilder().where(Table_UnitDao.Properties.Language.eq("en")).list().get(0);
                    }
                }
            }
            if (currentUnit == null) {
                currentUnit = (Table_Unit) unitDao.loadAll().get(0);
            }
            if (currentUnit == null) {
                Toast.makeText(getApplicationContext(), R.string.Message_No_Unit, Toast.LENGTH_SHORT).show();
                return;
            }
            // Drawer labels use the current unit's language: tw_name, jp_name or en_name. For any
            // other language, name keeps what the previous iteration set, or null on the first.
            // index becomes the 1-based row of the current unit, e.g. a current unit at units[2]
            // gives 3, and it stays 0 if no id matches.
            units = unitDao.loadAll();
            ArrayList<String> names = new ArrayList<>();
            int index = 0;
            String name = null;
            for (int i = 0; i < units.size(); i++) {
                if (currentUnit.getLanguage().equals("tw")) {
                    name = units.get(i).getTw_name();
                } else if (currentUnit.getLanguage().equals("jp")) {
                    name = units.get(i).getJp_name();
                } else if (currentUnit.getLanguage().equals("en")) {
                    name = units.get(i).getEn_name();
                }
                names.add(name);
                if (units.get(i).getId() == currentUnit.getId()) {
                    index = i + 1;
                }
            }
            // Only explicit switches from the drawer log the unit-switch event.
            if (isSwitch) {
                //單位變數
                Bundle bundle = new Bundle();
                bundle.putString("名稱", currentUnit.getTw_name());
                getmFirebaseAnalytics().logEvent("單位切換", bundle);
            }
            //APP內 地區状态紀錄
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            if (currentUnit.getTw_name().equals("简体中文") || currentUnit.getTw_name().equals("簡體中文")) {
                Hawk.put("now_unit_lang", "cn");
                configuration.locale = Locale.CHINA;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            } else {
                switch (currentUnit.getLanguage()) {
                    case "tw":
                        Hawk.put("now_unit_lang", "tw");
                        configuration.locale = Locale.TRADITIONAL_CHINESE;
                        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                        break;
                    case "jp":
                        Hawk.put("now_unit_lang", "jp");
                        configuration.locale = Locale.JAPANESE;
                        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                        break;
                    default:
                        Hawk.put("now_unit_lang", "en");
                        configuration.locale = Locale.ENGLISH;
                        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                        break;
                }

            }

            //紀錄切換單位的id
            Hawk.put("now_unit", currentUnit.getId());

            //Drawer產生bar
            userid = Hawk.get("userid", "-1");
            boolean isLogin = true;
            if (userid.equals("-1")) {
                isLogin = false;
            }
            // Each draw builds a new adapter with the labels, the login state and the current
            // unit's 1-based row; this activity receives its row callbacks.
            drawerAdapter = new DrawerAdapter(this, names, isLogin, index);

            drawerAdapter.setEnterCallBackListener(this);
            menuList.setNestedScrollingEnabled(false);
            menuList.setLayoutManager(new LinearLayoutManager(this));
            menuList.setAdapter(drawerAdapter);


            OverScrollDecoratorHelper.setUpOverScroll(menuList, 0);
            binding.MainTextUnit.setOnTouchListener(OnUnitClick);

            // Only this unit's buttons flagged visible are drawn.
            List<Table_Button> buts = buttonDao.queryBuilder().where(Table_ButtonDao.Properties.Unit_id.eq(currentUnit.getId()), Table_ButtonDao.Properties.IsVisible.eq(true)).list();
            // Cleared first, so a unit without a background path does not keep the previous unit's
            // image.
            binding.MainBackground.setImageDrawable(null);
            //設定背景圖片
            if (currentUnit.getBackground_path() != null) {
                // ARGB_8888 is used with hardware bitmaps disallowed, because Palette reads bitmap
                // pixels and hardware bitmaps do not allow that. Decoding is at half the screen
                // size, e.g. 1080x2340 is decoded at 540x1170.
                RequestOptions options = new RequestOptions();
                options.format(DecodeFormat.PREFER_ARGB_8888);
                options.disallowHardwareConfig();
                options.override(viewWidth / 2, viewHeight / 2);
                File file = new File(currentUnit.getBackground_path());
                Uri uri = FileProvider
                        .getUriForFile(
                                getApplicationContext(),
                                getPackageName(),
                                file);

                // Loading is skipped once the activity is finishing.
                if (!isFinishing()) {
                    Glide.with(getApplicationContext()).load(uri)
                            .listener(GlidePalette.with(uri.toString())
                                    .intoCallBack(palette -> {
                                        // The dominant colour is split into 8-bit channels:
                                        // 0xE6F0FA gives R=230, G=240, B=250, all above 200, so
                                        // the status bar is set to light mode. Any channel of 200
                                        // or less, or no dominant swatch, gives dark mode.
                                        if (palette.getDominantSwatch() != null) {
                                            int color = palette.getDominantSwatch().getRgb();
                                            int R = (color & 0xff0000) >> 16;
                                            int G = (color & 0x00ff00) >> 8;
                                            int B = (color & 0x0000ff);
                                            if (R > 200 && G > 200 && B > 200) {
                                                StatusBarUtil.setLightMode(MainActivity.this);
                                            } else {
                                                StatusBarUtil.setDarkMode(MainActivity.this);
                                            }
                                        } else {
                                            StatusBarUtil.setDarkMode(MainActivity.this);
                                        }
                                    }))
                            .apply(options)
                            .transition(DrawableTransitionOptions.withCrossFade())

                            .into(binding.MainBackground);
                    // The drawer background gets the same image with the same options, and the
                    // BlurringView blurs it.
                    glideTool.Glide(this, menuBackground, uri, options);
                }
            }
            // Used as the top margin of the three toolbar icons and subtracted from viewHeight
            // when scaling button rows on some screens.
            int conFlag = UtilTool.getDP(this, 24);
            //Main Update Button
            if (Hawk.get("viewUpdate", false)) {
                if (currentUnit.getTool_update_active_file_path() != null) {
                    File file = new File(currentUnit.getTool_update_active_file_path());
                    Uri uri = FileProvider
                            .getUriForFile(
                                    getApplicationContext(),
                                    getPackageName(),
                                    file);
                    glideTool.Glide(this, binding.MainTextUpdate, uri);
                } else {
                    glideTool.Glide(this, binding.MainTextUpdate, R.drawable.button_click_update);
                    binding.MainTextUpdate.setSelected(true);
                }
            } else {
                if (currentUnit.getTool_update_file_path() != null) {
                    File file = new File(currentUnit.getTool_update_file_path());
                    Uri uri = FileProvider
                            .getUriForFile(
                                    getApplicationContext(),
                                    getPackageName(),
                                    file);
                    glideTool.Glide(this, binding.MainTextUpdate, uri);
                } else {
                    glideTool.Glide(this, binding.MainTextUpdate, R.drawable.button_click_update);
                    binding.MainTextUpdate.setSelected(false);
                }
            }
            // Default icons are viewHeight / 16 square, e.g. 2340 / 16 = 146 px after integer
            // division. They chain from the end edge: the unit icon sits at the parent end, the
            // account icon at the start of the unit icon, and the update icon at the start of the
            // account icon.
            if (updateLayoutParams != null) {
                binding.MainTextUpdate.setLayoutParams(updateLayoutParams);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewHeight / 16, viewHeight / 16);
                params.addRule(RelativeLayout.START_OF, R.id.Main_text_account);
                params.topMargin = conFlag;
                binding.MainTextUpdate.setLayoutParams(params);
            }

            //Main Account Button
            if (userid == null || userid.equals("-1")) {
                if (currentUnit.getTool_member_file_path() != null) {
                    File file = new File(currentUnit.getTool_member_file_path());
                    Uri uri = FileProvider
                            .getUriForFile(
                                    getApplicationContext(),
                                    getPackageName(),
                                    file);
                    glideTool.Glide(this, binding.MainTextAccount, uri);
                } else {
                    glideTool.Glide(this, binding.MainTextAccount, R.drawable.ic_account_circle_black_24dp);
                }
                memberLogin.setVisibility(View.VISIBLE);
                memberStatus.setVisibility(View.INVISIBLE);
                memberName.setText(getString(R.string.Message_Visitor));
                memberLogin.setText(getString(R.string.Text_Account_Login));
                glideTool.Glide(this, memberIcon, R.drawable.ic_user_avatar);
            } else {
                if (currentUnit.getTool_member_logout_file_path() != null) {
                    File file = new File(currentUnit.getTool_member_logout_file_path());
                    Uri uri = FileProvider
                            .getUriForFile(
                                    getApplicationContext(),
                                    getPackageName(),
                                    file);
                    glideTool.Glide(this, binding.MainTextAccount, uri);
                } else {
                    glideTool.Glide(this, binding.MainTextAccount, R.drawable.ic_account_circle_black_24dp);
                }
                memberLogin.setVisibility(View.INVISIBLE);
                memberStatus.setVisibility(View.VISIBLE);
                refreshSlideMenu();
            }
            if (accountLayoutParams != null) {
                binding.MainTextAccount.setLayoutParams(accountLayoutParams);
            } else {
                RelativeLayout.LayoutParams accountParams = new RelativeLayout.LayoutParams(viewHeight / 16, viewHeight / 16);
                accountParams.addRule(RelativeLayout.START_OF, R.id.Main_text_unit);
                accountParams.topMargin = conFlag;
                binding.MainTextAccount.setLayoutParams(accountParams);
            }

            //Main Unit Button
            if (currentUnit.getTool_group_file_path() != null) {
                File file = new File(currentUnit.getTool_group_file_path());
                Uri uri = FileProvider
                        .getUriForFile(
                                getApplicationContext(),
                                getPackageName(),
                                file);
                glideTool.Glide(this, binding.MainTextUnit, uri);
            } else {
                glideTool.Glide(this, binding.MainTextUnit, R.drawable.ic_public_black_24dp);
            }
            if (unitLayoutParams != null) {
                binding.MainTextUnit.setLayoutParams(unitLayoutParams);
            } else {
                RelativeLayout.LayoutParams unitParams = new RelativeLayout.LayoutParams(viewHeight / 16, viewHeight / 16);
                unitParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                unitParams.topMargin = conFlag;
                binding.MainTextUnit.setLayoutParams(unitParams);
            }

            //轉場用的button
            if (!GtmcApplication.isCustomizedMainMode) {
                for (Table_Button but : buts) {
                    if (but.getThumbnail_path() != null) {
                        // 按鈕座標以畫面比例儲存
                        int left = (int) (but.getOld_left_x() * viewWidth);
                        // Example with 1080x2340 px: x fractions 0.1 and 0.4 give left 108 and
                        // right 432, a width of 324. y fractions 0.2 and 0.35 give top 468 and
                        // bottom 819 against the full height.
                        int right = (int) (but.getOld_right_x() * viewWidth);
                        int top = (int) (but.getOld_left_y() * viewHeight);
                        int bottom = (int) (but.getOld_right_y() * viewHeight);
                        // Screens without a notch, and notched screens of the one brand named,
                        // scale y against viewHeight - conFlag instead. With conFlag 72 the
                        // example becomes 0.2 * 2268 = 453 and 0.35 * 2268 = 793, both truncated.
                        if (!ImmersionBar.hasNotchScreen(this) || ImmersionBar.hasNotchScreen(this) && Build.BRAND.equals("OPPO")) {
                            top = (int) (but.getOld_left_y() * (viewHeight - conFlag));
                            bottom = (int) (but.getOld_right_y() * (viewHeight - conFlag));
                        }
                        ImageView buttonView = new ImageView(this);
                        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(right - left, bottom - top);
                        // Right-to-left languages place the button by its right margin, mirroring
                        // the stored x offset.
                        if (Locale.getDefault().getLanguage() != null && Locale.getDefault().getLanguage().trim().equals("ar") ||
                                Locale.getDefault().getLanguage().trim().equals("iw")) {
                            buttonParams.rightMargin = left;
                            buttonParams.topMargin = top;
                        } else {
                            buttonParams.leftMargin = left;
                            buttonParams.topMargin = top;
                        }
                        buttonView.setLayoutParams(buttonParams);
                        // The view id comes from button_id, and the tag holds the whole row, which
                        // onButtonClick casts back to read the function type and content.
                        buttonView.setId(but.getButton_id().intValue());
                        File file = new File(but.getThumbnail_path());
                        Uri uri = FileProvider
                                .getUriForFile(
                                        getApplicationContext(),
                                        getPackageName(),
                                        file);
                        glideTool.Glide(this, buttonView, uri);
                        buttonView.setTag(but);
                        // Buttons of type "image" are drawn without a click listener.
                        if (!but.getFunction_type().equals("image")) {
                            buttonView.setOnClickListener(onButtonClick);
                        }
                        binding.activityLayoutMain.addView(buttonView);
                    }
                }
            }

            // To save the unit id
            Hawk.put("current_unit_id", currentUnit.getId());
            // Saved alongside current_unit_id, which setShowView and the image-download handler
            // read for the next draw.
            Hawk.put("lang", currentUnit.getLanguage());


            //结束转圈
            dismissLoading();
            // Reached only when a unit was drawn; the early returns above skip this callback.
            if (onShowViewCallBackListener != null) {
                onShowViewCallBackListener.onShowViewCallBack();
            }
        });
    }

    /**
     * Replaces any earlier progress dialog and shows HomeProgressDialogFragment. Callers pass
     * "login", "logout" or an empty string, and the fragment receives it unchanged.
     */
    public void startGroupAPI(String isLogin) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("progress_dialog");
        if (prev != null) {//移除上一次的page
            transaction.remove(prev);
        }
        HomeProgressDialogFragment homeProgressDialogFragment = new HomeProgressDialogFragment(isLogin);

        homeProgressDialogFragment.setCancelable(true);
        homeProgressDialogFragment.show(transaction, "progress_dialog");
    }

    /**
     * Copies member fields into the drawer, and null fields leave the previous text. A role equal
     * to the k-th of the four fixed names shows member_status[k]; any other role leaves the status
     * text as it was.
     */
    public void refreshSlideMenu() {
        if (name != null) {
            memberName.setText(name);
        }
        if (role != null) {
            String[] rolesName = {"系統管理者", "公司管理者", "單位管理者", "一般會員"};
            String[] rolesNameQAP = getResources().getStringArray(R.array.member_status);
            for (int i = 0; i < rolesName.length; i++) {
                if (role.equals(rolesName[i])) {
                    memberStatus.setText(rolesNameQAP[i]);
                }
            }
        }
        if (file_url != null) {
            glideTool.Glide(this, memberIcon, file_url);
        }
    }

    /**
     * A disallowed company gets a dialog whose OK button sets app_disable and finishes the
     * activity; the checks below run either way. getUpdated() must not return null, because equals
     * is called on it.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(HomeCompanyApiFinshEvent event) {
        boolean isCompanyAllowable = event.getApp_allowable();
        String isUnitAppUpatable = event.getUpdated();
        int isUnitUpdatable = event.getUpdate();
        int isUnitForce = event.getForce();
        if (!isCompanyAllowable) {
            runOnUiThread(() -> new AlertDialog.Builder(this)
                    .setTitle(getText(R.string.Title_App_unused).toString())
                    .setPositiveButton(getString(R.string.okay), (dialogInterface, i) -> {
                        Hawk.put("app_disable", true);
                        finish();
                    })
                    .show());
        }

        // Only the first matching case acts. updated "2" opens the forced app update; otherwise
        // force 1 forces a refresh; otherwise update 1 opens the prompt; otherwise the prompt
        // opens only while viewUpdate is still set. Example: updated "1", force 0, update 1 opens
        // the prompt.
        if (isUnitAppUpatable.equals("2")) {
            //強制更換app
            DialogFactory.openUpdateAppDialog(this);
        } else if (isUnitForce == 1) {
            Hawk.put("home_force", true);
            // Calls onResume directly; with home_force set, its first branch clears the flag and
            // starts the group refresh.
            onResume();
        } else if (isUnitUpdatable == 1) {
            openUpdateDialog();
        } else {
            if (Hawk.get("viewUpdate", false)) {
                openUpdateDialog();
            }
        }
    }

    /**
     * The store popup is dismissed whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (updatePopup != null) {
            updatePopup.dismiss();
        }

    }

    /**
     * The check is re-run only after an earlier fetch succeeded; because onPause dismissed the
     * popup, this shows it again if the remote version is still greater.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (remoteVersionParts != null) {
            checkUpdate();
        }
    }

    /**
     * Only the first set flag acts on each resume, and it is cleared as it is used: home_force
     * starts a refresh, file_force shows an archive-change notice, home_notification opens the
     * update prompt, and account_disable starts a refresh and shows a disabled-account notice.
     * Example: with home_force and home_notification both set, only the refresh runs and
     * home_notification stays set.
     */
    @Override
    protected void onResume() {
        if (Hawk.get("home_force", false)) {
            Hawk.put("home_force", false);
            startGroupAPI();
        } else {
            if (Hawk.get("file_force", false)) {
                Hawk.put("file_force", false);
                new XPopup.Builder(this)
                        .asConfirm(getString(R.string.Text_Archive_chage),
                                getString(R.string.Text_Home_chage),
                                "",
                                getString(R.string.okay),
                                null, null, true)
                        .show();
            } else {
                if (Hawk.get("home_notification", false)) {
                    Hawk.put("home_notification", false);
                    openUpdateDialog();
                } else {
                    if (Hawk.get("account_disable", false)) {
                        startGroupAPI();
                        Hawk.put("account_disable", false);
                        new XPopup.Builder(this)
                                .asConfirm(getString(R.string.Message_Update_Now),
                                        getString(R.string.Message_Login_Disable),
                                        "",
                                        getString(R.string.okay),
                                        null, null, true)
                                .show();
                    }
                }
            }
        }
        //防止部分機會圖片取不到
        Glide.with(getApplicationContext()).resumeRequests();
        super.onResume();

    }

    /**
     * Acts on ACTION_UP only and returns true for every event, so the view's own click handling
     * never runs; the tap starts a refresh and logs a home-update event.
     */
    private View.OnTouchListener OnUpdateClick = (view, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            startGroupAPI();
            Bundle bundle = new Bundle();
            bundle.putString("名稱", "主畫面更新");
            getmFirebaseAnalytics().logEvent("主畫面更新", bundle);
        }
        return true;
    };
    /**
     * Each tap first plays a shrink to 87% over 200 ms, and the action runs when the animation
     * finishes.
     */
    public NoDoubleClickListener onButtonClick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            ElasticAnimation ele = new ElasticAnimation(v).setScaleX(0.87f).setScaleY(0.87f).setDuration(200);
            ele.setOnFinishListener(() -> {
                    ImageView btnIcon = (ImageView) v;
                    // The mutated drawable's colour filter is cleared so the tapped icon shows
                    // without a tint before the action runs.
                    if (btnIcon.getDrawable() != null) {
                        if (btnIcon.getDrawable().mutate() != null) {
                            btnIcon.getDrawable().mutate().clearColorFilter();
                            Table_Button button = (Table_Button) v.getTag();
                            // Buttons that require login never open their target here: visitors
                            // get the login dialog and a message, and logged-in users get a
                            // no-permission message.
                            if (button.getIsLogin()) {
                                if (((String) Hawk.get("userid", "-1")).equals("-1")) {
                                    openLoginPage("", "");
                                    T.showShort(MainActivity.this, getText(R.string.Message_private_app_need_login));
                                } else {
                                    T.showShort(MainActivity.this, getText(R.string.Message_private_no_permission));
                                }
                            } else {
                                if (onButtonClickListener != null) {
                                    onButtonClickListener.onButtonClick();
                                }
                                Intent intent = new Intent();
                                intent.putExtra("lang", currentUnit.getLanguage());
                                intent.putExtra("title", button.getName());
                                // Each case logs the tap and opens its target with the lang and
                                // title extras; other function types run only the click callback
                                // above.
                                switch (button.getFunction_type()) {
                                    case "url":
                                        sendButtonEvent(button.getName(), button.getFunction_type());
                                        if (button.getFunction_content() != null) {
                                            if (button.getFunction_content().contains("https://play.google.com") && button.getFunction_content().contains("?id")) {
                                                String[] packName = {button.getFunction_content().substring(button.getFunction_content().indexOf("?id") + 4, button.getFunction_content().length())};
                                                // Without a store app the link opens as the web page
                                                // it is, as startPlayStore does.
                                                Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packName[0]));
                                                if (store.resolveActivity(getPackageManager()) == null)
                                                    store.setData(Uri.parse(button.getFunction_content()));
                                                startActivity(store);
                                            } else {
                                                // Other links open in the web activity, with the url
                                                // passed as an extra.
                                                intent.putExtra("url", button.getFunction_content());
                                                try {
                                                    intent.setClass(MainActivity.this, Class.forName(ActivityTag.WebActivityName));
                                                    startActivity(intent);
                                                } catch (ClassNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            // A url button with no content only shows a message.
                                            Toasty.success(MainActivity.this, "url error", Toast.LENGTH_SHORT, true).show();
                                        }
                                        break;
                                    case "archive":
                                        sendButtonEvent(button.getName(), button.getFunction_type());
                                        // The archive screen receives the button id, the current
                                        // userid field and the button name as its title.
                                        intent.putExtra("button_id", button.getButton_id());
                                        intent.putExtra("userid", userid);
                                        intent.putExtra("archive_title", button.getName());
                                        try {
                                            intent.setClass(MainActivity.this, Class.forName(ActivityTag.ArchiveActivityName));
                                            startActivity(intent);
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                case "news":
                                    sendButtonEvent(button.getName(), button.getFunction_type());
                                    // The news screen is started by its class directly and gets
                                    // the unit language and the button name.
                                    intent.setClass(MainActivity.this, NewsActivity.class);
                                    intent.putExtra("lang", currentUnit.getLanguage());
                                    intent.putExtra("name", button.getName());
                                    startActivity(intent);
                                        break;
                                    case "tel":
                                        sendButtonEvent(button.getName(), button.getFunction_type());
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // and places no call itself.
                                        intent.setAction(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + button.getFunction_content()));
                                        startActivity(intent);
                                        break;
                                    case "thread":
                                        sendButtonEvent(button.getName(), button.getFunction_type());
                                        try {
                                            // Thread buttons open the message-service activity by
                                            // name, carrying only the lang and title extras.
                                            intent.setClass(MainActivity.this, Class.forName(ActivityTag.MessageServiceActivityName));
                                            startActivity(intent);
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        }
                    }
            }).doAction();
        }
    };
    /**
     * Reads the userid field, which initView loads and each draw reloads from Hawk: a visitor gets
     * an empty login dialog, and a member gets the logout dialog; the handler consumes every event
     * and acts on ACTION_UP only.
     */
    private View.OnTouchListener OnAccountClick = new View.OnTouchListener() {
        @Override
        @SuppressLint({"ApplySharedPref", "ClickableViewAccessibility"})
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (userid.equals("-1")) {
                    openLoginPage("", "");
                } else {
                    openLogoutPage();
                }
            }
            return true;
        }
    };
    /**
     * Opens the side menu on ACTION_UP and consumes every touch event.
     */
    private View.OnTouchListener OnUnitClick = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                slidingRootNav.openMenu();
            }
            return true;
        }
    };


}
