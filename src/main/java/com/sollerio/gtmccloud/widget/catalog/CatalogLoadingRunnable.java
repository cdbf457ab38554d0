/*
 * Turns a downloaded catalog archive into a sorted list of page image paths, reusing a list cached
 * in the database when one exists. run() starts an AsyncTask whose background step loads the file
 * record into tableFile, then either restores the cached paths or calls initDataInBackground. That
 * call unzips next to the archive, which sets unzipDir, and sorts the result. Then updatePath
 * rewrites info/info.json inside unzipDir, and the record is saved with the new list. The order
 * matters: updatePath depends on unzipDir, and initDataInBackground reads tableFile's name.
 * Progress goes out as ArchiveUnZipEvent posts on the default EventBus, keyed by id parsed as a
 * long.
 */
package com.sollerio.gtmccloud.widget.catalog;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.event.ArchiveUnZipEvent;
import com.sollerio.gtmccloud.widget.catalog.DataObject.FilePathList;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogLoadingRunnable implements Runnable {
    private int bigH;
    private int bigW;
    /**
     * Number of entries in the archive; it is the denominator of the progress fraction.
     */
    private int total_size;
    /**
     * Extraction folder: the archive path without its extension. Set by unzipImage and read by
     * updatePath.
     */
    String unzipDir;
    private Activity activity;
    /**
     * Parsed with Long.parseLong for every event, so it must be a numeric string or the parse
     * throws NumberFormatException.
     */
    private String id;
    private String fileId;
    private int mInSampleSize = 1;
    /**
     * Set in the background task before initDataInBackground, which reads its name for the end
     * event.
     */
    Table_File tableFile;

    public CatalogLoadingRunnable(Activity activity, String id, String fileId) {
        this.activity = activity;
        this.id = id;
        this.fileId = fileId;
    }

    //Progress Type
    public static final int Unzip_Process = 301;
    /**
     * Progress types carried by ArchiveUnZipEvent: one per entry visited, and one when extraction
     * is over.
     */
    public static final int Unzip_End = 302;

    private void error() {
        Toast.makeText(activity, R.string.Message_Something_Error, Toast.LENGTH_SHORT).show();
    }

    //unzipping a cloud file
    private ArrayList<String> unzipImage(String file_path) {
        File zip = new File(file_path);
        // For "/data/cat.zip" this gives "/data/cat", a folder beside the archive named after it.
        unzipDir = file_path.substring(0, file_path.lastIndexOf("/")) + "/" + file_path.substring(file_path.lastIndexOf("/") + 1, file_path.lastIndexOf("."));
        ArrayList<String> filePathArrayList = new ArrayList<>();
        File writingFile = null;
        try {
            ZipFile zipfile = new ZipFile(zip);
            new File(unzipDir).mkdirs();
            new File(unzipDir + "/info").mkdirs();
            total_size = zipfile.size();
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            int total_unzip_size = 0;
            while (entries.hasMoreElements()) {
                // Posted before the skip checks, so skipped entries still advance the count.
                // Dividing by twice the entry count means extraction reports at most half; with 10
                // entries, the third gives 3/20 = 0.15.
                EventBus.getDefault().post(new ArchiveUnZipEvent(Long.parseLong(id), Unzip_Process, (float) (++total_unzip_size) / (total_size * 2.0F), zip.getName()));
                ZipEntry entry = entries.nextElement();

                String entryName = entry.getName();
                // Hidden entries and macOS metadata are not extracted and not listed.
                if (entryName.substring(0, 1).equals(".")) continue;
                if (entryName.contains("__MACOSX")) continue;
                if (entryName.contains(".DS_Store")) continue;
                // Normalising backslashes lets the "/" checks below also handle archives written
                // with Windows separators.
                entryName = entryName.replace('\\', '/');
                if (entry.isDirectory()) {
                    //do nothing
                } else {
                    File file;
                    // Nested entries are flattened into info/, keeping only the text from their
                    // last "/" on, so "pages/a.png" goes to info/a.png; info/info.json keeps its
                    // own path.
                    if (entryName.contains("/") && !entryName.equals("info/info.json")) {
                        file = new File(unzipDir, "info/" + entryName.substring(entryName.lastIndexOf("/")));
                    } else {
                        file = new File(unzipDir, entryName);
                    }
                    Log.e("path", "" + file.getAbsolutePath());
                    // The extension is the text after the last dot and is compared
                    // case-sensitively, so a ".JPG" file is not listed.
                    String fileType = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".") + 1);

                    // Only jpg or png files outside info/ count as page images.
                    if ((fileType.equals("jpg") || fileType.equals("png")) && !file.getAbsolutePath().contains("/info/")) {
                        Log.e("path", "" + file.getAbsolutePath());
                        filePathArrayList.add(file.getAbsolutePath());
                    }

                    // An existing target is still listed but is not written again.
                    if (file.exists())
                        continue;

                    BufferedInputStream in = new BufferedInputStream(zipfile.getInputStream(entry));
                    int c;
                    byte[] data = new byte[4096];
                    // Records the file being written so the catch block can delete it if copying
                    // fails midway.
                    writingFile = file;
                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedOutputStream dest = new BufferedOutputStream(fos, 4096);
                    while ((c = in.read(data, 0, 4096)) != -1) {
                        dest.write(data, 0, c);
                    }
                    dest.flush();
                    dest.close();
                    in.close();
                    writingFile = null;
                }
            }
            zipfile.close();
        } catch (Exception e) {
            // Any failure ends extraction early, removes an incompletely written file and returns
            // an empty list.
            Log.e("ERROR: ", e.getMessage() + "");
            if (writingFile != null) {
                writingFile.delete();
            }
            filePathArrayList.clear();
        }
        return filePathArrayList;
    }

    /**
     * Rewrites info/info.json in place. Each element of the "object" array gets a fresh "url"
     * under info/. Each file_array entry that already has a "url" gets one built from its "path".
     * A missing file leaves everything unchanged; a bad or absent file_array is skipped for that
     * element only; write failures are ignored.
     */
    private void updatePath() {
        JSONObject jsonObject;
        String path = unzipDir + "/info/info.json";
        String json = JSONParser.readFileString(path);
        if (json != null) {
            try {
                jsonObject = new JSONObject(json);
                JSONArray object = jsonObject.getJSONArray("object");
                for (int a = 0; a < object.length(); a++) {
                    // The new name is the current milliseconds followed by a random number from 0
                    // to 99999.
                    String newName = System.currentTimeMillis() + "" + (new Random().nextInt(100000));
                    JSONObject obj = object.getJSONObject(a);
                    obj.put("url", unzipDir + "/info/" + newName);
                    try {
                        JSONArray file_arr = obj.getJSONArray("file_array");
                        for (int b = 0; b < file_arr.length(); b++) {
                            JSONObject fileObj = file_arr.getJSONObject(b);
                            if (fileObj.has("url"))
                                fileObj.put("url", unzipDir + "/info/" + fileObj.getString("path"));
                        }
                    } catch (Exception e) {
                    }
                }

                try {
                    FileWriter file = new FileWriter(new File(unzipDir + "/info/info.json"));
                    BufferedWriter mBufferedWriter = new BufferedWriter(file);
                    mBufferedWriter.write(jsonObject.toString());
                    mBufferedWriter.close();
                } catch (Exception e) {
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sorts case-insensitively and posts the end event even when extraction returned nothing.
     */
    public ArrayList<String> initDataInBackground(String path) {
        ArrayList<String> filePathArrayList = unzipImage(path);
        Collections.sort(filePathArrayList, String::compareToIgnoreCase);
        EventBus.getDefault().post(new ArchiveUnZipEvent(Long.parseLong(id), Unzip_End, 0, tableFile.getName()));
        return filePathArrayList;
    }

    @Override
    public void run() {
        // doInBackground runs off the main thread; onPostExecute runs on the main thread
        // afterwards, reading the same fileList.
        new AsyncTask() {
            ArrayList<String> fileList = new ArrayList<>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                DBManager dbManager = DBManager.getInstance(activity.getApplicationContext());
                AbstractDao tableFileDao = dbManager.getFileDao();

                //Get file from db
                List<Table_File> tmp = tableFileDao.queryBuilder()
                        .where(Table_FileDao.Properties.File_id.eq(fileId))
                        .where(Table_FileDao.Properties.File_needDownload.eq(false))
                        .list();

                // No matching record leaves fileList empty, so onPostExecute shows the error
                // toast.
                if (tmp == null || tmp.size() <= 0)
                    return null;

                try {
                    tableFile = tmp.get(0);
                    //Get file path list form db
                    if (!TextUtils.isEmpty(tableFile.getUnzipFilesJsonString())){
                        FilePathList filePathList = new Gson().fromJson(tableFile.getUnzipFilesJsonString(), FilePathList.class);
                        fileList.addAll(filePathList.filePathArrayList);
                    }

                    // Extracts only when no cached paths exist. A failed extraction stores an
                    // empty list, so the next run tries again.
                    if (fileList.size() == 0 && !TextUtils.isEmpty(tableFile.getFile_path())) {
                        fileList = initDataInBackground(tableFile.getFile_path());
                        tableFile.setUnzipFilesJsonString(new Gson().toJson(new FilePathList(fileList)));
                        updatePath();
                        tableFileDao.update(tableFile);
                    }
                } catch (Exception e) {
                    // The toast is posted to the UI thread because this code runs on the
                    // background thread.
                    activity.runOnUiThread(() ->
                            Toast.makeText(activity,
                                    activity.getResources().getText(R.string.Message_Something_Error),
                                    Toast.LENGTH_SHORT).show());
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object obj) {
                super.onPostExecute(obj);
                //no file
                if (fileList.size() == 0) {
                    error();
                }
            }
        }.execute();
    }
}
