/*
 * Shows archive file records (Table_File rows from the greenDAO database) as list rows or grid
 * cards in a RecyclerView, sizing each card from the screen size. It also turns taps into actions:
 * opening a file in a viewer chosen by its extension, starting or pausing downloads, updating or
 * clearing an item, and a long-press action sheet. Download progress lives in the static
 * ArchiveActivity.url_progressMap and unzip_progressMap, which onBindViewHolder reads to pick each
 * item's status icon. Every listener finds its ViewHolder through the clicked view's tag, set in
 * the ViewHolder constructor and in onBindViewHolder. setRefreshFileListener must be called before
 * a folder is opened or an item is cleared, because both call the listener without a null check.
 */
package com.sollerio.gtmccloud.archive;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.module.DownloadProgreesData;
import com.sollerio.gtmccloud.archive.module.FileDownloadRunnable;
import com.sollerio.gtmccloud.archive.module.ImageViewScale;
import com.sollerio.gtmccloud.archive.module.OfficeMIME;
import com.sollerio.gtmccloud.archive.module.SettingController;
import com.sollerio.gtmccloud.fragment.ArchiveActionPage;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.NoDoubleClickListener;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.T;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.Ruler;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.orhanobut.hawk.Hawk;
import com.skydoves.elasticviews.ElasticAnimation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Adapter over fileList. Each ViewHolder keeps the Table_File it was last bound to, and the shared
 * click listeners below act on that record.
 */
public class ArchiveAdapter extends RecyclerView.Adapter<ArchiveAdapter.ViewHolder> {
    /**
     * Request code passed to startActivityForResult when openFile's default branch opens a file
     * that is not downloaded in the web viewer, so the host activity can recognise that result.
     */
    public final static int OFFICE_FILE_DOWNLOADED = 951;
    private AppCompatActivity activity;
    public int position;
    //RecyclerView Attribute
    private boolean currentMode;//true is list,false is grid
    /**
     * Screen width divided by this gives the column width in list mode.
     */
    private int listColCount;
    /**
     * Screen width divided by this gives the card width in grid mode; for example, 1080 px over 3
     * columns is 360 px.
     */
    private int gridColCount;
    /**
     * The grid sizing branches handle only 4 or 3 here (pad, landscape) and only 3 or 2 in
     * pad_vertical_count (pad, portrait); any other value sets both icon sizes to 0.
     */
    private int pad_horizontal_count = 4;
    private int pad_vertical_count = 3;
    /**
     * Phone-only divisors used in the grid sizing branches for landscape and portrait.
     */
    private int phone_horizontal_count = 3;
    private int phone_vertical_count = 2;
    private int padding_Thumbnail;
    /**
     * Layout inflated for view type 0 (grid); list_res_layout is used for every other view type.
     */
    private int grid_res_layout;
    private int list_res_layout;
    /**
     * Backing data for positions. openFile also scans the whole list to build the image gallery,
     * so it must hold the records currently shown.
     */
    private List<Table_File> fileList;
    /**
     * Passed to every FileDownloadRunnable created in onDownloadClick.
     */
    private Handler handler;
    private boolean[] display_filters;
    /**
     * Shared by reference with the caller. openFile sets element 0 to false when a folder is
     * entered, and the caller sees that change.
     */
    private boolean[] heart_filters;
    /**
     * Used to walk the attached child views so every visible holder for the same file_id shows the
     * same download state.
     */
    private RecyclerView recyclerView;

    /**
     * Every runnable started by onDownloadClick is appended here. A pause scans it and stops each
     * runnable whose URL matches the paused file, including ones started from another holder.
     */
    private ArrayList<FileDownloadRunnable> fileDownloadRunnables = new ArrayList<>();

    /**
     * Called with a folder id to show its children. It must be set before any folder open or clear
     * action.
     */
    private OnRefreshFileListener onRefreshFileListener;

    /**
     * Maps adapter positions to on-screen views in computeBoundsBackward, which gives the
     * gallery's start rectangles.
     */
    GridLayoutManager gridLayoutManager;

    /**
     * Passed to settingController after each long-press action.
     */
    private DrawerLayout mDrawerLayout;

    /**
     * Used for the lookup queries in onBindViewHolder and openFile, and handed to
     * settingController's refresh calls.
     */
    private Table_FileDao fileDao;
    private SettingController settingController;
    /**
     * Limits the json/pdf lookups in openFile and the child query in clearFolder to records with
     * this button id.
     */
    private long button_id;
    /**
     * When false, onBindViewHolder never touches typeThumbnail, so the badge keeps whatever the
     * layout shows.
     */
    private boolean isTypeThumbnail;

    /**
     * Free space on the data partition, measured again at each download tap.
     */
    private long availableBytes;
    /**
     * Grows as downloads are started, and goes back to 0 once no download is in progress (none
     * left in url_progressMap), since by then the finished ones are counted in the free space.
     */
    private long currentDownloadSize;
    /**
     * Runs FileDownloadRunnable tasks; how it is configured is described in the constructor.
     */
    ThreadPoolExecutor downloadExecutor;
    ThreadPoolExecutor backgroundExecutor;

