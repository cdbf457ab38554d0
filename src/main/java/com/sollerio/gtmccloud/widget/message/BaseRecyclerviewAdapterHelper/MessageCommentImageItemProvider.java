/*
 * Renders a comment row whose first attached file appears either as a rounded image thumbnail or
 * as a colored document-type label, and decides what tapping or long-pressing that row does.
 * convert fills in the name, body, time, avatar and attachment view. onClick looks up a local
 * record for the first file, then opens an image preview, a PDF screen, an external app or a web
 * viewer. onLongClick opens a copy/delete menu through popView. The Activity, layout manager and
 * adapter given to the constructor are shared by these paths: the layout manager supplies
 * thumbnail bounds for the preview, and the adapter is where a deleted comment's row is removed.
 */
package com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.MessageTools;
import com.sollerio.gtmccloud.message.adapter.CommentMultipleAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.LatestItem;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.FilesItem;
import com.sollerio.gtmccloud.message.api.Parser.DeleteCommentMessageApiParser;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.event.CommentLongClickEvent;
import com.sollerio.gtmccloud.message.event.CommentLongClickSuccessEvent;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptButton;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;
import com.sollerio.gtmccloud.message.ui.fragment_dialog.CommentArticleDialogFragment;
import com.sollerio.gtmccloud.message.ui.popView.CommentLongClickPopupView;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class MessageCommentImageItemProvider extends BaseItemProvider<LatestItem, BaseViewHolder> {
    /**
     * Host activity, used for dialogs, the event-bus scope, the clipboard, starting activities and
     * finding the app files directory.
     */
    Activity activity;
    /**
     * Used only to find an attached row view, so the preview entry can carry that row's thumbnail
     * rectangle.
     */
    LinearLayoutManager layoutManager;
    /**
     * Adapter holding the comment rows; a successful delete removes the comment from it by id.
     */
    CommentMultipleAdapter adapter;

    public MessageCommentImageItemProvider(Activity activity, LinearLayoutManager layoutManager,CommentMultipleAdapter adapter) {
        this.activity = activity;
        this.layoutManager=layoutManager;
        this.adapter=adapter;
    }

    /**
     * Builds the single preview entry for path, with the on-screen rectangle of ic_image in the
     * row the layout manager holds at position+1. If that row or its ic_image view is not
     * attached, the Rect stays empty (all zeros) and only the offsets below change it. item is not
     * read.
     */
    private UserViewInfo computeBoundsBackward(int position,LatestItem item,String path) {
        View itemView = layoutManager.findViewByPosition(position+1);
        Rect bounds = new Rect();
        if (itemView != null) {
            ImageView thumbView = itemView.findViewById(R.id.ic_image);
            if (thumbView != null) {
                thumbView.getGlobalVisibleRect(bounds);
            }
        }

        // On a pad the bounds move right by half of (max - width) in landscape or (min - width) in
        // portrait, and up by state_hight; for example, max 1000 and width 600 in landscape give a
        // shift of 200 to the right. On any other device the bounds only move up by 52 dp.
        if (StaticMethodPack.isPad(mContext)){
            if (mContext.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE) {
                bounds.offset((CommentArticleDialogFragment.max-CommentArticleDialogFragment.width)/2,-CommentArticleDialogFragment.state_hight);
            }else {
                bounds.offset((CommentArticleDialogFragment.min-CommentArticleDialogFragment.width)/2,-CommentArticleDialogFragment.state_hight);
            }
        }else {
            bounds.offset(0,-UtilTool.getDP(mContext,52));
        }

        UserViewInfo info = new UserViewInfo(bounds, path,"",true,false,"");
        return info;
    }
    /**
     * Shows the long-press bubble menu anchored below v. Choice 0 copies the row's tv_content text
     * to the clipboard, and choice 1 asks for confirmation and then deletes comment id through the
     * API. position is not used.
     */
    private void popView(View v,int id,int position){
        CommentLongClickPopupView instance = (CommentLongClickPopupView) new CommentLongClickPopupView(activity)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setClickedView(v);
        // The menu is dismissed after any choice, including values other than 0 and 1.
        instance.setClickListener(which -> {
            if (which==0){
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, ((TextView)v.findViewById(R.id.tv_content)).getText().toString()));
            }else if (which==1){
                // Posted before the confirmation prompt opens. Cancel, success and failure each
                // later post CommentLongClickSuccessEvent, so listeners always get a start/end
                // pair.
                EventBusActivityScope.getDefault(activity).post(new CommentLongClickEvent());
                // Runs only when the user confirms: it shows a loading prompt, calls the delete
                // API for id, and reports the outcome in that same prompt.
                PromptButton delete_button = new PromptButton(mContext.getResources().getString(R.string.message_delete), promptButton -> {
                    PromptDialog loadingDialog = new PromptDialog(activity);
                    loadingDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
                    loadingDialog.showLoading(mContext.getResources().getString(R.string.message_delete_loading));
                    DeleteCommentMessageApiParser parser = new DeleteCommentMessageApiParser(activity, id, new DeleteCommentMessageApiParser.RequestCallBack() {
                        @Override
                        public void success() {
                            // Rows may have shifted since the menu opened, so the row is looked
                            // up again by the comment id.
                            int index = adapter.indexOfComment(id);
                            // A negative index means the comment is no longer in the adapter, so
                            // nothing is removed, but success is still shown.
                            if (index >= 0)
                                adapter.remove(index);
                            loadingDialog.showSuccess(mContext.getResources().getString(R.string.message_delete_success));
                            EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent());
                        }

                        @Override
                        public void fail() {
                            // On failure the row stays in the list.
                            loadingDialog.showError(mContext.getResources().getString(R.string.message_delete_fail));
                            EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent());
                        }
                    });
                    parser.run();
                });
                PromptDialog promptDialog = new PromptDialog(activity);
                promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
                delete_button.setTextColor(Color.parseColor("#CA202F"));
                delete_button.setFocusBacColor(Color.parseColor("#E5E5E5"));
                delete_button.setDelyClick(true);
                // Cancel only closes the prompt and ends the flow with
                // CommentLongClickSuccessEvent.
                promptDialog.showWarnAlert(mContext.getResources().getString(R.string.message_sure_delete),new PromptButton(mContext.getResources().getString(R.string.message_cancel),buttonlistener -> {
                    EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent());
                }),delete_button);
            }
            instance.dismiss();

        });
        instance.autoPosition(Auto.UP_AND_DOWN);
        instance.calBar(true);
        instance.setThroughEvent(false,true );
        instance.show();
    }

    /**
     * Shows either the image view or the label view, never both. INVISIBLE, unlike GONE, keeps the
     * hidden view's space in the layout. content_image is not read.
     */
    private void setImage(RelativeLayout content_image,ImageView imageView,TextView textView,String link,String mine){
        // This is a substring test, so any MIME type containing "image" is treated as a picture.
        if (mine.contains("image")){
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.INVISIBLE);
            // Center-crops the picture to the view, then rounds its corners with radius 10 and
            // margin 3 as passed to the rounded-corners transformation.
            MultiTransformation multi = new MultiTransformation<>(
                    new CenterCrop(),
                    new RoundedCornersTransformation(10, 3));

            Glide.with(mContext).load(link)
                    .apply(RequestOptions.bitmapTransform(multi))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }else {
            imageView.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.VISIBLE);
            // Labels are chosen by substrings of the link, tested in this order, so .docx, .pptx
            // and .xlsx are already caught by their shorter forms. A link matching none of them
            // leaves the label's previous text and color in place.
            if (link.contains(".pdf")){
                textView.setTextColor(-2735837);
                textView.setText("PDF");


            }else if (link.contains(".doc")||link.contains(".docx")||link.contains(".dot")||link.contains(".dotx")){
                textView.setTextColor(-13340211);
                textView.setText("WORD");
            }else if (link.contains(".ppt")||link.contains(".pptx")){
                textView.setTextColor(-100327);
                textView.setText("PPT");

            }else if (link.contains(".xls")||link.contains(".xlsx")){
                textView.setTextColor(-14782138);
                textView.setText("EXECL");
            }
        }
    }

    @Override
    public int viewType() {
        // Key 300 ties items of this type to this provider and its layout in the multi-type
        // adapter.
        return 300;
    }

    @Override
    public int layout() {
        return R.layout.item_message_comment_image;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(BaseViewHolder helper, LatestItem data, int position) {
        // A comment with no user shows an empty name.
        helper.setText(R.id.tv_name, data.getUser()!=null?data.getUser().getName():"");
        helper.setText(R.id.tv_content, data.getBody());
        // The time is set only for a non-empty timestamp that formatDate turns into non-null text;
        // otherwise tv_time keeps whatever it already shows.
        if (data.getCreatedAt()!=null&&!data.getCreatedAt().equals("")){
            String date_final=MessageTools.formatDate(activity,data.getCreatedAt());
            if (date_final!=null){
                helper.setText(R.id.tv_time,date_final);
            }
        }
        ImageView iv_avatar=helper.itemView.findViewById(R.id.iv_avatar);
        // The avatar loads only when the user exists and has a file; otherwise the view keeps its
        // current image.
        if (data.getUser()!=null&&data.getUser().getFile()!=null){
            // Loading through the application context ties the request to the app's lifetime
            // rather than to the screen's.
            Glide.with(mContext.getApplicationContext())
                    .load(data.getUser().getFile().getPublicUrl())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv_avatar);
        }
        RelativeLayout content_image=helper.itemView.findViewById(R.id.layout_content);
        ImageView imageView=helper.itemView.findViewById(R.id.ic_image);
        TextView textView=helper.itemView.findViewById(R.id.text);
        // Only the first attached file is shown, and a null or empty list leaves the attachment
        // views as they were.
        if (data.getFiles()!=null){
            if (data.getFiles().size()>0){
                setImage(content_image,imageView,textView,data.getFiles().get(0).getPublicUrl(),data.getFiles().get(0).getMimeType());
            }
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, LatestItem data, int position) {
        // A local record matching the first file's id supplies a stored path and stored type,
        // which the branches below use in place of the public URL.
        DBManager instance = DBManager.getInstance(mContext.getApplicationContext());
        List<Table_Message_File> list = instance.getMessageFileDao()
                .queryBuilder()
                .limit(1)
                .where(Table_Message_FileDao.Properties.FileId.eq(data.getFiles().get(0).getId()))
                .list();
                if (data.getFiles() != null) {
                    if (data.getFiles().size() > 0) {
                        // Branches on the first file's MIME type. Anything containing "image"
                        // opens the picture preview, then "pdf" opens the PDF screen, and
                        // everything else goes to an external app or a web viewer.
                        if (data.getFiles().get(0).getMimeType().contains("image")) {
                            try {
                                // The preview gets one entry. fileIdArray and urlArray run
                                // parallel to mDatas, so index 0 in each refers to the same file.
                                List<UserViewInfo> mDatas = new ArrayList<>();
                                ArrayList<Integer> fileIdArray=new ArrayList<>();
                                ArrayList<String> urlArray=new ArrayList<>();
                                if (list.size() > 0) {
                                    mDatas.add(computeBoundsBackward(position, data, list.get(0).getPath()));
                                } else {
                                    mDatas.add(computeBoundsBackward(position, data, data.getFiles().get(0).getPublicUrl()));
                                }
                                fileIdArray.add(data.getFiles().get(0).getId());
                                urlArray.add(data.getFiles().get(0).getPublicUrl());

                                // Starts at index 0, the only entry, with a numeric indicator.
                                GPreviewBuilder.from(activity)
                                        .setData(mDatas)
                                        .setCurrentIndex(0)
                                        .setFileIdArray(fileIdArray)
                                        .setUrlArray(urlArray)
                                        .setMessageMode(true)
                                        .setSingleFling(true)
                                        .setType(GPreviewBuilder.IndicatorType.Number)
                                        .start();
                            } catch (Exception e) {

                            }
                        } else if (data.getFiles().get(0).getMimeType().contains("pdf")) {
                            // type tells the PDF screen whether pdfpath is a local file path or a
                            // URL, and isDownload mirrors whether a local record was found.
                            Intent intent = new Intent();
                            if (list.size() > 0) {
                                intent.putExtra("pdfpath", list.get(0).getPath());
                                intent.putExtra("type", "path");
                                intent.putExtra("isDownload", true);
                            } else {
                                intent.putExtra("type", "url");
                                intent.putExtra("pdfpath", data.getFiles().get(0).getPublicUrl());
                                intent.putExtra("isDownload", false);
                            }
                            intent.putExtra("isMessageMode", true);
                            intent.putExtra("url", data.getFiles().get(0).getPublicUrl());
                            intent.putExtra("isShare", true);
                            intent.putExtra("isDescription", 0);
                            intent.putExtra("download_file_id", data.getFiles().get(0).getId());
                            try {
                                // The PDF screen is looked up by class name at run time; if the
                                // class is not found, the exception is only logged and nothing
                                // opens.
                                intent.setClass(activity, Class.forName(ActivityTag.PdfActivityName));
                                activity.startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (list.size() > 0) {
                                Intent intent= new Intent(Intent.ACTION_VIEW);
                                File file = new File(list.get(0).getPath());
                                // FileProvider builds the content URI with the package name as its
                                // authority, and the read-permission flag lets the receiving app
                                // open the file.
                                Uri uriForFile = FileProvider.getUriForFile(mContext.getApplicationContext(), mContext.getPackageName(),file);
                                String fileType = list.get(0).getMine();
                                // An empty stored type skips opening altogether.
                                if (!fileType.equals("")) {
                                    try {
                                        intent.setDataAndType(uriForFile, fileType);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        mContext.startActivity(intent);
                                    } catch (Exception e) {
                                        if (StaticMethodPack.isNetworkConnecting(mContext)){
                                            // Only the no-handler case falls back to the web
                                            // activity, which loads the public URL through an
                                            // online document viewer; other start failures are
                                            // ignored. With no network, a toast is shown instead.
                                            if (e.toString().contains("No Activity found to handle Intent")) {
                                                intent.putExtra("url", "http://docs.google.com/gview?embedded=true&url=" + data.getFiles().get(0).getPublicUrl());
                                                try {
                                                    intent.setClass(mContext, Class.forName(ActivityTag.WebActivityName));
                                                    mContext.startActivity(intent);
                                                } catch (ClassNotFoundException e2) {
                                                    e2.printStackTrace();
                                                }
                                            }
                                        }else {
                                            Toast.makeText(mContext.getApplicationContext(), R.string.Message_please_connect_to_internet,Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            } else {
                                // With no local record, the message_download folder under the app
                                // files directory is created if missing (mkdir makes only this one
                                // level). The public URL is then shown through the online document
                                // viewer in the web activity, with share, file-mode and download
                                // extras.
                                String urlpath = activity.getFilesDir() + "/message_download/";
                                File dir22 = new File(urlpath);
                                if (dir22.isDirectory()) {

                                } else {
                                    dir22.mkdir();
                                }
                                String url = "https://docs.google.com/gview?embedded=true&url=" + data.getFiles().get(0).getPublicUrl();
                                Intent intent = new Intent();
                                intent.putExtra("title", "");
                                intent.putExtra("isShare", true);
                                intent.putExtra("isFileMode", true);
                                intent.putExtra("isMessageMode", true);
                                intent.putExtra("download_file_id", data.getFiles().get(0).getId());
                                intent.putExtra("url", url);
                                intent.putExtra("type", "doc");
                                intent.putExtra("mine", data.getFiles().get(0).getMimeType());
                                try {
                                    intent.setClass(activity, Class.forName(ActivityTag.WebActivityName));
                                    activity.startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper,LatestItem data,int position){
        // Returning true marks the long press as handled.
        popView(helper.itemView,data.getId(),position);
        return true;
    }

}
