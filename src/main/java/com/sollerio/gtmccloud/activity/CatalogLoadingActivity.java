/*
 * Prepares a zipped image catalog for the reader. The loading screen finds the downloaded file
 * record by the "FileId" extra. On the first open it unzips the images beside the zip, sizes the
 * layout from the first image, downsamples and letterboxes each image in place, and stores the
 * path list and layout config as JSON in the record. Later opens reuse the stored path list and
 * skip extraction. The layout is then recalculated on the main thread and the reader activity is
 * started with the same FileId; an empty list shows an error toast and finishes.
 */
package com.sollerio.gtmccloud.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.catalog.DataObject.CatalogViewConfig;
import com.sollerio.gtmccloud.widget.catalog.DataObject.FilePathList;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.greenrobot.greendao.AbstractDao;

public class CatalogLoadingActivity extends AppCompatActivity {
    private ProgressDialog mProgressDialog;

    /**
     * Filled by calculateCatlogViewSize and saved as JSON in the record's tag on first extraction.
     */
    private CatalogViewConfig mCatalogViewConfig = new CatalogViewConfig();
    /**
     * Target page size every image is redrawn to, taken from whichever layout shows a taller page.
     */
    private int bigW;
    private int bigH;

    /**
     * Decode downsampling factor; 1 means full resolution. Set to the smaller of the single-page
     * and two-page factors.
     */
    private int mInSampleSize = 1;

    /**
     * Fits the image into an area orientShort wide and orientLong high, with layoutMul images side
     * by side. Width is tried first, then height is capped, the result is centered, and a sample
     * size is returned. On a 1920x1080 screen with a 2000x3000 image: single gives 1080x1620, top
     * 150, factor 2; double gives 1440x1080 (capped), left 240, factor min(1,3)=1.
     */
    private static int calculateSize(CatalogViewConfig.ViewSizeConfig viewSizeConfig,int layoutMul,int orientShort, int orientLong,int imgW,int imgH){
        //制定寬
        viewSizeConfig.width = orientShort;
        //依ImageView比例 算出高
        viewSizeConfig.height = (viewSizeConfig.width*imgH)/(layoutMul*imgW);

        //若算出高比螢幕長 則改數據
        if(viewSizeConfig.height>orientLong){
            // The area is too tall, so the long side sets the height and the width is derived from
            // it; the width covers all layoutMul images.
            viewSizeConfig.width = (orientLong*layoutMul*imgW)/imgH;
            viewSizeConfig.height = orientLong;
        }
        //計算上下對齊
        viewSizeConfig.top = (orientLong - viewSizeConfig.height)/2;
        // Integer division centers the area; an odd leftover pixel is dropped.
        viewSizeConfig.left = (orientShort - viewSizeConfig.width)/2;

        //計算縮放 (若超出原圖尺寸,採用原圖大小)
        if(imgW>viewSizeConfig.width || imgH>viewSizeConfig.height){
            // Rounding, not flooring: 2000/1080 = 1.85 rounds to 2.
            int scaleW = Math.round((float)imgW/(float)viewSizeConfig.width);
            int scaleH = Math.round((float)imgH/(float)viewSizeConfig.height);

            return Math.min(scaleW,scaleH);
        }else{
            return  1;
        }
    }

    //設置drawbale 縮放比例
    private void setConfigScale(CatalogViewConfig.ViewSizeConfig smaller,CatalogViewConfig.ViewSizeConfig bigger){
        // Heights give the ratio: with single 1620 and double 1080, the double page keeps 1 and
        // the single page gets 1.5.
        smaller.drawableScale = 1f;
        bigger.drawableScale = (float)bigger.height/(float) smaller.height;
    }

    /**
     *
     * 1. 比較viewsize config 之 高
     *
     * 2. 將比較結果放置，smaller / bigger
     *
     * 3. smaller.drawableScale = 1
     *
     * 3. bigger.drawableScale = bigger.height / smaller.height
     *
     * 4. 可透過縮放比例將小圖縮放成大圖
     * */

