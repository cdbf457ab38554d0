/*
 * Reconciles the stored Table_File rows of one archive button with the server's current listing.
 * run() enqueues a Retrofit GET, and a successful reply caches the browse mode and hands the
 * response to FilesTask. On a background thread, FilesTask inserts new rows, updates returning
 * ones, deletes rows no longer listed, then posts ArchiveRefreshViewEvent and reports true.
 * clearFolder and clearFile do the deleting.
 */
package com.sollerio.gtmccloud.api.Parser;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.api.Method.ArchiveButtonIDAPI;
import com.sollerio.gtmccloud.archive.model.ArchiveButtonBean;
import com.sollerio.gtmccloud.archive.model.ArchiveButtonItemBean;
import com.sollerio.gtmccloud.event.ArchiveRefreshViewEvent;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.sollerio.gtmccloud.widget.toast.Toasty;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArchiveApiParser implements Runnable {
    private OnCallBackListener onCallBackListener;
    private Context context;
    private long button_id;
    private String userid;
    /**
     * Supplied by the caller but read only in FilesTask's empty-listing branch; the other paths
     * take the DAO from DBManager.
     */
    private Table_FileDao fileDao;

    public ArchiveApiParser(Context context, String userid, long button_id, Table_FileDao fileDao) {
        this.context = context;
        this.userid = userid;
        this.button_id = button_id;
        this.fileDao = fileDao;
    }

    /**
     * 清空檔案，若沒有其他存活的紀錄使用同一個 file_id，則一併刪除實體檔案
     */
    public void clearFile(Table_File file) {
        // needDelete becomes true at the first row with this file_id whose isAlive is true, and
        // despite its name a true value keeps the file on disk; e.g. when one of two rows with
        // file_id 7 is alive, only this row goes.
        AbstractDao<Table_File, Long> fileDao = DBManager.getInstance(context.getApplicationContext()).getFileDao();
        boolean needDelete = false;
        for (Table_File _file : fileDao.queryBuilder()
                .where(Table_FileDao.Properties.File_id.eq(file.getFile_id()))
                .list()) {
            needDelete = _file.getIsAlive();
            if (needDelete) break;
        }
        // The disk file is removed only when no matching row was alive and a path is recorded; an
        // already missing file is skipped.
        if (!needDelete && file.getFile_path() != null) {
            File file_file = new File(file.getFile_path());
            if (file_file.exists()) {
                file_file.delete();
            }
        }
        fileDao.delete(file);
    }

    /**
     * Deletes a folder row after first clearing, depth first, every row of this button whose
     * parent_id equals the folder's id: subfolders recurse and everything else goes through
     * clearFile.
     */
    public void clearFolder(Table_File file_folder) {
        AbstractDao<Table_File, Long> fileDao = DBManager.getInstance(context.getApplicationContext()).getFileDao();
        for (Table_File file : fileDao.queryBuilder()
                .where(Table_FileDao.Properties.Button_id.eq(button_id),
                        Table_FileDao.Properties.Parent_id.eq(file_folder.getId()))
                .list()) {
            if (file.getType().equals("folder")) {
                clearFolder(file);
            } else {
                clearFile(file);
            }
        }
        fileDao.delete(file_folder);
    }

    @Override
    public void run() {
        try {
            if (userid == null) userid = "-1";
            // The button id, user id and app-wide firebase token travel as query parameters, e.g.
            // button 12 with no user gives app/button/12?user_id=-1&firebase_token= followed by
            // the token.
            String api_url_name = "app/button/" + button_id + "?user_id=" + userid + "&firebase_token=" + GtmcApplication.firebaseToken;
            ArchiveButtonIDAPI archiveButtonIDAPI = RRetrofit.create(ArchiveButtonIDAPI.class);
            Call<ArchiveButtonBean> call = archiveButtonIDAPI.getAndroidInfo(
                    api_url_name);
            call.enqueue(new Callback<ArchiveButtonBean>() {
                @Override
                public void onResponse(Call<ArchiveButtonBean> call, Response<ArchiveButtonBean> response) {
                    // Both a body and a 2xx status are required; the browse mode is cached in Hawk
                    // under defaultMode before the database work starts.
                    if (response.body() != null && response.isSuccessful()) {
                        Hawk.put("defaultMode", response.body().getBrowse());
                        new FilesTask(response).execute();
                    } else {
                        if (onCallBackListener != null) {
                            onCallBackListener.onApiCallBack(false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArchiveButtonBean> call, Throwable t) {
                    // A network failure shows a toast as well as reporting false, while an
                    // unsuccessful HTTP reply reports false silently.
                    Toasty.error(context, "api error", 2000).show();
                    if (onCallBackListener != null) {
                        onCallBackListener.onApiCallBack(false);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions while building or enqueuing the request are only logged; the listener is
            // not told.
            Log.e("e", e + "");
        }
    }

    /**
     * Runs the reconciliation off the main thread; the EventBus post and listener report come from
     * doInBackground, so they also run on that thread.
     */
    private class FilesTask extends AsyncTask<ArchiveButtonBean, Integer, String> {

        private Response<ArchiveButtonBean> response;

        public FilesTask(Response<ArchiveButtonBean> response) {
            this.response = response;
        }

        @Override
        protected String doInBackground(ArchiveButtonBean... archiveButtonBeans) {
            List<ArchiveButtonItemBean> archiveButtonItemBeans = response.body().getArchive();
            //api回應無資料，將button 下所有的資料設為要刪除
            if (archiveButtonItemBeans == null || archiveButtonItemBeans.size() == 0) {
                for (Table_File file : fileDao.queryBuilder()
                        .where(Table_FileDao.Properties.Button_id.eq(button_id))
                        .list()) {
                    file.setIsAlive(false);
                    //資料夾找出下面相對應資料後刪除
                    if (file.getType().equals("folder")) {
                        clearFolder(file);
                    } else {
                        if (file.getFile_needDownload())
                            clearFile(file);
                    }
                }
            } else {

                AbstractDao<Table_File, Long> fileDao = DBManager.getInstance(context.getApplicationContext()).getFileDao();
                List<Table_File> tableFiles = fileDao.queryBuilder().where(
                        Table_FileDao.Properties.Button_id.eq(button_id)
                ).list();

                // Mark and sweep: every stored row of this button starts with isAlive_temp false,
                // saved in one transaction; rows found in the listing are flipped back to true
                // below, so any still false afterwards has left the server.
                for (Table_File file : tableFiles) {
                    file.setIsAlive_temp(false);
                }
                //先全部檔案TEMP設為false
                fileDao.updateInTx(tableFiles);

                List<Table_File> tempList = new ArrayList<>();
                //新增 or 把 temp 的東西都改成true
                for (int i = 0; i < archiveButtonItemBeans.size(); i++) {
                    //可能已有的資料
                    Long unitFileID = Long.valueOf(archiveButtonItemBeans.get(i).getId());
                    // The server item id is the local primary key, so a returning item loads its
                    // existing row and keeps local state such as isLike and download fields.
                    Table_File file = fileDao.load(unitFileID);
                    boolean isCreate = (file == null);
                    // New rows are inserted at once so the batch update at the end has a stored
                    // row to fill in; type is set only here, so an existing row keeps its stored
                    // type.
                    if (isCreate) {
                        file = new Table_File();
                        file.setId(unitFileID);
                        file.setButton_id(button_id);
                        file.setIsAlive(true);
                        file.setIsAlive_temp(true);
                        file.setIsLike(false);
                        file.setType(archiveButtonItemBeans.get(i).getType());
                        fileDao.insert(file);
                    } else {
                        file.setIsAlive(true);
                        file.setIsAlive_temp(true);
                        // 檔案有新的要下載

                        if (file.getFile_needDownload()) {
                            file.setOld_thumbnail_url(archiveButtonItemBeans.get(i).getThumbnailPublicUrl());
                        }
                    }


                    file.setName(archiveButtonItemBeans.get(i).getName());
                    if (archiveButtonItemBeans.get(i).getDescription() == null) {
                        file.setDescription("");
                    } else {
                        file.setDescription(archiveButtonItemBeans.get(i).getDescription());
                    }
                    file.setDate(archiveButtonItemBeans.get(i).getUpdatedAt());
                    file.setParent_id(Long.valueOf(1));
                    // parent_id comes from the server's parent path id; clearFolder finds a
                    // folder's children by it.
                    file.setParent_id(Long.valueOf(archiveButtonItemBeans.get(i).getParentPathId()));
                    file.setOrder(archiveButtonItemBeans.get(i).getOrder());
                    file.setShared(archiveButtonItemBeans.get(i).getShared());
                    file.setThumbnail_url(archiveButtonItemBeans.get(i).getThumbnailPublicUrl());

                    //判斷是否是folder or file type
                    if (!file.getType().equals("folder")) {
                        String remoteUrlPath = archiveButtonItemBeans.get(i).getArchivePublicUrl();
                        // File details are filled only while file_url is still null, i.e. the
                        // first time the item is seen; later listings leave file_id, url, size,
                        // mime type and extension unchanged.
                        if (file.getFile_url() == null) {
                            file.setFile_id(Long.valueOf(archiveButtonItemBeans.get(i).getFileId()));
                            file.setFile_url(remoteUrlPath);
                            file.setCurrentSize(0);//從0開始
                            file.setSize(archiveButtonItemBeans.get(i).getSize());
                            file.setMime_type(archiveButtonItemBeans.get(i).getMimeType());
                            // The extension is the text after the last dot, e.g. .../report.pdf
                            // gives pdf; with no dot, lastIndexOf returns -1 and the whole URL is
                            // taken.
                            String extension = remoteUrlPath.substring(remoteUrlPath.lastIndexOf(".") + 1);
                            file.setFile_extension(extension);
                            file.setFile_needDownload(true);
                        }
                    } else {//如果是folder，副檔名設為 "" = 空字串
                        file.setFile_extension("");
                    }

                    tempList.add(file);
                }
                fileDao.updateInTx(tempList);

                //刪除TEMP是false的項目
                for (Table_File file : tableFiles) {
                    //刪除false
                    if (!file.getIsAlive_temp()) {
                        //資料夾找出下面相對應資料後刪除
                        if (file.getType().equals("folder")) {
                            clearFolder(file);
                        } else {
                            // A listed-out file is deleted only when flagged file_needDownload.
                            // The sweep reads isAlive_temp from the objects queried at the start,
                            // so the flips above reach it when load returns those same instances.
                            file.setIsAlive(false);
                            if (file.getFile_needDownload()) {
                                clearFile(file);
                            }
                        }
                    }
                }
            }
            EventBus.getDefault().post(new ArchiveRefreshViewEvent(""));
            if (onCallBackListener != null) {
                onCallBackListener.onApiCallBack(true);
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    //CallBack
    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {
        void onApiCallBack(boolean isSuccess);
    }
}
