/*
 * Shows one frame at a time from an image sequence, advancing one frame per second in a loop. A
 * horizontal drag turns through the frames by hand, and a tap opens the current frame in a
 * full-size preview. A runnable on the main Handler drives the loop; it is stopped on touch down,
 * on detach and on loss of window focus. position is the frame index shared by the loop, drags and
 * preview, and setImagePaths must be called before the first frame is shown.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

import java.util.ArrayList;
import java.util.List;

public class Surround360View extends AppCompatImageView implements View.OnTouchListener {
    private Object[] res;
    private int width, height;
    private float distanceThreshold;
    float downX, downY;
    private int position = 0;
    private float datumX = 0;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        public void run() {
            position++;
            // The modulo wraps the index, so with 8 frames, 7 becomes 0.
            position %= res.length;
            showImage();
            handler.postDelayed(runnable, 1000);
        }
    };

    public Surround360View(Context context) {
        super(context, null);
        // This constructor starts the loop at once, while the two-argument one leaves it to window
        // focus changes.
        setOnTouchListener(this);
        handler.post(runnable);

    }

    public Surround360View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @SuppressLint("CheckResult")
    private void showImage() {
        // Glide loads res[position] straight into this view, replacing the frame on screen.
        Glide.with(this)
                .load(res[position])
                .into(this);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(runnable);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                datumX = event.getX();
                // Touch down stops the loop so that manual turning is not overridden.
                handler.removeCallbacks(runnable);
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from datumX, which is reset after each step, so a long drag
                // turns through frames in increments. Dragging right lowers the index, and the int
                // compound assignment truncates toward zero. For example, threshold 25, disX 60
                // and position 1 give (int)(1 - 2.4) = -1, which the loop lifts to 7 for 8 frames.
                float disX = event.getX() - datumX;
                if (Math.abs(disX) > distanceThreshold) {
                    position -= disX / distanceThreshold;
                    while (position < 0) {
                        position += res.length;
                    }
                    position %= res.length;
                    showImage();
                    datumX = event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:

                // 按下与抬起位置几乎相同时视为点击，打开大图预览
                if (Math.abs((int) (event.getX() - downX)) < 10 && Math.abs((int) (event.getY() - downY)) < 10) {
                    List<UserViewInfo> userViewInfoList = new ArrayList<>();
                    Rect bounds = new Rect();

                    v.getGlobalVisibleRect(bounds, new Point(0, -UtilTool.dp2px(getContext(), 52)));
                    bounds.offset(0, -UtilTool.dp2px(getContext(), 52));
                    // The preview's starting rectangle is this view's on-screen bounds moved up by
                    // 52 dp, and the context must be an Activity for the cast.
                    userViewInfoList.add(new UserViewInfo(bounds, res[this.position].toString(), "", false, false, ""));
                    GPreviewBuilder.from((Activity) getContext())
                            .setData(userViewInfoList)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                } else {
                    // Only a drag restarts the loop here, and posting without delay advances one
                    // frame immediately.
                    handler.post(runnable);
                }

                break;
        }
        // Returning true consumes the whole gesture, so MOVE and UP events keep arriving here.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Removing before posting keeps a single pending loop step, and losing window focus
            // pauses the loop.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 300);
        } else {
            handler.removeCallbacks(runnable);
        }
    }

    public void setImagePaths(Object[] res) {
        this.res = res;
        // The threshold is integer division before the float store. For example, 8 frames give
        // 1024 / 40 = 25 px per frame step.
        distanceThreshold = 1024 / (res.length * 5);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
