/*
 * Builds the pages of a ViewPager that shows a post's attached files, one file per page.
 * instantiateItem inflates a page and sets it up for one of two kinds of file. For an image or
 * document it builds a tile in code. For a video it inflates a player, using a locally cached path
 * from the database when one exists and the public URL otherwise. Every page then gets a position
 * counter and a delete button, and images are loaded with Glide while documents get a text label.
 * Taps are reported through the optional open and delete listeners. isDeleteView and readOnly are
 * read only while a page is built, and getItemPosition makes every page rebuild on
 * notifyDataSetChanged.
 */
package com.sollerio.gtmccloud.message.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.FilesItem;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.gsy_video.SmartPickVideo;
import com.sollerio.gtmccloud.widget.gsy_video.SwitchVideoModel;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class FileViewPagerAdapter extends PagerAdapter {
    public static final String TAG = "FileViewPagerAdapter";

    private Activity activity;
    List<FilesItem> files;
    /**
     * Passed to the video player's cover load. Only the four-argument constructor sets it; the
     * other constructors leave it null.
     */
    HashMap<Integer, ArrayList<Target<Drawable>>> targetsMap;
    /**
     * Cover size for video pages. It stays 0 when a constructor without this argument is used.
     */
    int coverSize;
    /**
     * Decides whether the delete button is visible on pages built from now on.
     */
    private boolean isDeleteView = false;
    /**
     * When true, the fullscreen video intent leaves out the download extras.
     */
    boolean readOnly = false;

    public FileViewPagerAdapter(Activity activity, List<FilesItem> files, HashMap<Integer, ArrayList<Target<Drawable>>> target, int coverSize) {
        this.activity = activity;
        this.files = files;
        this.targetsMap = target;
        this.coverSize = coverSize;
    }
    /**
     * Adds a full-size ImageView to the tile and gives it a generated id, so it has an id even
     * though it comes from no XML layout.
     */
    private ImageView setImageView(RelativeLayout rootView) {
        ImageView imageView = new ImageView(activity);
        imageView.setId(View.generateViewId());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);

        rootView.addView(imageView);
        return imageView;
    }

    /**
     * Wraps the tile in a rounded background that fills the page.
     */
    private RelativeLayout setLayout(ViewGroup rootView) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setId(View.generateViewId());
        relativeLayout.setBackgroundResource(R.drawable.radius_message_file);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(params);

        rootView.addView(relativeLayout);

        return relativeLayout;
    }
    /**
     * Builds the page counter badge: top-right, with 8dp margins and 10dp by 4dp padding.
     */
    private TextView setTextTime(ViewGroup rootView) {
        TextView textView = new TextView(activity);
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(UtilTool.getDP(activity, 8), UtilTool.getDP(activity, 8), UtilTool.getDP(activity, 8), UtilTool.getDP(activity, 8));
        textView.setPadding(UtilTool.getDP(activity, 10), UtilTool.getDP(activity, 4), UtilTool.getDP(activity, 10), UtilTool.getDP(activity, 4));
        textView.setBackground(activity.getResources().getDrawable(R.drawable.archive_item_folder_stroke));
        textView.setTextColor(activity.getResources().getColor(R.color.md_white_1000));
        textView.setLayoutParams(params);

        rootView.addView(textView);

        return textView;
    }
    /**
     * Builds a large centred label (40sp) that holds the document type name.
     */
    private TextView setTextView(RelativeLayout rootView) {

        TextView textView = new TextView(activity);
        textView.setId(View.generateViewId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(params);
        textView.setTextSize(40);

        rootView.addView(textView);

        return textView;
    }

    private SmartPickVideo setVideo(ViewGroup rootView){
        // Inflated with a null parent and then added to the page; the player is looked up by id
        // inside that layout.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_message_content_video,null);
        rootView.addView(view);

        return view.findViewById(R.id.video_player);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the root view returned by instantiateItem, so removing it takes down the
        // whole page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Reads the list size directly, so any change to the list must be followed by
        // notifyDataSetChanged.
        return files.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return files.get(position).getOriginalName();
    }

    @Override
    @SuppressLint({"CheckResult", "SetTextI18n"})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot set to false, so the page is added to the container
        // explicitly at the end.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_message_pager, container, false);

        ImageView imageView;
        TextView textView;
        String url = files.get(position).getPublicUrl();
        String mimeType = files.get(position).getMimeType();
        // A file counts as video when its MIME type says video or its URL contains one of the
        // listed extensions. For example, MIME "application/octet-stream" with a URL ending in
        // ".mov" still takes the video branch.
        if (!mimeType.contains("video")&&!url.contains(".mp4")
          &&!url.contains(".mov")
          &&!url.contains(".3pg")
          &&!url.contains(".rmvb")){
            RelativeLayout relativeLayout = setLayout(rootView);
            imageView = setImageView(relativeLayout);
            textView = setTextView(relativeLayout);

            // Only image and document tiles report taps to onOpenListener; video pages use the
            // player's fullscreen button instead.
            imageView.setOnClickListener(v -> {
                if (onOpenListener != null) {
                    onOpenListener.OnOpen(position, files.get(position));
                }
            });
        }else {
            // Looks up at most one saved copy by file id, synchronously, each time a video page is
            // built.
            List<Table_Message_File> cache = DBManager.getInstance(activity.getApplicationContext()).getMessageFileDao().queryBuilder()
                    .limit(1)
                    .where(Table_Message_FileDao.Properties.FileId.eq(files.get(position).getId()))
                    .list();
            String file_path;
            // A cached row wins, so playback uses the local copy; with no row the public URL is
            // streamed.
            if (cache.size()>0){
                file_path = cache.get(0).getPath();
            }else {
                file_path = files.get(position).getPublicUrl();
            }
            SmartPickVideo videoPlayer = setVideo(rootView);
            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageView.getParent() != null) {
                ViewGroup vp = (ViewGroup) imageView.getParent();
                vp.removeView(imageView);
            }
            // A null textView makes the document-label branch below skip video pages.
            textView = null;

            List<SwitchVideoModel> url_list = new LinkedList<>();
            url_list.add(new SwitchVideoModel("", file_path));

            // Copied into a separate variable because the click lambda needs an effectively final
            // value.
            String final_file_path = file_path;
            videoPlayer.setUp(url_list, true, "");
            videoPlayer.setIsTouchWiget(false);
            videoPlayer.setNeedShowWifiTip(false);
            videoPlayer.setRotateViewAuto(true);
            videoPlayer.setShowFullAnimation(false);
            videoPlayer.setPlayTag(TAG);
            videoPlayer.setPlayPosition(position);
            // Opens a separate player activity, looked up by class name. The bundle carries the
            // public URL and the chosen path, which may be local or remote.
            videoPlayer.getFullscreenButton().setOnClickListener(v->{
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("url", files.get(position).getPublicUrl());
                bundle.putString("FilePath", final_file_path);
                bundle.putString("FileName", "");

                intent.putExtra("isShare",true);
                intent.putExtra("isDescription",false);

                // Download extras are added only when the adapter is not read-only. isDownload is
                // true when the public URL does not start with "http".
                if (!readOnly){
                    intent.putExtra("isDownload",!url.startsWith("http"));
                    intent.putExtra("download_file_id",files.get(position).getId());

                    intent.putExtra("url",files.get(position).getPublicUrl());
                }
                try {
                    intent.setClass(activity,Class.forName(ActivityTag.PlayActivityName));
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            });

            videoPlayer.getTitleTextView().setVisibility(View.INVISIBLE);
            videoPlayer.getBackButton().setVisibility(View.INVISIBLE);

            // The cover is loaded from the public URL, with an error drawable as fallback, and the
            // cover size and targets map are passed along.
            videoPlayer.loadCoverImage(url,R.drawable.video_error_normal,coverSize,targetsMap);
        }

        TextView tvTime = setTextTime(rootView);
        // The counter is hidden for a single file. For example, the third page of five shows
        // "3/5".
        if (files.size()<=1){
            tvTime.setVisibility(View.INVISIBLE);
        }else {
            tvTime.setText((position+1) + "/" + files.size());
        }
        // The delete button starts INVISIBLE and is shown only when isDeleteView is true.
        ImageView btnDelete = setDeleteView(rootView);
        if (isDeleteView)
            btnDelete.setVisibility(View.VISIBLE);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.optionalCenterCrop();

        new RequestOptions().centerInside();

        // Reports the position and the public URL to the listener; the parameter named fileName
        // receives that URL.
        btnDelete.setOnClickListener(v -> {
            if (onDeleteListener!=null){
                onDeleteListener.OnDelete(position, files.get(position).getPublicUrl());
            }
        });

        // Image detection is a substring test on the MIME type, so "image/jpeg" matches. Glide
        // loads the public URL with a cross-fade.
        if (mimeType.contains("image")||mimeType.contains("jpg")||mimeType.contains("jpeg")||mimeType.contains("png")||mimeType.contains("gif")){
            Glide.with(activity)
                    .load(url)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }else if (textView != null) {
            // The label is chosen from URL substrings, and the first match wins. ".docx" contains
            // ".doc", so the ".doc" test already catches it; the same holds for ".pptx" and
            // ".xlsx". A URL matching none of them leaves the label empty.
            if (url.contains(".pdf")) {
                textView.setTextColor(0xffd64123);
                textView.setText("PDF");
            } else if (url.contains(".doc")||url.contains(".docx")||url.contains(".dot")||url.contains(".dotx")) {
                textView.setTextColor(0xff3471cd);
                textView.setText("WORD");
            } else if (url.contains(".ppt")||url.contains(".pptx")) {
                textView.setTextColor(0xfffe7819);
                textView.setText("PPT");
            } else if (url.contains(".xls")||url.contains(".xlsx")) {
                textView.setTextColor(0xff1e7146);
                textView.setText("EXECL");
            }
        }

        // The page is added here and returned as its own key, which isViewFromObject matches by
        // identity.
        container.addView(rootView);
        return rootView;
    }

    private OnDeleteListener onDeleteListener;
    public interface OnDeleteListener{
        void OnDelete(int position,String fileName);
    }
    public void setDeleteListener(OnDeleteListener listener){
        this.onDeleteListener = listener;
    }
    private OnOpenListener onOpenListener;
    public interface OnOpenListener{
        void OnOpen(int position, FilesItem fileName);
    }
    public void setOpenListener(OnOpenListener listener){
        this.onOpenListener = listener;
    }
    
    /**
     * Takes effect only for pages built afterwards, for example after notifyDataSetChanged
     * rebuilds them all.
     */
    public void setDeleteView(boolean deleteView) {
        isDeleteView = deleteView;
    }

    /**
     * Builds a 32dp bottom-aligned button that is hidden until the caller enables it.
     */
    private ImageView setDeleteView(ViewGroup rootView) {
        ImageView deleteView = new ImageView(activity);
        deleteView.setId(View.generateViewId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UtilTool.getDP(activity, 32), UtilTool.getDP(activity, 32));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(UtilTool.getDP(activity, 4), UtilTool.getDP(activity, 4), UtilTool.getDP(activity, 4), UtilTool.getDP(activity, 4));
        deleteView.setPadding(UtilTool.getDP(activity, 4), UtilTool.getDP(activity, 4), UtilTool.getDP(activity, 4), UtilTool.getDP(activity, 4));
        deleteView.setLayoutParams(params);
        deleteView.setBackground(activity.getResources().getDrawable(R.drawable.archive_item_folder_stroke));
        deleteView.setImageResource(R.drawable.btn_delet_n);
        deleteView.setVisibility(View.INVISIBLE);

        rootView.addView(deleteView);

        return deleteView;
    }

    /**
     * Leaves targetsMap null and coverSize 0, and those values are still passed to the cover load
     * on video pages.
     */
    public FileViewPagerAdapter(Activity activity, List<FilesItem> files) {
        this.activity = activity;
        this.files = files;
    }
    public FileViewPagerAdapter(Activity activity, List<FilesItem> files, boolean readOnly) {
        this.activity = activity;
        this.files = files;
        this.readOnly = readOnly;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every live page on
        // notifyDataSetChanged, so list changes and flag changes show up.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
