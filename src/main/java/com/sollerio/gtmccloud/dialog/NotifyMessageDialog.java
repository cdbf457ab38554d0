/*
 * Builds a modal message panel in code and overlays it on the activity's root view instead of
 * using a system dialog. The constructor lays out a centered box with a close button at the bottom
 * and a scrollable content area, sized by device type and orientation. Callers then add a title
 * with setTitleText and rows with setItemText, and call Show to attach the panel. Rows are stacked
 * below the title, so the title must be set first. Closing removes the overlay and cancels
 * notification id 1.
 */
package com.sollerio.gtmccloud.dialog;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.overscroll.OverScrollDecoratorHelper;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

import java.util.ArrayList;

public class NotifyMessageDialog extends RelativeLayout {

    private RelativeLayout main_relativeLayout;
    RelativeLayout contentLayout;
    TextView titleView;
    ArrayList<NotifyItemView> itemViews = new ArrayList<>();

    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here. The 10dp value gives rows side margins of 10dp and vertical margins of 5dp.
     */
    int padding = UtilTool.getDP(getContext(),10);

    /**
     * Text sizes are in sp. On tablets the constructor raises them to 26 and 24 before any title
     * or row reads them.
     */
    int titleTextSize = 20;
    int itemTextSize = 16;

    int topMargin;
    int dialogWidth;
    int gap;

