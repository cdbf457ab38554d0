/*
 * Animates a floating menu: tapping a main button makes a set of item buttons fly out of its
 * center, spinning as they go, and tapping it again draws them back in while the main button
 * turns. On the first tap, init measures screen positions and translates each item so that its
 * center sits on the main button's center; it stores these offsets. Opening animates the items'
 * translation to zero, their layout position, and closing animates it back to the stored offsets.
 * The main button stays disabled while an animation runs, and the shared listener re-enables it at
 * the end, then sets each item's enabled state and visibility from mIsOpen and the list of hidden
 * ids.
 */
package com.sollerio.gtmccloud.widget.catalog.Helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class MenuAnimationHelper {

    private View mMenuBtn = null;

    private View[] mItemBtns;

    private boolean mIsOpen = false;

    /**
     * Offsets are measured on the first tap, not in the constructor, because views have no size or
     * screen location until they have been laid out.
     */
    private boolean mIsInit = false;

    /**
     * Hold the translation that puts each item's center on the main button's center; they stay 0
     * until init runs.
     */
    int[] itemOffsetX;
    int[] itemOffsetY;

    private LinearLayout mParentLinearLayout = null;

    private int mAnimationDuration = 500; //动画时间

    private int mMenuBtnOpenRoation = 45; //主菜单开启时旋转角度

    private int mMenuBtnCloseRoation = 0; //主菜单恢复时旋转角度

    /**
     * ObjectAnimator given one value animates from the view's current rotation, so the first
     * opening turns the items from 0 to 720 degrees, and each later close or open swings 1440
     * degrees between 720 and -720.
     */
    int fullRotation = 720;
    int reverseRotation = -720;


    /**
     * Holds view ids of items that stay invisible while the menu is open.
     */
    private ArrayList<Integer> mHideItems = new ArrayList<>();

    /**
     * Pivots are taken from the layout params' width and height, so the buttons need exact sizes
     * there; the casts need every button to sit directly in a LinearLayout.
     */
    public MenuAnimationHelper(LinearLayout parentLinearLayout, View menuBtn, View... itemBtns) {
        mParentLinearLayout = parentLinearLayout;

        mMenuBtn = menuBtn;
        mItemBtns = itemBtns;

        //设置主菜单轴心点
        LinearLayout.LayoutParams menuLayoutParams = (LinearLayout.LayoutParams) menuBtn.getLayoutParams();
        mMenuBtn.setPivotX(menuLayoutParams.width / 2);
        mMenuBtn.setPivotY(menuLayoutParams.height / 2);

        //设置子菜单轴心点
        for (View itemBtn : mItemBtns) {
            LinearLayout.LayoutParams itemLinearLayoutParams = (LinearLayout.LayoutParams) itemBtn.getLayoutParams();
            itemBtn.setPivotX(itemLinearLayoutParams.width / 2);
            itemBtn.setPivotY(itemLinearLayoutParams.height / 2);
        }

        itemOffsetX = new int[mItemBtns.length];
        itemOffsetY = new int[mItemBtns.length];

        //初始化事件
        mMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so that taps during an animation cannot start another one;
                // onAnimationEnd in mAniListener enables it again.
                mMenuBtn.setEnabled(false);
                if (!mIsInit) {
                    mIsInit = true;
                    init();
                }
                if (mIsOpen == false) {
                    openAnimator((Animator.AnimatorListener) null);
                } else {
                    closeAnimator((Animator.AnimatorListener) null);
                }
            }
        });
    }


    /**
     * The offset moves an item's center onto the menu's center. Example: menu at x=100 with width
     * 60 has its center at 130; an item at x=300 with width 40 gets offset 130-300-20 = -190,
     * which moves its center from 320 to 130.
     */
    private void init() {
        int[] menuPos = new int[2];
        mMenuBtn.getLocationOnScreen(menuPos);
        menuPos[0] += mMenuBtn.getWidth() / 2;
        menuPos[1] += mMenuBtn.getHeight() / 2;
        for (int i = 0; i < mItemBtns.length; i++) {
            View view = mItemBtns[i];
            int viewWidth = view.getWidth();
            int viewHeigth = view.getHeight();
            int[] viewPos = new int[2];
            view.getLocationOnScreen(viewPos);
            int offsetX = menuPos[0] - viewPos[0] - viewWidth / 2;
            int offsetY = menuPos[1] - viewPos[1] - viewHeigth / 2;
            view.setTranslationX(offsetX);
            view.setTranslationY(offsetY);
            view.setVisibility(View.VISIBLE);
            itemOffsetX[i] = offsetX;
            itemOffsetY[i] = offsetY;
        }
    }

    private void openAnimator(Animator.AnimatorListener listener) {
        if (mIsInit == false) return;
        if (mIsOpen) return;
        mIsOpen = true;
        AnimatorSet set = new AnimatorSet();
        // Slot 0 holds the main button's rotation and slot i+1 holds item i, so all of them run
        // together with one duration.
        ObjectAnimator[] animators = new ObjectAnimator[mItemBtns.length + 1];
        PropertyValuesHolder mainAnimateTransformRoation = PropertyValuesHolder.ofFloat(View.ROTATION, mMenuBtnOpenRoation);
        animators[0] = ObjectAnimator.ofPropertyValuesHolder(mMenuBtn, mainAnimateTransformRoation);

        for (int i = 0; i < mItemBtns.length; i++) {
            View view = mItemBtns[i];
            PropertyValuesHolder propertyTransformX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0);
            PropertyValuesHolder propertyTransformY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0);
            PropertyValuesHolder propertyTransformRoation = PropertyValuesHolder.ofFloat(View.ROTATION, fullRotation);
            animators[i + 1] = ObjectAnimator.ofPropertyValuesHolder(view, propertyTransformX, propertyTransformY, propertyTransformRoation);
        }
        set.playTogether(animators);
        set.setDuration(mAnimationDuration);
        // The shared listener is added before the caller's listener.
        set.addListener(mAniListener);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }

    private Animator.AnimatorListener mAniListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // The flag is true when the item's id is in mHideItems, and then the item is made
            // invisible; at the start of an opening or closing, all other items are shown so they
            // can be seen moving.
            for (View view : mItemBtns) {
                boolean visiable = false;
                for (int id : mHideItems) {
                    if (view.getId() == id) {
                        visiable = true;
                        break;
                    }
                }
                view.setVisibility(visiable ? View.INVISIBLE : View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            setBtnVisibility();
            mMenuBtn.setEnabled(true);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Items are enabled only while the menu is open. When closed, every item is invisible; when
     * open, every item is visible except those whose ids are hidden.
     */
    private void setBtnVisibility() {
        for (View view : mItemBtns) {
            boolean isEnabled = mIsOpen;
            view.setEnabled(isEnabled);

            if (mIsOpen) {
                boolean visiable = false;
                for (int id : mHideItems) {
                    if (view.getId() == id) {
                        visiable = true;
                        break;
                    }
                }
                view.setVisibility(visiable ? View.INVISIBLE : View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Jumps straight to the closed pose with no animation: main button at its close rotation,
     * items at their stored offsets.
     */
    public void close() {
        mIsOpen = false;
        mMenuBtn.setRotation(mMenuBtnCloseRoation);
        for (int i = 0; i < mItemBtns.length; i++) {
            View view = mItemBtns[i];
            view.setTranslationX(itemOffsetX[i]);
            view.setTranslationY(itemOffsetY[i]);
        }
        setBtnVisibility();
        mMenuBtn.setEnabled(true);
    }

    public void closeAnimator(Animator.AnimatorListener listener) {
        if (mIsInit == false) return;
        if (mIsOpen == false) return;
        // A last Y offset of 0 means the offsets are not usable, so they are measured again while
        // the items sit at their open positions. init then moves the items onto the menu, so they
        // are put back at translation 0 so that the animation starts from where they are shown.
        if (itemOffsetY[itemOffsetY.length - 1] == 0) {
            init();
            for (View view : mItemBtns) {
                view.setTranslationX(0);
                view.setTranslationY(0);
            }
        }
        mIsOpen = false;
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator[] animators = new ObjectAnimator[mItemBtns.length + 1];
        PropertyValuesHolder mainAnimateTransformRoation = PropertyValuesHolder.ofFloat(View.ROTATION, mMenuBtnCloseRoation);
        animators[0] = ObjectAnimator.ofPropertyValuesHolder(mMenuBtn, mainAnimateTransformRoation);

        for (int i = 0; i < mItemBtns.length; i++) {
            View view = mItemBtns[i];
            PropertyValuesHolder propertyTransformX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, itemOffsetX[i]);
            PropertyValuesHolder propertyTransformY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, itemOffsetY[i]);
            PropertyValuesHolder propertyTransformRoation = PropertyValuesHolder.ofFloat(View.ROTATION, reverseRotation);
            animators[i + 1] = ObjectAnimator.ofPropertyValuesHolder(view, propertyTransformX, propertyTransformY, propertyTransformRoation);
        }
        set.playTogether(animators);
        set.setDuration(mAnimationDuration);
        set.addListener(mAniListener);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }

    /**
     * Adds the id only once and applies the visibility right away.
     */
    public void addHideId(Integer id) {
        if (mHideItems.indexOf(id) == -1) {
            mHideItems.add(id);
        }
        setBtnVisibility();
    }

    public boolean isInit() {
        return mIsInit;
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    /**
     * Because the parameter is an Integer, List.remove(Object) runs, which removes the id by value
     * rather than by index.
     */
    public void removeHideId(Integer id) {
        mHideItems.remove(id);
        setBtnVisibility();
    }

    /**
     * The new angle takes effect at the next opening.
     */
    public void setMenuBtnOpenRoation(int roation) {
        mMenuBtnOpenRoation = roation;
    }
}
