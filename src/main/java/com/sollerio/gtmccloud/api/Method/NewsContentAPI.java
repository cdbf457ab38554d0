/*
 * Declares a Retrofit GET to a caller-built URL whose reply is parsed into NewsContentBean.
 */
package com.sollerio.gtmccloud.api.Method;

import com.sollerio.gtmccloud.api.Bean.NewsContentApi.NewsContentBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface NewsContentAPI {
    @GET
    Call<NewsContentBean> getAndroidInfo(
            @Url String url);
}
