/*
 * Binds comment rows that carry a video attachment in a multi-type comment list, and handles a
 * long press on them with a copy/delete bubble. convert fills the author name, body, formatted
 * time, avatar and an embedded player for the comment's first file; the player's fullscreen button
 * opens a separate play screen. A long press opens popView, which either copies the shown text or
 * asks for confirmation and then sends a delete request for the comment id. On a successful
 * delete, the provider removes the row from the shared CommentMultipleAdapter. It signals the host
 * screen through activity-scoped CommentLongClickEvent and CommentLongClickSuccessEvent posts.
 */
package com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Message_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.MessageTools;
import com.sollerio.gtmccloud.message.adapter.CommentMultipleAdapter;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.LatestItem;
import com.sollerio.gtmccloud.message.api.Parser.DeleteCommentMessageApiParser;
import com.sollerio.gtmccloud.message.event.CommentLongClickEvent;
import com.sollerio.gtmccloud.message.event.CommentLongClickSuccessEvent;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptButton;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;
import com.sollerio.gtmccloud.message.ui.popView.CommentLongClickPopupView;
import com.sollerio.gtmccloud.widget.ActivityTag;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.gsy_video.SmartPickVideo;
import com.sollerio.gtmccloud.widget.gsy_video.SwitchVideoModel;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

/**
 * Row provider for video comments; the host adapter picks it for items whose type matches
 * viewType().
 */
public class MessageCommentVideoItemProvider extends BaseItemProvider<LatestItem, BaseViewHolder> {
    /**
     * Used for dialogs, the clipboard service, the activity-scoped event bus and starting the play
     * screen.
     */
    Activity activity;
    /**
     * The list this provider's rows live in; delete success removes the row from it.
     */
    CommentMultipleAdapter commentAdapter;

    public MessageCommentVideoItemProvider(Activity activity,CommentMultipleAdapter commentAdapter) {
        this.activity = activity;
        this.commentAdapter = commentAdapter;
    }

