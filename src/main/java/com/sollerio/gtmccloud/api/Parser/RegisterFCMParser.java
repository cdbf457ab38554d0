/*
 * Registers the app's Firebase token with the server under the platform name "android". It does
 * nothing when the token is empty. It builds its own Retrofit client from the base URL with a Gson
 * converter, and it reports only network failures to the listener, never a success.
 */
package com.sollerio.gtmccloud.api.Parser;

import android.content.Context;

import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.api.Bean.RegistFCMBeam;
import com.sollerio.gtmccloud.api.Method.RegisterFCMTokenAPI;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegisterFCMParser {
    private RegisterFCMParser.OnCallBackListener onCallBackListener;

    public RegisterFCMParser(Context context) {
        // With an empty token no request is made, so the listener is never called.
        if (GtmcApplication.firebaseToken.isEmpty())
            return;
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Built here from the application's base URL and a default OkHttp client, not through the
        // shared RRetrofit helper.
        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(GtmcApplication.baseurl)
                        .addConverterFactory(
                                GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
        String token = GtmcApplication.firebaseToken;

        RegisterFCMTokenAPI apiManager = retrofit.create(RegisterFCMTokenAPI.class);
        Call<RegistFCMBeam> call = apiManager.RegisterAPI(token, "android", "fcm/register");


        call.enqueue(new Callback<RegistFCMBeam>() {
            @Override
            public void onResponse(Call<RegistFCMBeam> call, Response<RegistFCMBeam> response) {
                // The result of isSuccessful is discarded, so a server response of any code
                // produces no callback.
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<RegistFCMBeam> call, Throwable t) {
                if (onCallBackListener != null) {
                    onCallBackListener.onApiCallBack(false);
                }
            }
        });
    }


    public void setCallBackListener(RegisterFCMParser.OnCallBackListener listener) {
        onCallBackListener = listener;
    }

    /**
     * The listener receives only false, when the request fails to reach the server or its body
     * cannot be parsed.
     */
    public interface OnCallBackListener {
        void onApiCallBack(boolean success);
    }
}
