/*
 * Retrofit GET with the URL passed per call; the response is converted into a ListingBean.
 */
package com.sollerio.gtmccloud.message.api.Method;

import com.sollerio.gtmccloud.message.api.Bean.GetListing.ListingBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GetListingAPI {
    @GET
    Call<ListingBean> getAndroidInfo(
            @Url String token
    );
}
