/*
 * Declares a Retrofit GET to a caller-supplied URL whose reply is parsed into HomeGroupsBean.
 */
package com.sollerio.gtmccloud.api.Method;

import com.sollerio.gtmccloud.api.Bean.GroupApi.HomeGroupsBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface HomeGroupAPI {

    @GET
    Call<HomeGroupsBean> getAndroidInfo(
            @Url String url);

}
