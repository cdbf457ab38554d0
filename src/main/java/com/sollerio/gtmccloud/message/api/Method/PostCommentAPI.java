/*
 * Retrofit multipart POST of a comment. message is one part, and each element of the two lists
 * becomes its own part; the reply parses as PostCommentBean.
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

public interface PostCommentAPI {
	/**
	 * Groups go under group_participants[], not the group_recipients[] name used by the permission
	 * and article calls.
	 */
	@Multipart
	@POST
	Call<PostCommentBean> PostAPI(@Url String url,
							   @Part("message") RequestBody info,
							   @Part("group_participants[]") List<RequestBody> reviewer,
							   @Part("recipients[]") List<RequestBody> people);
}
