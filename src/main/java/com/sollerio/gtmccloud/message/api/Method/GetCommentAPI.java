/*
 * Retrofit GET to a URL given per call, resolved against the base URL, returning a parsed
 * CommentBean.
 */
package com.sollerio.gtmccloud.message.api.Method;

import com.sollerio.gtmccloud.message.api.Bean.GetComment.CommentBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GetCommentAPI {
    @GET
    Call<CommentBean> getAndroidInfo(
            @Url String token
    );
}
