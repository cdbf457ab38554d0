/*
 * Declares a Retrofit form-encoded POST to news/items with a lang field, returning the reply as a
 * list of NewsData.
 */
package com.sollerio.gtmccloud.api.Method;

import com.sollerio.gtmccloud.api.Bean.NewsApi.NewsData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewsAPI {
    @FormUrlEncoded
    @POST("news/items")
    Call<List<NewsData>> getAndroidInfo(
            @Field("lang") String lang
    );
}
