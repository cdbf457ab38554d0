/*
 * Shows a row of images, division_num per visible width, that scrolls itself one image every
 * scrollInterval ms and wraps to the start after the last full screen. Tapping an image opens a
 * full-size preview. The setters must run before the first attach, because init builds the row
 * from width, height, res and division_num at that point. A runnable on the main Handler drives
 * the auto-scroll, and a scroll listener keeps currentPage in step with manual dragging. Touch,
 * window focus and detach events stop and restart the runnable.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.sollerio.gtmccloud.widget.overscroll.OverScrollDecoratorHelper;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.GPreviewBuilder;
import com.sollerio.gtmccloud.widget.preview_picture.bean.UserViewInfo;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAutoScrollView extends HorizontalScrollView  {

    /**
     * Image sources handed to Glide; each element's toString is also used as the preview source.
     */
    private Object[] res = new Object[1];
    private int width, height;
    private int division_num = 3;
    private Handler handler = new Handler();
    int currentPage = 0;
    private LinearLayout layout;
    int scrollInterval = 2000;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    private Runnable runnable = new Runnable() {
        public void run() {
            // For example, width 900, division_num 3 and 5 images give 300 px steps. currentPage
            // goes 0, 1, 2, and then, since 2 >= 5 - 3, it wraps to 0, so scrollX runs 0, 300,
            // 600, 0.
            int one_item_width = width / division_num;
            // 滚到最后一屏后回到开头
            if (currentPage >= res.length - division_num) {
                currentPage = 0;
            } else {
                currentPage++;
            }


            // Animating the scrollX property gives a 500 ms slide instead of a jump. The next step
            // is queued right after the slide starts.
            ObjectAnimator animator = ObjectAnimator.ofInt(HorizontalAutoScrollView.this, "scrollX", (int) (one_item_width * currentPage));
            animator.setDuration(500);
            animator.start();
            handler.postDelayed(runnable, scrollInterval);
        }
    };

    public HorizontalAutoScrollView(Context context) {
        super(context, null);
    }

    public HorizontalAutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        OverScrollDecoratorHelper.setUpOverScroll(this);
        // The LinearLayout is the single child that HorizontalScrollView allows, and all images go
        // into it.
        layout = new LinearLayout(getContext());
        layout.setId(View.generateViewId());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        addView(layout);

        addImageView();
    }

    private void addImageView() {
        for (Object re : res) {
            ImageView imageView = new ImageView(getContext());
            imageView.setId(View.generateViewId());
            // Each image gets width / division_num of the row, for example 300 px for width 900
            // and 3 per screen.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width / division_num, height));
            layout.addView(imageView);
            showImage(imageView, re);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<UserViewInfo> userViewInfoList = new ArrayList<>();
                    Rect bounds = new Rect();

                    // The preview's starting rectangle is the tapped image's on-screen bounds
                    // moved up by 52 dp. The context must be an Activity for the cast below to
                    // succeed.
                    v.getGlobalVisibleRect(bounds, new Point(0, -UtilTool.dp2px(getContext(), 52)));
                    bounds.offset(0, -UtilTool.dp2px(getContext(), 52));
                    userViewInfoList.add(new UserViewInfo(bounds, re.toString(),"",false,false,""));
                    GPreviewBuilder.from((Activity) getContext())
                            .setData(userViewInfoList)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            });
        }
    }

    private void showImage(ImageView imageView, Object re) {
        Glide.with(this)
                .load(re)
                .into(imageView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init adds the children only on the first attach; a reattached view keeps its row.
        if (layout == null) {
            init();
        }
        setHorizontalScrollBarEnabled(false);
        setFocusable(false);
        // A new scroll listener is registered on every attach and removed again on detach.
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int newScrollX = getScrollX();
                // Maps manual scrolling back to an item index so that auto-scroll resumes from
                // what is visible. For example, scrollX 650 with 300 px items gives currentPage 2.
                currentPage = newScrollX / (width / division_num);
            }
        };
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        // Auto-scroll first fires 500 ms after attach.
        handler.postDelayed(runnable, 500);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
        // Auto-scroll stops while detached and restarts on the next attach.
        handler.removeCallbacks(runnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setHorizontalScrollBarEnabled(true);
                // A finger down cancels the pending step so the row does not move under the
                // finger. Lifting the finger resumes scrolling after half the interval, which is
                // 1000 ms by default.
                handler.removeCallbacks(runnable);
                break;
            case MotionEvent.ACTION_UP:
                setHorizontalScrollBarEnabled(false);
                handler.postDelayed(runnable, scrollInterval/2);
                break;
        }
        Log.e("getPointerCount", "" + ev.getPointerCount());
        return super.onTouchEvent(ev);
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Removing before posting keeps one pending step at a time, and losing window focus
            // pauses the scroll.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 300);
        } else {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Must be set before the first attach and must not be zero, because the width is divided by
     * it.
     */
    public void setDivision_num(int division_num) {
        this.division_num = division_num;
    }

    public void setImagePaths(Object[] res) {
        this.res = res;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
