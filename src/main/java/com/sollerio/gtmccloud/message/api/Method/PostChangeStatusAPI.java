/*
 * Retrofit multipart POST carrying a single status_id part to a caller-supplied URL, with the
 * reply parsed into PostChangeStatusBean.
 */
package com.sollerio.gtmccloud.message.api.Method;

import com.sollerio.gtmccloud.message.api.Bean.PostChangeStatus.PostChangeStatusBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface PostChangeStatusAPI {
	@Multipart
	@POST
	Call<PostChangeStatusBean> PostAPI(@Url String url,
							   @Part("status_id") RequestBody info);
}
