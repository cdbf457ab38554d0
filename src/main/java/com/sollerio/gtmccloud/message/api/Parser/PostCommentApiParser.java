/*
 * Posts a message to one thread together with optional group and participant id lists, and reports
 * a single string result to OnCallBackListener. run builds the language-prefixed url from Hawk,
 * wraps the message and every id as text/plain bodies, and enqueues PostAPI. The result is
 * "isSuccess", the HTTP status code as text, or the transport error message, so the listener tells
 * the outcomes apart by comparing strings.
 */
package com.sollerio.gtmccloud.message.api.Parser;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.sollerio.gtmccloud.message.api.Bean.PostComment.PostCommentBean;
import com.sollerio.gtmccloud.message.api.Method.PostCommentAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostCommentApiParser implements Runnable {
    private Activity activity;
    private String id;
    private String message;
    /**
     * Either id list may be null; run then sends an empty list in its place.
     */
    ArrayList<Integer> groupIds;
    ArrayList<Integer> participantIds;
    private OnCallBackListener onCallBackListener;

    public PostCommentApiParser(Activity activity, String id, String message, ArrayList<Integer> groupIds, ArrayList<Integer> participantIds) {
        this.activity = activity;
        this.id = id;
        this.message = message;
        this.groupIds = groupIds;
        this.participantIds = participantIds;
    }

    private RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    @Override
    public void run() {
        // Language falls back to "en" unless the stored value is exactly "tw".
        String lang = (String) Hawk.get("now_unit_lang", "");
        if(!lang.equals("tw")) {
            lang = "en";
        }
        String path = "/threads/"+id+"?token="+Hawk.get("token");
        String url = lang+path;

        // The message text is sent as one text/plain body, separate from the id lists.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), message);

            List<RequestBody> requestBodies1 = new LinkedList<>();
            List<RequestBody> requestBodies2 = new LinkedList<>();
            // Ids keep their list order; e.g. groupIds [4, 9] become two bodies "4" and "9".
            if(groupIds !=null) {
                for (Integer element : groupIds) {
                    requestBodies1.add(toRequestBody(element + ""));
                }
            }
            if(participantIds !=null) {
                for (Integer element : participantIds) {
                    requestBodies2.add(toRequestBody(element + ""));
                }
            }

            // The message body comes first, then group ids, then participant ids, matching
            // PostAPI's parameter order.
            Call<PostCommentBean> call = RRetrofit.create(PostCommentAPI.class).PostAPI(url,body,requestBodies1,requestBodies2);


        call.enqueue(new Callback<PostCommentBean>() {
            @Override
            public void onResponse(@NonNull Call<PostCommentBean> call, Response<PostCommentBean> response) {
                    // Only a successful HTTP response is reported as "isSuccess", otherwise the status
                    // code is passed; the listener must be set first since it is not null-checked.
                    if (response.isSuccessful()) {
                        onCallBackListener.onApiCallBack("isSuccess");
                    } else {
                        // E.g. a 422 response yields the string "422".
                        onCallBackListener.onApiCallBack(String.valueOf(response.code()));
                    }
            }

            // Transport failures pass the error message to the listener.
            @Override
            public void onFailure(Call<PostCommentBean> call, Throwable t) {
                // String.valueOf turns a null message into the text "null", so the listener always
                // receives a non-null string.
                onCallBackListener.onApiCallBack(String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * The listener is only read when the response arrives, so it may be set after run but before
     * the reply.
     */
    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener=onCallBackListener;
    }


    public interface OnCallBackListener {
        void onApiCallBack(String result);
    }
}
