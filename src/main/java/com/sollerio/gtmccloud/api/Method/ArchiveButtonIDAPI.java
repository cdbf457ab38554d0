/*
 * Declares a Retrofit GET whose whole relative path and query come from the caller, with the reply
 * parsed as ArchiveButtonBean.
 */
package com.sollerio.gtmccloud.api.Method;

import com.sollerio.gtmccloud.archive.model.ArchiveButtonBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ArchiveButtonIDAPI {

    @GET
    Call<ArchiveButtonBean> getAndroidInfo(
            @Url String url);

}
