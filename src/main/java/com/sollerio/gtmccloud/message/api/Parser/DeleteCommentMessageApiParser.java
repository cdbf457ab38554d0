/*
 * Sends a delete request for a single message of a thread, identified by an int id, and reports
 * the outcome through RequestCallBack. run builds the url under "/threads/messages/" with the
 * language prefix and token from Hawk, reusing the same DeleteCommentAPI service, and enqueues the
 * call. success fires only when the body reports isDeleted; HTTP errors, an empty body and
 * transport failures all call fail.
 */
package com.sollerio.gtmccloud.message.api.Parser;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.sollerio.gtmccloud.message.api.Bean.DeleteBean;
import com.sollerio.gtmccloud.message.api.Method.DeleteCommentAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteCommentMessageApiParser implements Runnable {

    private Activity activity;
    private int id;
    private RequestCallBack mCallBack;

    public DeleteCommentMessageApiParser(Activity activity, int id, RequestCallBack callBack) {
        this.activity = activity;
        this.id = id;
        this.mCallBack = callBack;
    }

    @Override
    public void run() {
        // Only "tw" is kept; any other stored value, or the empty default, becomes "en".
        String lang = (String) Hawk.get("now_unit_lang", "");
        if(!lang.equals("tw")) {
            lang = "en";
        }
        // E.g. id 12 with language "tw" yields "tw/threads/messages/12?token=" followed by the
        // stored token.
        String path = "/threads/messages/"+id+"?token="+Hawk.get("token");
        String url = lang+path;
        Call<DeleteBean> call = RRetrofit.create(DeleteCommentAPI.class).PostAPI(url);


        call.enqueue(new Callback<DeleteBean>() {
            @Override
            public void onResponse(@NonNull Call<DeleteBean> call, Response<DeleteBean> response) {

                // The body must be present and report isDeleted; a 2xx status alone is not enough.
                if(response.body()!=null &&response.body().isDeleted()){
                    mCallBack.success();
                }else {
                    mCallBack.fail();
                }

            }

            @Override
            public void onFailure(Call<DeleteBean> call, Throwable t) {
                mCallBack.fail();
            }
        });

    }

    public interface RequestCallBack{
        void success();
        void fail();
    }
}
