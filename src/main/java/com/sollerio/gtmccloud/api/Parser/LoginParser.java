/*
 * Logs in with an account and password, sending along the app's Firebase token. Once the call is
 * enqueued, the response is sorted into one of four result strings for the listener. On success,
 * the token and user details are saved in Hawk and passed on as well. The listener can only be set
 * after the constructor has enqueued the call, so it must be set before the response arrives.
 */
package com.sollerio.gtmccloud.api.Parser;

import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.api.Bean.Login.LoginBean;
import com.sollerio.gtmccloud.api.Bean.Login.User;
import com.sollerio.gtmccloud.api.Method.HomeLoginAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginParser {
    private OnCallBackListener onCallBackListener;

    public LoginParser(String account, String password) {
        HomeLoginAPI apiManager = RRetrofit.create(HomeLoginAPI.class);
        Call<LoginBean> call = apiManager.getAndroidInfo(account, password, GtmcApplication.firebaseToken);

        call.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                // Retrofit counts codes from 200 to 299 as successful; any other code is reported
                // below as "password_error".
                if (response.isSuccessful()) {// 回應 200-300

                    // An empty body on a success code is reported as "disconnect".
                    if (response.body() == null) {
                        if (onCallBackListener != null) {
                            onCallBackListener.onApiCallBack("disconnect", null, null, null, null, null, null);
                        }
                        return;
                    }
                    // A token in the body means the login succeeded; only then is a message check
                    // skipped.
                    if (response.body().getToken() != null) {
                        //登入成功
                        final User user = response.body().getUser();
                        // Saves the session values in Hawk under fixed keys; the user id is turned
                        // into a string by appending "". A null user here would throw.
                        Hawk.put("token", response.body().getToken());
                        Hawk.put("name", user.getName());
                        Hawk.put("email", user.getEmail());
                        Hawk.put("userid", user.getActualUserId() + "");
                        Hawk.put("file_url", user.getFileUrl());
                        Hawk.put("role", user.getRole());
                        if (onCallBackListener != null) {
                            onCallBackListener.onApiCallBack("isSuccess", response.body().getToken(), user.getEmail(), user.getName(), user.getActualUserId() + "", user.getFileUrl(), user.getRole());
                        }
                    } else if (response.body().getMessage() != null) {
                        // The server message must match one of these two strings exactly. Any
                        // other message produces no callback at all.
                        if (response.body().getMessage().equals("此帳號已停用")) {//帳號停用
                            if (onCallBackListener != null) {
                                onCallBackListener.onApiCallBack("account_disabled", null, null, null, null, null, null);
                            }
                        } else if (response.body().getMessage().equals("您輸入帳號及密碼有誤")) {//帳號密碼
                            if (onCallBackListener != null) {
                                onCallBackListener.onApiCallBack("password_error", null, null, null, null, null, null);
                            }
                        }
                    } else {
                        if (onCallBackListener != null) {
                            onCallBackListener.onApiCallBack("disconnect", null, null, null, null, null, null);
                        }
                    }
                } else {
                    if (onCallBackListener != null) {
                        onCallBackListener.onApiCallBack("password_error", null, null, null, null, null, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {//失敗

                // A network or parsing failure is reported the same way as an empty or
                // message-less body.
                if (onCallBackListener != null) {
                    onCallBackListener.onApiCallBack("disconnect", null, null, null, null, null, null);
                }
            }
        });
    }

    public void setCallBackListener(OnCallBackListener listener) {
        onCallBackListener = listener;
    }

    /**
     * message is "isSuccess", "account_disabled", "password_error" or "disconnect"; the other
     * arguments are non-null only for "isSuccess".
     */
    public interface OnCallBackListener {
        void onApiCallBack(String message, String token, String email, String name, String userid, String img, String role);
    }

}
