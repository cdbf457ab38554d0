/*
 * Sends a delete request for one thread, identified by an int id, and reports the outcome through
 * RequestCallBack. run builds a language-prefixed relative url from values stored in Hawk,
 * enqueues the call and returns without waiting. success fires only when the response body reports
 * isDeleted; every other outcome, including HTTP errors, an empty body and transport failures,
 * calls fail.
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

public class DeleteCommentApiParser implements Runnable {
    private Activity activity;
    private int id;
    private RequestCallBack mCallBack;

    public DeleteCommentApiParser(Activity activity, int id, RequestCallBack callBack) {
        this.activity = activity;
        this.id = id;
        this.mCallBack = callBack;
    }

    @Override
    public void run() {
        // Any stored language other than exactly "tw", including the empty default, falls back to
        // "en"; e.g. id 5 with language "fr" gives "en/threads/5?token=" followed by the stored
        // token.
        String lang = (String) Hawk.get("now_unit_lang", "");
        if(!lang.equals("tw")) {
            lang = "en";
        }
        String path = "/threads/"+id+"?token="+Hawk.get("token");
        String url = lang+path;

        // The whole url is handed to PostAPI; nothing is sent until enqueue below.
        Call<DeleteBean> call = RRetrofit.create(DeleteCommentAPI.class).PostAPI(url);


        call.enqueue(new Callback<DeleteBean>() {
            @Override
            public void onResponse(@NonNull Call<DeleteBean> call, Response<DeleteBean> response) {

                    // A 2xx response whose body says it was not deleted is reported as fail, the
                    // same as an HTTP error.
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
