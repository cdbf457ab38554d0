/*
 * Retrofit DELETE whose target URL is passed per call; the response body becomes a DeleteBean.
 */
package com.sollerio.gtmccloud.message.api.Method;

import com.sollerio.gtmccloud.message.api.Bean.DeleteBean;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Url;

public interface DeleteCommentAPI {
	@DELETE
    Call<DeleteBean> PostAPI(
			@Url String token
	);
}
