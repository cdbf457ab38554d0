/*
 * Sends one log request for an auth id and an app version as soon as it is constructed. The
 * response is ignored, and only a network failure is reported, as "disconnect", through a listener
 * of LoginParser's callback type. The request is enqueued in the constructor, so a listener set
 * afterwards is only called if it is set before the failure callback runs.
 */
package com.sollerio.gtmccloud.api.Parser;

import com.sollerio.gtmccloud.api.Bean.Login.LoginBean;
import com.sollerio.gtmccloud.api.Method.LogAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogParser {
    private LoginParser.OnCallBackListener onCallBackListener;

    public LogParser(String authid, String version) {
        // Builds the relative path "auth/<authid>/log", which is passed to the API method together
        // with the version.
        String url = "auth" + "/" + authid + "/log";
        LogAPI apiManager = RRetrofit.create(LogAPI.class);
        Call<LoginBean> call = apiManager.getAndroidInfo(url, version);
        call.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                if (onCallBackListener != null) {
                    onCallBackListener.onApiCallBack("disconnect", null, null, null, null, null, null);
                }
            }
        });
    }

    public void setCallBackListener(LoginParser.OnCallBackListener listener) {
        onCallBackListener = listener;
    }

    public interface OnCallBackListener {
        void onApiCallBack(String message, String token, String email, String name, String userid, String img, String role);
    }

}
