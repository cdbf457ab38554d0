/*
 * Builds one catalog page as a layer of child views, each placed at its design position and scaled
 * to this view's width. addNewView looks up the page's ObjectBeans in
 * CatlogReaderHelper.pageHashMap. It creates an ImageView for "page", "pop" and "photo", a
 * HorizontalAutoScrollView for "collection" and a Surround360View for "cycle", then positions each
 * child with setConstraintSet. The layer is rebuilt from scratch on every call, and nothing is
 * added until the view has been measured with a nonzero width.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.sollerio.gtmccloud.widget.catalog.DataObject.InfoBean;
import com.sollerio.gtmccloud.widget.catalog.Helper.CatlogReaderHelper;

import java.util.List;

public class DynamicsView extends ConstraintLayout {
    private int width, height;
    private OnEventListener onEventListener;

    public DynamicsView(Context context) {
        super(context);
        init();
    }

    public DynamicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynamicsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    /**
     * 缩放
     */
    public void setScale(ConstraintSet set, float scale) {
        // Writes into the caller's ConstraintSet, which the caller must apply. The top-left pivot
        // keeps this view's origin fixed while it scales.
        set.setTransformPivotX(this.getId(), 0);
        set.setTransformPivotY(this.getId(), 0);
        set.setScaleX(this.getId(), scale);
        set.setScaleY(this.getId(), scale);
    }

    private void setConstraintSet(int id, InfoBean.ObjectBean objectBean, float scale) {
        // Cloning first keeps the constraints of children already placed, and applyTo then puts
        // the whole clone back on this layout. Sizes and margins are design units times scale,
        // truncated to int. For example, with scale 1.5, x=100 and w=201 give a 150 px start
        // margin and a 301 px width.
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.constrainWidth(id, (int) (objectBean.getW() * scale));
        set.constrainHeight(id, (int) (objectBean.getH() * scale));
        set.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) (objectBean.getX() * scale));
        set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) (objectBean.getY() * scale));
        set.applyTo(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addNewView(int page, InfoBean infoBean) {
        // Children of the previous page are removed before the width check, so an unmeasured view
        // is left empty rather than showing a stale page.
        removeAllViews();
        if (getWidth() == 0) {
            return;
        }
        // Dividing by getScaleX offsets this view's own scale. For example, width 1080, design
        // width 720 and scaleX 1 give a scale of 1.5, while scaleX 2 gives 0.75.
        float scale = (float) getWidth() / infoBean.getWidth() / getScaleX();
        // The map key and each ObjectBean's page are one higher than the argument, so page 0 looks
        // up key 1.
        page++;
        List<InfoBean.ObjectBean> objectBeans = CatlogReaderHelper.pageHashMap.get(page);
        if (objectBeans == null) {
            return;
        }
        for (int j = 0; j < objectBeans.size(); j++) {
            InfoBean.ObjectBean objectBean = objectBeans.get(j);
            // Objects stored under this key but carrying a different page number are skipped.
            if (page != objectBean.getPage()) {
                continue;
            }
            // 单张图片
            if (objectBean.getType().equals("page") || objectBean.getType().equals("pop") || objectBean.getType().equals("photo")) {
                ImageView imageView = new ImageView(getContext());
                imageView.setId(ViewGroup.generateViewId());
                addView(imageView);
                // The ImageView is already added, and it is still positioned below even if
                // starting the Glide load throws.
                try {
                    Glide.with(getContext()).load(objectBean.getFile_url().getUrl()).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
                } catch (Exception ignored) {
                }

                setConstraintSet(imageView.getId(), objectBean, scale);
            }
            // 多图展示
            else if (objectBean.getType().equals("collection")) {
                List<InfoBean.ObjectBean.FileUrlBean> file_urls = objectBean.getFile_array();
                // An empty collection returns from the whole method, so objects after it on this
                // page are not added.
                if (file_urls == null || file_urls.size() == 0) {
                    return;
                }
                Object[] res = new Object[file_urls.size()];
                for (int i = 0; i < file_urls.size(); i++) {
                    res[i] = file_urls.get(i).getUrl();
                }
                HorizontalAutoScrollView scrollView = new HorizontalAutoScrollView(getContext());
                // setSize, setImagePaths and setDivision_num run before addView, because the
                // scroll view builds its row from these values when it is attached.
                scrollView.setSize((int) (objectBean.getW() * scale), (int) (objectBean.getH() * scale));
                scrollView.setImagePaths(res);
                scrollView.setDivision_num(objectBean.getCount());
                scrollView.setId(ViewGroup.generateViewId());
                addView(scrollView);

                setConstraintSet(scrollView.getId(), objectBean, scale);
            }
            // 360自动播放
            else if (objectBean.getType().equals("cycle")) {
                List<InfoBean.ObjectBean.FileUrlBean> file_urls = objectBean.getFile_array();
                // Same early return as for collections: later objects on the page are not added.
                if (file_urls == null || file_urls.size() == 0) {
                    return;
                }
                Object[] res = new Object[file_urls.size()];
                for (int i = 0; i < file_urls.size(); i++) {
                    res[i] = file_urls.get(i).getUrl();
                }
                // The one-argument constructor already posts the frame cycle, so setImagePaths
                // must follow in this same call, before that posted runnable runs.
                Surround360View surround360View = new Surround360View(getContext());
                surround360View.setSize((int) (objectBean.getW() * scale), (int) (objectBean.getH() * scale));
                surround360View.setImagePaths(res);
                surround360View.setId(ViewGroup.generateViewId());
                surround360View.setVisibility(View.VISIBLE);
                addView(surround360View);

                setConstraintSet(surround360View.getId(), objectBean, scale);
            }
        }
    }


    public void clear() {
        removeAllViews();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }


    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    public interface OnEventListener {
        void onPopEvent(View view , String popFileUrlId);

        void onJumpPage(View view , int page);
    }
}
