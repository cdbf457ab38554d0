/*
 * A GLSurfaceView that is its own renderer and draws flipping catalog pages through a PageRender,
 * either single or double page. init must run first: it builds the handler, configures PageFlip,
 * installs a SinglePageRender and sets the renderer. On the GL thread, onSurfaceChanged may swap
 * in the other render type, and onDrawFrame delegates to it. Each drawn frame posts a message that
 * the handler turns into the next requestRender and into listener callbacks. renderLock guards
 * pageRender, because it is replaced on the GL thread and also used by the handler and touch
 * methods.
 */
package com.sollerio.gtmccloud.widget.catalog.FlipPage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;

import com.eschao.android.widget.pageflip.PageFlip;
import com.eschao.android.widget.pageflip.PageFlipException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PageFlipView extends GLSurfaceView implements GLSurfaceView.Renderer {
    private static final String TAG = "PageFlipView";

    /**
     * Size given through setSize. onSurfaceChanged uses these fields and not the sizes passed to
     * the callback, so setSize must be called before the surface changes.
     */
    private int width;
    private int height;
    private boolean isInit = false;

    /**
     * Read only in onSurfaceChanged, so a change takes effect the next time the surface changes.
     */
    private boolean isDoubleView = false;
    private ArrayList<String> mPageImageList;


    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that calls
     * init.
     */
    Handler handler;
    PageFlip pageFlip;
    PageRender pageRender;
    ReentrantLock renderLock;

    /**
     * Starting page, taken from init's second parameter, which is named height.
     */
    int pageIndex;
    int animateDuration;

    private OnDrawListener mOnDrawListener;

    public interface OnDrawListener
    {
        void OnDrawMovingGPage();
        void OnDrawFullPage(int currentPage);
    }

    public void setOnDrawListener(OnDrawListener listener){
        mOnDrawListener = listener;
    }

    public PageFlipView(Context context){
        super(context);
    }
    public PageFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    /**
     * Closes the render loop: each frame's message reaches onEndedDrawing under the lock, and a
     * true result requests another frame. Frames posted in state 2 return false, so drawing stops
     * once a flip has settled.
     */
    private void newHandler(){
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 1){
                    try {
                        renderLock.lock();

                        if(pageRender != null && pageRender.onEndedDrawing(msg.arg1)){
                            requestRender();
                        }
                    }
                    finally {
                        renderLock.unlock();
                    }

                    int msgWhat = msg.arg1;
                    int currentPage = msg.arg2;

                    // arg1 is the renderer's drawState: 0 and 1 report a page in motion, and 2
                    // reports a settled page whose index is in arg2.
                    if(msgWhat == 0 || msgWhat == 1){
                        //滑动中
                        if (mOnDrawListener != null) {
                            mOnDrawListener.OnDrawMovingGPage();
                        }
                    }else if(msgWhat == 2){
                        //滑动完
                        if(mOnDrawListener != null){
                            mOnDrawListener.OnDrawFullPage(currentPage);
                        }
                    }
                }
            }
        };
    }

    /**
     * Must be called only once, because GLSurfaceView allows setRenderer a single time. The list
     * is kept by reference, and the first renderer is always a SinglePageRender.
     */
    public void init(ArrayList<String> listPage, int height){
        this.mPageImageList = listPage;
        newHandler();

        int meshPixels = 18;
        boolean autoPage = true;

        // Stored preferences override the defaults of 1000 ms duration, 18 mesh pixels and auto
        // page on.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        {
            animateDuration = sp.getInt(Constants.PREF_DURATION, 1000);
            meshPixels = sp.getInt(Constants.PREF_MESH_PIXELS, 18);
            autoPage = sp.getBoolean(Constants.PREF_PAGE_MODE, true);
        }

        pageFlip = new PageFlip(this.getContext());
        pageFlip.setSemiPerimeterRatio(0.6f)
                .setMaskAlphaOfFold(50)
                .setPixelsOfMesh(meshPixels)
                .enableClickToFlip(false)
                .enableAutoPage(autoPage);

        // Must be set before setRenderer, which it configures for OpenGL ES 2.
        setEGLContextClientVersion(2);

        this.pageIndex = height;

        renderLock = new ReentrantLock();
        pageRender = new SinglePageRender(this.getContext(), pageFlip, handler, this.mPageImageList, this.pageIndex);

        // setRenderer has to come before setRenderMode. RENDERMODE_WHEN_DIRTY means frames are
        // drawn only after requestRender.
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        isInit = true;
    }

    public void setIsDoubleView(boolean value){
        isDoubleView = value;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        try {
            pageFlip.onSurfaceCreated();
        }
        catch (PageFlipException e){
            Log.e(TAG, "Failed to run PageFlipFlipRender:onSurfaceCreated");
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        try {
            renderLock.lock();

            // Auto page follows isDoubleView, and this replaces the value read from preferences in
            // init.
            pageFlip.enableAutoPage(isDoubleView);
            pageFlip.onSurfaceChanged(this.width, this.height);

            // The clone protects mPageImageList, because DoublePagesRender inserts a blank entry
            // into the list it receives.
            ArrayList<String> temp = (ArrayList<String>)mPageImageList.clone();
            int pageNo = pageRender.getPageNo();

            // A double renderer is used only when PageFlip created a second page and double view
            // is on. The current page number carries over to the new renderer, and the old one is
            // released first.
            if(pageFlip.getSecondPage() != null && isDoubleView){
                // 双页渲染类型
                if(!(pageRender instanceof DoublePagesRender)){
                    pageRender.release();
                    pageRender = new DoublePagesRender(this.getContext(), pageFlip, handler, temp, pageNo);
                }
            }else{
                // 单页渲染类型
                if(!(pageRender instanceof SinglePageRender)){
                    pageRender.release();
                    pageRender = new SinglePageRender(this.getContext(), pageFlip, handler, temp, pageNo);
                }
            }

            pageRender.onSurfaceChanged(this.width, this.height);
        }
        catch (PageFlipException e){
            Log.e(TAG, "Failed to run PageFlipFlipRender:onSurfaceChanged");
        }
        finally {
            renderLock.unlock();
        }
    }

    /**
     * Holding the lock keeps the renderer from being swapped or used by the handler in the middle
     * of a frame.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        try {
            renderLock.lock();

            if(pageRender != null){
                pageRender.onDrawFrame();
            }
        }
        finally {
            renderLock.unlock();
        }
    }

    /**
     * Ignored while an animation runs or before any page exists.
     */
    public void onFingerDown(float x, float y){
        if(!pageFlip.isAnimating() && pageFlip.getFirstPage() != null) {
            pageFlip.onFingerDown(x, y);
        }
    }

    public void onFingerMove(float x, float y){
        if(!pageFlip.isAnimating()){
            // Once PageFlip reports that the drag can animate, the move is treated as a finger-up
            // and the flip completes on its own.
            if(pageFlip.canAnimate(x, y)){
                onFingerUp(x, y);
            }else if(pageFlip.onFingerMove(x, y)){
                try {
                    renderLock.lock();

                    if(pageRender != null && pageRender.onFingerMove(x, y)){
                        requestRender();
                    }
                }
                finally {
                    renderLock.unlock();
                }
            }
        }
    }

    /**
     * Starts the flip animation with animateDuration. The renderer may then ask for the first
     * animated frame.
     */
    public void onFingerUp(float x, float y){
        if(!pageFlip.isAnimating()) {
            // 手指抬起
            pageFlip.onFingerUp(x, y, animateDuration);

            try {
                renderLock.lock();

                if(pageRender != null && pageRender.onFingerUp(x, y)){
                    requestRender();
                }
            }
            finally {
                renderLock.unlock();
            }
        }
    }

    public void setSize(int w, int h){
        width = w;
        height = h;
    }

    public void setAnimateDuration(int millisecond){
        animateDuration = millisecond;
    }
    public int getAnimateDuration(){
        return animateDuration;
    }

    public Bitmap getPage(){
        return pageRender.getPage();
    }

    public Bitmap getRightPage(){
        return pageRender.getRightPage();
    }

    public Bitmap getLeftPage(){
        return pageRender.getLeftPage();
    }

    public Bitmap getPage(int pageNo){
        return pageRender.getPage(pageNo);
    }

    public String getPageImagePath(int pageNo){ return pageRender.getPageImagePath(pageNo); }

    /**
     * The page number changes while the render thread is paused, so it cannot race onDrawFrame.
     * Resuming restarts the render thread.
     */
    public void jumpPage(int pageNo){
        onPause();
        pageRender.setPageNo(pageNo);
        onResume();
    }

    public void jumpPage(String pageName){
        onPause();
        pageRender.setPageNo(pageRender.getPageNo(pageName));
        onResume();
    }

    public boolean isInit(){
        return isInit;
    }

    /**
     * Stays true until onSurfaceChanged has installed a DoublePagesRender.
     */
    public boolean isSinglePage(){
       return pageRender instanceof SinglePageRender;
    }

    public int getPixelsOfMesh() {
        return pageFlip.getPixelsOfMesh();
    }

    public PageRender getPageRender(){ return pageRender; }
}