    public NotifyMessageDialog(Context context) {
        super(context);
        // An empty click listener makes the full-screen overlay consume taps, so views underneath
        // cannot be touched while it is shown.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        main_relativeLayout = new RelativeLayout(getContext());
        main_relativeLayout.setId(View.generateViewId());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 80dp top and bottom margins keep the box off the screen edges as the scroll content
        // grows.
        layoutParams.setMargins(0, UtilTool.getDP(getContext(),80), 0, UtilTool.getDP(getContext(),80));
        layoutParams.addRule(CENTER_IN_PARENT);
        main_relativeLayout.setLayoutParams(layoutParams);
        main_relativeLayout.setBackgroundResource(R.drawable.archive_message_background);
        this.addView(main_relativeLayout);

        //Exit
        TextView exit = new TextView(getContext());
        exit.setId(View.generateViewId());
        LayoutParams layoutParams2 = new LayoutParams(UtilTool.getDP(getContext(),90), LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(CENTER_HORIZONTAL);
        layoutParams2.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams2.bottomMargin = UtilTool.getDP(getContext(),3);
        exit.setLayoutParams(layoutParams2);
        exit.setText(context.getText(R.string.Text_Setting_close));
        exit.setGravity(Gravity.CENTER);
        exit.setPadding(0,UtilTool.getDP(getContext(),4),0,UtilTool.getDP(getContext(),4));
        exit.setTextColor(Color.WHITE);
        exit.setTextSize(18);
        exit.setBackgroundResource(R.drawable.archive_message);
        main_relativeLayout.addView(exit);

        exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is removed first, then notification id 1 is cancelled through
                // NotificationManager.
                Dismiss();

                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(1);
            }
        });

        //自適應
        if(StaticMethodPack.isPad(getContext())){
            topMargin = UtilTool.getDP(getContext(),30);
            titleTextSize = 26;
            itemTextSize = 24;
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                dialogWidth = UtilTool.getDP(getContext(),450);
                gap = UtilTool.getDP(getContext(),5);
            }else{
                gap = UtilTool.getDP(getContext(),5);
                dialogWidth = UtilTool.getDP(getContext(),350);
            }

        }else {
            topMargin = UtilTool.getDP(getContext(),20);
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                dialogWidth = UtilTool.getDP(getContext(),350);
                gap = UtilTool.getDP(getContext(),5);
            }else{
                dialogWidth = UtilTool.getDP(getContext(),260);
                gap = UtilTool.getDP(getContext(),5);
            }
        }

        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setId(View.generateViewId());
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Placing the scroll view above the exit button keeps the button visible however long the
        // list is.
        layoutParams3.addRule(ABOVE,exit.getId());
        layoutParams3.setMargins(0, UtilTool.getDP(getContext(),2),0,UtilTool.getDP(getContext(),14));
        scrollView.setLayoutParams(layoutParams3);
        main_relativeLayout.addView(scrollView);


        contentLayout = new RelativeLayout(getContext());
        // dialogWidth fixes the content width, and the wrapping scroll view and box take their
        // width from it.
        LayoutParams layoutParams4 = new LayoutParams(dialogWidth, LayoutParams.MATCH_PARENT);
        layoutParams4.addRule(CENTER_IN_PARENT);
        contentLayout.setLayoutParams(layoutParams4);
        scrollView.addView(contentLayout);


        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }


    /**
     * Removes the overlay from the same decor root that Show added it to. System.gc() is only a
     * request to the runtime.
     */
    public void Dismiss(){
        ((ViewGroup)((Activity)getContext()).getWindow().getDecorView().getRootView()).removeView(this);
        System.gc();
    }

    /**
     * The context must be an Activity or the cast fails. The panel is returned so calls can be
     * chained.
     */
    public NotifyMessageDialog Show(){
        ((ViewGroup)((Activity)getContext()).getWindow().getDecorView().getRootView()).addView(this);
        return this;
    }

    /**
     * Returns the live list, so callers can set each row's icon through imageView, which the rows
     * leave empty.
     */
    public ArrayList<NotifyItemView> getTextViewItems(){
        return itemViews;
    }

    /**
     * setTitleText must run first, because row 0 is placed below titleView. Each other row anchors
     * to itemViews at the loop index minus one, so positions assume the list starts empty. For
     * {"a","b"}, row a sits under the title and row b under a.
     */
    public void setItemText(String[] strings){

        for(int i = 0 ;i < strings.length;i++){
            NotifyItemView view = new NotifyItemView(getContext());
            view.setId(View.generateViewId());
            LayoutParams layoutParams2 = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(padding,padding / 2,padding,padding / 2);
            if(i != 0){
                // i - 1 indexes the shared itemViews list, not only this call's rows.
                layoutParams2.addRule(BELOW,itemViews.get(i - 1).getId());
            }else{
                layoutParams2.addRule(BELOW,titleView.getId());
            }
            view.setLayoutParams(layoutParams2);

            view.textView.setText(strings[i]);

            contentLayout.addView(view);
            itemViews.add(view);
        }
    }


    /**
     * Each call creates a new TextView whose id becomes the anchor for the first row. It has 10dp
     * side padding and 20dp vertical padding, and long titles are cut to two lines with a middle
     * ellipsis.
     */
    public void setTitleText(String title){

        titleView = new TextView(getContext());
        titleView.setId(View.generateViewId());
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(layoutParams2);
        titleView.setTextSize(titleTextSize);
        titleView.setPadding(padding,padding * 2,padding,padding * 2);

        titleView.setMaxLines(2);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        contentLayout.addView(titleView);
    }


    /**
     * As a non-static inner class, it reads the outer itemTextSize when constructed, which is
     * after the outer constructor has set the tablet sizes.
     */
    public class NotifyItemView extends RelativeLayout{

        int textPadding = UtilTool.getDP(getContext(),20);

        public ImageView imageView;
        public TextView textView;

        public NotifyItemView(Context context) {
            super(context);
            this.setBackgroundResource(R.drawable.archive_message);
            imageView = new ImageView(getContext());

            int paddingImg = UtilTool.getDP(getContext(),4);
            imageView.setId(View.generateViewId());
            // The icon is a fixed 40dp square with 4dp padding, leaving a 32dp drawing area.
            LayoutParams layoutParams2 = new LayoutParams(UtilTool.getDP(getContext(),40), UtilTool.getDP(getContext(),40));
            layoutParams2.addRule(CENTER_VERTICAL);
            imageView.setPadding(paddingImg,paddingImg,paddingImg,paddingImg);
            imageView.setLayoutParams(layoutParams2);
            this.addView(imageView);

            textView = new TextView(getContext());
            textView.setId(View.generateViewId());
            LayoutParams layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RIGHT_OF,imageView.getId());
            layoutParams3.addRule(CENTER_VERTICAL);
            // Tablets get a 16dp gap between the icon and the text, phones 7dp.
            if(StaticMethodPack.isPad(getContext()))
                layoutParams3.leftMargin = UtilTool.getDP(getContext(),16);
            else
                layoutParams3.leftMargin = UtilTool.getDP(getContext(),7);
            textView.setLayoutParams(layoutParams3);
            textView.setTextSize(itemTextSize);

            // The 20dp textPadding yields 10dp above and below, with 6dp on the right.
            textView.setPadding(0,textPadding / 2,UtilTool.getDP(getContext(),6),textPadding / 2);
            textView.setTextColor(Color.WHITE);

            // With a single line and a middle ellipsis, long messages are shortened instead of
            // wrapped.
            textView.setSingleLine(true);
            textView.setFocusable(true);
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

            this.addView(textView);

        }
    }
}
