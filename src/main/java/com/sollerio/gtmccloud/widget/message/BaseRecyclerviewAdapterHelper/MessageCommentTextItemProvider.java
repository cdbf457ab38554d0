/*
 * Renders a plain-text comment row (name, body, time and avatar) and gives it a long-press menu to
 * copy the body or delete the comment; a tap does nothing. The delete flow confirms, calls the
 * delete API and removes the row by comment id, then redraws every row through
 * notifyDataSetChanged. CommentLongClickEvent is posted when the confirmation opens. Cancel always
 * answers it with CommentLongClickSuccessEvent, while success and failure post that event only on
 * a pad.
 */
package com.sollerio.gtmccloud.widget.message.BaseRecyclerviewAdapterHelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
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
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class MessageCommentTextItemProvider extends BaseItemProvider<LatestItem, BaseViewHolder> {
    /**
     * Supplies the dialogs, the clipboard service and the event-bus scope, and is the context for
     * the pad check.
     */
    Activity activity;
    /**
     * Adapter from which a deleted comment's row is removed by id.
     */
    CommentMultipleAdapter adapter;


    public MessageCommentTextItemProvider(Activity activity,CommentMultipleAdapter adapter) {
        this.activity = activity;
        this.adapter=adapter;
    }


    @Override
    public int viewType() {
        // Key 100 routes plain-text comment items to this provider and its layout.
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.item_message_comment_text;
    }

    @Override
    public void convert(BaseViewHolder helper, LatestItem data, int position) {
        // A comment with no user shows an empty name.
        helper.setText(R.id.tv_name, data.getUser()!=null?data.getUser().getName():"");
        helper.setText(R.id.tv_content, data.getBody());
        // The time is set only when the timestamp is non-empty and formatDate returns non-null
        // text; otherwise tv_time keeps its previous text.
        if (data.getCreatedAt()!=null&&!data.getCreatedAt().equals("")){
            String date_final=MessageTools.formatDate(activity,data.getCreatedAt());
            if (date_final!=null){
                helper.setText(R.id.tv_time,date_final);
            }
        }
        ImageView iv_avatar=helper.itemView.findViewById(R.id.iv_avatar);
        // The avatar loads only when the user exists and has a file.
        if (data.getUser()!=null&&data.getUser().getFile()!=null){
            Glide.with(mContext.getApplicationContext())
                    .load(data.getUser().getFile().getPublicUrl())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv_avatar);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, LatestItem data, int position) {
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper,LatestItem data,int position){
       // Returning true marks the long press as handled.
       popView(helper.itemView,data.getId(),position);
       return true;
    }
    /**
     * Choice 0 puts the tv_content text on the clipboard, and choice 1 confirms and then calls the
     * delete API for id. position is not used.
     */
    private void popView(View v,int id,int position){
        CommentLongClickPopupView instance = (CommentLongClickPopupView) new CommentLongClickPopupView(activity)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setClickedView(v);
        instance.setClickListener(which -> {
            if (which==0){
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, ((TextView)v.findViewById(R.id.tv_content)).getText().toString()));
            }else if (which==1){
                // Posted as the confirmation opens. Listeners on a non-pad device get the closing
                // CommentLongClickSuccessEvent only when the user cancels.
                EventBusActivityScope.getDefault(activity).post(new CommentLongClickEvent());
                PromptButton delete_button = new PromptButton(mContext.getResources().getString(R.string.message_delete), promptButton -> {
                    PromptDialog loadingDialog = new PromptDialog(activity);
                    loadingDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
                    loadingDialog.showLoading(mContext.getResources().getString(R.string.message_delete_loading));
                    DeleteCommentMessageApiParser parser = new DeleteCommentMessageApiParser(activity, id, new DeleteCommentMessageApiParser.RequestCallBack() {
                        @Override
                        public void success() {
                            // On a pad, the end event is posted before the row is removed and the
                            // success prompt shown.
                            if (StaticMethodPack.isPad(activity)){
                                EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent());
                            }
                            // Removes the row that currently holds this comment, since the list
                            // may have changed after the menu opened.
                            int index=adapter.indexOfComment(id);
                            if (index>=0){
                                adapter.remove(index);
                            }
                            // Runs even when no row was removed, redrawing every row.
                            adapter.notifyDataSetChanged();
                            loadingDialog.showSuccess(mContext.getResources().getString(R.string.message_delete_success));
                        }

                        @Override
                        public void fail() {
                            if (StaticMethodPack.isPad(activity)){
                                EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent());
                            }
                            // On failure the row stays in the list.
                            loadingDialog.showError(mContext.getResources().getString(R.string.message_delete_fail));
                        }
                    });
                    parser.run();
                });
                PromptDialog promptDialog = new PromptDialog(activity);
                promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
                delete_button.setTextColor(Color.parseColor("#CA202F"));
                delete_button.setFocusBacColor(Color.parseColor("#E5E5E5"));
                delete_button.setDelyClick(true);
                promptDialog.showWarnAlert(mContext.getResources().getString(R.string.message_sure_delete),new PromptButton(mContext.getResources().getString(R.string.message_cancel),buttonlistener -> {
                    EventBusActivityScope.getDefault(activity).post(new CommentLongClickSuccessEvent());
                }),delete_button);
            }
            // The menu closes after any choice, whatever its value.
            instance.dismiss();

        });
        instance.autoPosition(Auto.UP_AND_DOWN);
        instance.calBar(true);
        instance.setThroughEvent(false,true );
        instance.show();
    }
}
