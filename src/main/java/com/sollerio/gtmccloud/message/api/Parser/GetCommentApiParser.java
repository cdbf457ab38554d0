/*
 * Fetches one thread by its string id and routes the parsed CommentBean to OnCallBackListener as
 * one of three outcomes: onSuccess with the body and two id lists, delete when the body text says
 * "No query results", or failure. The listener has to be set through setCallBackListener before
 * the response arrives. run only enqueues the request and keeps it in commentCall, so cancel can
 * abort it later; cancel before run does nothing because commentCall is still null.
 */
package com.sollerio.gtmccloud.message.api.Parser;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.sollerio.gtmccloud.message.api.Bean.GetComment.CommentBean;
import com.sollerio.gtmccloud.message.api.Bean.GetComment.Messages;
import com.sollerio.gtmccloud.message.api.Method.GetCommentAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCommentApiParser implements Runnable {
    private Activity activity;
    private String id;
    private OnCallBackListener onCallBackListener;
    /**
     * Holds the most recently enqueued call; each run replaces it, so cancel only reaches the
     * latest request.
     */
    Call<CommentBean> commentCall;

    public GetCommentApiParser(Activity activity,String id) {
        this.activity = activity;
        this.id=id;
    }
    public void cancel(){
        if(commentCall!=null){
            commentCall.cancel();
        }
    }
    @Override
    public void run() {

        String lang = (String) Hawk.get("now_unit_lang", "");
        if(!lang.equals("tw")) {
            lang = "en";
        }
        // Language falls back to "en" unless it is exactly "tw", giving e.g.
        // "en/threads/abc?token=" followed by the stored token.
        String path = "/threads/"+id+"?token="+Hawk.get("token");
        String url = lang+path;

        commentCall = RRetrofit.create(GetCommentAPI.class).getAndroidInfo(url);


        commentCall.enqueue(new Callback<CommentBean>() {
            @Override
            public void onResponse(@NonNull Call<CommentBean> call, Response<CommentBean> response) {
                if(response.body()!= null && response.isSuccessful()){
                        // The not-found case is detected from the body's toString text rather than
                        // from the status code, so it depends on how CommentBean renders itself.
                        if(response.body().toString().contains("No query results")){
                            if(onCallBackListener != null){
                                onCallBackListener.delete();
                            }
                        }else {
                            List<Integer> permission;
                            List<Integer> participantPermission;
                            Messages entity  = response.body().getMessages();
                            // Both id lists are passed through exactly as the bean returns them.
                            permission= response.body().getGroupParticipantsIds();
                            participantPermission= response.body().getParticipantsIds();

                            // A body without messages produces no callback at all; unlike the
                            // other branches, onSuccess is reached without a listener check, so a
                            // listener is required here.
                            if(entity!=null){
                                onCallBackListener.onSuccess(response.body(),permission,participantPermission);
                            }
                        }
                }else {
                    if(onCallBackListener != null){
                        onCallBackListener.failure();
                    }
                }

            }

            // Cancelled calls are silently dropped here; other transport failures go to failure.
            @Override
            public void onFailure(Call<CommentBean> call, Throwable t) {
                if(!call.isCanceled() && onCallBackListener != null){
                    onCallBackListener.failure();
                }
            }
        });

    }

    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener=onCallBackListener;
    }

    public interface OnCallBackListener{
        void onSuccess(CommentBean response, List<Integer> permission,List<Integer> PPermission);

        void delete();

        void failure();
    }
}
