/*
 * Builds a floating, draggable panel that previews one media file, choosing a video player, a PDF
 * view or an image by the file extension. The constructor sizes the panel for the device type and
 * orientation, inflates the bound layout, centres it and colours its background from colorHex. It
 * then wires the back and full-screen buttons and adds the content view below the top bar. Touch
 * drags move the panel by rewriting its margins. Back removes the panel from its parent and
 * releases all videos. Full opens the video full screen, starts the PDF activity, or opens the
 * image preview.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.activity.BaseActivity;
import com.sollerio.gtmccloud.activity.CatalogReaderActivity;
import com.sollerio.gtmccloud.databinding.CatalogPopLayoutBinding;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.DataBinding;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.pdf_handler.PDFLayout;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;

public class CatalogPopLayout extends RelativeLayout implements View.OnTouchListener{
    CatalogPopLayoutBinding binding;
    String filePath;
    String fileExtension;
    /**
     * Content size in pixels, set in initView and reused by the add methods and by onTouch.
     */
    int width;
    int height;
    /**
     * Raw screen coordinates of the previous touch event, so each move applies only the newest
     * delta.
     */
    private int lastX, lastY;
    ImageView imageView;
    StandardGSYVideoPlayer videoPlayer;
    OrientationUtils orientationUtils;
    /**
     * Hex digits without the leading '#', which initView adds before parsing.
     */
    String colorHex;
    public CatalogPopLayout(Context context,String filePath,String colorHex) {
        super(context);
        this.filePath = filePath;
        this.colorHex = colorHex;

        // init needs filePath and colorHex to be assigned first.
        init();
    }

    private void init(){

        // Must run before the add methods, which use width and height and add into
        // binding.contentLayout.
        initView();

        try {
            // Takes the text after the last dot, case-sensitive, so "clip.MP4" matches no branch
            // and no content is added; with no dot the whole path is used.
            fileExtension = filePath.substring(filePath.lastIndexOf(".") + 1);
            if (fileExtension.equals("mp4")||fileExtension.equals("mov")) {
                addVideo(filePath);
            } else if (fileExtension.equals("pdf")) {
                addPDF(filePath);
            }else if (fileExtension.equals("jpg")||fileExtension.equals("png")||fileExtension.equals("jpeg")||fileExtension.equals("gif")) {
                addImage(filePath);
            }
        }catch (Exception e){
        }
    }

    private void initView(){
        if(StaticMethodPack.isPad(getContext())) {
            // Example: a pad with a 2000 px screen width gives width 1200 and height 600 plus 42
            // dp; phones use 0.6 of the height in landscape or 0.8 of the width in portrait.
            width = (int) (DataBinding.getScreenWidth() * 0.6);
            height = width*2/4 + UtilTool.getDP(getContext(),42);
        }else {
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                height = (int) (DataBinding.getScreenHeight() * 0.6);
                width = height*2 -UtilTool.getDP(getContext(),42);
            }else {
                width = (int) (DataBinding.getScreenWidth() * 0.8);
                height = width*2/4 + UtilTool.getDP(getContext(),42);
            }

        }

        // During construction this view has no parent yet, so the inflated root is not attached
        // here and is added by addView below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.catalog_pop_layout, (ViewGroup) this.getParent(),true);

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the content, e.g. screen width 1080 and width 864 give a left margin of 108; the
        // top margin uses the computed height, not the measured wrap-content height.
        params.leftMargin = DataBinding.getScreenWidth()/2 - width/2;
        params.topMargin = DataBinding.getScreenHeight()/2 - height/2;
        binding.contentLayout.setLayoutParams(params);


        this.addView(binding.getRoot());

        int dp6 =UtilTool.getDP(getContext(),6);
        binding.contentLayout.setPadding(0,0,0,dp6);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // This runs outside init's try block, so a colorHex that Color.parseColor rejects throws
        // out of the constructor.
        gradientDrawable.setColor(Color.parseColor("#"+colorHex));
        gradientDrawable.setCornerRadius(dp6);
        binding.contentLayout.setBackground(gradientDrawable);
        binding.contentLayout.setOnTouchListener(this);

        binding.back.setOnClickListener(view -> {
            ((ViewGroup) this.getParent()).removeView(this);
            GSYVideoManager.releaseAllVideos();
        });

        binding.full.setOnClickListener(view -> {
            // Uses the same extension lists as init, so the branch matches the content that was
            // added.
            if (fileExtension.equals("mp4")||fileExtension.equals("mov")) {
                videoPlayer.startWindowFullscreen(getContext(), false, true);
            }else if (fileExtension.equals("pdf")) {
                try {
                    Intent intent = new Intent();
                    // The PDF activity is found by class name at runtime; if the class is missing,
                    // the error is only printed.
                    intent.setClass(getContext(), Class.forName(ActivityTag.PdfActivityName));
                    intent.putExtra("pdfpath", filePath);
                    getContext().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }else if (fileExtension.equals("png")||fileExtension.equals("jpg")||fileExtension.equals("jpeg")||fileExtension.equals("gif")) {
                ArrayList list = new ArrayList();
                Rect rect = new Rect();
                // The visible bounds of the image, shifted up by 52 dp, become the single item's
                // rectangle for the preview.
                imageView.getGlobalVisibleRect(rect,new Point(0,-UtilTool.dp2px(getContext(), 52.0F)));
                rect.offset(0,-UtilTool.dp2px(getContext(), 52.0F));
                list.add(new UserViewInfo(rect, filePath, "", false, false, ""));


                // Casts the context to BaseActivity, so the panel must be created from such an
                // activity to open the preview.
                GPreviewBuilder.from((BaseActivity) getContext())
                        .setData(list)
                        .setCurrentIndex(0)
                        .setSingleFling(true)//是否在黑屏区域点击返回
                        .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                        .start();//启动
            }
        });
    }

    private void addPDF(String filePath){
        PDFLayout pdfLayout = new PDFLayout(getContext(), null);

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width, height);

        // Places the content under top_layout from the inflated layout, at the width and height
        // from initView.
        params.addRule(RelativeLayout.BELOW, findViewById(R.id.top_layout).getId());
        binding.contentLayout.addView(pdfLayout,params);
        pdfLayout.setPdfScrollHandle(null);
        pdfLayout.into(filePath);
    }

    private void addVideo(String url){
        Log.e("url",url);
        videoPlayer = new NormalGSYVideoPlayer(getContext());

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.BELOW, findViewById(R.id.top_layout).getId());
        binding.contentLayout.addView(videoPlayer,params);


        // Needs a CatalogReaderActivity context; any other context throws here, and init's catch
        // absorbs it.
        orientationUtils = new OrientationUtils((CatalogReaderActivity) getContext(), videoPlayer);

        videoPlayer.setUp(url, true, "");


        // The player's own full-screen button is hidden because the panel's full button handles
        // that instead.
        videoPlayer.getFullscreenButton().setVisibility(GONE);
        videoPlayer.getBackButton().setVisibility(INVISIBLE);
        videoPlayer.getTitleTextView().setVisibility(INVISIBLE);
        videoPlayer.setShowFullAnimation(true);

        videoPlayer.setRotateWithSystem(true);
        videoPlayer.setNeedShowWifiTip(false);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setHideKey(false);
        videoPlayer.setDialogProgressColor(Color.LTGRAY,Color.LTGRAY);
        // Playback starts as soon as the panel is built.
        videoPlayer.startPlayLogic();
    }

    private void addImage(String url){

        imageView = new ImageView(getContext());
        // The black background fills any area the loaded image does not cover.
        imageView.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.BELOW, findViewById(R.id.top_layout).getId());
        binding.contentLayout.addView(imageView,params);
        DataBinding.loadImage(imageView,url);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking drops the pointer index bits, so only the action type is compared.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                // New position is the current offset plus the finger delta, e.g. left 108 and a 20
                // px move right give a leftMargin of 128.
                int left = view.getLeft() + dx;
                int top = view.getTop() + dy;

                RelativeLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                // Width is set again so the drag does not change the panel size.
                layoutParams.width = width;
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;

                view.setLayoutParams(layoutParams);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
        }
        binding.contentLayout.invalidate();
        // Returning true consumes ACTION_DOWN, which is what keeps the following ACTION_MOVE
        // events coming to this listener.
        return true;
    }
}
