/*
 * Shows a news article as a vertical list of mixed blocks, rendering each Table_News_Content entry
 * as text, a Glide-loaded image or an inline video player. getItemViewType classifies each entry,
 * onCreateViewHolder inflates the matching layout for that code, and onBindViewHolder casts the
 * holder back and fills it. The width given at construction is shared state: it caps image width
 * through the prebuilt Glide options and sizes each video row to a 16:9 box. Tapping a video's
 * fullscreen button hands its URL to a separate player activity found by class name.
 */
package com.sollerio.gtmccloud.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.sollerio.gtmccloud.Database.Table_News_Content;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.gsy_video.SmartPickVideo;
import com.sollerio.gtmccloud.widget.gsy_video.SwitchVideoModel;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

import java.util.ArrayList;
import java.util.List;

public class NewsContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the Glide context, the tablet and dp checks in the holders, and the context used to
     * start the fullscreen player.
     */
    private Activity activity;
    /**
     * Held by reference, not copied; getItemCount and binding read it directly.
     */
    private List<Table_News_Content> list;
    /**
     * Built once in the constructor and reused for every image bind.
     */
    private RequestOptions options;
    /**
     * Available width in pixels; it sets the image override width and the video row size.
     */
    private int width;



    public NewsContentAdapter(Activity activity,List<Table_News_Content> list,int width){
        this.activity=activity;
        this.list=list;
        this.width=width;
        // Integer.MIN_VALUE keeps the original image height
        this.options = new RequestOptions()
                .override(width, Integer.MIN_VALUE)
                .priority(Priority.HIGH);

    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: a "text" type wins whatever the extension is. Otherwise the file
        // extension picks the type, matched case-sensitively, so "JPG" or "jpeg" fall through to
        // TEXT like any unknown extension.
        if (list.get(position).getType().equals("text")){
            return ItemTpye.TEXT.getValue();
        }else if (list.get(position).getExtension().equals("jpg")||list.get(position).getExtension().equals("png")){
            return ItemTpye.IMAGE.getValue();
        }else if (list.get(position).getExtension().equals("mp4")){
            return ItemTpye.VIDEO.getValue();
        }else {
            return ItemTpye.TEXT.getValue();
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Table_News_Content data=list.get(i);
        // Dispatches on the holder's own view type, which onCreateViewHolder fixed from the same
        // codes, so each cast below matches the holder class.
        if(viewHolder.getItemViewType()==ItemTpye.TEXT.getValue()){
            ViewHolder_Text viewHolder_text =(ViewHolder_Text)viewHolder;
            if (data.getContent()!=null){
                viewHolder_text.text.setText(data.getContent());
            }
        }else if(viewHolder.getItemViewType()==ItemTpye.IMAGE.getValue()){
            ViewHolder_Image viewHolder_image =(ViewHolder_Image)viewHolder;
            if(activity!=null && data.getFile_url()!=null){
                // Loads through the application context, so the request is not bound to the
                // activity's lifecycle. The loading GIF shows as a thumbnail until the real image
                // arrives, and the shared options then scale it to the adapter width.
                Glide.with(activity.getApplicationContext())
                        .load(data.getFile_url())
                        .thumbnail(Glide.with(activity.getApplicationContext())
                                .load(R.drawable.gif_image_loading)
                        )
                        .apply(options)
                        .into(viewHolder_image.image);
            }
        }else if(viewHolder.getItemViewType()==ItemTpye.VIDEO.getValue()) {
            ViewHolder_Video viewHolder_video=(ViewHolder_Video)viewHolder;
            // The inline player is stripped down: no back button, no touch gestures and no Wi-Fi
            // prompt.
            viewHolder_video.player.getBackButton().setVisibility(View.INVISIBLE);
            viewHolder_video.player.setIsTouchWiget(false);
            viewHolder_video.player.setNeedShowWifiTip(false);
            // The player takes a list of sources; here it holds one entry with an empty label and
            // the file URL.
            SwitchVideoModel switchVideoModel=new SwitchVideoModel("",data.getFile_url());
            List<SwitchVideoModel> sVM=new ArrayList<>();
            sVM.add(switchVideoModel);
            viewHolder_video.player.setUp(sVM,true,"");
            // The fullscreen button is rebound to launch the separate play activity. That activity
            // receives the same URL under both "url" and "FilePath", an empty name, and
            // isDescription set to false.
            viewHolder_video.player.getFullscreenButton().setOnClickListener(v->{
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                bundle.putString("url",data.getFile_url());
                bundle.putString("FilePath",data.getFile_url());
                bundle.putString("FileName","");
                intent.putExtra("isDescription",false);
                try {
                    // The target class is looked up by name at runtime; if it can't be found, the
                    // exception is only printed and nothing opens.
                    intent.setClass(activity,Class.forName(ActivityTag.PlayActivityName));
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            });
            // Shows a frame from the video URL as the cover, with the error drawable as the
            // fallback.
            viewHolder_video.player.loadCoverImage(data.getFile_url(),R.drawable.video_error_normal);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type comes from getItemViewType; any code other than IMAGE or VIDEO gets the
        // text layout.
        if(i==ItemTpye.IMAGE.getValue()){
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_news_content_image, viewGroup, false);
            ViewHolder_Image viewHolder=new ViewHolder_Image(viewGroup,view);
            // The parent's tag is overwritten on each call, so it holds the holder created most
            // recently.
            viewGroup.setTag(viewHolder);
            return viewHolder;
        }else if(i==ItemTpye.VIDEO.getValue()){
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_news_content_video, viewGroup, false);
            ViewHolder_Video viewHolder=new ViewHolder_Video(view);
            viewGroup.setTag(viewHolder);
            return viewHolder;
        }else{
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_news_content_text, viewGroup, false);
            ViewHolder_Text viewHolder=new ViewHolder_Text(viewGroup,view);
            viewGroup.setTag(viewHolder);
            return viewHolder;
        }
    }

    /**
     * Maps each kind of block to the int view type code that RecyclerView uses.
     */
    private enum ItemTpye{
        TEXT(0),
        IMAGE(1),
        VIDEO(2);
        private final int value;
        private ItemTpye(int value){
            this.value = value;
        }
        public int getValue(){
            return this.value;
        }
    }

    public class ViewHolder_Text extends RecyclerView.ViewHolder {
        public TextView text;
        private ViewHolder_Text(ViewGroup view,View itemView) {
            super(itemView);
            text=(TextView)itemView.findViewById(R.id.text);
            // Text is 18sp on tablets and 16sp otherwise.
            text.setTextSize(StaticMethodPack.isPad(activity)? 18:16);
        }
    }
    public class ViewHolder_Image extends RecyclerView.ViewHolder {
        public ImageView image;
        private ViewHolder_Image(ViewGroup view,View itemView) {
            super(itemView);
            image=(ImageView)itemView.findViewById(R.id.image);
        }
    }

    public class ViewHolder_Video extends RecyclerView.ViewHolder {
        SmartPickVideo player;
        View rootView;
        public ViewHolder_Video(View itemView) {
            super(itemView);
            RelativeLayout.LayoutParams params;
            if(StaticMethodPack.isPad(activity)){
                // On tablets the row is the width less 32dp, and its height is width/16*9 in
                // integer math. For a width of 1080, 1080/16 is 67, giving 603 px high rather than
                // 607.
                params = new RelativeLayout.LayoutParams(width- UtilTool.getDP(activity,32), width/16 * 9);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.setMargins(
                        UtilTool.getDP(activity,12),
                        UtilTool.getDP(activity,16),
                        UtilTool.getDP(activity,16),
                        UtilTool.getDP(activity,16)
                );
            }else {
                // On phones the row fills its parent, keeping the same 16:9 height with smaller
                // margins.
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width / 16 * 9);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.setMargins(
                        UtilTool.getDP(activity, 6),
                        UtilTool.getDP(activity, 12),
                        UtilTool.getDP(activity, 8),
                        UtilTool.getDP(activity, 12)
                );
            }
            itemView.setLayoutParams(params);
            rootView = itemView;
            player = (SmartPickVideo) itemView.findViewById(R.id.video_player);
        }
    }




}
