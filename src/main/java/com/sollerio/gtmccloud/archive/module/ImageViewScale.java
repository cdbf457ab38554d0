/*
 * A RelativeLayout that shows one ImageView filling it, with the image fit-centered inside a
 * padding, while the layout's own background is a drawable picked by a type string. The
 * two-argument-plus-type constructor builds the child, applies the current padding and picks the
 * background. setView later swaps the image, pads it by one and a half times the stored padding,
 * and picks the background from a wider set of types. setPadding only stores a value, so it
 * affects later setView calls and not the padding already on the child. The XML constructor adds
 * the child with no image, padding or background.
 */
package com.sollerio.gtmccloud.archive.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

public class ImageViewScale extends RelativeLayout {
    /**
     * Padding applied to the child as-is by the constructor and scaled by 3/2 in setView; it
     * starts at 10 and is replaced only through setPadding.
     */
    private int padding = 10;
    ImageView imageView;

    public ImageViewScale(Context context, int sourceId, String type) {
        super(context);

        imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        // The constructor uses the stored padding unscaled, so a view built here is padded less
        // than one later refreshed through setView (10 here, 15 there).
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageResource(sourceId);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView);

        // A null type throws NullPointerException in this string switch; an unknown type leaves
        // the background unset. Here both "folder" and "folder_count" get archive_folder_count.
        switch (type) {
            case "folder": //資料夾
                setBackgroundResource(R.drawable.archive_folder_count);
                break;
            case "folder_count": //資料夾(計算數量)
                setBackgroundResource(R.drawable.archive_folder_count);
                break;
            case "video": //影片
                setBackgroundResource(R.drawable.archive_video_icon);
                break;
            case "image": //照片
                setBackgroundResource(R.drawable.archive_image_icon);
                break;
            case "pdf"://PDF
                setBackgroundResource(R.drawable.archive_pdf_icon);
                break;
            case "office"://微軟文件
                setBackgroundResource(R.drawable.archive_office_icon);
                break;
            case "marquee"://最新跑馬燈
                setBackgroundResource(R.drawable.archive_marquee_icon);
                break;
            case "book"://出版品目錄
                setBackgroundResource(R.drawable.archive_book_icon);
                break;
            case "grid"://格狀
                setBackgroundResource(R.drawable.archive_grid_icon);
                break;
            case "list"://框狀
                setBackgroundResource(R.drawable.archive_list_icon);
                break;
            case "star"://我的最愛
                setBackgroundResource(R.drawable.archive_star_icon);
                break;
            case "download"://已下載
                setBackgroundResource(R.drawable.archive_download_icon);
                break;
            default:
        }
    }

    /**
     * Stores the result of UtilTool.getDP for the argument without touching the child, so call it
     * before setView for the new value to show.
     */
    public void setPadding(int dp) {
        this.padding = UtilTool.getDP(getContext(), dp);
    }

    public void setView(int sourceId, String type) {
        // A local shadowing the field, using integer math: a stored 10 gives 15, and 7 gives 10.
        int padding=this.padding*3/2;
        imageView.setImageResource(sourceId);
        imageView.setPadding(padding, padding, padding, padding);
        // Besides the constructor's types, this accepts "word", "ppt" and "execl", and "folder"
        // here maps to archive_folder_icon. Unknown types keep whatever background was set before.
        switch (type) {
            case "marquee": //最新跑馬燈
                setBackgroundResource(R.drawable.archive_marquee_icon);
                break;
            case "book": //出版品目錄
                setBackgroundResource(R.drawable.archive_book_icon);
                break;
            case "word": //DOC
                setBackgroundResource(R.drawable.archive_folder_icon);
                break;
            case "ppt": //PPT
                setBackgroundResource(R.drawable.archive_ppt_icon);
                break;
            case "execl": //EXECL
                setBackgroundResource(R.drawable.archive_execl_icon);
                break;
            case "folder": //自訂資料夾
                setBackgroundResource(R.drawable.archive_folder_icon);
                break;
            case "folder_count": //自訂資料夾(計算)
                setBackgroundResource(R.drawable.archive_folder_count);
                break;
            case "pdf": //PDF
                setBackgroundResource(R.drawable.archive_pdf_icon);
                break;
            case "image": //照片
                setBackgroundResource(R.drawable.archive_image_icon);
                break;
            case "video": //影片
                setBackgroundResource(R.drawable.archive_video_icon);
                break;
            case "download": //已下載
                setBackgroundResource(R.drawable.archive_download_icon);
                break;
            case "star": //我的最愛
                setBackgroundResource(R.drawable.archive_star_icon);
                break;
            case "grid": //表格形式
                setBackgroundResource(R.drawable.archive_grid_icon);
                break;
            case "list": //清單形式
                setBackgroundResource(R.drawable.archive_list_icon);
                break;
            case "office"://微軟文件
                setBackgroundResource(R.drawable.archive_office_icon);
                break;
            default:
        }
    }

    /**
     * Inflation path: the child is added but gets no image, padding or background until setView is
     * called.
     */
    public ImageViewScale(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView);
    }
}