    private void setViewSizeScaleConfig(){
        //以單頁尺寸為最大範本
        mCatalogViewConfig.smallW = mCatalogViewConfig.doubleConfig.width/2;
        // The defaults assume the single page is taller: small is one half of the two-page area
        // and big is the single page. In the 1920x1080 example, small is 720x1080 and big is
        // 1080x1620.
        mCatalogViewConfig.smallH = mCatalogViewConfig.doubleConfig.height;
        bigW = mCatalogViewConfig.singleConfig.width;
        bigH = mCatalogViewConfig.singleConfig.height;

        // When the two-page layout is taller, the roles swap and that layout gets the scale above
        // 1.
        if(mCatalogViewConfig.singleConfig.height < mCatalogViewConfig.doubleConfig.height){
            mCatalogViewConfig.smallW = mCatalogViewConfig.singleConfig.width;
            mCatalogViewConfig.smallH = mCatalogViewConfig.singleConfig.height;
            bigW = mCatalogViewConfig.doubleConfig.width/2;
            bigH = mCatalogViewConfig.doubleConfig.height;
            setConfigScale(mCatalogViewConfig.singleConfig,mCatalogViewConfig.doubleConfig);
        }else{

            setConfigScale(mCatalogViewConfig.doubleConfig,mCatalogViewConfig.singleConfig);
        }
    }


