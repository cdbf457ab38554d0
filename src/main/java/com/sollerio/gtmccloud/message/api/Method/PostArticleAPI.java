/*
 * Retrofit multipart POST that sends an article to a caller-supplied URL and parses the reply into
 * PostArticleBean.
 */
package com.sollerio.gtmccloud.message.api.Method;

import com.sollerio.gtmccloud.message.api.Bean.PostArticle.PostArticleBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface PostArticleAPI {
	/**
	 * Each list element becomes its own part under the same bracketed name, so an empty list sends
	 * none. Each params entry adds one part named by its key.
	 */
	@Multipart
	@POST
	Call<PostArticleBean> PostAPI(@Url String url,
							   @Part("subject") RequestBody description,
							   @Part("message") RequestBody desc,
							   @Part("group_recipients[]") List<RequestBody> info,
							   @Part("recipients[]") List<RequestBody> reviewer,
							   @PartMap Map<String, RequestBody> params);
}
