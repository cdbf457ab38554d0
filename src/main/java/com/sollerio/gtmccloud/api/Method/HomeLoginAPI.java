/*
 * Declares a Retrofit form-encoded POST to auth/login carrying account, password and
 * firebase_token fields, with the reply parsed into LoginBean.
 */
package com.sollerio.gtmccloud.api.Method;

import com.sollerio.gtmccloud.api.Bean.Login.LoginBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeLoginAPI {

    @FormUrlEncoded
    @POST("auth/login")
    Call<LoginBean> getAndroidInfo(
            @Field("account") String account,
            @Field("password") String password,
            @Field("firebase_token") String firebase_token

    );
}
