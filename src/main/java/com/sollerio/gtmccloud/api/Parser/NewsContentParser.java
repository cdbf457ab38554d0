/*
 * Fetches one news item by id, starting the request in its constructor. The result goes to one of
 * three listener methods: content, no data, or disconnect. A response that arrives before a
 * listener is set is dropped.
 */
package com.sollerio.gtmccloud.api.Parser;

import com.sollerio.gtmccloud.api.Bean.NewsContentApi.NewsContentBean;
import com.sollerio.gtmccloud.api.Method.NewsContentAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsContentParser {
    private NewsContentParser.OnCallBackListener onCallBackListener;

    public NewsContentParser(String id) {
        // Builds the relative path "news/items/<id>".
        String url = "news" + "/" + "items" + "/" + id;
        NewsContentAPI apiManager = RRetrofit.create(NewsContentAPI.class);
        Call<NewsContentBean> call = apiManager.getAndroidInfo(url);

        call.enqueue(new Callback<NewsContentBean>() {
            @Override
            public void onResponse(Call<NewsContentBean> call, Response<NewsContentBean> response) {
                if (onCallBackListener == null) {
                    return;
                }
                if (response.isSuccessful()) {// 回應 200-300
                    // A null body or a null message throws here, and the exception is swallowed.
                    // The code then falls through to onSuccess, which can therefore receive a null
                    // body.
                    try {
                        if (response.body().getMessage().equals("No data")) {
                            onCallBackListener.onEmptyData();
                            return;
                        }
                    } catch (Exception e) {

                    }
                    //有資料
                    onCallBackListener.onSuccess(response.body());
                } else {
                    // A response code outside 200 to 299 is treated the same as a network failure.
                    onCallBackListener.onDisconnect();
                }
            }

            @Override
            public void onFailure(Call<NewsContentBean> call, Throwable t) {//失敗

                if (onCallBackListener != null) {
                    onCallBackListener.onDisconnect();
                }
            }
        });
    }


    public void setCallBackListener(NewsContentParser.OnCallBackListener listener) {
        onCallBackListener = listener;
    }

    public interface OnCallBackListener {
        void onSuccess(NewsContentBean body);

        void onEmptyData();

        void onDisconnect();
    }
}
