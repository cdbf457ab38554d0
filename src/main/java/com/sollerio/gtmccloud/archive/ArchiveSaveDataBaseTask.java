package com.sollerio.gtmccloud.archive;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.archive.model.ArchiveButtonBean;
import com.sollerio.gtmccloud.archive.model.ArchiveButtonItemBean;
import com.sollerio.gtmccloud.event.ArchiveRefreshViewEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

/**
 * Syncs the local file table for one button with the server list, then deletes rows, folders and
 * downloaded files that are no longer listed.
 */
public class ArchiveSaveDataBaseTask extends AsyncTask<ArchiveButtonBean, Long, String> {
    private ArchiveButtonBean response;
    private Context context;
    private long button_id;
    private OnCallBackListener onCallBackListener;

    public interface OnCallBackListener {
        void onApiCallBack();
    }


    public ArchiveSaveDataBaseTask(Context context, long button_id, ArchiveButtonBean response) {
        this.response = response;
        this.context = context;
        this.button_id = button_id;
    }

    @Override
    protected String doInBackground(ArchiveButtonBean... archiveButtonBeans) {
        // The list comes from the constructor argument; the execute parameters are ignored.
        List<ArchiveButtonItemBean> data = response.getArchive();

        AbstractDao abstractDao = DBManager.getInstance(context.getApplicationContext()).getFileDao();
        // An empty or missing list means the button has no entries, so every stored row for it is
        // removed.
        if (data == null || data.size() == 0) {
            //清空DB
            List<Table_File> dataList = abstractDao.queryBuilder().
                    where(Table_FileDao.Properties.Button_id.eq(button_id)).list();
            for (Table_File table_file : dataList) {
                table_file.setIsAlive(false);
                if (table_file.getType().equals("folder")) {
                    clearFolder(table_file);
                } else {
                    //刪除文件
                    if (table_file.getFile_needDownload()) {
                        clearFile(table_file);
                    }
                }
            }

        } else {
            //更新DB, 直接找出所有相關的表格
            List<Table_File> dataList = abstractDao.queryBuilder().
                    where(Table_FileDao.Properties.Button_id.eq(button_id)).list();
            // Mark every row as unseen first; rows still unseen after the loop below are the ones
            // the server dropped.
            for (Table_File t : dataList) {
                t.setIsAlive_temp(false);
            }
            // This must be written before the load calls, because load may return the same cached
            // entities.
            abstractDao.updateInTx(dataList);

            List<Table_File> updateList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                Long currentId = Long.valueOf(data.get(i).getId());
                Table_File currentTable = (Table_File) abstractDao.load(currentId);
                boolean isNewData = currentTable == null;

                if (isNewData) {
                    currentTable = new Table_File();
                    currentTable.setId(currentId);
                    currentTable.setButton_id(button_id);
                    currentTable.setIsAlive(true);
                    currentTable.setIsAlive_temp(true);
                    currentTable.setIsLike(false);
                    currentTable.setType(data.get(i).getType());
                    // The insert happens before the fields are filled in; the full values are
                    // written later by updateInTx.
                    abstractDao.insert(currentTable);
                } else {
                    currentTable.setIsAlive(true);
                    currentTable.setIsAlive_temp(true);
                    // For a file that is still waiting to download, the old thumbnail URL is
                    // replaced with the server's current one.
                    if (currentTable.getFile_needDownload()) {
                        //如果該文件為待下載，在我們這邊就需要準備好舊的縮圖資訊
                        currentTable.setOld_thumbnail_url(data.get(i).getThumbnailPublicUrl());
                    }
                }
                //不管哪種都需要更新資訊
                currentTable.setName(data.get(i).getName());
                if (data.get(i).getDescription() == null) {
                    currentTable.setDescription("");
                } else {
                    currentTable.setDescription(data.get(i).getDescription());
                }
                currentTable.setDate(data.get(i).getUpdatedAt());
                currentTable.setParent_id(Long.valueOf(1));
                // This overwrites the value set on the line above, so only the server's parent id
                // is kept.
                currentTable.setParent_id(Long.valueOf(data.get(i).getParentPathId()));
                currentTable.setOrder(data.get(i).getOrder());
                currentTable.setShared(data.get(i).getShared());
                currentTable.setThumbnail_url(data.get(i).getThumbnailPublicUrl());
                if (!(currentTable.getType().equals("folder"))) {
                    String url = data.get(i).getArchivePublicUrl();
                    //只有尚未記錄FILE_URL時才寫入檔案資訊
                    if (currentTable.getFile_url() == null) {
                        currentTable.setFile_id(Long.valueOf(data.get(i).getFileId()));
                        currentTable.setFile_url(url);
                        currentTable.setCurrentSize(0);
                        currentTable.setSize(data.get(i).getSize());
                        currentTable.setMime_type(data.get(i).getMimeType());
                        // The extension is the text after the last dot; with no dot, lastIndexOf
                        // gives -1 and the whole URL is used.
                        currentTable.setFile_extension(url.substring(url.lastIndexOf(".") + 1));
                        currentTable.setFile_needDownload(true);
                    }

                }else{
                    currentTable.setFile_extension("");
                }
                updateList.add(currentTable);
            }
            abstractDao.updateInTx(updateList);
            // dataList holds the same rows that were marked unseen before the loop, so rows loaded
            // again in the loop show their new alive flag here.
            for (Table_File table_file : dataList) {
                if (!table_file.getIsAlive_temp()) {
                    if (table_file.getType().equals("folder")) {
                        clearFolder(table_file);
                    } else {
                        // The flag is set before clearFile so that this row does not count as a
                        // live user of the shared file.
                        table_file.setIsAlive(false);
                        //刪除文件
                        if (table_file.getFile_needDownload()) {
                            clearFile(table_file);
                        }
                    }
                }
            }
        }
        // Posted from the worker thread; the callback also runs on that thread, not on the UI
        // thread.
        EventBus.getDefault().post(new ArchiveRefreshViewEvent(""));
        if (onCallBackListener != null) onCallBackListener.onApiCallBack();

        return "";
    }

    /***
     * 刪除已下載的檔案
     */
    public void clearFile(Table_File table_file) {
        // The file on disk is deleted only when no row with the same file id is still alive; the
        // row itself is always deleted.
        AbstractDao abstractDao = DBManager.getInstance(context.getApplicationContext()).getFileDao();
        //先判斷檔案是不是其他還在使用
        List<Table_File> workingTables = abstractDao.queryBuilder().
                where(Table_FileDao.Properties.File_id.eq(table_file.getFile_id())).list();
        boolean isHasAlive = false;
        for (Table_File t : workingTables) {
            isHasAlive = t.getIsAlive();
            if (isHasAlive) break;
        }
        if (!isHasAlive) {
            if (table_file.getFile_path() != null) {
                File file = new File(table_file.getFile_path());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        abstractDao.delete(table_file);
    }

    /***
     * 刪除資料夾以及該資料夾之內容物
     */
    public void clearFolder(Table_File table_file) {
        AbstractDao abstractDao = DBManager.getInstance(context.getApplicationContext()).getFileDao();
        List<Table_File> dataList = abstractDao.queryBuilder().
                where(Table_FileDao.Properties.Button_id.eq(button_id),
                        Table_FileDao.Properties.Parent_id.eq(table_file.getId())).list();
        for (Table_File t : dataList) {
            if (t.getType().equals("folder")) {
                clearFolder(t);
            } else {
                t.setIsAlive(false);
                clearFile(t);
            }
        }
        abstractDao.delete(table_file);
    }

    /**
     * Must be set before the task runs, because the listener is read at the end of doInBackground.
     */
    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

}
