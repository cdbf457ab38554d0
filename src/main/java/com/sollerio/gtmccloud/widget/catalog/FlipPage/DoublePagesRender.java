/*
 * Renders a two-page spread for the page-flip widget by drawing page images into a shared frame
 * bitmap and handing that bitmap to the flip library as textures. onDrawFrame fills whichever
 * front, back and second textures are still missing, draws either a flip frame or a still frame,
 * then posts a message to the view's handler. The handler passes the message back into
 * onEndedDrawing, which moves drawState from 1 to 2 and shifts pageIndex by a whole spread once a
 * forward flip finishes. onSurfaceChanged must run before the first frame, because it allocates
 * the frame bitmap that every texture is copied from.
 */
package com.sollerio.gtmccloud.widget.catalog.FlipPage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eschao.android.widget.pageflip.Page;
import com.eschao.android.widget.pageflip.PageFlip;
import com.eschao.android.widget.pageflip.PageFlipState;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class DoublePagesRender extends PageRender{
    public DoublePagesRender(Context context, PageFlip pageFlip, Handler handler,
                      ArrayList<String> pageImgPathList, int pageNo){
        super(context, pageFlip, handler, pageImgPathList, pageNo);

        // This inserts a blank entry at position 0 and so shifts every real path up by one. The
        // list passed in is changed, which is why PageFlipView hands over a clone.
        pageImgPathList.add(0,"");
        // An odd page number moves pageIndex up by one, the same adjustment setPageNo makes.
        if(pageNo % 2 != 0){
            ++pageIndex;
        }
    }

    /**
     * Renders one page into frameBitmap through the shared canvas and blocks until the image has
     * loaded. isLeftPage chooses whether a copy of the image is kept in firstPageBitmap or in
     * secondPageBitmap.
     */
    private void drawPage(final int page_index, boolean isLeftPage) {
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        Paint paint = new Paint();
        paint.setFilterBitmap(true);

        // fill with light gray
        canvas.drawARGB(255, 238,238,238);

        // An out-of-range index, such as pageIndex - 2 at the start of the list, leaves a gray
        // frame, so the texture becomes an empty gray page.
        if(page_index < 0 || page_index >= this.pageImgPathList.size()){
            // out of range: only the second page bitmap is released
            if(secondPageBitmap != null){
                secondPageBitmap.recycle();
                secondPageBitmap = null;
            }

            return;
        }

        // draw page's content to bitmap
        try {
            // submit().get() blocks the GL thread until Glide has the bitmap, so the texture set
            // right after this call already holds the page image.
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
                            // The image is scaled to fill the whole frame, and a mutable copy is
                            // kept because Glide may reuse or recycle its own resource.
                            if (resource != null) {
                                Rect rect = new Rect(0, 0, width, height);
                                canvas.drawBitmap(resource, null, rect, paint);

                                if(isLeftPage){
                                    if(firstPageBitmap != null){
                                        firstPageBitmap.recycle();
                                        firstPageBitmap = null;
                                    }

                                    firstPageBitmap = resource.copy(resource.getConfig(), true);
                                }else{
                                    if(secondPageBitmap != null){
                                        secondPageBitmap.recycle();
                                        secondPageBitmap = null;
                                    }

                                    secondPageBitmap = resource.copy(resource.getConfig(), true);
                                }
                            }

                            // Returning false lets Glide go on with its normal handling of the
                            // result.
                            return false;
                        }
                    })
                    .submit()
                    .get();
        } catch (InterruptedException e) {
            // If the load fails or is interrupted, the frame keeps its gray fill.
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call fills only the textures that are not yet set, so pages are loaded once per flip
     * and not on every frame.
     */
    @Override
    public void onDrawFrame() {
        // delete useless texture
        pageFlip.deleteUnusedTextures();

        // get first page and second page
        Page page1 = pageFlip.getFirstPage();
        Page page2 = pageFlip.getSecondPage();

        // priority to draw first page
        if (!page1.isFirstTextureSet()) {
            // A left page shows pageIndex and a right page shows pageIndex + 1.
            int pageIndex = page1.isLeftPage() ? this.pageIndex : this.pageIndex + 1;
            drawPage(pageIndex, true);
            page1.setFirstTexture(frameBitmap);
        }

        // priority to draw second page
        if (!page2.isFirstTextureSet()) {
            int pageIndex = page2.isLeftPage() ? this.pageIndex : this.pageIndex + 1;
            drawPage(pageIndex, false);
            page2.setFirstTexture(frameBitmap);
        }

        switch (drawState) {
            case 0:
            case 1:
                if (!page1.isBackTextureSet()) {
                    // While flipping, page1's back and second textures come from the spread it
                    // turns toward. A left page at pageIndex 4 uses 3 and 2, and a right page at
                    // pageIndex 4 uses 6 and 7.
                    int pageIndex = page1.isLeftPage() ? this.pageIndex - 1 : this.pageIndex + 2;
                    drawPage(pageIndex, true);
                    page1.setBackTexture(frameBitmap);
                }

                if (!page1.isSecondTextureSet()) {
                    int pageIndex = page1.isLeftPage() ? this.pageIndex - 2 : this.pageIndex + 3;
                    drawPage(pageIndex, false);
                    page1.setSecondTexture(frameBitmap);
                }

                pageFlip.drawFlipFrame();
                break;

            case 2:
                pageFlip.drawPageFrame();
                break;

            default:
                break;
        }

        // arg1 carries drawState and arg2 the current pageIndex. PageFlipView's handler uses them
        // to call onEndedDrawing and to notify its listener.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = drawState;
        msg.arg2 = pageIndex;
        handler.sendMessage(msg);
    }

    /**
     * The argument is the drawState posted by onDrawFrame. Only state 1 continues the render loop,
     * so the state-2 frame that follows returns false and stops it.
     */
    @Override
    public boolean onEndedDrawing(int msgWhat) {
        if (msgWhat == 1) {
            // While the animation runs, the method returns true so the view requests another
            // frame.
            if (pageFlip.animating()) {
                drawState = 1;
                return true;
            }

            if(pageFlip.getFlipState() == PageFlipState.END_WITH_FORWARD){
                Page page1 = pageFlip.getFirstPage();
                Page page2 = pageFlip.getSecondPage();
                // Once a forward flip finishes, the turned textures move onto the other page.
                // pageIndex then moves by one spread: back 2 when the left page was turned,
                // forward 2 when the right page was turned.
                page2.swapTexturesWithPage(page1);

                if(page1.isLeftPage()){
                    pageIndex -= 2;
                }else{
                    pageIndex += 2;
                }
            }


            drawState = 2;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Frees the old bitmaps and allocates a new ARGB_8888 frame of the surface size, which the
     * canvas then draws into.
     */
    @Override
    public void onSurfaceChanged(int width, int height) {

        if (previousBitmap != null)
            previousBitmap.recycle();

        if (frameBitmap != null)
            frameBitmap.recycle();

        frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(frameBitmap);
    }


    /**
     * Backward is always refused. Turning the left page counts as a forward flip and is limited in
     * canFlipForward.
     */
    @Override
    public boolean canFlipBackward() {
        return false;
    }

    @Override
    public boolean canFlipForward() {
        Page page1 = pageFlip.getFirstPage();

        // A left page can turn only when an earlier spread exists, that is when pageIndex > 0.
        if(page1.isLeftPage()){
            return pageIndex > 0;
        }else{
            // With getPageCount() of 10, a right page at pageIndex 6 can turn to 8, but at 8 it
            // cannot.
            return pageIndex < (getPageCount() - 2);
        }
    }

    @Override
    public void setPageNo(int pageNo) {
        super.setPageNo(pageNo);

        // The same odd-page adjustment as in the constructor keeps pageIndex aligned with the
        // spread layout.
        if(pageNo % 2 != 0){
            ++pageIndex;
        }
    }
}
