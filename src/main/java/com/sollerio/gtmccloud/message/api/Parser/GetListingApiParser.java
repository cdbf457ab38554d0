/*
 * Fetches a thread listing from a caller-supplied relative url and passes the Threads object to
 * RequestCallBack.success, or calls fail on errors. The callback is fixed at construction and is
 * called without a null check, so a non-null callback must be supplied. run enqueues the call and
 * keeps it in listingCall, so cancle can abort the latest request.
 */
package com.sollerio.gtmccloud.message.api.Parser;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.sollerio.gtmccloud.message.api.Bean.GetListing.ListingBean;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.Threads;
import com.sollerio.gtmccloud.message.api.Method.GetListingAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;

import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetListingApiParser implements Runnable {
    private Activity activity;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    String url;
    private RequestCallBack mCallBack;
    Call<ListingBean> listingCall;
    /**
     * The url is used as given, with no language prefix or token added here.
     */
    public GetListingApiParser(Activity activity,String url,RequestCallBack callBack) {
        this.activity = activity;
        this.url = url;
        this.mCallBack = callBack;
    }

    public void cancle(){
        if(listingCall!=null){
            listingCall.cancel();
        }
    }
    @Override
    public void run() {
        listingCall = RRetrofit.create(GetListingAPI.class).getAndroidInfo(url);

        listingCall.enqueue(new Callback<ListingBean>() {
            @Override
            public void onResponse(@NonNull Call<ListingBean> call, Response<ListingBean> response) {
                Log.e("onResponse","onResponse");

                // Requires exactly status 200; another 2xx code such as 204 is reported as fail.
                if(response.body()!= null && response.isSuccessful()&&response.code()==200){

                    Threads threadsList = response.body().getThreads();
                    // A 200 response without threads triggers neither callback.
                    if(threadsList!=null){

                        mCallBack.success(threadsList);
                    }
                }else {
                    mCallBack.fail();
                }
            }

            @Override
            public void onFailure(Call<ListingBean> call, Throwable t) {
                // Cancelling through cancle also lands here, so a cancelled request reports fail.
                Log.e("onFailure","onFailure");
                mCallBack.fail();

            }
        });
    }

    public interface RequestCallBack{
        void success(Threads threads);
        void fail();
    }

}
