/*
 * Builds a drawer menu from a list of strings, laid out as a header row, one row per string, a
 * second header, a notification row with a switch and, only when logged in, a logout row.
 * getItemCount and getItemViewType derive this layout from items.size(). onCreateViewHolder picks
 * a layout per row type, and onBindViewHolder fills in text and icons by position. Every row
 * shares one touch listener, which reads the row's position from the holder stored as the view's
 * tag and reports taps on item and logout rows to an OnEnterCallBackListener.
 */
package com.sollerio.gtmccloud.widget.sliding_rootNav;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

import java.util.ArrayList;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the logout
     * row also uses content_type.
     */
    private int title_type = 0;
    private int content_type = 1;
    private int content_notification_type = 2;
    ArrayList<String> items;
    Activity activity;

    /**
     * Position of the highlighted row. onBindViewHolder reads items.get(slsect_postion - 1) for
     * it, so it is meant to be one of the item rows 1..items.size().
     */
    private int slsect_postion ;
    private boolean islogin;
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public ImageView imageView;
        public TextView textView;
        public Switch switchButton;
        /**
         * Set on each bind so the shared touch listener knows which row was touched.
         */
        int position;

        public ViewHolder(ViewGroup container, View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.icon);
            switchButton = itemView.findViewById(R.id.switch_button);
            // Every row gets the same listener, which finds this holder through the view's tag set
            // in onCreateViewHolder.
            itemView.setOnTouchListener(onEnterClick);
            if(switchButton!=null) {
                // The switch starts on. The listener that starts or stops the messaging service is
                // attached later in onBindViewHolder, so this initial check does not fire it.
                switchButton.setChecked(true);
            }

        }


    }

    public DrawerAdapter(Activity activity, ArrayList<String> items, boolean islogin, int slsect_postion) {
        this.items = items;
        this.activity = activity;
        this.islogin = islogin;
        this.slsect_postion = slsect_postion;
        // A single animation instance is reused for every pressed item row, fading from 30% to
        // full opacity over 500 ms.
        alphaAnimation =  new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(500);

    }

    @Override
    public int getItemCount() {
        // Three fixed rows (two headers and the notification row) plus the items, and a fourth
        // fixed row, logout, when logged in; for example, 3 items give 7 rows logged in and 6
        // logged out.
        if(islogin) {
            return items.size() + 4;
        }
        return items.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 and 4 are headers and 5 is the notification row, while 1 to 3
        // and the logout at 6 fall through to content_type.
        if (position == 0  || position == items.size() + 1  ) {
            return title_type;
        }else if(position == (items.size() + 2) ){
            return content_notification_type;
        }
        return content_type;

    }

    public interface OnEnterCallBackListener {
        /**
         * position is the tapped row, position_end is items.size(), and isLogout is true only for
         * the logout row.
         */
        void onEnterCallBack(int position, int position_end,boolean isLogout);
    }

    public void setEnterCallBackListener(OnEnterCallBackListener onEnterCallBackListener) {
        this.onEnterCallBackListener = onEnterCallBackListener;
    }

    private OnEnterCallBackListener onEnterCallBackListener;

    @Override
    @SuppressLint("LongLogTag")
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int postion) {
        viewHolder.position = postion;
        // The selected row gets the clicked circle icon; the null check covers a layout with no
        // icon view.
        if (postion == slsect_postion) {

            viewHolder.textView.setText(items.get(postion - 1));
            if (viewHolder.imageView != null) {
                viewHolder.imageView.setImageResource(R.drawable.item_option_circle_click);
            }
        } else {
            if(postion==0) {
                viewHolder.textView.setText(activity.getString(R.string.Message_Unit));
            }else {
                // Rows 1..n map to items index position - 1; for example, position 1 shows
                // items.get(0).
                if (postion < items.size() + 1) {
                    viewHolder.textView.setText(items.get(postion - 1));
                    viewHolder.imageView.setImageResource(R.drawable.item_option_circle);
                } else if (postion < (items.size() + 2)) {
                    viewHolder.textView.setText(activity.getString(R.string.Message_Setting));
                }else if(postion == (items.size() + 2)){
                    viewHolder.textView.setText(activity.getString(R.string.Message_Notification));
                    viewHolder.imageView.setImageResource(R.drawable.icon_remind_top_bell);
                    // Turning the switch off stops the Firebase messaging service, and turning it
                    // on starts it again, both through the activity.
                    viewHolder.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if(!isChecked){
                            Intent fcm_service = new Intent(activity, FirebaseMessagingService.class);
                            activity.stopService(fcm_service);
                        }else{
                            Intent fcm_service = new Intent(activity, FirebaseMessagingService.class);
                            activity.startService(fcm_service);
                        }
                    });
                }
                else if(postion == items.size()+3) {
                    viewHolder.textView.setText(activity.getString(R.string.Text_Account_Logout));
                    // The logout icon is resized to UtilTool.getDP(activity, 28) in width and
                    // height, with getDP(activity, 20) as its left margin.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UtilTool.getDP(activity,28), UtilTool.getDP(activity,28));
                    params.setMargins(UtilTool.getDP(activity,20),0,0,0);
                    viewHolder.imageView.setImageResource(R.drawable.ic_logout);
                    viewHolder.imageView.setLayoutParams(params);
                }
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == title_type) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_option, viewGroup, false);
        }  else if(viewType==content_type){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_option_content, viewGroup, false);
        }else{
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_option_content_notification, viewGroup, false);
        }
        ViewHolder viewHolder = new ViewHolder(viewGroup, view);
        // The tag lets the shared touch listener get back to this holder from the touched view.
        view.setTag(viewHolder);
        return viewHolder;
    }
    AlphaAnimation alphaAnimation;
    private View.OnTouchListener onEnterClick = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            ViewHolder holder = (ViewHolder) view.getTag();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Only item rows 1..n and the logout row at n + 3 report a release; headers
                    // and the notification row do nothing.
                    if ((holder.position>0 && holder.position<items.size()+1) && onEnterCallBackListener != null) {

                        onEnterCallBackListener.onEnterCallBack(holder.position, items.size(),false);

                    }
                   if(holder.position == items.size()+3 && onEnterCallBackListener != null){
                       onEnterCallBackListener.onEnterCallBack(holder.position, items.size(),true);
                   }
                    break;
                case MotionEvent.ACTION_DOWN:
                    if(holder.position>0 && holder.position<items.size()+1){
                        // Pressing an item row plays the shared fade so the press shows before
                        // release.
                        view.startAnimation(alphaAnimation);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            // Returning true consumes every event, including ACTION_DOWN, which is what lets the
            // later ACTION_UP reach this listener.
            return true;
        }
    };
}
