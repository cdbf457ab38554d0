/*
 * Works out where catalog pages are drawn on the device screen and how far each layout is scaled.
 * calculateCatlogViewSize reads the real display size and only the bounds of the page image. It
 * then fits three layouts: one page in portrait, two pages side by side in landscape, and a
 * dynamic landscape layout with one or two pages. setViewSizeScaleConfig runs last and compares
 * those fitted sizes to pick the small page size and each layout's drawable scale. All results go
 * into one CatalogViewConfig that is rebuilt on every call.
 */
package com.sollerio.gtmccloud.widget.catalog.Helper;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sollerio.gtmccloud.widget.catalog.DataObject.CatalogViewConfig;
import com.sollerio.gtmccloud.widget.catalog.DataObject.InfoBean;

public class ViewConfigHelper {
    /**
     * Replaced at the start of each calculateCatlogViewSize call; the private helpers read and
     * write this instance, so they only make sense after that call has filled its sizes.
     */
    private CatalogViewConfig mCatalogViewConfig;

    private void setViewSizeScaleConfig() {
        // The small page size starts as one half of the landscape spread, for example a 1440x1080
        // double layout gives 720x1080.
        CatalogViewConfig.ViewSizeConfig doubleConfig = mCatalogViewConfig.doubleConfig;

        mCatalogViewConfig.smallW = doubleConfig.width / 2;
        mCatalogViewConfig.smallH = doubleConfig.height;

        CatalogViewConfig.ViewSizeConfig singleConfig = mCatalogViewConfig.singleConfig;

        if (singleConfig.height < mCatalogViewConfig.smallH) {//只出一页，双开单页等比高放大后也装不进去

            mCatalogViewConfig.smallW = singleConfig.width;
            mCatalogViewConfig.smallH = singleConfig.height;

            setConfigScale(mCatalogViewConfig.singleConfig, mCatalogViewConfig.doubleConfig);

            mCatalogViewConfig.dynamicConfig.drawableScale = (float) mCatalogViewConfig.dynamicConfig.height / mCatalogViewConfig.singleConfig.height;
        } else {
            // Example: single 1080x1620 against small height 1080 takes this branch, so double
            // gets scale 1 and single gets 1620/1080 = 1.5.
            setConfigScale(mCatalogViewConfig.doubleConfig, mCatalogViewConfig.singleConfig);
            // The dynamic scale is measured against whichever layout was made the scale-1
            // reference.
            mCatalogViewConfig.dynamicConfig.drawableScale = (float) mCatalogViewConfig.dynamicConfig.height / mCatalogViewConfig.doubleConfig.height;

        }


    }

    /**
     * mainSizeConfig becomes the reference at scale 1, and the other layout's scale is the ratio
     * of the two heights.
     */
    private void setConfigScale(CatalogViewConfig.ViewSizeConfig mainSizeConfig, CatalogViewConfig.ViewSizeConfig smallSizeConfig) {
        mainSizeConfig.drawableScale = 1;
        smallSizeConfig.drawableScale = (float) smallSizeConfig.height / mainSizeConfig.height;

    }

    /**
     * Fits page count pages of the image side by side into the screen box. It tries full width
     * first and falls back to full height if the result is too tall, then centres the block;
     * integer division truncates each value.
     */
    private void calculateSize(CatalogViewConfig.ViewSizeConfig config, int page, int screenW, int screenH, int imageW, int imageH) {
        config.width = screenW;

        int imgXpage = imageW * page;
        config.height = config.width * imageH / imgXpage;

        if (config.height > screenH) {
            // Example: a 1920x1080 box with two 1000x1500 pages gives height 1920*1500/2000 = 1440
            // > 1080, so width becomes 2000*1080/1500 = 1440 and left is (1920-1440)/2 = 240.
            config.width = imgXpage * screenH / imageH;
            config.height = screenH;
        }
        config.top = (screenH - config.height) / 2;
        config.left = (screenW - config.width) / 2;
    }


    public CatalogViewConfig calculateCatlogViewSize(Activity act, String imagePath, InfoBean info) {
        //获取获得实际屏幕的宽高
        mCatalogViewConfig = new CatalogViewConfig();

        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system bar areas, so the size is the full panel.
        act.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realW = metrics.widthPixels;
        int realH = metrics.heightPixels;

        // screenW is the shorter side, screenH the longer one
        int screenW = realH;
        int screenH = realW;
        if (realW < realH) {
            screenW = realW;
            screenH = realH;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image's outWidth and outHeight are filled; no pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int imageW = options.outWidth;
        int imageH = options.outHeight;
        info.setWidth(imageW);
        info.setHeight(imageH);
        Log.e("imageW",imageW+"");
        Log.e("imageH",imageH+"");

        Log.e("singleScreenW", screenW+"");
        Log.e("singleScreenH", screenH+"");

        calculateSize(mCatalogViewConfig.singleConfig, 1, screenW, screenH, imageW, imageH);
        // The screen sides are swapped here so the two-page layout is fitted to landscape.
        calculateSize(mCatalogViewConfig.doubleConfig, 2, screenH, screenW, imageW, imageH);


        if (info.isSingle()) {
            mCatalogViewConfig.dynamicConfig.isDouble = false;
            calculateSize(mCatalogViewConfig.dynamicConfig, 1, screenH, screenW, imageW, imageH);
        } else {
            mCatalogViewConfig.dynamicConfig.isDouble = true;
            calculateSize(mCatalogViewConfig.dynamicConfig, 2, screenH, screenW, imageW, imageH);
        }

        setViewSizeScaleConfig();

        Log.e("width", mCatalogViewConfig.singleConfig.width + "");
        Log.e("height", mCatalogViewConfig.singleConfig.height + "");

        Log.e("smallH", mCatalogViewConfig.smallH + "");
        Log.e("smallW", mCatalogViewConfig.smallW + "");
        return mCatalogViewConfig;
    }

}