    /**
     * Shows the copy/delete bubble anchored under the pressed row; id is the comment sent to the
     * delete request, and on success its row is found again by that id.
     */
    private void popView(View popView,int id,int position){
        // The bubble is anchored to the pressed row view and placed below it by default.
        CommentLongClickPopupView popupView = (CommentLongClickPopupView)
                new CommentLongClickPopupView(activity)
                        .setPosition(BubbleDialog.Position.BOTTOM)
                        .setClickedView(popView);
        // The listener receives the index of the chosen bubble entry: 0 copies, 1 starts the
        // delete flow.
        popupView.setClickListener(o -> {
            //o 就是你设置的数据，你可以转为对应的类型
            if (o == 0) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text currently displayed in the row's tv_content view, so it matches
                // what the user sees rather than re-reading the model.
                ClipData clip = ClipData.newPlainText(null, ((TextView)popView.findViewById(R.id.tv_content)).getText().toString());
                clipboard.setPrimaryClip(clip);
            }else if (o == 1){
                // Posted before the confirmation dialog appears, so the host can react while the
                // delete question is open.
                EventBusActivityScope.getDefault(activity).post(new CommentLongClickEvent());
                // This callback runs only if the user confirms, and it builds its own loading
                // dialog separate from the confirmation dialog.
                PromptButton okButton = new PromptButton(mContext.getResources().getString(R.string.message_delete), button -> {
                    PromptDialog dialog = new PromptDialog(activity);
                    dialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
                    dialog.showLoading(mContext.getResources().getString(R.string.message_delete_loading));
                    // run() starts the request; exactly one of success() or fail() reports the
                    // outcome.
                    new DeleteCommentMessageApiParser(activity, id, new DeleteCommentMessageApiParser.RequestCallBack() {
                        @Override
                        public void success() {
                            // position is the one captured at long-click time and may be stale,
                            // so the row is looked up again by its comment id.
                            int current = commentAdapter.indexOfComment(id);
                            if (current >= 0)
                                commentAdapter.remove(current);
                            dialog.showSuccess(mContext.getResources().getString(R.string.message_delete_success));
                            // On pads the host is notified after either outcome; on other devices
                            // no event is posted here.
                            if (StaticMethodPack.isPad(activity))
                                EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent());
                        }

                        @Override
                        public void fail() {
                            dialog.showError(mContext.getResources().getString(R.string.message_delete_fail));
                            if (StaticMethodPack.isPad(activity))
                                EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent());
                        }
                    }).run();
                });
                // Confirmation dialog offering cancel and the red delete button.
                PromptDialog dialog = new PromptDialog(activity);
                dialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
                okButton.setTextColor(Color.parseColor("#CA202F"));
                okButton.setFocusBacColor(Color.parseColor("#E5E5E5"));
                okButton.setDelyClick(true);
                // Cancel also posts CommentLongClickSuccessEvent, on every device type, so the
                // host leaves its long-click state.
                PromptButton cancleButton = new PromptButton(mContext.getResources().getString(R.string.message_cancel),
                        button -> EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent()));
                dialog.showWarnAlert(mContext.getResources().getString(R.string.message_sure_delete), cancleButton, okButton);
            }
            // The bubble closes after either choice, while the confirmation dialog may still be
            // open.
            popupView.dismiss();
        });
        // Lets the bubble choose above or below the row depending on the available space.
        popupView.autoPosition(Auto.UP_AND_DOWN);
        popupView.calBar(true);
        popupView.setThroughEvent(false, true);
        popupView.show();
    }


    @Override
    public int layout() {
        return R.layout.item_message_comment_video;
    }

    @Override
    public void convert(BaseViewHolder holder, LatestItem data, int position) {

        // Any exception inside stops binding at that point and is swallowed, so later views keep
        // whatever a recycled row showed.
        try{
            // Queries the local file table for at most one row matching the first attachment's id;
            // a comment with an empty file list throws here and nothing below is bound.
            DBManager.getInstance(activity.getApplicationContext()).getMessageFileDao().queryBuilder().limit(1).where(Table_Message_FileDao.Properties.FileId.eq(data.getFiles().get(0).getId())).list();
            // A comment with no user keeps the name unset and is bound on.
            if (data.getUser() != null && data.getUser().getName() != null)
                holder.setText(R.id.tv_name,data.getUser().getName());
            // Body and time are only set when present, so a missing value leaves the view's
            // previous text.
            if (data.getBody() != null)
                holder.setText(R.id.tv_content,data.getBody());
            // Both a null and an empty timestamp skip the time, as does a null result from
            // formatDate.
            if (data.getCreatedAt() != null && !data.getCreatedAt().equals("")){
                String date = MessageTools.formatDate(activity,data.getCreatedAt());
                if (date != null)
                    holder.setText(R.id.tv_time,date);
            }

            ImageView imageView = holder.itemView.findViewById(R.id.iv_avatar);
            // The avatar loads from the user's file URL with automatic disk caching and a
            // cross-fade; with no file the image view is not touched.
            if (data.getUser() != null && data.getUser().getFile() != null) {
                Glide.with(mContext.getApplicationContext()).load(data.getUser().getFile().getPublicUrl())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }

            // Only the first attachment is played; any further files are not shown.
            String FilePath = data.getFiles().get(0).getPublicUrl();
            SmartPickVideo videoView = ((SmartPickVideo) holder.itemView.findViewById(R.id.video_player));
            // The embedded player hides its back button, ignores touch gestures and shows no Wi-Fi
            // prompt.
            videoView.getBackButton().setVisibility(View.INVISIBLE);
            videoView.setIsTouchWiget(false);
            videoView.setNeedShowWifiTip(false);

            // A one-entry source list whose label is the file's original name and whose URL is the
            // public file URL.
            SwitchVideoModel switchVideoModel = new SwitchVideoModel(data.getFiles().get(0).getOriginalName(), FilePath);
            List<SwitchVideoModel> switchVideoModels = new ArrayList<>();
            switchVideoModels.add(switchVideoModel);
            videoView.setUp(switchVideoModels, true, "");
            // Fullscreen opens the screen named by ActivityTag.PlayActivityName, passing the URL
            // under both "url" and "FilePath", an empty FileName, isShare true and isDescription
            // false.
            videoView.getFullscreenButton().setOnClickListener(v -> {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("url", FilePath);
                bundle.putString("FilePath",FilePath);
                bundle.putString("FileName", "");
                intent.putExtra("isShare", true);
                intent.putExtra("isDescription", false);
                try {
                    // The class is resolved by name at click time; if it cannot be found, the
                    // trace is printed and no screen opens.
                    intent.setClass(activity, Class.forName(ActivityTag.PlayActivityName));
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            });
            // The cover frame is taken from the same video URL, with video_error_normal as the
            // drawable shown on failure.
            videoView.loadCoverImage(FilePath,R.drawable.video_error_normal);
        }catch (Exception e){

        }
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, LatestItem data, int position) {
        // The comment id is passed so a later delete can find the row even if positions shift;
        // returning true consumes the long press.
        popView(helper.itemView,data.getId(),position);
        return true;
    }

    @Override
    public void onClick(BaseViewHolder helper, LatestItem data, int position) {

    }

    @Override
    public int viewType() {
        // The type value the adapter uses to route video-comment rows to this provider.
        return 200;
    }
}
