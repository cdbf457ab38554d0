/*
 * Sends a new status value for one thread and reports onSuccess or failure to an optional
 * OnCallBackListener. run builds the language-prefixed url from Hawk, wraps the status string as a
 * text/plain body and enqueues the call. Every callback path checks the listener for null, so
 * running without one just discards the result. Success is decided by the body text as well as the
 * HTTP status.
 */
package com.sollerio.gtmccloud.message.api.Parser;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.sollerio.gtmccloud.message.api.Bean.PostChangeStatus.PostChangeStatusBean;
import com.sollerio.gtmccloud.message.api.Method.PostChangeStatusAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.orhanobut.hawk.Hawk;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostChangeStatusParser implements Runnable {
    private Activity activity;
    private String id;
    /**
     * Sent verbatim as the only request body; no validation is done on the value.
     */
    private String status;
    private OnCallBackListener onCallBackListener;

    public PostChangeStatusParser(Activity activity, String id,String status) {
        this.activity = activity;
        this.id=id;
        this.status=status;
    }

    private RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    @Override
    public void run() {

        // Only "tw" is kept; any other stored value, or the empty default, becomes "en".
        String lang = (String) Hawk.get("now_unit_lang", "");
        if(!lang.equals("tw")) {
            lang = "en";
        }
        String path = "/threads/"+id+"?token="+Hawk.get("token");
        String url = lang+path;

        // This local shadows the field; this.status is the String given to the constructor.
        RequestBody status = RequestBody.create(MediaType.parse("text/plain"), this.status);



        Call<PostChangeStatusBean> call = RRetrofit.create(PostChangeStatusAPI.class).PostAPI(url,status);



        call.enqueue(new Callback<PostChangeStatusBean>() {
            @Override
            public void onResponse(@NonNull Call<PostChangeStatusBean> call, Response<PostChangeStatusBean> response) {

                if(response.body()!=null && response.isSuccessful()){

                    // Success needs a 2xx response whose body's toString contains "Thread
                    // updated"; any other text, e.g. an error message returned with status 200,
                    // counts as failure.
                    if(response.body()!=null && response.body().toString().contains("Thread updated")){
                        if(onCallBackListener!=null) {
                            onCallBackListener.onSuccess();
                        }
                    }else {
                        if(onCallBackListener!=null) {
                            onCallBackListener.failure();
                        }
                    }

                }else{

                    if(onCallBackListener!=null) {
                        onCallBackListener.failure();
                    }

                }


            }

            // Transport failures are reported as failure.
            @Override
            public void onFailure(Call<PostChangeStatusBean> call, Throwable t) {
                if(onCallBackListener!=null) {
                    onCallBackListener.failure();
                }
            }
        });

    }

    /**
     * May be called any time before the response arrives; a listener set later misses the result.
     */
    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener=onCallBackListener;
    }


    public interface OnCallBackListener {
        void onSuccess();
        void failure();
    }
}
