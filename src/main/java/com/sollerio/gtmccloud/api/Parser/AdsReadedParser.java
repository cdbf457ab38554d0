/*
 * Sends the read/ad report as soon as it is constructed. It turns the asynchronous outcome into
 * one of three strings for an optional listener: isSuccess for a 2xx reply, isError for any other
 * HTTP reply, and disconnect when the request fails outright.
 */
package com.sollerio.gtmccloud.api.Parser;

import com.sollerio.gtmccloud.api.Bean.AdBean;
import com.sollerio.gtmccloud.api.Method.AdsReadedAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsReadedParser {

    //宣告
    private OnCallBackListener onCallBackListener;

    public AdsReadedParser(String user_id, String ad_schedule_id) {

        AdsReadedAPI adsReadedAPI = RRetrofit.create(AdsReadedAPI.class);
        Call<AdBean> call = adsReadedAPI.getAndroidInfo(
                ad_schedule_id, user_id);
        // The request is enqueued inside the constructor, so a listener set through
        // setCallBackListener only hears the result if it is attached before the callback fires;
        // with no listener the result is dropped.
        call.enqueue(new Callback<AdBean>() {
            @Override
            public void onResponse(Call<AdBean> call, Response<AdBean> response) {

                if (response.isSuccessful()) {
                    if (onCallBackListener != null) {
                        onCallBackListener.onApiCallBack("isSuccess");
                    }
                } else {
                    if (onCallBackListener != null) {
                        onCallBackListener.onApiCallBack("isError");
                    }
                }
            }

            @Override
            public void onFailure(Call<AdBean> call, Throwable t) {
                if (onCallBackListener != null) {
                    onCallBackListener.onApiCallBack("disconnect");
                }
            }
        });

    }

    //CallBack
    public void setCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {
        void onApiCallBack(String text);
    }
}
