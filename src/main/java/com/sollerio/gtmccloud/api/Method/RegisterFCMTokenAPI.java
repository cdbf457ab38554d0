/*
 * Declares a Retrofit form-encoded POST that sends fcm_token and device fields to a caller-given
 * URL, parsing the reply as RegistFCMBeam.
 */
package com.sollerio.gtmccloud.api.Method;

import com.sollerio.gtmccloud.api.Bean.RegistFCMBeam;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RegisterFCMTokenAPI {
    @FormUrlEncoded
    @POST
    Call<RegistFCMBeam> RegisterAPI(
            @Field("fcm_token") String fcm_token,
            @Field("device") String device,
            @Url String url);
}
