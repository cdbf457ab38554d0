/*
 * Declares a Retrofit form-encoded POST to a caller-given URL that sends only a user_id field and
 * parses the reply as LoginBean.
 */
package com.sollerio.gtmccloud.api.Method;

import com.sollerio.gtmccloud.api.Bean.Login.LoginBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LogAPI {
    @FormUrlEncoded
    @POST
    Call<LoginBean> getAndroidInfo(
            @Url String url,
            @Field("user_id") String user_id
    );
}