    /**
     * Shared card-tap handler. It plays a shrink animation and opens the file only when the
     * animation finishes, while the analytics event is logged at once, before the file opens.
     */
    public View.OnClickListener onEnterClick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // The card's tag is the holder, set in the ViewHolder constructor, so the file opened
            // is whatever was last bound to this card.
            ViewHolder holder = (ViewHolder) v.getTag();
            // The "archive" tag makes openFile's image case build the gallery from all of fileList
            // instead of from this one file.
            new ElasticAnimation(v).setScaleX(0.9f).setScaleY(0.9f).setDuration(200).setOnFinishListener(() -> openFile(holder, holder.tablefile, "archive")).doAction();
            // The casts require the adapter to be hosted by an ArchiveActivity; any other
            // AppCompatActivity throws ClassCastException here.
            Bundle bundle=new Bundle();
            bundle.putString("主題",((ArchiveActivity)activity).firstName);
            bundle.putString("名稱",holder.tablefile.getName());
            bundle.putString("類型",holder.tablefile.getFile_extension());
            ((ArchiveActivity)activity).getmFirebaseAnalytics().logEvent("開啟檔案",bundle);
        }
    };

    /**
     * Gives the grid card margins through getW.
     */
    private Ruler ruler;
    /**
     * Computed once here; the ViewHolder constructor also calls StaticMethodPack.isPad itself.
     */
    private boolean isPad;
    /**
     * Overwritten with the display size each time a ViewHolder is constructed.
     */
    private int viewHeight;
    private int viewWidth;

    /**
     * Download-button handler. It checks the network and the free space, records the download in
     * url_progressMap, starts the runnable on downloadExecutor, and shows the downloading state on
     * this holder and on any other visible holder with the same file_id.
     */
    public View.OnClickListener onDownloadClick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {

            // With no network it only shows a toast and returns; no state changes and the view's
            // selection is not toggled.
            if (!StaticMethodPack.isNetworkConnecting(activity.getApplicationContext())) {
                Toast.makeText(activity.getApplicationContext(), R.string.Message_please_connect_to_internet, Toast.LENGTH_SHORT).show();
                return;
            }
            // download's tag is set to the holder in onBindViewHolder, so this works only after
            // the item has been bound.
            ViewHolder holder = (ViewHolder) v.getTag();

            if (holder.line != null)
                holder.line.setVisibility(View.INVISIBLE);

            // Measured again on every tap because earlier downloads may have used space since the
            // last check.
            availableBytes = new StatFs(Environment.getDataDirectory().getAbsolutePath()).getAvailableBytes();
            // An empty map means no download is running, so the running total starts again from 0.
            if (ArchiveActivity.url_progressMap.isEmpty())
                currentDownloadSize = 0;
            // Compares the bytes still to fetch, plus what running downloads still need, with the
            // free bytes, and the comparison is strict. Example: size 100 MB, 30 MB already
            // fetched and 50 MB pending elsewhere gives 120 MB, which needs more than 120 MB free.
            if (currentDownloadSize + holder.tablefile.getSize() - holder.tablefile.getCurrentSize() < availableBytes) {
                // Same analytics bundle as onEnterClick (theme name, file name, extension), but
                // logged under the download event name.
                Bundle bundle=new Bundle();
                bundle.putString("主題",((ArchiveActivity)activity).firstName);
                bundle.putString("名稱",holder.tablefile.getName());
                bundle.putString("類型",holder.tablefile.getFile_extension());
                ((ArchiveActivity)activity).getmFirebaseAnalytics().logEvent("下載檔案",bundle);

                // Put in the map before the runnable starts, so a rebind during the download
                // already finds the key and shows status 1. The value carries the URL and the
                // resume offset.
                ArchiveActivity.url_progressMap.put(holder.tablefile.getFile_id(), new DownloadProgreesData(holder.tablefile.getFile_url(), holder.tablefile.getCurrentSize()));
                // Adds only the remaining bytes, matching the check above.
                currentDownloadSize = currentDownloadSize + holder.tablefile.getSize() - holder.tablefile.getCurrentSize();
                // The runnable receives both static progress maps and this holder, so it can
                // report progress and unzip state.
                holder.downloadRunnable = new FileDownloadRunnable(activity, handler, holder.tablefile, ArchiveActivity.url_progressMap, ArchiveActivity.unzip_progressMap, holder);
                downloadExecutor.execute(holder.downloadRunnable);
                fileDownloadRunnables.add(holder.downloadRunnable);
                // Percent done from the stored sizes; for example 30 of 120 bytes gives 25. A zero
                // size makes the double division NaN, which the int cast turns into 0.
                holder.progress.setProgress((int) ((double) holder.tablefile.getCurrentSize() / (double) holder.tablefile.getSize() * 100));
                holder.progress.setVisibility(View.VISIBLE);
                // Status 1 makes the next tap on the state icon pause this download in
                // onStateClick.
                holder.status = 1;
                holder.download.setVisibility(View.INVISIBLE);
                if (holder.state != null) {
                    holder.state.setVisibility(View.VISIBLE);
                    holder.state.setImageResource(R.drawable.archive_btn_pause);
                }
                // Mirrors the new state on other visible rows for the same file_id, such as the
                // same file listed twice. The scan stops at the first child whose holder, record
                // or ids are null.
                final int childCount = recyclerView.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View v2 = recyclerView.getChildAt(j);
                    ViewHolder holder2 = (ViewHolder) recyclerView.getChildViewHolder(v2);
                    if (holder2 == null)
                        break;
                    if (holder2.tablefile == null)
                        break;
                    else if (holder2.tablefile.getFile_id() == null)
                        break;
                    else if (holder.tablefile.getFile_id() == null)
                        break;
                    else if (holder2.tablefile.getFile_id().equals(holder.tablefile.getFile_id())) {
                        holder2.progress.setProgress((int) ((double) holder.tablefile.getCurrentSize() / (double) holder.tablefile.getSize() * 100));
                        holder2.progress.setVisibility(View.VISIBLE);
                        holder2.status = 1;
                        holder2.download.setVisibility(View.INVISIBLE);
                        if (holder.state != null) {
                            holder2.state.setVisibility(View.VISIBLE);
                            holder2.state.setImageResource(R.drawable.archive_btn_pause);
                        }
                    }
                }
            } else {
                // Shows the free space in GiB, dividing by 1024^3 with two decimals; 2147483648
                // free bytes reads "2.00 gb".
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.Message_not_enough_space) + String.format(Locale.getDefault(), "%.02f", (float) availableBytes / (float) ((long) Math.pow(1024, 3))) + " gb", Toast.LENGTH_LONG).show();
            }

            // Toggles the tapped view's selection in both the started and the not-enough-space
            // outcomes.
            v.setSelected(!v.isSelected());
        }
    };

    /**
     * State-icon handler that acts on holder.status: 1 pauses, 2 asks to refresh the item, 3
     * clears a record that is no longer alive. Statuses 0 and 4 only run the settings refresh at
     * the end.
     */
    public View.OnClickListener onStateClick = new NoDoubleClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onNoDoubleClick(View v) {
            // The network check applies to every status, so clearing a dead item also needs a
            // connection.
            if (!StaticMethodPack.isNetworkConnecting(activity.getApplicationContext())) {
                Toast.makeText(activity.getApplicationContext(), R.string.Message_please_connect_to_internet, Toast.LENGTH_SHORT).show();
                return;
            }
            ViewHolder holder = (ViewHolder) v.getTag();
            switch (holder.status) {
                case 1:
                    // The pause is done only while the file still needs downloading; a finished
                    // file at status 1 is left as is.
                    if (holder.tablefile.getFile_needDownload()) {
                        holder.download.setVisibility(View.VISIBLE);
                        holder.download.setSelected(false);
                        holder.download.setEnabled(true);
                        // Reattaches the download handler so the next tap on the button resumes
                        // through onDownloadClick.
                        holder.download.setOnClickListener(onDownloadClick);
                        holder.progress.setVisibility(View.INVISIBLE);
                        if (holder.state != null)
                            holder.state.setVisibility(View.INVISIBLE);
                        if (holder.downloadRunnable != null) {
                            holder.downloadRunnable.stopDownload();
                        }
                        if (holder.line != null)
                            holder.line.setVisibility(View.VISIBLE);
                        // Also stops runnables from earlier starts, or from other holders, that
                        // fetch the same URL.
                        for (int i = 0; i < fileDownloadRunnables.size(); i++) {
                            if (holder.tablefile.getFile_url().equals(fileDownloadRunnables.get(i).getUrl()))
                                fileDownloadRunnables.get(i).stopDownload();
                        }

                        // Removing the key makes onBindViewHolder stop showing progress for this
                        // file. currentDownloadSize is not reduced here; it only returns to 0 on a
                        // later download tap that finds the map empty.
                        ArchiveActivity.url_progressMap.remove(holder.tablefile.getFile_id());

                        // Resets every other visible holder for the same file_id to the idle
                        // download state, using the same scan and early stop as in
                        // onDownloadClick.
                        final int childCount = recyclerView.getChildCount();
                        for (int j = 0; j < childCount; j++) {
                            View v2 = recyclerView.getChildAt(j);
                            ViewHolder holder2 = (ViewHolder) recyclerView.getChildViewHolder(v2);
                            if (holder2 == null)
                                break;
                            if (holder2.tablefile == null)
                                break;
                            else if (holder2.tablefile.getFile_id() == null)
                                break;
                            else if (holder.tablefile.getFile_id() == null)
                                break;
                            else if (holder2.tablefile.getFile_id().equals(holder.tablefile.getFile_id())) {
                                holder2.download.setVisibility(View.VISIBLE);
                                holder2.download.setSelected(false);
                                holder2.download.setEnabled(true);
                                holder2.download.setOnClickListener(onDownloadClick);
                                holder2.progress.setVisibility(View.INVISIBLE);
                                if (holder2.state != null)
                                    holder2.state.setVisibility(View.INVISIBLE);
                                if (holder2.downloadRunnable != null) {
                                    holder2.downloadRunnable.stopDownload();
                                }
                                if (holder2.line != null)
                                    holder2.line.setVisibility(View.VISIBLE);
                            }
                        }


                    }
                    break;
                // Status 2 is set in onBindViewHolder when a downloaded item's thumbnail URL has
                // changed; the dialog lets the user accept the new version or open the current
                // one.
                case 2:

                    new AlertDialog.Builder(activity).setMessage(R.string.Title_ask_for_update_archive_item)
                            .setPositiveButton(R.string.Message_Update_Now, (dialog, which) -> {
                                if (!StaticMethodPack.isNetworkConnecting(activity.getApplicationContext())) {
                                    T.showShort(activity.getApplicationContext(), activity.getText(R.string.Message_please_connect_to_internet));
                                    return;
                                }

                                if (holder.line != null)
                                    holder.line.setVisibility(View.VISIBLE);

                                AbstractDao dao = DBManager.getInstance(activity.getApplicationContext()).getFileDao();
                                // Copying the current thumbnail URL into the old one makes
                                // onBindViewHolder's thumbnailChange false, so status 2 is not
                                // chosen on the next bind.
                                holder.tablefile.setOld_thumbnail_url(holder.tablefile.getThumbnail_url());

                                // Loads the new thumbnail at once, with the same Glide options
                                // used in onBindViewHolder.
                                RequestOptions options3 = new RequestOptions();
                                options3.format(DecodeFormat.PREFER_ARGB_8888);
                                options3.optionalFitCenter();
                                if (holder.thumbnail != null)
                                    Glide.with(activity.getApplicationContext()).load(holder.tablefile.getThumbnail_url()).apply(options3).transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnail);
                                // Saves the synced thumbnail URL so it persists.
                                dao.update(holder.tablefile);
                                // List mode shows the size in MiB, for example 5242880 bytes as
                                // "5.00mb"; folders get an empty label.
                                if (currentMode) {
                                    if (holder.tablefile.getType().equals("folder"))
                                        holder.fileSize.setText("");
                                    else
                                        holder.fileSize.setText(String.format(Locale.getDefault(), "%.02fmb", (float) holder.tablefile.getSize() / (float) ((long) Math.pow(1024, 2))));
                                }
                                // Hides only the tapped state icon; the holder's status field
                                // stays 2 until the next bind.
                                v.setVisibility(View.GONE);
                            })
                            .setNegativeButton(R.string.Message_Update_Later, (dialog, which) -> {
                                ViewHolder tag = (ViewHolder) v.getTag();
                                onEnterClick.onClick(tag.cardView);
                            }).show();
                    break;
                // Status 3 marks a record that is no longer alive. It is removed from the
                // database, folders recursively, and the parent's children are reloaded.
                case 3:
                    if (holder.tablefile.getType().equals("folder"))
                        clearFolder(holder.tablefile);
                    else
                        clearFile(holder.tablefile);


                    onRefreshFileListener.onRefreshFile(holder.tablefile.getParent_id());
                    break;
            }

            // Runs right after the switch, so for status 2 it runs as soon as the dialog is shown,
            // before the user answers.
            settingController.setFreshDownload(fileDao);
            settingController.setFreshStar(fileDao);
        }
    };

    /**
     * Long-press handler on card, download and state views. It opens an ArchiveActionPage showing
     * either add or remove favorite, plus delete when a non-folder file has a local copy.
     */
    public View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            ArchiveActionPage archiveActionPage = new ArchiveActionPage();
            Bundle bundle = new Bundle();
            ArrayList<Integer> integerArrayList = new ArrayList<>();
            // Exactly one favorite action is offered, chosen by the current like flag.
            integerArrayList.add(holder.tablefile.getIsLike() ? R.id.ArchiveAction_remove_Favorite : R.id.ArchiveAction_add_Favorite);

            // Delete is offered only when the file is downloaded and is not a folder, since it
            // removes local data.
            if (!holder.tablefile.getFile_needDownload() && !holder.tablefile.getType().equals("folder"))
                integerArrayList.add(R.id.ArchiveAction_delete_File);

            bundle.putIntegerArrayList("VisibleRes", integerArrayList);
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            // Any earlier sheet tagged "dialog" is removed in the same transaction that shows the
            // new one, so only one sheet is open.
            Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            archiveActionPage.setArguments(bundle);
            // The callback gets the chosen action index: 0 and 1 both toggle the favorite flag,
            // and 2 deletes the local copy.
            archiveActionPage.setOnArchiveActionSelectListener(i -> {
                switch (i) {
                    case 0:
                    case 1:
                        favoritAction(holder);
                        break;
                    case 2:
                        Table_File file = holder.tablefile;
                        AbstractDao dao = DBManager.getInstance(activity.getApplicationContext()).getFileDao();
                        if (file.getFile_path() != null) {
                            // The unpacked folder is the file path without its extension;
                            // "/d/book.zip" gives "/d/book". A path with no '.' makes lastIndexOf
                            // return -1, and substring then throws.
                            File f2 = new File(file.getFile_path().substring(0, file.getFile_path().lastIndexOf(".")));
                            // Walks the unpacked tree before deleting it and again afterwards.
                            logFile(f2.getAbsolutePath());
                            try {
                                // An IOException is only printed, and the archive file below is
                                // still deleted.
                                FileUtils.deleteDirectory(f2);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            logFile(f2.getAbsolutePath());
                            File f = new File(file.getFile_path());
                            f.delete();

                            // Every row sharing this file_id points at the same local file, so all
                            // of them are reset to not downloaded, with size 0 and no unzip list.
                            List<Table_File> fileList = dao.queryBuilder().where(Table_FileDao.Properties.File_id.eq(file.getFile_id())).list();
                            for (int j = 0; j < fileList.size(); j++) {
                                fileList.get(j).setFile_path("");
                                fileList.get(j).setFile_needDownload(true);
                                fileList.get(j).setCurrentSize(0);
                                fileList.get(j).setUnzipFilesJsonString("");

                                // Visible holders whose row id matches get the download button and
                                // handlers back.
                                final int childCount = recyclerView.getChildCount();
                                for (int k = 0; k < childCount; k++) {
                                    View v2 = recyclerView.getChildAt(k);
                                    ViewHolder holder2 = (ViewHolder) recyclerView.getChildViewHolder(v2);
                                    if (fileList.get(j).getId().equals(holder2.tablefile.getId())) {
                                        holder2.progress.setVisibility(View.INVISIBLE);
                                        if (holder.state != null)
                                            holder2.state.setVisibility(View.INVISIBLE);
                                        holder2.download.setVisibility(View.VISIBLE);
                                        holder2.download.setOnClickListener(onDownloadClick);
                                        holder2.cardView.setOnClickListener(onEnterClick);
                                    }
                                }
                            }
                            // All reset rows are written in one transaction.
                            dao.updateInTx(fileList);
                            if (file.getFile_path() != null) {
                                holder.download.setTag(holder);
                                holder.download.setVisibility(View.VISIBLE);
                                if (holder.state != null)
                                    holder.state.setVisibility(View.INVISIBLE);
                            }
                        }
                        break;
                }
                // Runs after every action index, including favorite toggles.
                settingController.setSettingDialog(true, mDrawerLayout, fileDao);
            });
            // show commits the transaction that removed the earlier sheet.
            archiveActionPage.show(ft, "dialog");
            // Returning true consumes the long click.
            return true;
        }
    };

    /**
     * Stops the runnable of each visible holder whose file_id is in url_progressMap and removes
     * that entry. The scan ends at the first holder without a record or a runnable.
     */
    private void stopAllCurrentDownload() {
        final int childCount = recyclerView.getChildCount();
        for (int j = 0; j < childCount; j++) {
            View v2 = recyclerView.getChildAt(j);
            ViewHolder holder2 = (ViewHolder) recyclerView.getChildViewHolder(v2);
            if (holder2.tablefile == null)
                break;
            if (holder2.downloadRunnable == null)
                break;
            if (ArchiveActivity.url_progressMap == null)
                break;
            if (ArchiveActivity.url_progressMap.containsKey(holder2.tablefile.getFile_id())) {
                if (holder2.downloadRunnable != null) {
                    holder2.downloadRunnable.stopDownload();
                    holder2.progress.setVisibility(View.INVISIBLE);
                    ArchiveActivity.url_progressMap.remove(holder2.tablefile.getFile_id());

                }
            }
        }
    }

    /**
     * Stores the configuration, measures free space, and builds the thread pools and the Ruler. No
     * views are touched until holders are created.
     */
    public ArchiveAdapter(
            AppCompatActivity activity,
            boolean currentMode,
            int listColCount,
            int gridColCount,
            int pad_horizontal_count,
            int pad_vertical_count,
            int phone_horizontal_count,
            int phone_vertical_count,
            int padding_Thumbnail,
            int grid_res_layout,
            int list_res_layout,
            List<Table_File> fileList,
            Handler handler,
            boolean[] display_filters,
            boolean[] heart_filters,
            RecyclerView recyclerView,
            GridLayoutManager gridLayoutManager,
            DrawerLayout mDrawerLayout,
            Table_FileDao fileDao,
            SettingController settingController,
            long button_id,
            boolean isTypeThumbnail) {
        this.activity = activity;
        this.currentMode = currentMode;
        this.listColCount = listColCount;
        this.gridColCount = gridColCount;
        this.pad_horizontal_count = pad_horizontal_count;
        this.pad_vertical_count = pad_vertical_count;
        this.phone_horizontal_count = phone_horizontal_count;
        this.phone_vertical_count = phone_vertical_count;
        this.padding_Thumbnail = padding_Thumbnail;
        this.grid_res_layout = grid_res_layout;
        this.list_res_layout = list_res_layout;
        this.fileList = fileList;
        this.handler = handler;
        this.display_filters = display_filters;
        this.heart_filters = heart_filters;
        this.recyclerView = recyclerView;
        this.gridLayoutManager = gridLayoutManager;
        this.mDrawerLayout = mDrawerLayout;
        this.fileDao = fileDao;
        this.settingController = settingController;
        this.button_id = button_id;
        this.isTypeThumbnail = isTypeThumbnail;

        // First free-space reading; onDownloadClick measures it again on each tap.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        availableBytes = (long) stat.getAvailableBytes();
        currentDownloadSize = 0;

        // Upper bound for both pools.
        int cpuNums = Runtime.getRuntime().availableProcessors();
        // With core size 0 and an unbounded LinkedBlockingQueue, ThreadPoolExecutor starts a
        // worker only when none exists and queues the rest. Queued downloads therefore run one
        // after another, and the cpu-count maximum applies only when the queue refuses a task,
        // which an unbounded queue does not.
        downloadExecutor = new ThreadPoolExecutor(0, cpuNums, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Idle workers end after 60 seconds without work.
        downloadExecutor.allowCoreThreadTimeOut(true);

        backgroundExecutor = new ThreadPoolExecutor(0, cpuNums, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        backgroundExecutor.allowCoreThreadTimeOut(true);

        ruler = new Ruler(activity);
        isPad = StaticMethodPack.isPad(activity);

    }

    /**
     * Inner class, so it reads the adapter's currentMode, activity, listeners and sizing fields
     * while it is constructed. Each holder carries the record and runnable the shared listeners
     * act on.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup viewGroup;
        public CardView cardView;
        public ImageView thumbnail;
        public TextView name;
        public ImageView download;
        public ImageView state;
        public NumberProgressBar progress;
        public TextView timeText;

        public ImageViewScale typeThumbnail;
        public View line;
        //List
        public TextView descript;
        public TextView date;
        public TextView fileSize;

        public ImageView update;
        public ImageView like;
        public ImageView clear;

        /**
         * Set at the end of onBindViewHolder; the listeners read it through the view tags.
         */
        public Table_File tablefile;
        /**
         * Set by onDownloadClick and not cleared on rebind, so after recycling it can refer to an
         * earlier item's download.
         */
        public FileDownloadRunnable downloadRunnable;
        /**
         * Written by onBindViewHolder and onDownloadClick, and read by onStateClick to choose its
         * action.
         */
        int status = 0;//0 default,1 download,2 update,3 prohibition,4 unzip

        /**
         * Looks up the child views, wires the shared listeners and sizes the views for the current
         * mode. The mode is read once here, so holders must be recreated when the mode changes.
         */
        ViewHolder(ViewGroup vg, View v) {
            super(v);
            viewGroup = vg;
            cardView = v.findViewById(R.id.ArchiveItem_card);
            thumbnail = v.findViewById(R.id.thumbnail);
            name = v.findViewById(R.id.ArchiveItem_name);
            download = v.findViewById(R.id.ArchiveItem_download);
            state = v.findViewById(R.id.ArchiveItem_state);
            progress = v.findViewById(R.id.ArchiveItem_progress_download);
            timeText = v.findViewById(R.id.ArchiveItem_time);
            typeThumbnail = v.findViewById(R.id.ArchiveItem_typeThumbnail);
            line = v.findViewById(R.id.line);

            // These views exist only in the list layout; in grid mode they stay null and
            // onBindViewHolder does not use them.
            if (currentMode) {
                descript = v.findViewById(R.id.ArchiveItem_description);
                date = v.findViewById(R.id.ArchiveItem_date);
                date.setVisibility(View.INVISIBLE);
                fileSize = v.findViewById(R.id.ArchiveItem_size);
            }

            // Only cardView gets its tag here; download and state get theirs in onBindViewHolder.
            cardView.setOnClickListener(onEnterClick);
            cardView.setOnLongClickListener(onLongClickListener);
            cardView.setTag(this);

            download.setOnClickListener(onDownloadClick);
            download.setOnLongClickListener(onLongClickListener);

            state.setOnClickListener(onStateClick);
            state.setOnLongClickListener(onLongClickListener);

            // Full display size in pixels, from the window's default display, stored in the
            // adapter fields.
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            viewWidth = metrics.widthPixels;
            viewHeight = metrics.heightPixels;

            int colWidth, colHeight;
            int squareW, squareD2;
            int statePadding;
            // List mode: fixed-height rows in dp (200 on pads, 120 on phones), a square thumbnail
            // and a square download button at the end edge.
            if (currentMode) {

                colWidth = (viewWidth) / listColCount;
                if (StaticMethodPack.isPad(activity)) {
                    colHeight = UtilTool.getDP(activity, 200);
                    squareW = UtilTool.getDP(activity, 160);
                    squareD2 = UtilTool.getDP(activity, 40);

                } else {
                    colHeight = UtilTool.getDP(activity, 120);
                    squareW = UtilTool.getDP(activity, 100);
                    squareD2 = UtilTool.getDP(activity, 30);
                }
                // The card fills the row width and is centred at the fixed height.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, colHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                cardView.setLayoutParams(params);
                if (isPad)
                    cardView.setPadding(UtilTool.getDP(activity, 20), UtilTool.getDP(activity, 10), UtilTool.getDP(activity, 20), UtilTool.getDP(activity, 10));

                if (thumbnail != null) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(squareW, squareW);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    thumbnail.setLayoutParams(layoutParams);
                }
                if (download != null) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(squareD2, squareD2);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    layoutParams.rightMargin = UtilTool.getDP(activity, 8);
                    download.setLayoutParams(layoutParams);
                }
                if (date != null) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = UtilTool.getDP(activity, 8);
                    date.setLayoutParams(layoutParams);
                }


                // List text sizes in sp, larger on pads.
                name.setTextSize(isPad ? 18 : 16);
                date.setTextSize(isPad ? 16 : 12);
                fileSize.setTextSize(isPad ? 16 : 12);
                descript.setTextSize(isPad ? 16 : 12);

                typeThumbnail.setPadding(2);
            } else {




                // Grid mode: for example, a 1080 px wide screen with 3 columns gives colWidth 360,
                // a time label 36 px high (1080/30) and 72 px wide (1080/15).
                colWidth = (viewWidth) / gridColCount;
                colHeight = viewWidth / 30;

                int squareW2 = viewWidth / 15;
                // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE.
                if (activity.getResources().getConfiguration().orientation == 2) {

                    if (StaticMethodPack.isPad(activity)) {
                        if (pad_horizontal_count == 4) {
                            squareW = UtilTool.getDP(activity, 26);

                            // Example: colWidth 360 and a count of 4 gives 360/4 = 90, /2 = 45, *3
                            // = 135 px of state padding.
                            squareD2 = 3 * (colWidth / pad_horizontal_count / 2);
                        } else if (pad_horizontal_count == 3) {

                            squareW = UtilTool.getDP(activity, 34);

                            // Example: colWidth 360 over 3 gives 120.
                            squareD2 = colWidth / pad_horizontal_count;
                        } else {
                            squareW = 0;
                            squareD2 = 0;
                        }
                    } else {
                        // Phone landscape sizes the badge from the width, for example 2340/26 = 90
                        // px.
                        squareW = viewWidth / 26;
                        squareD2 = colWidth / phone_horizontal_count;
                    }
                } else {
                    if (StaticMethodPack.isPad(activity)) {
                        if (pad_vertical_count == 3) {
                            squareW = UtilTool.getDP(activity, 26);
                            squareD2 = colWidth / pad_vertical_count;
                        } else if (pad_vertical_count == 2) {

                            squareW = UtilTool.getDP(activity, 34);
                            // Example: colWidth 360 and a count of 2 gives 360/2 = 180, /3 = 60,
                            // *2 = 120.
                            int div = colWidth / pad_vertical_count / 3;
                            squareD2 = 2 * div;
                        } else {
                            squareW = 0;
                            squareD2 = 0;
                        }
                    } else {
                        // Phone portrait sizes the badge from the height, for example 2340/26 = 90
                        // px, using int division.
                        squareW = viewHeight / 26;
                        int div = colWidth / phone_vertical_count / 3;
                        squareD2 = 2 * div;
                    }
                }
                // The state icon is inset on every side by squareD2, shrinking it within its
                // bounds.
                statePadding = squareD2;
                name.setTextSize(isPad ? 16 : 12);
                // For colWidth 360: thumbnail 244 px square (360*0.68 = 244.8, truncated), card
                // 360 wide and 396 high (360 plus 10%).
                int dw1 = (int) (colWidth * 0.68f), dw2 = colWidth, dw3 = (int) (colWidth + colWidth * 0.1f);
                RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(dw2, dw3);
                layoutParams0.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams0.setMargins(ruler.getW(1), ruler.getW(1), ruler.getW(1), ruler.getW(1));
                cardView.setLayoutParams(layoutParams0);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dw1, dw1);
                // The thumbnail sits above the divider if the layout has one, otherwise above the
                // name.
                layoutParams.addRule(RelativeLayout.ABOVE, line != null ? line.getId() : name.getId());
                if (thumbnail != null) {
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    thumbnail.setLayoutParams(layoutParams);
                }

                // The download button is a squareW square at the top end corner, inset by one
                // dimension unit.
                if (download != null) {
                    layoutParams = new RelativeLayout.LayoutParams(squareW, squareW);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    layoutParams.setMargins(0, (int) activity.getResources().getDimension(R.dimen.MS_1DP_LW), (int) activity.getResources().getDimension(R.dimen.MS_1DP_LW), 0);
                    download.setLayoutParams(layoutParams);
                }

                // The type badge sits at the top start corner with the same inset.
                if (typeThumbnail != null) {
                    layoutParams = new RelativeLayout.LayoutParams(squareW, squareW);
                    layoutParams.setMargins((int) activity.getResources().getDimension(R.dimen.MS_1DP_LW), (int) activity.getResources().getDimension(R.dimen.MS_1DP_LW), 0, 0);
                    typeThumbnail.setLayoutParams(layoutParams);
                    typeThumbnail.setPadding(3);
                }

                // The folder count label sits at the top right, squareW2 wide and colHeight high.
                if (timeText != null) {
                    layoutParams = new RelativeLayout.LayoutParams(squareW2, colHeight);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.setMargins(0,
                            (int) activity.getResources().getDimension(R.dimen.MS_1DP_LW),
                            (int) activity.getResources().getDimension(R.dimen.MS_1DP_LW),
                            (int) activity.getResources().getDimension(R.dimen.MS_1DP_LW));
                    timeText.setLayoutParams(layoutParams);
                    timeText.setGravity(Gravity.CENTER);
                    if (StaticMethodPack.isPad(activity))
                        timeText.setTextSize(18);
                }
                // Applied only in grid mode; list mode leaves the state icon's padding from the
                // layout.
                state.setPadding(statePadding, statePadding, statePadding, statePadding);
            }
        }
    }

    /**
     * View type 0 inflates the grid layout and any other type the list layout. The root view's tag
     * is the holder as well.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        View view;

        view = LayoutInflater.from(vg.getContext()).inflate((viewType == 0) ? grid_res_layout : list_res_layout, vg, false);

        ViewHolder holder = new ViewHolder(vg, view);
        view.setTag(holder);
        return holder;
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    /**
     * Every item gets the same type for the current mode, so switching modes only creates new
     * holders after the type changes and the data set is refreshed.
     */
    @Override
    public int getItemViewType(int position) {
        if (currentMode) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Opens a record. Folders reload the list through the listener; other files are sent by
     * extension to the image gallery, the catalog reader or loader, the PDF, video or web viewer,
     * or an external app. holder may be null, in which case the "download" choice in the select
     * dialogs does nothing. tag "notifymessage" limits the gallery to this one file.
     */
    public void openFile(ViewHolder holder, Table_File file, String tag) {

        Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        // Entering a folder turns off heart filter 0, so the children are not filtered by
        // favorites, then asks the listener for them.
        if (file.getType().equals("folder")) {
            if (heart_filters[0])
                heart_filters[0] = false;
            onRefreshFileListener.onRefreshFile(file.getId());
            ((ArchiveActivity) activity).setTitleText(file.getName());
            return;
        }
        // A switch on a String throws NullPointerException when the extension is null.
        switch (file.getFile_extension()) {
            case "jpg":
            case "png":
            case "jpeg":

                // Index of the tapped image within the gallery; it stays 0 if the image is not
                // added.
                int[] position = new int[1];
                // Rebuilt for each open; computeBoundsBackward appends one entry per image, in the
                // same order as fileUrls.
                previewInfos = new ArrayList<>();

                ArrayList<Table_File> files = new ArrayList<>();
                ArrayList<String> fileUrls = new ArrayList<>();
                if (tag.equals("notifymessage")) {
                    if (!file.getType().equals("folder"))
                        if (file.getMime_type().equals("image/png") || file.getMime_type().equals("image/jpeg")) {
                            // Not downloaded files use the remote URL; downloaded files use a
                            // FileProvider content URI.
                            if (file.getFile_needDownload()) {
                                fileUrls.add(file.getFile_url());
                                computeBoundsBackward(0, file, file.getFile_url());
                                files.add(file);
                                if (file.getId().equals(file.getId()))
                                    position[0] = fileUrls.indexOf(file.getFile_url());
                            } else {

                                if (file.getFile_path() != null) {
                                    try {
                                        // The FileProvider authority is the package name. Any
                                        // exception is swallowed, which leaves the image out of
                                        // the gallery.
                                        Uri fileurl = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName(), new File(file.getFile_path()));


                                        fileUrls.add(fileurl.toString());
                                        computeBoundsBackward(0, file, fileurl.toString());
                                        if (file.getId().equals(file.getId()))
                                            position[0] = fileUrls.indexOf(fileurl.toString());
                                    } catch (Exception e) {}
                                }
                            }
                        }
                } else {
                    // Builds the gallery from every non-folder png or jpeg record in fileList.
                    // When online, each gets its remote URL or local URI; offline, only downloaded
                    // images are included.
                    for (int j = 0; j < fileList.size(); j++) {
                        Table_File file_temp = fileList.get(j);
                        if (!file_temp.getType().equals("folder"))
                            if (file_temp.getMime_type().equals("image/png") || file_temp.getMime_type().equals("image/jpeg")) {
                                if (StaticMethodPack.isNetworkConnecting(activity)) {
                                    if (file_temp.getFile_needDownload()) {
                                        fileUrls.add(file_temp.getFile_url());
                                        // j is the adapter position, used to find the thumbnail's
                                        // on-screen rectangle.
                                        computeBoundsBackward(j, file_temp, file_temp.getFile_url());
                                        // Example: fileList [image A, folder, image B] with B
                                        // tapped gives two gallery entries and index 1.
                                        if (file_temp.getId().equals(file.getId()))
                                            position[0] = fileUrls.size() - 1;
                                    } else if (file_temp.getFile_path() != null) {
                                        try {
                                            Uri fileurl = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName(), new File(file_temp.getFile_path()));

                                            fileUrls.add(fileurl.toString());
                                            computeBoundsBackward(j, file_temp, fileurl.toString());
                                            if (file_temp.getId().equals(file.getId()))
                                                position[0] = fileUrls.size() - 1;
                                        } catch (Exception e) {}
                                    }
                                    files.add(file_temp);
                                } else {
                                    // Offline with the tapped image not downloaded, a toast is
                                    // shown and nothing opens.
                                    if (file.getFile_needDownload()) {
                                        Toast.makeText(activity, activity.getString(R.string.Message_please_connect_to_internet), Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if (file_temp.getFile_path() != null) {

                                        try {
                                            Uri fileurl = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName(), new File(file_temp.getFile_path()));
                                            fileUrls.add(fileurl.toString());
                                            computeBoundsBackward(j, file_temp, fileurl.toString());
                                            files.add(file_temp);
                                            if (file_temp.getId().equals(file.getId()))
                                                position[0] = fileUrls.size() - 1;
                                        } catch (Exception e) {}
                                    }
                                }
                            }
                    }
                }
                // Starts the preview on the tapped image with single-fling paging and a numeric
                // indicator.
                GPreviewBuilder.from(activity)
                        .setData(previewInfos)
                        .setCurrentIndex(position[0])
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number).start();
                break;
            // Handled only for records typed "book" or "file"; other types do nothing here.
            case "zip":
            case "book":
                if (file.getType().equals("book") || file.getType().equals("file")) {
                    Intent intentReader = new Intent();
                    bundle.putLong("FileId", file.getFile_id());
                    Log.d("tag", String.valueOf(file.getFile_id()));
                    // Looks for a json record whose name matches this file's name through SQL
                    // LIKE, so '%' or '_' in a name act as wildcards. Only one row is needed.
                    List<Table_File> jsonList = fileDao.queryBuilder().where(Table_FileDao.Properties.Name.like(file.getName()), Table_FileDao.Properties.File_extension.eq("json"), Table_FileDao.Properties.Button_id.eq(button_id)).limit(1).list();
                    // A json catalog with the file not downloaded offers a choice: option 0 reads
                    // the catalog online from the json URL, any other option starts the download.
                    if (jsonList.size() > 0 && file.getFile_needDownload()) {
                        new ArchiveSelectDialog(activity, true, false, false, which -> {
                            if (which == 0) {
                                bundle.putString("url", jsonList.get(0).getFile_url());
                                intentReader.putExtras(bundle);
                                try {
                                    // Target activities are resolved by class name at runtime; a
                                    // missing class is only printed.
                                    intentReader.setClass(activity, Class.forName(ActivityTag.CatalogReaderActivityName));
                                    activity.startActivity(intentReader);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (holder != null)
                                    onDownloadClick.onClick(holder.download);
                            }
                        }).show();
                    } else if (file.getFile_needDownload()) {
                        Toast.makeText(activity.getApplicationContext(), activity.getText(R.string.Message_cannot_open_without_download), Toast.LENGTH_SHORT).show();
                    } else {
                        intentReader.putExtras(bundle);
                        // A stored unzip file list means the content is already unpacked, so the
                        // reader opens directly; otherwise the loading activity runs first.
                        if (file.getUnzipFilesJsonString() != null && !file.getUnzipFilesJsonString().equals("")) {
                            try {
                                intentReader.setClass(activity, Class.forName(ActivityTag.CatalogReaderActivityName));
                                activity.startActivity(intentReader);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                intentReader.setClass(activity, Class.forName(ActivityTag.CatalogLoadingActivityName));
                                activity.startActivity(intentReader);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case "pdf":
                // Only records typed "file" with a matching pdf record (the name LIKE match, same
                // button id) reach the viewer path. Everything else falls through to the generic
                // handling below.
                if (file.getType().equals("file")) {
                    intent = new Intent();
                    bundle.putLong("FileId", file.getFile_id());
                    boolean find =
                            fileDao.queryBuilder().where(Table_FileDao.Properties.Name.like(file.getName()), Table_FileDao.Properties.File_extension.eq("pdf"), Table_FileDao.Properties.Button_id.eq(button_id))
                                    .limit(1)
                                    .list().size() > 0;
                    if (find) {
                        if (file.getFile_needDownload()) {
                            Intent finalIntent = intent;
                            new ArchiveSelectDialog(activity, false, false, false, which -> {
                                if (which == 0) {
                                    // The later putExtra("type", "url") replaces the "file" value,
                                    // so the viewer receives "url" together with the remote URL.
                                    finalIntent.putExtra("type", "file");
                                    finalIntent.putExtra("pdfname", file.getName());
                                    finalIntent.putExtra("pdfpath", file.getFile_url());
                                    finalIntent.putExtra("url", file.getFile_url());
                                    finalIntent.putExtra("isShare", file.getShared() == 1);
                                    finalIntent.putExtra("isDescription", !file.getDescription().equals(""));
                                    finalIntent.putExtra("description", file.getDescription());
                                    finalIntent.putExtra("download_file_id", file.getFile_id().intValue());

                                    finalIntent.putExtra("type", "url");
                                    try {
                                        finalIntent.setClass(activity, Class.forName(ActivityTag.PdfActivityName));
                                        finalIntent.putExtras(bundle);
                                        activity.startActivity(finalIntent);
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (holder != null)
                                        onDownloadClick.onClick(holder.download);
                                }
                            }).show();
                        } else {
                            intent.putExtra("type", "file");
                            intent.putExtra("pdfname", file.getName());
                            intent.putExtra("pdfpath", file.getFile_path());
                            intent.putExtra("url", file.getFile_url());
                            intent.putExtra("isShare", file.getShared() == 1);
                            intent.putExtra("download_file_id", file.getFile_id().intValue());

                            // Here the later "path" value replaces "file", so the viewer opens the
                            // local path.
                            intent.putExtra("type", "path");
                            try {
                                intent.setClass(activity, Class.forName(ActivityTag.PdfActivityName));
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        // This break is reached only when the match was found; otherwise control
                        // continues to the code below.
                        break;
                    }
                }
                // Fallback for other pdf records: like zip/book, it needs the download and then
                // opens the reader or the loader.
                if (file.getFile_needDownload()) {
                    Toast.makeText(activity.getApplicationContext(), activity.getText(R.string.Message_cannot_open_without_download), Toast.LENGTH_SHORT).show();
                } else {
                    intent.putExtras(bundle);
                    if (file.getUnzipFilesJsonString() != null && !file.getUnzipFilesJsonString().equals("")) {
                        try {
                            intent.setClass(activity, Class.forName(ActivityTag.CatalogReaderActivityName));
                            activity.startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            intent.setClass(activity, Class.forName(ActivityTag.CatalogLoadingActivityName));
                            activity.startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // Reached when the extension itself is "folder" on a record not typed "folder".
            case "folder":
                onRefreshFileListener.onRefreshFile(file.getId());
                if (heart_filters[0])
                    heart_filters[0] = false;
                break;
            // Videos are streamed from the URL when the user chooses to view before downloading;
            // downloaded videos pass both the local path and the URL.
            case "mp4":
            case "avi":
            case "mpg":
            case "wmv":
            case "mpeg":
                if (file.getFile_needDownload()) {
                    Intent finalIntent1 = intent;
                    new ArchiveSelectDialog(activity, false, false, false, which -> {
                        if (which == 0) {
                            bundle.putString("FilePath", file.getFile_url());
                            bundle.putString("FileName", file.getName());
                            finalIntent1.putExtra("isShare", file.getShared() == 1);
                            finalIntent1.putExtra("isDescription", !file.getDescription().equals(""));
                            finalIntent1.putExtra("description", file.getDescription());
                            finalIntent1.putExtra("download_file_id", file.getFile_id().intValue());

                            try {
                                finalIntent1.setClass(activity, Class.forName(ActivityTag.PlayActivityName));
                                finalIntent1.putExtras(bundle);
                                activity.startActivity(finalIntent1);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (holder != null)
                                onDownloadClick.onClick(holder.download);
                        }
                    }).show();
                } else {
                    bundle.putString("FilePath", file.getFile_path());
                    bundle.putString("FileUrl", file.getFile_url());
                    bundle.putString("FileName", file.getName());
                    intent.putExtra("isShare", file.getShared() == 1);
                    intent.putExtra("isDescription", !file.getDescription().equals(""));
                    intent.putExtra("description", file.getDescription());
                    intent.putExtra("download_file_id", file.getFile_id().intValue());

                    try {
                        intent.setClass(activity, Class.forName(ActivityTag.PlayActivityName));
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Any other extension: when not downloaded, option 0 opens the web viewer with an
            // online document-viewer URL wrapping the file URL, started for the
            // OFFICE_FILE_DOWNLOADED result.
            default:
                if (file.getFile_needDownload()) {
                    Intent finalIntent2 = intent;
                    new ArchiveSelectDialog(activity, false, false, false, which -> {
                        if (which == 0) {
                            bundle.putString("FilePath", file.getFile_url());
                            bundle.putString("FileName", file.getName());
                            finalIntent2.putExtra("title", file.getName());
                            finalIntent2.putExtra("table_file", file);
                            finalIntent2.putExtra("url", "http://docs.google.com/gview?embedded=true&url=" + file.getFile_url());
                            finalIntent2.putExtra("isShare", file.getShared() == 1);
                            finalIntent2.putExtra("isDescription", !file.getDescription().equals(""));
                            finalIntent2.putExtra("description", file.getDescription());
                            finalIntent2.putExtra("isFileMode", true);
                            finalIntent2.putExtra("download_file_id", file.getFile_id().intValue());
                            finalIntent2.putExtra("isMessageMode", false);
                            finalIntent2.putExtra("mine", file.getMime_type());
                            finalIntent2.putExtra("isFileMode", true);
                            try {
                                finalIntent2.setClass(activity, Class.forName(ActivityTag.WebActivityName));
                                activity.startActivityForResult(finalIntent2, OFFICE_FILE_DOWNLOADED);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (holder != null)
                                onDownloadClick.onClick(holder.download);
                        }
                    }).show();
                } else {
                    // Downloaded files open in an external app through ACTION_VIEW, using the MIME
                    // type from OfficeMIME and a read grant on the content URI.
                    intent = new Intent(Intent.ACTION_VIEW);
                    Uri fileurl = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName(), new File(file.getFile_path()));
                    String type = new OfficeMIME().getMIME(file.getFile_extension());
                    // An empty MIME type means the extension is not known, so only a toast is
                    // shown.
                    if (!type.equals("")) {

                        try {
                            intent.setDataAndType(fileurl, type);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            // When no external app handles the intent (detected from the exception
                            // text) and the device is online, the same intent is sent to the web
                            // viewer. Offline, a toast is shown instead.
                            if (StaticMethodPack.isNetworkConnecting(activity)) {
                                if (e.toString().contains("No Activity found to handle Intent")) {
                                    intent.putExtra("title", file.getName());
                                    intent.putExtra("url", "http://docs.google.com/gview?embedded=true&url=" + file.getFile_url());
                                    try {
                                        intent.setClass(activity, Class.forName(ActivityTag.WebActivityName));
                                        activity.startActivity(intent);
                                    } catch (ClassNotFoundException e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            } else {
                                Toast.makeText(activity.getApplicationContext(), R.string.Message_please_connect_to_internet, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(), R.string.Message_not_opne_software, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }


    /**
     * Filled only while openFile builds an image gallery, then passed to GPreviewBuilder.
     */
    ArrayList<UserViewInfo> previewInfos;

    /**
     * Records where a gallery image starts on screen. If the item at this position is attached,
     * its thumbnail's global visible rectangle is taken; otherwise the rectangle stays empty. The
     * result is then shifted up by 52 dp, for example 156 px at density 3.
     */
    private void computeBoundsBackward(int position, Table_File fileElement, String url) {
        View view = gridLayoutManager.findViewByPosition(position);
        Rect bounds = new Rect();
        if (view != null) {
            ImageView thumView = view.findViewById(R.id.thumbnail);
            thumView.getGlobalVisibleRect(bounds, new Point(0, -UtilTool.dp2px(activity, 52)));
        }
        bounds.offset(0, -UtilTool.dp2px(activity, 52));
        UserViewInfo info = new UserViewInfo(bounds, fileElement.getFile_id(), url, fileElement.getFile_url(), fileElement.getFile_path(), fileElement.getName(), fileElement.getShared() == 1, !fileElement.getDescription().equals(""), fileElement.getDescription());
        previewInfos.add(info);
    }


    /**
     * Replaces the data and the mode, then refreshes everything; in a different mode the new view
     * type makes the RecyclerView create matching holders.
     */
    public void setNotifyDataSetChanged(List<Table_File> fileList, boolean currentMode) {
        this.currentMode = currentMode;
        this.fileList = fileList;
        notifyDataSetChanged();
    }

    /**
     * Must be called before folders are opened or items cleared.
     */
    public void setRefreshFileListener(OnRefreshFileListener onRefreshFileListener) {
        this.onRefreshFileListener = onRefreshFileListener;
    }

    /**
     * Toggles and saves the like flag. The row is not rebound here, so the icon changes on the
     * next bind.
     */
    private void favoritAction(ViewHolder holder) {
        Table_File file = holder.tablefile;
        file.setIsLike(!file.getIsLike());
        DBManager.getInstance(activity.getApplicationContext()).getFileDao().update(file);
    }

    /**
     * Recurses into every subdirectory under path; files, and directories whose listing returns
     * null, end the recursion.
     */
    private void logFile(String path) {
        File f = new File(path);
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null)
                for (int i = 0; i < files.length; i++) {
                    logFile((files[i].getAbsolutePath()));
                }
        }
    }

    /**
     * Binds a record. Status is chosen in this order: not alive 3, thumbnail changed on a
     * downloaded file 2, entry in url_progressMap 1, entry in unzip_progressMap 4, otherwise no
     * state icon. Then tags, list texts, thumbnail and type badge are set.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Shows the placeholder first so a recycled view does not show the previous item's image
        // while Glide loads.
        if (holder.thumbnail != null)
            holder.thumbnail.setImageResource(R.drawable.archive_null_bg);

        Table_File element = fileList.get(position);
        // On first sight the current thumbnail URL becomes the baseline and is saved, so status 2
        // appears only after the URL later changes.
        if (element.getOld_thumbnail_url() == null) {
            element.setOld_thumbnail_url(element.getThumbnail_url());
            AbstractDao dao = DBManager.getInstance(activity.getApplicationContext()).getFileDao();
            dao.update(element);
        }

        // Marquee is the default (true); it scrolls only while the TextView is selected, hence
        // setSelected.
        if (!(boolean) Hawk.get("FILTER_MARQUEE", true)) {
            holder.name.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.name.setSelected(true);
            holder.name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
        holder.name.setText(element.getName());

        if (element.getType().equals("folder")) {
            // Runs two count queries on every bind: all children, and downloaded non-folder
            // children. For example, 5 children including one subfolder with 3 downloaded files
            // shows "3/5".
            if ((Boolean) Hawk.get("FILTER_FolderCount", false)) {
                if (holder.timeText != null) {
                    int size = (int) fileDao.queryBuilder().where(Table_FileDao.Properties.Parent_id.eq(element.getId())).count();
                    int downloaded = (int) fileDao.queryBuilder().where(Table_FileDao.Properties.Parent_id.eq(element.getId())).where(Table_FileDao.Properties.File_needDownload.eq(false), Table_FileDao.Properties.Type.notEq("folder")).count();
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeText.setText(downloaded + "/" + size);
                }
            } else {
                if (holder.timeText != null)
                    holder.timeText.setVisibility(View.INVISIBLE);
            }
            holder.download.setVisibility(View.GONE);
            // Folders take a new thumbnail silently: the cached path is cleared and the baseline
            // URL synced, in memory only, since this branch does not save to the database.
            if (!TextUtils.equals(element.getOld_thumbnail_url(), element.getThumbnail_url())) {
                element.setThumbnail_path(null);
                element.setOld_thumbnail_url(element.getThumbnail_url());
            }
        } else {
            if (holder.timeText != null)
            {
                holder.timeText.setVisibility(View.GONE);
            }

            if (element.getFile_needDownload()) {
                if (holder.download != null) {
                    holder.download.setVisibility(View.VISIBLE);
                    holder.download.setTag(holder);
                    holder.download.setSelected(false);
                }
            } else {
                if (holder.download != null) {
                    holder.download.setVisibility(View.GONE);
                }
            }
        }



        // Status 3 wins over the other states; the state icon shows the prohibition image and
        // progress is hidden.
        if (!element.getIsAlive()) {
            holder.status = 3;
            if (holder.state != null) {
                if (holder.line != null)
                    holder.line.setVisibility(View.INVISIBLE);
                holder.state.setVisibility(View.VISIBLE);
                holder.state.setImageResource(R.drawable.archive_btn_prohibition);
                holder.progress.setVisibility(View.INVISIBLE);
            }
        } else {
            boolean stateEnable=false;
            // fileExist holds getFile_needDownload, so !fileExist means a local copy exists;
            // status 2 also needs both URLs to be non-null and different.
            boolean isExist = element.getOld_thumbnail_url() != null && element.getThumbnail_url() != null;
            boolean thumbnailChange = isExist && !element.getOld_thumbnail_url().equals(element.getThumbnail_url());
            boolean fileExist = element.getFile_needDownload();
            if ( thumbnailChange &&  !fileExist) {
                stateEnable=true;

                holder.status = 2;
                if (holder.state != null) {
                    if (holder.line != null)
                        holder.line.setVisibility(View.INVISIBLE);
                    holder.state.setVisibility(View.VISIBLE);
                    holder.state.setImageResource(R.drawable.archive_btn_refresh);
                    holder.progress.setVisibility(View.INVISIBLE);

                }
            } else if (ArchiveActivity.url_progressMap != null && element.getFile_url() != null
                    && ArchiveActivity.url_progressMap.containsKey(element.getFile_id())) {
                holder.status = 1;
                if (holder.state != null) {
                    holder.state.setVisibility(View.VISIBLE);
                    holder.state.setImageResource(R.drawable.archive_btn_pause);
                }
                if (holder.line != null)
                    holder.line.setVisibility(View.INVISIBLE);

                holder.download.setSelected(true);
                holder.download.setVisibility(View.INVISIBLE);
                holder.progress.setVisibility(View.VISIBLE);
                holder.progress.setProgress((int) ((double) (ArchiveActivity.url_progressMap.get(element.getFile_id()).getCurrentSize()) / (double) element.getSize() * 100));
                stateEnable=true;
            } else if (ArchiveActivity.unzip_progressMap != null && ArchiveActivity.unzip_progressMap.containsKey(element.getFile_id())) {
                // Status 4 shows the progress bar but does not set its value here.
                holder.status = 4;
                if (holder.state != null) {
                    holder.state.setVisibility(View.VISIBLE);
                    holder.state.setImageResource(R.drawable.archive_btn_pause);
                }
                holder.download.setSelected(true);
                holder.download.setVisibility(View.INVISIBLE);
                holder.progress.setVisibility(View.VISIBLE);
                stateEnable=true;
            } else {
                holder.progress.setVisibility(View.INVISIBLE);
                if (holder.state != null)
                    holder.state.setVisibility(View.INVISIBLE);
            }
            // Hides the state icon unless one of the branches above chose to show it.
            if (holder.state != null && !stateEnable) {
                holder.state.setVisibility(View.INVISIBLE);
            }
        }
        // The tags are set on every bind so the shared listeners find this holder, whatever it
        // showed before.
        if (holder.state != null) {
            holder.state.setTag(holder);
        }
        holder.download.setTag(holder);
        holder.progress.setTag(holder);
        // Set last; the listeners read it through the tags.
        holder.tablefile = element;

        if (currentMode) {


            // An empty description falls back to the name; a null description would throw here.
            if (element.getDescription().equals(""))
                holder.descript.setText(element.getName());
            else
                holder.descript.setText(element.getDescription());
            holder.date.setText(element.getOld_date());


            if (element.getType().equals("folder"))
                holder.fileSize.setText("");
            else
                holder.fileSize.setText(String.format(Locale.getDefault(), "%.02fmb", (float) element.getSize() / (float) ((long) Math.pow(1024, 2))));
        }

        if (holder.thumbnail != null) {

            {
                holder.thumbnail.setEnabled(true);
                RequestOptions options3 = new RequestOptions();
                options3.format(DecodeFormat.PREFER_ARGB_8888);
                options3.optionalFitCenter();
                // Loads the current thumbnail URL over the placeholder with a cross-fade, decoded
                // as ARGB_8888.
                Glide.with(activity.getApplicationContext()).load(fileList.get(position).getThumbnail_url()).apply(options3).transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnail);
            }
        }


        // Badge by type, then by extension. Folders show a badge only in list mode, books and zips
        // share the book icon, and unknown extensions get the office icon.
        if (isTypeThumbnail) {
            if (holder.tablefile.getType().equals("folder")) {
                if (currentMode) {
                    holder.typeThumbnail.setVisibility(View.VISIBLE);
                    holder.typeThumbnail.setView(R.drawable.archive_folder2, "folder_count");
                } else {
                    holder.typeThumbnail.setVisibility(View.INVISIBLE);
                }
            } else if (holder.tablefile.getType().equals("book") || holder.tablefile.getFile_extension().equals("zip")) {
                holder.typeThumbnail.setVisibility(View.VISIBLE);
                holder.typeThumbnail.setView(R.drawable.archive_book, "book");
            } else {
                holder.typeThumbnail.setVisibility(View.VISIBLE);
                switch (holder.tablefile.getFile_extension()) {
                    case "doc":
                    case "dot":
                    case "docm":
                    case "docx":
                    case "dotm":
                    case "dotx":
                        holder.typeThumbnail.setView(R.drawable.iv_word, "word");
                        break;
                    case "xls":
                    case "xlt":
                    case "xlsb":
                    case "xlsx":
                    case "xltm":
                    case "xltx":
                    case "xlam":
                    case "xlsm":
                        holder.typeThumbnail.setView(R.drawable.archive_execl, "execl");
                        break;
                    case "ppt":
                    case "pps":
                    case "ppsx":
                    case "pptm":
                    case "pptx":
                    case "ppsm":
                    case "potx":
                    case "potm":
                    case "ppam":
                    case "pot":
                    case "ppa":
                        holder.typeThumbnail.setView(R.drawable.archive_ppt, "ppt");
                        break;
                    case "pdf":
                        holder.typeThumbnail.setView(R.drawable.archive_pdf, "pdf");
                        break;
                    case "avi":
                    case "mp4":
                    case "mpg":
                    case "wmv":
                    case "mpeg":
                        holder.typeThumbnail.setView(R.drawable.archive_video, "video");
                        break;
                    case "jpg":
                    case "png":
                    case "jpeg":
                        holder.typeThumbnail.setView(R.drawable.archive_image, "image");
                        break;
                    default:
                        holder.typeThumbnail.setView(R.drawable.archive_word, "office");
                        break;
                }
            }
        }
    }

    /**
     * Deletes the record. The local file is removed only when no record sharing its file_id is
     * alive; the queried rows include this record itself.
     */
    public void clearFile(Table_File file) {
        AbstractDao dao = DBManager.getInstance(activity.getApplicationContext()).getFileDao();

        boolean contain_alive = false;

        Property property2 = Table_FileDao.Properties.File_id;
        List<Table_File> file2List = dao.queryBuilder().where(property2.eq(file.getFile_id())).list();
        for (Table_File element : file2List) {
            // Stops at the first alive row; an empty result leaves it false, so the file is
            // deleted.
            contain_alive = element.getIsAlive();
            if (contain_alive)
                break;
        }
        if (!contain_alive && file.getFile_path() != null) {
            File temp = new File(file.getFile_path());
            if (temp.exists())
                temp.delete();
        }
        // The row is deleted even when the local file is kept.
        dao.delete(file);
    }

    /**
     * Clears depth-first: every child with this button id is removed (subfolders recursively,
     * files through clearFile) before the folder's own row.
     */
    public void clearFolder(Table_File file) {
        AbstractDao dao = DBManager.getInstance(activity.getApplicationContext()).getFileDao();

        List<Table_File> files = dao.queryBuilder().where(Table_FileDao.Properties.Button_id.eq(button_id), Table_FileDao.Properties.Parent_id.eq(file.getId())).list();
        for (Table_File f : files) {
            if (f.getType().equals("folder"))
                clearFolder(f);
            else
                clearFile(f);
        }

        dao.delete(file);
    }

    /**
     * Receives the id whose children should be listed: a folder's id when it is opened, or the
     * parent id after an item is cleared.
     */
    public interface OnRefreshFileListener {
        public void onRefreshFile(long fileParentId);
    }


}
