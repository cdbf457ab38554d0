package com.sollerio.gtmccloud.widget.catalog.FlipPage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;

import com.eschao.android.widget.pageflip.OnPageFlipListener;
import com.eschao.android.widget.pageflip.Page;
import com.eschao.android.widget.pageflip.PageFlip;

import java.util.ArrayList;

/**
 * Base of the page renderers that PageFlipView draws with. A renderer paints pages from
 * pageImgPathList into frameBitmap through canvas and hands them to pageFlip as textures.
 * drawState is 0 while a finger moves the page, 1 while a flip animates and 2 when a page is
 * settled; after each frame the subclass sends handler message what=1 with arg1=drawState and
 * arg2=pageIndex, and PageFlipView calls onEndedDrawing(arg1). DoublePagesRender puts a blank
 * entry in front of pageImgPathList, which getPageNo(String) skips.
 */
public abstract class PageRender implements OnPageFlipListener {
    public static final int DRAW_MOVING_FRAME = 0;
    public static final int DRAW_ANIMATING_FRAME = 1;
    public static final int DRAW_FULL_PAGE = 2;

    protected Context context;
    protected PageFlip pageFlip;
    protected Handler handler;
    protected ArrayList<String> pageImgPathList;
    protected int pageIndex;
    protected int drawState;
    protected Canvas canvas;
    protected Bitmap frameBitmap;
    protected Bitmap previousBitmap;
    protected Bitmap firstPageBitmap;
    protected Bitmap secondPageBitmap;

    public PageRender(Context context, PageFlip pageFlip, Handler handler, ArrayList<String> pageImgPathList, int pageNo) {
        this.context = context;
        this.pageFlip = pageFlip;
        this.handler = handler;
        this.pageImgPathList = pageImgPathList;
        this.pageIndex = pageNo;
        // A new renderer starts by drawing a settled page.
        this.drawState = DRAW_FULL_PAGE;
        this.canvas = new Canvas();
        // This renderer answers pageFlip's canFlipForward and canFlipBackward. release() clears
        // the listener again.
        pageFlip.setListener(this);
    }

    /** Draws one frame on the GL thread. */
    public abstract void onDrawFrame();

    /** Recreates the frame bitmap for the new surface size. */
    public abstract void onSurfaceChanged(int width, int height);

    /** Handles the end of a drawn frame; returns whether another frame must be drawn. */
    public abstract boolean onEndedDrawing(int what);

    @Override
    public abstract boolean canFlipForward();

    @Override
    public abstract boolean canFlipBackward();

    /** Shows page pageNo: the page textures are dropped so the next frame draws it settled. */
    public void setPageNo(int pageNo) {
        pageIndex = pageNo;
        drawState = DRAW_FULL_PAGE;
        Page first = pageFlip.getFirstPage();
        Page second = pageFlip.getSecondPage();
        // Either page may be null before the first frame, hence the checks.
        if (first != null) first.deleteAllTextures();
        if (second != null) second.deleteAllTextures();
    }

    public int getPageNo() {
        return pageIndex;
    }

    /** The page number of the page with this image path, or -1. */
    public int getPageNo(String pageName) {
        // Example: for a list ["", a, b], "a" is at index 1 and gives page 0. A missing name stays
        // -1, and the blank entry itself stays 0.
        int index = pageImgPathList.indexOf(pageName);
        // A leading blank entry is DoublePagesRender's padding, not a page.
        if (index > 0 && pageImgPathList.get(0).isEmpty()) {
            index--;
        }
        return index;
    }

    /** The image path at index in pageImgPathList, or "" outside the list. */
    public String getPageImagePath(int index) {
        // Returns "" instead of throwing. getPage(int) turns that into null.
        if (index < 0 || index >= pageImgPathList.size()) {
            return "";
        }
        return pageImgPathList.get(index);
    }

    public int getPageCount() {
        return pageImgPathList.size();
    }

    /** Frees the bitmaps and detaches from pageFlip. */
    public void release() {
        // Any of the four may be null or already recycled, so each one is recycled at most once.
        for (Bitmap bitmap : new Bitmap[]{frameBitmap, previousBitmap, firstPageBitmap, secondPageBitmap}) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // Clearing the fields makes the getters return null after release, not recycled bitmaps.
        frameBitmap = previousBitmap = firstPageBitmap = secondPageBitmap = null;
        pageFlip.setListener(null);
    }

    /** A finger moved the page: draw a moving frame. */
    public boolean onFingerMove(float x, float y) {
        drawState = DRAW_MOVING_FRAME;
        return true;
    }

    /** The finger lifted: draw the animation if one started. */
    public boolean onFingerUp(float x, float y) {
        // If the lift started no animation, drawState is left unchanged and false is returned.
        if (pageFlip.animating()) {
            drawState = DRAW_ANIMATING_FRAME;
            return true;
        }
        return false;
    }

    /** The last frame drawn (for one page: the current page). */
    public Bitmap getPage() {
        return frameBitmap;
    }

    /** The image at pageImgPathList index, decoded from its file, or null. */
    public Bitmap getPage(int index) {
        String path = getPageImagePath(index);
        // The file is decoded again on every call; nothing is cached here.
        return path.isEmpty() ? null : BitmapFactory.decodeFile(path);
    }

    /** The last left page a double-page renderer loaded. */
    public Bitmap getLeftPage() {
        return firstPageBitmap;
    }

    /** The last right page a double-page renderer loaded. */
    public Bitmap getRightPage() {
        return secondPageBitmap;
    }
}
