/*
 * Declares a Retrofit GET to a caller-built URL, parsing the reply into HomeCompanyBean.
 */
package com.sollerio.gtmccloud.api.Method;

import com.sollerio.gtmccloud.api.Bean.HomeCompanyBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface HomeCompanyAPI {

    @GET
    Call<HomeCompanyBean> getAndroidInfo(
            @Url String url);

}
