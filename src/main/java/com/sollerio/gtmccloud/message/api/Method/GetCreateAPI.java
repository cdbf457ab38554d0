/*
 * Retrofit GET to a caller-supplied URL whose response body is converted into a CreateBean.
 */
package com.sollerio.gtmccloud.message.api.Method;

import com.sollerio.gtmccloud.message.api.Bean.GetCreate.CreateBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GetCreateAPI {
    @GET
    Call<CreateBean> getAndroidInfo(
            @Url String token
    );
}