    /**
     * Fills mCatalogViewConfig, mInSampleSize, bigW and bigH from the first image; it must run
     * before reSizeImage.
     */
    public void calculateCatlogViewSize(Activity activity,String filePath){
        //抓螢幕長寬
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the system bars, so the full panel size is used.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        int screenW;
        int screenH;
        //若螢幕長度 < 寬度則 調換
        if(metrics.heightPixels>metrics.widthPixels){
            // Normalizes to landscape: screenW is always the longer side, whatever the current
            // orientation.
            screenW = metrics.heightPixels;
            screenH = metrics.widthPixels;
        }else{
            screenW = metrics.widthPixels;
            screenH = metrics.heightPixels;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();

        // Reads only the dimensions; no pixels are decoded here.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath,options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        //次計算算出比例後比較輸出最小
        //單頁時最大化
        int sizeScale1 = calculateSize(mCatalogViewConfig.singleConfig,1,screenH,screenW,imageWidth,imageHeight);
        //雙頁時最大化
        int sizeScale2 = calculateSize(mCatalogViewConfig.doubleConfig,2, screenW,screenH,imageWidth,imageHeight);
        //抓最小值縮放
        if(sizeScale1>=sizeScale2){
            // Takes the smaller factor so the image stays sharp enough for both layouts; with
            // factors 2 and 1 this is 1.
            mInSampleSize = sizeScale2;
        }else {
            mInSampleSize = sizeScale1;
        }

        //設定實際顯示比例
        setViewSizeScaleConfig();
    }

    /**
     * Decodes with the chosen sample size, redraws the image onto a bigW by bigH canvas, and
     * overwrites the same file as a quality-80 JPEG. It needs calculateCatlogViewSize first, since
     * zero bigW or bigH makes Bitmap.createBitmap throw.
     */
    private void reSizeImage(String filePath) throws IOException {//裁切圖片
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = mInSampleSize;
        options.inJustDecodeBounds = false;

        //縮放原圖(M狀態下)
        Bitmap bmp1 = BitmapFactory.decodeFile(filePath, options);
        if (bmp1 == null) {
            return;
        }

        //裁切至最大張圖大小 (CATALOG預設兩張圖)
        Bitmap bmp2 = scaleCenterCrop(bmp1, bigH, bigW);
        // A failed decode returns null and the file is then left as it is.
        bmp1.recycle();

        // The resized image replaces the extracted file, so later opens read the smaller version.
        File file = new File(filePath);

        Log.i("DEVTAG","path size = "+file.length());
        // Opening the stream truncates the file before the new JPEG is written.
        FileOutputStream out = new FileOutputStream(file);
        bmp2.compress(Bitmap.CompressFormat.JPEG,
                80, out);
        bmp2.recycle();
        out.close();
        Log.i("DEVTAG","path size = "+file.length());
    }



    /**
     * Extracts every entry under a folder beside the zip and returns the absolute paths in entry
     * order. Files that already exist are listed but not rewritten.
     */
    private ArrayList<String> unzipImage(String zipFilePath,Long fileId){
        File zipFile = new File(zipFilePath);
        // The folder name joins the zip's name, "_" and the zip File's path: "/d/a.zip" gives
        // "/d/a.zip_/d/a.zip", which mkdirs creates as nested folders.
        String outputFilePath = zipFilePath.substring(0,zipFilePath.lastIndexOf("/"))+"/"+zipFile.getName()+"_"+zipFile;
        ArrayList<String> filePathArrayList = new ArrayList<>();
        File writingFile = null;

        try {
            /**
             * 建立目的地資料夾
             */
            ZipFile z = new ZipFile(zipFile);
            new File(outputFilePath).mkdirs();
            // The trailing separator stops a sibling folder such as "out2" from passing a prefix
            // check against "out".
            String outputDirCanonical = new File(outputFilePath).getCanonicalPath() + File.separator;

            Enumeration<? extends ZipEntry> entries = z.entries();

            /**
             * 解壓縮檔案
             */
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Backslashes become slashes, so Windows-style entry names turn into subfolders.
                String zipEntryName = (entry.getName()).replace('\\', '/');
                File outputFile = new File(outputFilePath,zipEntryName);

                //略過指向目的地資料夾以外的項目
                if (!outputFile.getCanonicalPath().startsWith(outputDirCanonical)) {
                    // Entries whose canonical path falls outside the output folder, for example
                    // through "..", are left out of both extraction and the list.
                    continue;
                }

                // Added before the exists and directory check, so directory entries and files from
                // an earlier extraction both appear in the list.
                filePathArrayList.add(outputFile.getAbsolutePath());

                //已存在的檔案或資料夾則略過
                if (outputFile.exists() || entry.isDirectory()) {
                    continue;
                }

                BufferedInputStream inputStream = new BufferedInputStream(z.getInputStream(entry));
                int bufferSize = 4096;
                byte[] buffer = new byte[bufferSize];
                // Remembers the file being written so the catch can delete it if extraction fails
                // partway.
                writingFile = outputFile;
                FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, bufferSize);

                //count 如果等於 -1 代表讀完解壓縮檔，buffer = byte[4096]
                int count;
                // Copies in 4096-byte chunks until read returns -1.
                while ((count = inputStream.read(buffer, 0, bufferSize)) != -1)
                    bufferedOutputStream.write(buffer, 0, count);

                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                inputStream.close();
                // Cleared after a full write so the catch never deletes a completed file.
                writingFile = null;
            }

            z.close();

        } catch (Exception e) {
            // On any failure an incompletely written file is removed and an empty list is
            // returned, so a later open extracts again.
            if (writingFile != null) {
                writingFile.delete();
            }
            return new ArrayList<>();
        }
        return filePathArrayList;
    }



    /**
     * Runs on the background thread: it extracts, sizes the layout from the first listed path,
     * then resizes each path. An IOException on one file is printed and the loop continues, so the
     * full list is returned even if some resizes failed.
     */
    public ArrayList<String> initDataInBackground(Activity activity,String mZipFilePath,Long fileId){
        ArrayList<String> filePathArrayList;
        //先解壓縮全部圖片
        filePathArrayList = unzipImage(mZipFilePath,fileId);

        //計算縮放
        if(filePathArrayList.size()>0){
            calculateCatlogViewSize(activity,filePathArrayList.get(0));
            //重新裁切
            for(String filePath : filePathArrayList){
                try {
                    reSizeImage(filePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return filePathArrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_catalog_loading);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getText(R.string.Message_Loading));
        mProgressDialog.show();


        final Bundle bundle = this.getIntent().getExtras();

        // -1 marks a missing id, so a missing bundle and a missing FileId end the same way.
        if (bundle == null || -1 == bundle.getLong("FileId", -1)) {
            error();
            return;
        }


        final Long fileId = bundle.getLong("FileId", -1);

        new AsyncTask(){
            ArrayList<String> unzippedFilePaths=new ArrayList<>();
            Table_File tableFile;
            @Override
            protected Object doInBackground(Object[] params) {
                // Only records already downloaded (needDownload false) match; the first match is
                // used.
                AbstractDao<Table_File, Long> dao = DBManager.getInstance(getApplicationContext()).getFileDao();
                List<Table_File> queryList = dao.queryBuilder()
                        .where(Table_FileDao.Properties.File_id.eq(fileId))
                        .where(Table_FileDao.Properties.File_needDownload.eq(false))
                        .list();
                if (queryList != null && queryList.size() > 0) {
                    tableFile = queryList.get(0);

                    //restore unzip file path
                    if (!TextUtils.isEmpty(tableFile.getUnzipFilesJsonString())) {
                        // Paths stored by an earlier open; a non-empty list skips extraction.
                        unzippedFilePaths.addAll(new Gson().fromJson(tableFile.getUnzipFilesJsonString(), FilePathList.class).filePathArrayList);
                    }

                    //first time ; maybe get file, but no configure setting
                    if ((unzippedFilePaths.size() == 0) && !TextUtils.isEmpty(tableFile.getFile_path())) {
                        // First open: extraction and resizing run here, off the main thread, and
                        // the results are saved to the record.
                        unzippedFilePaths = initDataInBackground(CatalogLoadingActivity.this,tableFile.getFile_path(),fileId);
                        //同步更新DB
                        tableFile.setUnzipFilesJsonString(new Gson().toJson(new FilePathList(unzippedFilePaths)));
                        // The layout computed during extraction is saved as JSON in the tag field.
                        tableFile.setTag(new Gson().toJson(mCatalogViewConfig));
                        dao.update(tableFile);
                    }
                }
                return null;
            }
            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // Covers a missing record, a record without a file path, and a failed extraction,
                // which returns an empty list.
                if (unzippedFilePaths.size() == 0) {
                    //un CompatableFile
                    error();
                    return;
                }

                // Recomputed on the main thread from the first path; this reads only the image
                // bounds.
                calculateCatlogViewSize(CatalogLoadingActivity.this,unzippedFilePaths.get(0));

                Intent intent = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putLong("FileId", fileId);
                intent.putExtras(bundle1);
                try {
                    // The reader class is looked up by name; if it is not found, only a stack
                    // trace is printed and the screen still finishes.
                    intent.setClass(CatalogLoadingActivity.this, Class.forName(ActivityTag.CatalogReaderActivityName));
                    CatalogLoadingActivity.this.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                CatalogLoadingActivity.this.finish();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Changes the dialog text to the unzip message before the background work starts.
                mProgressDialog.setMessage(getText(R.string.unzip_file));
            }
        }.execute();
    }

    /**
     * Used for both a bad intent and an empty result; it closes the screen after the toast.
     */
    private void error(){
        Toast.makeText(this, R.string.Message_Something_Error, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The dialog is created before any early return in onCreate, so it is set by the time
        // onDestroy runs.
        mProgressDialog.dismiss();
    }

    /**
     * Fits the whole source inside newWidth by newHeight without cropping, centered on an opaque
     * light gray canvas (238,238,238). A 1000x1000 source into 1080 wide by 1620 high scales by
     * min(1.08, 1.62)=1.08 to 1080x1080, with top 270. Height comes before width in the
     * parameters. A null source returns null, and the source is not recycled here.
     */
    public Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {

        if(source==null)return source;

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();


        // Compute the scaling factors to fit the new height and width, respectively.
        // To fit inside the final image, the final scaling will be the smaller
        // of these two.
        float xScale = (float) newWidth / sourceWidth;
        float yScale = (float) newHeight / sourceHeight;
        float scale = Math.min(xScale, yScale);


        // Now get the size of the source bitmap when scaled
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;

        // Let's find out the upper left coordinates if the scaled bitmap
        // should be centered in the new size give by the parameters
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;

        // The target rectangle for the new, scaled version of the source bitmap
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        // Finally, we create a new bitmap of the specified size and draw our new,
        // scaled bitmap onto it.
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(dest);
        // The gray fills the bands left where the aspect ratios differ.
        canvas.drawARGB(255,238,238,238);
        canvas.drawBitmap(source, null, targetRect, null);

        return dest;
    }
}
