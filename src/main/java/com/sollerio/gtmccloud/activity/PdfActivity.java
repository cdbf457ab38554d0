/*
 * Displays a PDF whose path, URL, file id, title and description arrive as Intent extras and are
 * copied into data-binding variables, which then act as the screen's shared state. onCreate fills
 * those variables, wires the listeners in initView, and only then loads the bound path into the
 * PDF layout. The download button toggles between fetching the file through a progress dialog and
 * deleting the stored copy and its database record. The newState field mirrors the bottom sheet so
 * one tap handler can expand or collapse it. Sharing branches on whether the path is a web URL.
 */
package com.sollerio.gtmccloud.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sollerio.gtmccloud.BR;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveSelectDialog;
import com.sollerio.gtmccloud.archive.ArchiveSelectShareDialog;
import com.sollerio.gtmccloud.databinding.ActivityPdfBinding;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.ui.dialog.ProgressDialogFragment;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class PdfActivity extends BaseActivity {

    /**
     * Listeners read the current path, url, fileId and isDownload from here, so a completed
     * download changes what later share or download taps act on.
     */
    ActivityPdfBinding binding;

    public BottomSheetBehavior mBottomSheetBehavior;

    /**
     * Starts at 0, which matches neither of the two states compared in itemSelectListener, so
     * without a description the first tap collapses the sheet.
     */
    private int newState = 0;

    /**
     * Forwarded to every ProgressDialogFragment this activity creates.
     */
    boolean messageMode=false;

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    @SuppressLint("InflateParams")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any setVariable call, because the binding does not exist until the
        // layout is inflated.
        binding= DataBindingUtil.setContentView(this, R.layout.activity_pdf);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        binding.setVariable(BR.isShowShare,getIntent().getBooleanExtra("isShare",false));
        binding.setVariable(BR.isShowInfo,getIntent().getBooleanExtra("isDescription",false));
        binding.setVariable(BR.isDownload,getIntent().getBooleanExtra("isDownload",false));
        // A missing extra gives file id 0, which is still used for the download and the database
        // lookup.
        binding.setVariable(BR.fileId,getIntent().getIntExtra("download_file_id",0));
        binding.setVariable(BR.titleName,getIntent().getStringExtra("pdfname"));
        binding.setVariable(BR.infoText,getIntent().getStringExtra("description"));
        binding.setVariable(BR.path,getIntent().getStringExtra("pdfpath"));
        binding.setVariable(BR.url,getIntent().getStringExtra("url"));
        messageMode=getIntent().getBooleanExtra("isMessageMode",false);
        binding.setVariable(BR.isMessageMode,messageMode);
        initView();
        // Reads the path back from the binding rather than from the Intent, after initView has
        // wired the controls.
        binding.pdfLayout.into(binding.getPath());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.pdfLayout.getPdfView().destroyDrawingCache();
    }

    // Copies the file into its own folder under the given title and extension
    private File createShareFile(String filePath,String title,String format){
        // Rebuilds the parent directory by dropping the last "/" segment, e.g. "/a/b/x.tmp" with
        // "Report" and ".pdf" gives "/a/b/Report.pdf".
        String[] sptamp=filePath.split("/");
        StringBuilder s=new StringBuilder();
        for (int i = 0; i < sptamp.length-1; i++) {
            s.append(sptamp[i]).append("/");
        }
        String newPath=s+title+format;
        File dstFile=new File(newPath);
        // When the target is the source itself it is returned without copying, since opening an
        // output stream on it would truncate the file being read.
        if (dstFile.getAbsolutePath().equals(new File(filePath).getAbsolutePath())){
            return dstFile;
        }
        try {
            FileInputStream in = new FileInputStream(filePath);
            FileOutputStream out = new FileOutputStream (dstFile);
            byte[] bytes=new byte[1024];
            int c;
            // read returns -1 at end of stream, so each 1024-byte chunk is written with its real
            // length c.
            while ((c=in.read(bytes))>0){
                out.write(bytes,0,c);
            }
            in.close();
            out.close();
        }catch (IOException e){
            e.printStackTrace();
        }
        return dstFile;
    }

    private void initView(){
        binding.back.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        });
        // Uses the current bound path, which is the downloaded local file once a download has
        // finished.
        binding.share.setOnClickListener(v -> sendShareIntent(binding.getPath()));
        binding.info.setOnClickListener(itemSelectListener);
        binding.download.setOnClickListener(view -> {
            if (!binding.getIsDownload()){
                FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
                // Any earlier dialog with the same tag is removed in the same transaction, so only
                // one progress dialog is shown.
                Fragment prev=getSupportFragmentManager().findFragmentByTag("progress_dialog");
                if (prev!=null){
                    fragmentTransaction.remove(prev);
                }
                ProgressDialogFragment progressDialogFragment=new ProgressDialogFragment(binding.getUrl(),binding.getFileId(),"png",messageMode);
                progressDialogFragment.show(fragmentTransaction,"progress_dialog");
                // On completion the bound path switches to the downloaded file and the button
                // flips into its delete mode.
                progressDialogFragment.setCallBackListener((path)->{
                    binding.setPath(path);
                    binding.setVariable(BR.isDownload,true);
                });
            }else {
                AbstractDao messageFileDao = DBManager.getInstance(getApplicationContext()).getMessageFileDao();
                // Looks up at most one stored record whose FileId equals the bound file id.
                List<Table_Message_File> fileList = messageFileDao.queryBuilder().limit(1).where(Table_Message_FileDao.Properties.FileId.eq(binding.getFileId())).list();
                if (fileList.size() > 0) {
                    String path = fileList.get(0).getPath();
                    File file = new File(path);
                    file.delete();
                    messageFileDao.deleteInTx(fileList);
                }
                // The path reverts to the Intent's original value and the flag clears even when no
                // record was found.
                binding.setPath(getIntent().getStringExtra("pdfpath"));
                binding.setVariable(BR.isDownload,false);
            }
        });
        binding.expandIcon.setOnClickListener(itemSelectListener);
        binding.expandIcon.setAnimationDuration(400L);
        binding.expandIcon.setFraction(1,false);
        mBottomSheetBehavior=BottomSheetBehavior.from(binding.bottomSheet);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
               // Keeps the shared field current so itemSelectListener toggles from the real state,
               // including after drag gestures.
               PdfActivity.this.newState=newState;
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Skips NaN offsets. The fraction is |offset - 1|, so fully expanded (1) gives 0
                // and collapsed (0) gives 1, matching the setFraction(1) above.
                if (!(slideOffset+"").equals("NaN")){
                    binding.expandIcon.setFraction(Math.abs(slideOffset-1),true);
                }
            }
        });
        // With a description, a 40dp strip stays visible while collapsed; otherwise a peek height
        // of 0 leaves nothing showing when collapsed.
        if (binding.getIsShowInfo()){
            mBottomSheetBehavior.setPeekHeight(UtilTool.dp2px(PdfActivity.this,40));
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            newState=BottomSheetBehavior.STATE_COLLAPSED;
        }else {
            mBottomSheetBehavior.setPeekHeight(0);
        }

    }

    /**
     * Shared by the info button and the expand icon. Any state other than collapsed or expanded,
     * such as mid-drag, falls through to collapsing.
     */
    private View.OnClickListener itemSelectListener = view -> {
        if (newState==BottomSheetBehavior.STATE_COLLAPSED){
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            newState=BottomSheetBehavior.STATE_EXPANDED;
        }else if (newState==BottomSheetBehavior.STATE_EXPANDED){
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            newState=BottomSheetBehavior.STATE_COLLAPSED;
        }else {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            newState=BottomSheetBehavior.STATE_COLLAPSED;
        }
    };

    public void sendShareIntent (String url){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // A web URL means the file is still remote. Otherwise the argument is taken as a local
        // file path.
        if (Patterns.WEB_URL.matcher(url).matches()){
            ArchiveSelectDialog shareDialog=new ArchiveSelectDialog(this, false, true, true, index -> {
                if (index==0){
                    // Index 0 shares the URL itself as text; any other choice downloads the file
                    // first and then shares it.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                    shareIntent.setType("application/pdf");
                    startActivity(shareIntent);
                }else {
                    FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
                    Fragment prev=getSupportFragmentManager().findFragmentByTag("progress_dialog");
                    if (prev!=null){
                        fragmentTransaction.remove(prev);
                    }
                    // Passes the bound path, which in this branch is the URL matched above, as the
                    // download source.
                    ProgressDialogFragment progressDialogFragment=new ProgressDialogFragment(binding.getPath(),binding.getFileId(),"pdf",messageMode);
                    progressDialogFragment.show(fragmentTransaction,"progress_dialog");
                    progressDialogFragment.setCallBackListener((path)->{
                        binding.setPath(path);
                        binding.setVariable(BR.isDownload,true);
                        // The downloaded file is copied to the PDF title plus ".pdf" and shared
                        // through FileProvider, whose authority here is the package name.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName(), createShareFile(path,getIntent().getStringExtra("pdfname"),".pdf")));
                        shareIntent.setType("application/pdf");
                        startActivity(shareIntent);
                    });
                }
            });
            shareDialog.show();
        }else {
            ArchiveSelectShareDialog shareDialog=new ArchiveSelectShareDialog(this,choice -> {
                if (choice.equals("link")){
                    // The link choice shares the bound URL, not the local path this method
                    // received.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, binding.getUrl());
                    shareIntent.setType("application/pdf");
                    startActivity(shareIntent);
                }else if (choice.equals("file")){
                    // A choice other than "link" or "file" starts nothing.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName(), createShareFile(url,getIntent().getStringExtra("pdfname"),".pdf")));
                    shareIntent.setType("application/pdf");
                    startActivity(shareIntent);
                }
            });
            shareDialog.show();
        }
    }

    public void setStatusBarColor(int color){
        StatusBarUtil.setColor(this, color);
    }

    /**
     * Takes a drawable or color resource id, because it is passed to setBackgroundResource rather
     * than used as a color value.
     */
    public void setTopLayoutColor(int color){
        binding.topLayout.setBackgroundResource(color);
    }

}
