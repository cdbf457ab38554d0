/*
 * Renders a one-page flip by loading page images synchronously with Glide into a shared frame
 * bitmap, which is then handed to the flip library as page textures. While a flip runs,
 * onDrawFrame draws the next or the previous page. When it has settled, it draws the current page
 * and then posts a message that the view's handler feeds back into onEndedDrawing. onEndedDrawing
 * moves pageIndex by one page when a flip ends. After each successful load, pendingLoads is
 * checked, and an event is posted on EventBus once the map is empty.
 */
package com.sollerio.gtmccloud.widget.catalog.FlipPage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eschao.android.widget.pageflip.Page;
import com.eschao.android.widget.pageflip.PageFlip;
import com.eschao.android.widget.pageflip.PageFlipState;
import com.sollerio.gtmccloud.widget.catalog.CatalogProcessEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public class SinglePageRender extends PageRender {


    /**
     * Keyed by page index. Each finished load removes its index, and once the map is empty a
     * CatalogProcessEvent(4) is posted.
     */
    HashMap<Integer, Integer> pendingLoads;

    public SinglePageRender(Context context, PageFlip pageFlip, Handler handler, ArrayList<String> pageImgPathList, int pageNo){
        super(context, pageFlip, handler, pageImgPathList, pageNo);

        // A page number past the end is clamped to the last page: with 5 paths, pageNo 9 becomes
        // pageIndex 4.
        if(pageNo >= this.pageImgPathList.size()){
            pageIndex = this.pageImgPathList.size() - 1;
        }
        pendingLoads = new HashMap<>();
    }

    /**
     * Draws the image at page_index over a white frame, scaled to the canvas, and blocks the GL
     * thread until Glide returns it. A failed load leaves the frame white.
     */
    private void drawPage(final int page_index, Page page, String tag) {
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        Paint paint = new Paint();
        paint.setFilterBitmap(true);

        canvas.drawColor(Color.WHITE);

        // draw page's content to bitmap
        try {
            Glide.with(context)
                    .asBitmap()
                    .load(getPageImagePath(page_index))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Runs for every successful load, so the event is posted whenever no
                            // entries remain in the map.
                            pendingLoads.remove(page_index);
                            if(pendingLoads.size() == 0){
                                //加载完成
                                EventBus.getDefault().post(new CatalogProcessEvent(4));
                            }


                            if (resource != null) {
                                Rect rect = new Rect(0, 0, width, height);
                                canvas.drawBitmap(resource, null, rect, paint);
                            }

                            return false;
                        }
                    })
                    .submit(width, height).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each state fills at most one missing texture per frame, then draws either a flip frame
     * (states 0 and 1) or a still page (state 2).
     */
    @Override
    public void onDrawFrame() {
        // delete useless texture
        pageFlip.deleteUnusedTextures();

        // get first page
        Page page1 = pageFlip.getFirstPage();

        switch (drawState) {
            case 0:
            case 1:
                // 前翻时
                if (pageFlip.getFlipState() == PageFlipState.FORWARD_FLIP) {
                    if (!page1.isSecondTextureSet()) {
                        drawPage(pageIndex + 1, page1, "SecondTexture");
                        page1.setSecondTexture(frameBitmap);
                    }
                } else {
                    // 后翻时
                    if (!page1.isFirstTextureSet()) {
                        drawPage(pageIndex - 1, page1, "FirstTexture");
                        page1.setFirstTexture(frameBitmap);
                    }
                }

                pageFlip.drawFlipFrame();
                break;

            case 2:
                // After a flip has settled, the front texture is redrawn with the current page if
                // it is missing.
                if(!page1.isFirstTextureSet()) {
                    drawPage(pageIndex, page1, "FinishFirstTexture");
                    page1.setFirstTexture(frameBitmap);
                }

                pageFlip.drawPageFrame();
                break;

            default:
                break;
        }

        // Reports drawState and pageIndex to PageFlipView's handler, which decides whether to draw
        // again and which listener callback to fire.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = drawState;
        msg.arg2 = pageIndex;
        handler.sendMessage(msg);
    }

    /**
     * The argument is the drawState sent in the message. State 1 keeps the loop running while
     * PageFlip animates; when it stops, pageIndex is updated and state 2 draws one more still
     * frame.
     */
    @Override
    public boolean onEndedDrawing(int msgWhat) {
        if (msgWhat == 1) {
            if (pageFlip.animating()) {
                drawState = 1;
                return true;
            }

            PageFlipState state = pageFlip.getFlipState();
            if (state == PageFlipState.END_WITH_BACKWARD) {
                --pageIndex;
            } else if (state == PageFlipState.END_WITH_FORWARD) {
                // A finished forward flip promotes the next page's texture to the front, so
                // pageIndex 3 becomes 4 without another load.
                pageFlip.getFirstPage().setFirstTextureWithSecond();
                ++pageIndex;
            }

            drawState = 2;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        Log.e("onSurfaceChanged", "onSurfaceChanged");

        if (previousBitmap != null)
            previousBitmap.recycle();

        if (frameBitmap != null)
            frameBitmap.recycle();

        // The frame bitmap is created only when the size is positive, because Bitmap.createBitmap
        // rejects zero or negative sizes.
        if(width > 0 && height > 0){
            Log.e("width-height", "width : " + width + "  height : " + height);
            frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(frameBitmap);
        }
    }

    /**
     * Besides answering, this has a side effect: it copies the current front texture into the
     * second slot, so onDrawFrame can load the previous page into the front slot.
     */
    @Override
    public boolean canFlipBackward() {
        if (pageIndex > 0) {
            Page page = pageFlip.getFirstPage();
            page.setSecondTextureWithFirst();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canFlipForward() {
        // With 5 pages, flipping forward is allowed up to pageIndex 3, and at 4 it is refused.
        return pageIndex < (getPageCount() - 1);
    }
}
