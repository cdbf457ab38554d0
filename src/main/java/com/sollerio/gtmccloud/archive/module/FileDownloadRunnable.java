/*
 * Downloads one archive file record over HTTP into app storage, resuming from the byte count saved
 * on the record, and reports progress and completion through EventBus. run builds a plain or
 * ranged request, streams the body into the target file while posting a progress event per chunk,
 * then writes the path and byte count back to the record and to every other record with the same
 * file id. Its finally block prunes the shared progress maps and, once the download is complete,
 * either starts catalog loading for book or zip files or shows a success toast. run does blocking
 * network I/O, so it must not run on the main thread; stopDownload ends its copy loop early.
 */
package com.sollerio.gtmccloud.archive.module;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveAdapter;
import com.sollerio.gtmccloud.event.ArchiveDownLoadEvent;
import com.sollerio.gtmccloud.event.ArchiveUnZipEvent;
import com.sollerio.gtmccloud.widget.catalog.CatalogLoadingRunnable;
import com.sollerio.gtmccloud.widget.toast.Toasty;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FileDownloadRunnable implements Runnable{
    private Activity context;
    /**
     * Action code on each per-chunk progress event; the event carries that chunk's size and the
     * running total.
     */
    public static final int DOWNLOAD_PROCESS = 107;

    //下載結束
    public static final int FileDownload_ENDED = 201;

    /**
     * Replaced by the constructor argument; the record is changed in place and saved through
     * fileDao as the download proceeds.
     */
    private Table_File table_file=new Table_File();

    /**
     * Shared with the caller and keyed by record id; the finally block in run removes finished
     * entries.
     */
    private HashMap<Long,DownloadProgreesData> url_progressMap;
    /**
     * Set only by the first constructor; when null, the unzip marking in the finally block is
     * skipped.
     */
    private HashMap<Long,Long> unzip_progressMap;

    private Handler handler;

    /**
     * Cleared by stopDownload. It is checked before each chunk, and checked again afterwards to
     * decide whether the record counts as complete.
     */
    private boolean downloading;

    private Table_FileDao fileDao;

    private ArchiveAdapter.ViewHolder holder;

    public FileDownloadRunnable(Activity context, Handler handler, Table_File table_file, HashMap<Long,DownloadProgreesData> url_progressMap
        ,HashMap<Long,Long> unzip_progressMap, ArchiveAdapter.ViewHolder holder){
        this.holder=holder;
        this.context=context;
        this.table_file=table_file;
        this.handler=handler;
        this.url_progressMap=url_progressMap;
        this.unzip_progressMap=unzip_progressMap;
        fileDao=DBManager.getInstance(context).getFileDao();
        downloading=true;
    }

    /**
     * Leaves unzip_progressMap and holder null, so a finished book or zip is loaded without being
     * recorded in the unzip map.
     */
    public FileDownloadRunnable(Activity context, Handler handler, Table_File table_file, HashMap<Long,DownloadProgreesData> url_progressMap){
        this.context=context;
        this.handler=handler;
        this.table_file=table_file;
        this.url_progressMap=url_progressMap;
        fileDao=DBManager.getInstance(context).getFileDao();
        downloading=true;
    }
    public String getUrl() {
        return this.table_file.getFile_url();
    }
    @Override
    public void run() {
        // Bytes already on disk from an earlier run; zero means a fresh download. Example: a saved
        // 40960 of 100000 bytes produces the header bytes=40960-100000.
        int progress=this.table_file.getCurrentSize();
        File file = null;
        // The suffix is everything from the URL's last dot; for example, file id 12 with a URL
        // ending in doc.pdf gives archive_file12_content.pdf.
        String fileName = "archive_file"+table_file.getFile_id()+"_content"+ table_file.getFile_url().substring(table_file.getFile_url().lastIndexOf("."));
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();
        Request request = null;
        try {
            if(progress==0){
                request = new Request.Builder()
                        .url(table_file.getFile_url())
                        .build();
            }else{
                request = new Request.Builder()
                        .url(table_file.getFile_url())
                        .addHeader("Range", "bytes=" + progress + "-" + table_file.getSize())
                        .build();
            }
        } catch (IllegalArgumentException e) {
            // Returning here skips the finally cleanup below and posts no end event.
            return;
        }

        try{
            Response response = null;
            try {
                response = client.newCall(request).execute();
                // Any 2xx is accepted, so a 206 partial response is appended to the existing
                // bytes.
                if (response.code() / 100 == 2) {
                    // A plain 200 carries the whole body, so the file is rewritten from the start.
                    if (response.code() == 200) {
                        progress = 0;
                    }
                    BufferedInputStream in = new BufferedInputStream(response.body().byteStream());
                    // A name that already carries the attachments path is used as given; otherwise
                    // the file goes into an attachments folder in the app's private files
                    // directory, created on first use.
                    if(fileName.contains("files/attachments/")){
                        file = new File(fileName);
                    }else {
                        File out_dir = new File(context.getFilesDir(), "attachments");
                        if (!out_dir.exists()) {
                            out_dir.mkdir();
                        }
                        file = new File(out_dir, fileName);
                    }

                    // Opens in append mode only when resuming, so a fresh or restarted download
                    // truncates the old file.
                    BufferedOutputStream fout=new BufferedOutputStream(new FileOutputStream(file,progress!=0));

                    final int BUFFER_SIZE = 1024;
                    byte[] buffer = new byte[BUFFER_SIZE];
                    // When stopDownload ends this loop early, the partial file and its byte count
                    // are still saved below, so a later run can resume with a Range request.
                    while (downloading) {
                        int size = in.read(buffer);
                        if (size == -1) {
                            break;
                        }
                        fout.write(buffer, 0, size);
                        progress += size;
                        EventBus.getDefault().post(new ArchiveDownLoadEvent(table_file.getId(), table_file.getFile_id(), table_file.getFile_url(), DOWNLOAD_PROCESS, size, progress,"",true,table_file.getFile_extension(),table_file.getFile_path()));
                    }
                    fout.flush();
                    fout.close();
                    in.close();
                    response.close();
                    String file_path=file.getAbsolutePath();
                    table_file.setFile_path(file_path);
                    table_file.setCurrentSize(progress);
                    // Only a loop that ran to end of stream without being stopped marks the record
                    // as fully downloaded.
                    if(downloading){
                        table_file.setFile_needDownload(false);
                    }
                    fileDao.update(table_file);
                    // Other records that point at the same server file share this one local copy,
                    // so they get the same path, size and completion flag, saved in one
                    // transaction.
                    List<Table_File> fileList=
                            fileDao.queryBuilder().where(Table_FileDao.Properties.File_id.eq(table_file.getFile_id())).where(
                                    Table_FileDao.Properties.Id.notEq(table_file.getId())).list();
                    for(int i=0;i<fileList.size();i++){
                        fileList.get(i).setFile_path(file_path);
                        fileList.get(i).setCurrentSize(progress);
                        if(downloading) {
                            fileList.get(i).setFile_needDownload(false);
                        }
                    }
                    fileDao.updateInTx(fileList);
                }
                else{
                    //下載失敗
                    response.close();
                    // No file is touched, and the end event carries -1 for size and progress, the
                    // same as an I/O failure below.
                    EventBus.getDefault().post(new ArchiveDownLoadEvent(table_file.getId(), table_file.getFile_id(), table_file.getFile_url(), FileDownload_ENDED,-1,-1,"",true,table_file.getFile_extension(),table_file.getFile_path()));
                }

            } catch (IOException e) {
                e.printStackTrace();
                EventBus.getDefault().post(new ArchiveDownLoadEvent(table_file.getId(), table_file.getFile_id(), table_file.getFile_url(), FileDownload_ENDED,-1,-1,"",true,table_file.getFile_extension(),table_file.getFile_path()));
            }

        }finally {
            if(table_file!=null&&url_progressMap!=null) {
                try {
                    // Drops the entry once its recorded size reaches the file size; a missing
                    // entry throws, the exception is ignored, and the map is left as it was.
                    if (url_progressMap.get(table_file.getId()).getCurrentSize() >= table_file.getSize()){
                        url_progressMap.remove(table_file.getId());
                    }
                }catch (Exception e){
                }
                if(table_file.getFile_path()!=null) {
                    // Books and zip files go to catalog loading once complete, and anything else
                    // only gets a success toast; both branches need a stored file path.
                    if ((table_file.getType().equals("book") || table_file.getFile_extension().equals("zip"))) {
                        //解壓縮
                        if (!table_file.getFile_needDownload()) {
                            if(unzip_progressMap!=null) {
                                unzip_progressMap.put(table_file.getId(), table_file.getId());
                            }
                            EventBus.getDefault().post(new ArchiveUnZipEvent(table_file.getId(),301,0, table_file.getName()));
                            // Called directly, so it runs on this download thread before run
                            // continues.
                            new CatalogLoadingRunnable(context,table_file.getId().toString(),table_file.getFile_id().toString()).run();
                        }
                    } else {
                        if (!table_file.getFile_needDownload()) {
                            // The toast has to be shown on the UI thread, while run executes on a
                            // worker.
                            context.runOnUiThread(() -> {
                                Toasty.success(context, table_file.getName() + context.getResources().getString(R.string.Text_Archive_Download), Toast.LENGTH_SHORT, true).show();
                            });
                        }
                    }
                }
                if(!table_file.getFile_needDownload()) {
                    // This removal uses the file id as the key, unlike the record-id removal
                    // above. The final event carries the record name and false, whereas progress
                    // events pass an empty name and true.
                    url_progressMap.remove(table_file.getFile_id());
                    EventBus.getDefault().post(new ArchiveDownLoadEvent(table_file.getId(), table_file.getFile_id(), table_file.getFile_url(), FileDownload_ENDED, -1, -1,table_file.getName(),false,table_file.getFile_extension(),table_file.getFile_path()));
                }
            }
        }
    }
    /**
     * Only flips the flag; run stops at its next chunk and leaves the record's needDownload flag
     * unchanged, so a later run can resume.
     */
    public void stopDownload(){
        downloading=false;
    }
}
