/*
 * Shows one archive button's files from the local greenDAO file table as a grid or list, with
 * folder navigation, name search, favorite and downloaded shortcuts, and per-type display filters.
 * onCreate runs initView before initData because the SettingController built in initData takes the
 * drawer, settings view and search views that initView creates. It then either fetches the
 * button's data over the network (getData) or, when opened with type "archive", shows the notified
 * files (openNotifyMessage). Re-queries go through refreshFileList, which builds one query from
 * currentParentFolder, heart_filters, display_filters and the search text and hands the rows to
 * ArchiveAdapter; setRecyclerView recreates that adapter whenever the column count or list/grid
 * mode changes. EventBus events update download and unzip progress in the visible rows.
 */
package com.sollerio.gtmccloud.archive;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.activity.BaseActivity;
import com.sollerio.gtmccloud.activity.MainActivity;
import com.sollerio.gtmccloud.api.Parser.ArchiveApiParser;
import com.sollerio.gtmccloud.archive.model.ArchiveButtonBean;
import com.sollerio.gtmccloud.archive.module.DownloadProgreesData;
import com.sollerio.gtmccloud.archive.module.SettingController;
import com.sollerio.gtmccloud.archive.module.SettingView;
import com.sollerio.gtmccloud.base.retrofit.ApiMethods;
import com.sollerio.gtmccloud.base.retrofit.observer.MyObserver;
import com.sollerio.gtmccloud.base.retrofit.observer.ObserverOnNextListener;
import com.sollerio.gtmccloud.databinding.ActivityArchiveBinding;
import com.sollerio.gtmccloud.dialog.NotifyMessageDialog;
import com.sollerio.gtmccloud.event.ArchiveDownLoadEvent;
import com.sollerio.gtmccloud.event.ArchiveRefreshViewEvent;
import com.sollerio.gtmccloud.event.ArchiveUnZipEvent;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.LanguageHelper;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.toast.Toasty;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class ArchiveActivity extends BaseActivity implements SettingController.onRefreshCallback, SettingController.OnCallBackListener {
  /**
   * Hawk keys for the display filters; index i here is index i in display_filters and selects case
   * i of the type switch in refreshFileList, so the order must not change.
   */
  String[] filterKeys = new String[]{
    "FILTER_CATALOG",
    "FILTER_IMAGE",
    "FILTER_VIDEO",
    "FILTER_OFFICE",
    "FILTER_PDF",
    "FILTER_Folder"
  };

  private DrawerLayout mDrawerLayout;
  private RelativeLayout drawerLayout;

  private int gridColCount;
  private int listColCount;
  private GridLayoutManager gridLayoutManager;
  
  private Handler handler = new Handler();

  /**
   * True means list layout (one column) and false means grid; the value comes from isList in
   * onCallBack and is persisted under "archive_mode".
   */
  private boolean currentMode = false;

  /**
   * -1 means no button was resolved; every folder and search query filters on this id.
   */
  public long button_id = -1;
  private NotifyMessageDialog notifyMessageDialog;

  private Table_FileDao fileDao;
  private List<Table_File> fileList;

  private SettingView settingDialogView;
  private ArchiveAdapter archiveAdapter;
  /**
   * Two flags: index 0 limits the list to liked files and index 1 to downloaded non-folder files;
   * at most one is honoured per query because index 0 is checked first.
   */
  private boolean[] heart_filters;
  /**
   * One flag per filterKeys entry, true meaning that file type is shown.
   */
  private boolean[] display_filters;

  /**
   * Static so code outside this activity can reach the current progress state; each map is
   * replaced by a fresh one in initData.
   */
  public static HashMap<Long, DownloadProgreesData> url_progressMap;
  public static HashMap<Long, Long> unzip_progressMap;
  /**
   * Copies of the maps this instance created, compared by reference in onDestroy so a newer
   * instance's maps aren't cleared.
   */
  private HashMap<Long, DownloadProgreesData> ownUrlProgressMap;
  private HashMap<Long, Long> ownUnzipProgressMap;
  private ArchiveApiParser archiveApiRunnable;
  private SettingController settingController;
  ActivityArchiveBinding binding;
  ArchiveViewModel viewModel;


  private String userid = "-1";
  /**
   * Id of the folder whose children are listed; 0 is the button's root level and ends back
   * navigation.
   */
  private long currentParentFolder = 0;
  public String firstName;
  /**
   * Tracks whether the settings drawer is open so the back key closes it before anything else.
   */
  private boolean isDrawerLayout = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read before the layout is built so setRecyclerView picks the saved list or grid mode.
    currentMode = Hawk.get("archive_mode", false);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_archive);

    Bundle extras = getIntent().getExtras();
    new LanguageHelper().setLanguage(this);

    userid = Hawk.get("userid", "-1");

    // Without extras there is neither a button id nor notification data to show, so the activity
    // closes at once.
    if (extras == null) {
      T.showShort(getApplicationContext(), getString(R.string.Message_Something_Error));
      finish();
      return;
    }
    initView();
    initData();
    // Any launch whose type is not "archive" is treated as a direct open that needs a long
    // button_id extra; a missing id shows an error and returns before setRecyclerView, leaving the
    // activity open with no adapter.
    if (!extras.containsKey("type") || !extras.getString("type").equals("archive")) {
      button_id = getIntent().getLongExtra("button_id", -1);
      if (button_id == -1) {
        T.showShort(getApplicationContext(), getString(R.string.Message_Something_Error));
        return;
      }
      getData();
    } else {
      // The notification path fetches nothing through getData; setRecyclerView below still shows
      // whatever is already stored for button_id.
      setNotification(extras);
    }
    setRecyclerView();
  }

  private void setNotification(Bundle extras) {
    // The id can arrive as a String or as a long extra, so the String form is tried first and
    // parsed; button_id is taken only if still unset, while tempbuttonid always goes to
    // openNotifyMessage.
    long tempbuttonid;
    if (extras.getString("button_id") == null) {
      tempbuttonid = extras.getLong("button_id", -1);
      if (button_id == -1)
        button_id = extras.getLong("button_id", -1);
    } else {
      tempbuttonid = Long.parseLong(extras.getString("button_id", "-1"));
      if (button_id == -1)
        button_id = Long.parseLong(extras.getString("button_id", "-1"));
    }
    openNotifyMessage(
      extras.getString("title_notification"),
      extras.getString("filename"),
      extras.getString("ids"),
      tempbuttonid);
  }

  public void getData() {
    // Without a connection nothing is requested and the stored rows stay on screen.
    if (!StaticMethodPack.isNetworkConnecting(this)) {
      T.showShort(this, getString(R.string.Message_please_connect_to_internet));
      return;
    }

    // The request path carries the button id, the user id read from Hawk and the app's Firebase
    // token.
    String url = "app/button/" + button_id + "?user_id=" + userid + "&firebase_token=" + GtmcApplication.firebaseToken;

    ObserverOnNextListener listener = new ObserverOnNextListener<ArchiveButtonBean>() {
      @Override
      public Response onNext(ArchiveButtonBean archiveButtonBean) {
        // The response is written to the database by ArchiveSaveDataBaseTask; the displayed list
        // is not re-queried here.
        ArchiveSaveDataBaseTask saveDataBaseTask = new ArchiveSaveDataBaseTask(
          ArchiveActivity.this, button_id, archiveButtonBean);

        // When the save finishes, Glide requests are resumed on the UI thread.
        saveDataBaseTask.setCallBackListener(() -> runOnUiThread(() ->
          Glide.with(getApplicationContext()).resumeRequests()));

        saveDataBaseTask.execute();
        return null;
      }

      @Override
      public void onError(Throwable e) {
      }
    };

    ApiMethods.getArchiveData(this, new MyObserver(this, listener), url);

  }

  @SuppressLint("UseSparseArrays")
  public void initData() {
    display_filters = new boolean[6];
    // Missing keys default to true, so every type is shown until the settings turn one off.
    for (int i = 0, filterKeysLength = filterKeys.length; i < filterKeysLength; i++) {
      String key = filterKeys[i];
      display_filters[i] = Hawk.get(key, true);
    }


    heart_filters = new boolean[2];
    // Fresh maps per instance; the static fields and the own* fields point to the same objects
    // until onDestroy.
    url_progressMap = ownUrlProgressMap = new HashMap<>();
    unzip_progressMap = ownUnzipProgressMap = new HashMap<>();
    fileDao = DBManager.getInstance(this).getFileDao();

    firstName = getIntent().getStringExtra("archive_title");
    // A title is set here only when not opened from a notification with a filename; firstName
    // becomes "" when absent so refreshFileList can fall back to it at the root.
    if (getIntent().getStringExtra("filename") == null) {
      if (firstName != null)
        binding.title.setText(firstName);
      else
        firstName = "";
    }

    // The controller shares the heart_filters and display_filters arrays with this activity, so
    // changes it makes show up in the next refreshFileList without copying.
    settingController = new SettingController(this, settingDialogView, heart_filters
      , display_filters
      , binding.search
      , binding.searchContent
      , mDrawerLayout
      , drawerLayout, isModeEnable);

    settingController.setCallBackListener(this);
  }

  public void initView() {
    viewModel = ViewModelProviders.of(this).
      get(ArchiveViewModel.class);
    binding.setViewModel(viewModel);

    // Pull-to-refresh refetches from the server; refreshFileList is what finally clears the
    // spinner.
    binding.refreshLayout.setOnRefreshListener(() -> getData());

    binding.recyclerView.setHasFixedSize(true);
    // A cache size of zero keeps off-screen rows from bypassing rebinding.
    binding.recyclerView.setItemViewCacheSize(0);
    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Image loading is paused while the list is dragged or settling and resumed once it stops.
        switch (newState) {
          case RecyclerView.SCROLL_STATE_IDLE:
            if (getApplicationContext() != null) {
              Glide.with(getApplicationContext()).resumeRequests();
            }
            break;
          case RecyclerView.SCROLL_STATE_DRAGGING:
          case RecyclerView.SCROLL_STATE_SETTLING:
            if (getApplicationContext() != null) {
              Glide.with(getApplicationContext()).pauseRequests();
            }
            break;
          default:
            break;
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      }
    });

    binding.back.setOnClickListener(v -> onBackPressed());

    // Opening settings also ends an active search: the text is cleared, the keyboard hidden, the
    // folder listing reloaded and the search button deselected.
    binding.setting.setOnClickListener(v -> {
      mDrawerLayout.openDrawer(drawerLayout);

      if (binding.search.isSelected()) {
        InputMethodManager imm =
          (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        binding.search.setVisibility(View.VISIBLE);
        binding.searchContent.setText("");
        imm.hideSoftInputFromWindow(binding.searchContent.getWindowToken(), 0);
        refreshFileList(true);
        binding.search.setSelected(!binding.search.isSelected());
      }
    });

    binding.home.setOnClickListener(v -> finish());

    binding.search.setSelected(false);
    binding.search.setOnClickListener(onSearchClick);

    binding.searchContent.addTextChangedListener(textWatcher);
    // Tapping the field while search is off enters search mode: the list is emptied until text is
    // typed and both heart filters are cleared so results come from the button's files.
    binding.searchContent.setOnClickListener(v -> {
      if (!binding.search.isSelected()) {
        fileList.clear();
        if (binding.recyclerView.getAdapter() != null) {
          archiveAdapter.setNotifyDataSetChanged(fileList, currentMode);
        }
        binding.search.setSelected(true);
        binding.search.setVisibility(View.VISIBLE);
        heart_filters[0] = false;
        heart_filters[1] = false;
      }
    });

    drawerLayout = findViewById(R.id.nav_view);
    settingDialogView = new SettingView(this, isModeEnable);
    drawerLayout.addView(settingDialogView);

    mDrawerLayout = findViewById(R.id.drawer_layout);
    mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.END);

    mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
      @Override
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        settingController.setSettingDialog(false, mDrawerLayout, fileDao);
        isDrawerLayout = true;
      }

      @Override
      public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        isDrawerLayout = false;
      }
    });
  }

  /**
   * The search button's selected state marks search mode; each click flips it after acting on the
   * old state.
   */
  private View.OnClickListener onSearchClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      InputMethodManager imm =
        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

      // Leaving search: clearing the text fires textWatcher too, and the explicit refresh reloads
      // the current folder.
      if (v.isSelected()) {
        binding.search.setVisibility(View.INVISIBLE);
        binding.searchContent.setText("");
        imm.hideSoftInputFromWindow(binding.searchContent.getWindowToken(), 0);
        refreshFileList(true);
      } else {
        // Entering search starts from an empty list and forces the keyboard open on the search
        // field.
        fileList.clear();
        if (binding.recyclerView.getAdapter() != null) {
          archiveAdapter.setNotifyDataSetChanged(fileList, currentMode);
        }
        binding.search.setVisibility(View.VISIBLE);
        binding.searchContent.requestFocus();
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
      }
      v.setSelected(!v.isSelected());
    }
  };

  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Nothing is queried before setRecyclerView has set an adapter; an empty field reverts to
      // the folder listing, e.g. deleting the last letter of "ab" shows the folder again.
      if (binding.recyclerView.getAdapter() != null) {
        if (binding.searchContent.getText().length() > 0) {
          refreshFileList(true, binding.searchContent.getText().toString());
        } else {
          refreshFileList(true);
        }
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  };


  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A RESULT_OK for request code 951 re-queries so the returned changes appear.
    if (resultCode == RESULT_OK && requestCode == 951) {
      refreshFileList(true);
    }
  }

  @Override
  public void onBackPressedSupport() {
    // Back undoes one state at a time: drawer, favorite filter, downloaded filter, search, then
    // folder depth, and only at the root leaves the activity.
    if (isDrawerLayout) {
      mDrawerLayout.closeDrawer(drawerLayout);
    } else if (heart_filters[0]) {
      heart_filters[0] = false;
      if (binding.search.isSelected()) {
        refreshFileList(true, binding.searchContent.getText().toString());
      } else {
        refreshFileList(true);
      }
    } else if (heart_filters[1]) {
      heart_filters[1] = false;
      if (binding.search.isSelected()) {
        refreshFileList(true, binding.searchContent.getText().toString());
      } else {
        refreshFileList(true);
      }
    } else if (binding.search.isSelected()) {
      onSearchClick.onClick(binding.search);
    } else if (currentParentFolder == 0) {
      // When MainActivity is not running, the welcome activity is started before this one
      // finishes.
      if (!MainActivity.isAlive) {
        Intent intent = new Intent();
        try {
          intent.setClass(this, Class.forName(ActivityTag.WelcomeActivityName));
          startActivity(intent);
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
        super.onBackPressedSupport();
      } else {
        super.onBackPressedSupport();
      }
    } else {
      // Moves one level up: in folder 12 whose parent_id is 5, currentParentFolder becomes 5 and
      // the list is re-queried; a missing row or null parent leaves the activity.
      Table_File currentFile = fileDao.load(currentParentFolder);
      if (currentFile == null) {
        super.onBackPressedSupport();
      } else if (currentFile.getParent_id() == null) {
        super.onBackPressedSupport();
      } else {
        currentParentFolder = currentFile.getParent_id();
        refreshFileList(true);
      }

    }
  }

  private synchronized void refreshFileList(boolean swiped) {
    refreshFileList(swiped, null);
  }

  @Override
  public void onCallBack(boolean isList) {
    currentMode = isList;
    Hawk.put("archive_mode", isList);
    setRecyclerView();
  }

  private synchronized void refreshFileList(boolean swiped, @Nullable String SearchText) {
    QueryBuilder<Table_File> query;

    // Every view excludes json rows; the branches below add conditions to this same builder.
    QueryBuilder<Table_File> queryBuilder = fileDao.queryBuilder()
      .where(Table_FileDao.Properties.File_extension.notEq("json"));

    // The favorite and downloaded views filter only on those flags and do not add button_id or the
    // current folder.
    if (heart_filters[0]) {
      query = queryBuilder.where(Table_FileDao.Properties.IsLike.eq(true));

      // The title follows the active mode: a filter name, the folder's name, the first title,
      // or blank while searching.
      binding.title.setText(R.string.Title_favorite_file);
    } else if (heart_filters[1]) {
      query = queryBuilder.where(
        Table_FileDao.Properties.File_needDownload.eq(false)
        , Table_FileDao.Properties.Type.notEq("folder"));

      binding.title.setText(R.string.Text_Filter_Downloaded);
    } else {
      // With no search text the list is the children of currentParentFolder within this button.
      if (SearchText == null) {
        Table_File currentFolderItem = fileDao.load(currentParentFolder);
        query = queryBuilder.where(Table_FileDao.Properties.Button_id.eq(button_id)
          , Table_FileDao.Properties.Parent_id.eq(currentParentFolder));


        if (currentFolderItem != null)
          binding.title.setText(currentFolderItem.getName());
        else
          binding.title.setText(firstName != null ? firstName : "");
      } else {
        // The search query is scoped to button_id instead of the current folder, so matches come
        // from every folder.
        query = queryBuilder.
          where(Table_FileDao.Properties.Button_id.eq(button_id)
            , Table_FileDao.Properties.Name.like("%" + SearchText + "%"));

        binding.title.setText("");
      }

    }

    // Ordering uses the stored Order column so rows keep the server's sequence.
    query = query.orderAsc(Table_FileDao.Properties.Order);
    queryBuilder = query;

    // Each hidden type adds AND conditions; with images and PDF both off, png, jpg, jpeg and pdf
    // rows are all excluded together.
    for (int i = 0; i < display_filters.length; i++){
      boolean b = display_filters[i];
      if (!b) {
        switch (i) {
          // zip 顯示
          case 0:
            queryBuilder = queryBuilder.where(Table_FileDao.Properties.File_extension.notEq("zip"));
            break;

          // 一般圖檔
          case 1:
            queryBuilder = queryBuilder.where(Table_FileDao.Properties.File_extension.notEq("png")
              , Table_FileDao.Properties.File_extension.notEq("jpg")
              , Table_FileDao.Properties.File_extension.notEq("jpeg"));
            break;

          // 影片
          case 2:
            queryBuilder = queryBuilder.where(Table_FileDao.Properties.File_extension.notEq("mp4")
              , Table_FileDao.Properties.File_extension.notEq("wmv")
              , Table_FileDao.Properties.File_extension.notEq("avi")
              , Table_FileDao.Properties.File_extension.notEq("mpeg")
              , Table_FileDao.Properties.File_extension.notEq("mpg"));
            break;

          // 微軟文檔 Office
          case 3:
            queryBuilder = queryBuilder.where(Table_FileDao.Properties.File_extension.notEq("doc")
              , Table_FileDao.Properties.File_extension.notEq("dot")
              , Table_FileDao.Properties.File_extension.notEq("docx")
              , Table_FileDao.Properties.File_extension.notEq("dotx")
              , Table_FileDao.Properties.File_extension.notEq("docm")
              , Table_FileDao.Properties.File_extension.notEq("dotm")
              , Table_FileDao.Properties.File_extension.notEq("xls")
              , Table_FileDao.Properties.File_extension.notEq("xlt")
              , Table_FileDao.Properties.File_extension.notEq("xlsx")
              , Table_FileDao.Properties.File_extension.notEq("xltx")
              , Table_FileDao.Properties.File_extension.notEq("xlsm")
              , Table_FileDao.Properties.File_extension.notEq("xltm")
              , Table_FileDao.Properties.File_extension.notEq("xlam")
              , Table_FileDao.Properties.File_extension.notEq("xlsb")
              , Table_FileDao.Properties.File_extension.notEq("ppt")
              , Table_FileDao.Properties.File_extension.notEq("pot")
              , Table_FileDao.Properties.File_extension.notEq("pps")
              , Table_FileDao.Properties.File_extension.notEq("ppa")
              , Table_FileDao.Properties.File_extension.notEq("pptx")
              , Table_FileDao.Properties.File_extension.notEq("potx")
              , Table_FileDao.Properties.File_extension.notEq("ppsx")
              , Table_FileDao.Properties.File_extension.notEq("ppam")
              , Table_FileDao.Properties.File_extension.notEq("pptm")
              , Table_FileDao.Properties.File_extension.notEq("potm")
              , Table_FileDao.Properties.File_extension.notEq("ppsm"));
            break;

          // PDF
          case 4:
            queryBuilder = queryBuilder.where(Table_FileDao.Properties.File_extension.notEq("pdf"));
            break;

          // 目錄
          case 5:
            queryBuilder = queryBuilder.where(Table_FileDao.Properties.Type.notEq("folder"));
            break;
        }
      }
    }


    // The result replaces fileList, the list the adapter was built with.
    fileList = queryBuilder.list();

    // Before setRecyclerView creates the adapter this only stores the rows, which the adapter
    // constructor then receives.
    if (binding.recyclerView.getAdapter() != null) {
      archiveAdapter.setNotifyDataSetChanged(fileList, currentMode);
    }
    // Stops the pull-to-refresh spinner, including one started by setRecyclerView while the
    // notification parser runs.
    binding.refreshLayout.setRefreshing(false);
  }

  @Override
  protected void onDestroy() {
    // The stored filter keys are deleted on a background thread. The static progress maps are
    // cleared here, only while they still belong to this instance.
    // Anything reading url_progressMap or unzip_progressMap later must allow for null.
    if (url_progressMap != null && url_progressMap == ownUrlProgressMap) {
      url_progressMap.clear();
      url_progressMap = null;
    }
    if (unzip_progressMap != null && unzip_progressMap == ownUnzipProgressMap) {
      unzip_progressMap.clear();
      unzip_progressMap = null;
    }
    // With the keys gone, the next initData reads the default true for every filter, so all types
    // show again.
    new Thread(() -> {
      for (int i = 0; i < filterKeys.length; i++) {
        Hawk.delete(filterKeys[i]);
      }
    }).start();

    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventAsync(ArchiveRefreshViewEvent refreshViewEvent) {
    if (binding.search.isSelected()) {
      refreshFileList(true, binding.searchContent.getText().toString());
    } else {
      refreshFileList(true);
    }
  }

  @Override
  public void onSettingViewCallback(boolean isList, String fileName) {
    // An empty fileName reloads the folder listing; any other value re-runs the search with the
    // field's current text.
    if (fileName.equals("")) {
      refreshFileList(true);
    } else {
      refreshFileList(true, binding.searchContent.getText().toString());
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Rebinds the existing rows so changes made while away show without re-querying.
    if (archiveAdapter != null) {
      archiveAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The adapter is rebuilt so the grid column count follows the new orientation.
    setRecyclerView();
  }

  /**
   * Ids of the notified files, matched by position to the dialog's item views.
   */
  String[] notifyFileIds = null;

  public void openNotifyMessage(String title, String text, String ids, long button_id) {
    // Quotes are removed and the first and last characters cut off before splitting on commas:
    // ["a.pdf","b.jpg"] becomes [a.pdf,b.jpg], then a.pdf,b.jpg, then two items.
    text = text.replaceAll("\"", "");
    String[] texts = text.substring(1, text.length() - 1).split(",");

    // The count of parsed names sits between two string resources in the dialog title.
    String notifyMessageStr = getString(R.string.Text_Archive_Add) + " "
      + texts.length + " " + getString(R.string.Text_Archive_File);

    notifyMessageDialog = new NotifyMessageDialog(this);
    notifyMessageDialog.setTitleText(notifyMessageStr);
    notifyMessageDialog.setItemText(texts);
    notifyMessageDialog.Show();

    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    // Removes the notification posted with id 1.
    notificationManager.cancel(1);

    // A null ids string throws here and ends the method, so the dialog stays up without thumbnails
    // or click handlers.
    try {
      ids = ids.replaceAll("\"", "");
    } catch (Exception e) {
      return;
    }

    notifyFileIds = ids.substring(1, ids.length() - 1).split(",");


    if (notifyMessageDialog != null){
      ArrayList<NotifyMessageDialog.NotifyItemView> textViewItems = notifyMessageDialog.getTextViewItems();

      archiveApiRunnable = new ArchiveApiParser(this, userid, button_id, fileDao);
      archiveApiRunnable.run();
      if (textViewItems != null) {
        // On success each dialog item i is paired with notifyFileIds[i], loaded from the database,
        // given its thumbnail and made to open the file through the adapter; ids with no row are
        // skipped.
        archiveApiRunnable.setCallBackListener(isSuccess -> {
          try {
            if (isSuccess) {
              AbstractDao<Table_File, Long> fileDao = DBManager.getInstance(getApplicationContext()).getFileDao();

              for (int i = 0; i < textViewItems.size(); i++) {
                Table_File currentFile = fileDao.load(Long.valueOf(notifyFileIds[i]));
                if (currentFile != null) {
                  int finalI = i;
                  runOnUiThread(() -> {
                    Glide.with(getApplicationContext())
                      .load(currentFile.getThumbnail_url())
                      .transition(DrawableTransitionOptions.withCrossFade())
                      .into(textViewItems.get(finalI).imageView);

                    textViewItems.get(finalI).
                      setOnClickListener(v ->
                        archiveAdapter.openFile(null, currentFile, "notifymessage"));
                  });
                }
              }

            }
            // Clearing the parser reference means later setRecyclerView calls stop turning on the
            // refresh spinner.
            archiveApiRunnable = null;
          } catch (Exception ignore) {

          }
        });
      }
    }

  }

  public void setBackGroundColor(int color) {
    binding.imageBg.setBackgroundColor(color);
  }

  public void setBackGroundResource(int resId) {
    binding.imageBg.setImageResource(resId);
  }

  /**
   * Row layouts and column counts below are read only when setRecyclerView builds the adapter, so
   * their setters take effect on the next rebuild.
   */
  int gridItemLayout = R.layout.item_archive_content_grid;
  int listItemLayout = R.layout.item_archive_content_list;

  public void setGrid_res_layout(int gridItemLayout) {
    this.gridItemLayout = gridItemLayout;
  }

  public void setList_res_layout(int listItemLayout) {
    this.listItemLayout = listItemLayout;
  }

  int padLandscapeColumns = 4;
  int padPortraitColumns = 3;
  int phoneLandscapeColumns = 3;
  int phonePortraitColumns = 2;

  public void setGrideCount(int padLandscapeColumns, int padPortraitColumns, int phoneLandscapeColumns, int phonePortraitColumns) {
    this.padLandscapeColumns = padLandscapeColumns;
    this.padPortraitColumns = padPortraitColumns;
    this.phoneLandscapeColumns = phoneLandscapeColumns;
    this.phonePortraitColumns = phonePortraitColumns;
  }

  public void setArchiveTitleLayoutColor(int color) {
    binding.archiveTitleLayout.setBackgroundColor(color);
  }

  public void setArchiveSearchLayoutColor(int color) {
    binding.archiveSearchLayout.setBackgroundColor(color);
  }

  public void setStateBarColor(int color) {
    StatusBarUtil.setColor(this, color);
  }

  public void setToastColor(int color) {
    // Writes a static field, so the colour applies to later success toasts anywhere in the app.
    Toasty.SUCCESS_COLOR = color;
  }

  public void setTitleText(String title) {
    binding.title.setText(title);
  }

  public void setArchiveTitleLayoutBackgroundRse(int id) {
    binding.archiveTitleLayout.setBackgroundResource(id);
  }

  int defaultSortMode = 0;

  /**
   * Read when initView builds SettingView and initData builds SettingController, so setting it
   * afterwards does not reach those objects.
   */
  private boolean isModeEnable = true;

  public void setSettingModeEnable(boolean enable) {
    this.isModeEnable = enable;
  }

  private boolean isTypeThumbnail = true;

  public void setTypeThumbnailEnable(boolean enable) {
    this.isTypeThumbnail = enable;
  }


  public void setRecyclerView() {
    // Runs on the UI thread because it touches views and may be called from callbacks.
    runOnUiThread(() -> {
      listColCount = 1;

      // Column count depends on device class and orientation, e.g. a phone in portrait gets
      // phonePortraitColumns (2 by default) and a tablet in landscape padLandscapeColumns (4).
      if (StaticMethodPack.isPad(getApplicationContext())) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
          gridColCount = padLandscapeColumns;
        else
          gridColCount = padPortraitColumns;
      } else {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
          gridColCount = phoneLandscapeColumns;
        else
          gridColCount = phonePortraitColumns;
      }

      gridLayoutManager = new GridLayoutManager(this, currentMode ? listColCount : gridColCount);
      binding.recyclerView.setLayoutManager(gridLayoutManager);
      // Queried before the adapter is created so fileList holds the rows passed to the
      // constructor.
      refreshFileList(false);

      archiveAdapter = new ArchiveAdapter(this, currentMode, listColCount, gridColCount, padLandscapeColumns, padPortraitColumns, phoneLandscapeColumns, phonePortraitColumns
        , defaultSortMode, gridItemLayout, listItemLayout, fileList, handler, display_filters, heart_filters, binding.recyclerView, gridLayoutManager
        , mDrawerLayout, fileDao, settingController, button_id, isTypeThumbnail);

      binding.recyclerView.setAdapter(archiveAdapter);

      // Opening a folder in the adapter sets it as the current parent and lists its children.
      archiveAdapter.setRefreshFileListener(fileId -> {
        currentParentFolder = fileId;
        refreshFileList(true);
      });


      // A pending notification parser means data is still arriving, so the spinner is shown.
      if (archiveApiRunnable != null) {
        binding.refreshLayout.setRefreshing(true);
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventAsync(ArchiveDownLoadEvent event) {
    // Only rows currently attached to the RecyclerView are updated; off-screen rows pick up state
    // when they are bound again.
    int visibilityCount = binding.recyclerView.getChildCount();
    long file_id = event.getFile_id();
    String url = event.getUrl();

    // 107: download progress update
    if (event.getType() == 107) {
      // Progress is applied only to file ids that already have an entry in the map.
      if (url_progressMap.containsKey(file_id)) {
        float progress = event.getProgress();
        int currentFileSize = event.getCurrentSize();
        // The event's progress is added to the stored size and written back, so the map entry
        // accumulates.
        float addProgress = progress + url_progressMap.get(file_id).getCurrentSize();
        for (int i = 0; i < visibilityCount; i++) {
          View view = binding.recyclerView.getChildAt(i);
          ArchiveAdapter.ViewHolder holder = (ArchiveAdapter.ViewHolder) binding.recyclerView.getChildViewHolder(view);
          if (holder != null) {
            if (holder.tablefile != null) {
              if (!holder.tablefile.getType().equals("folder")) {
                if (holder.tablefile.getFile_id() == file_id) {
                  if (currentFileSize >= holder.tablefile.getSize()) {
                    holder.progress.setVisibility(View.INVISIBLE);
                    holder.download.setVisibility(View.GONE);
                  } else {
                    // Percent is current size over file size, e.g. 512 of 2048 gives 25; once the
                    // current size reaches the file size the progress bar and download button are
                    // hidden instead.
                    holder.progress.setProgress((int) (((double) currentFileSize / (double) holder.tablefile.getSize()) * 100));
                  }
                }
              }
            }
          }
        }
        url_progressMap.put(file_id, new DownloadProgreesData(url, (int) (addProgress)));
      }
    // 201: download finished
    } else if (event.getType() == 201) {
      url_progressMap.remove(file_id);
      // Rows are matched by file URL here, not by id as in the progress branch.
      for (int i = 0; i < visibilityCount; i++) {
        View view = binding.recyclerView.getChildAt(i);
        ArchiveAdapter.ViewHolder holder = (ArchiveAdapter.ViewHolder) binding.recyclerView.getChildViewHolder(view);
        if (holder != null) {
          if (holder.tablefile != null) {
            if (holder.tablefile.getFile_url() != null) {
              if (holder.tablefile.getFile_url().equals(url)) {
                if (event.getFile_extension() != null) {
                  // A finished zip keeps its thumbnail disabled; any other extension, or none,
                  // enables it.
                  if (event.getFile_extension().equals("zip")) {
                    holder.thumbnail.setEnabled(false);
                  } else {
                    holder.thumbnail.setEnabled(true);
                  }
                } else {
                  holder.thumbnail.setEnabled(true);
                }

                holder.download.setSelected(false);
                holder.download.setEnabled(true);

                if (holder.state != null) {
                  holder.state.setVisibility(View.INVISIBLE);
                }

                holder.progress.setVisibility(View.INVISIBLE);

                // The download button stays visible only for files still marked as needing
                // download.
                if (holder.tablefile.getFile_needDownload()) {
                  holder.download.setVisibility(View.VISIBLE);
                } else {
                  holder.download.setVisibility(View.INVISIBLE);
                }

                if (holder.line != null)
                  holder.line.setVisibility(View.VISIBLE);
              }
            }
          }
        }

      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventAsync(ArchiveUnZipEvent event) {
    int visibilityCount = binding.recyclerView.getChildCount();
    long file_id = event.getId();
    // 301: unzipping, 302: unzip finished
    if (event.getType() == 301) {
      for (int i = 0; i < visibilityCount; i++) {
        View view = binding.recyclerView.getChildAt(i);
        ArchiveAdapter.ViewHolder holder = (ArchiveAdapter.ViewHolder) binding.recyclerView.getChildViewHolder(view);
        if (holder.tablefile.getId() == file_id) {
          if (holder.line != null)
            holder.line.setVisibility(View.INVISIBLE);
          holder.progress.setVisibility(View.VISIBLE);
          holder.progress.setProgress((int) (event.getProgress() * 100));

          if (event.getProgress() * 100 == 100)
            holder.progress.setVisibility(View.INVISIBLE);

          // The card's click is removed while unzipping so the item can't be opened partway.
          holder.cardView.setOnClickListener(null);
        }
      }
    } else if (event.getType() == 302) {
      // The toast text is the file name followed by a string resource.
      Toasty.success(ArchiveActivity.this, event.getName() + getResources().getString(R.string.Text_Archive_Download)
        , Toast.LENGTH_SHORT, true).show();

      for (int i = 0; i < visibilityCount; i++) {
        View view = binding.recyclerView.getChildAt(i);
        ArchiveAdapter.ViewHolder holder = (ArchiveAdapter.ViewHolder) binding.recyclerView.getChildViewHolder(view);
        if (holder.tablefile.getId() == file_id) {
          holder.progress.setVisibility(View.INVISIBLE);
          // Clicks are given back to the adapter's onEnterClick once unzipping finishes.
          holder.cardView.setOnClickListener(archiveAdapter.onEnterClick);
        }
      }
    }
  }

}
