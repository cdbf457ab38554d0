/*
 * Declares a Retrofit form-encoded POST to read/ad that sends an ad schedule id and a user id,
 * parsing the reply as AdBean.
 */
package com.sollerio.gtmccloud.api.Method;

import com.sollerio.gtmccloud.api.Bean.AdBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdsReadedAPI {
    @FormUrlEncoded
    @POST("read/ad")
    Call<AdBean> getAndroidInfo(
            @Field("ad_schedule_id") String ad_schedule_id,
            @Field("user_id") String user_id

    );
}
