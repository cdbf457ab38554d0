/*
 * Retrofit multipart POST that sends group and user recipient lists to a caller-supplied URL. Each
 * list element goes as a separate part, and the reply parses as PostCommentBean.
 */
package com.sollerio.gtmccloud.message.api.Method;

import com.sollerio.gtmccloud.message.api.Bean.PostComment.PostCommentBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface PostChangePermissionAPI {
	@Multipart
	@POST
	Call<PostCommentBean> PostAPI(@Url String url,
							   @Part("group_recipients[]") List<RequestBody> info,
							   @Part("recipients[]") List<RequestBody> reviewer);
}
