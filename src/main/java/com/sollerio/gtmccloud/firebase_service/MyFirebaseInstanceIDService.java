/*
 * Keeps the device's Firebase Cloud Messaging token registered with the app's server. When a new
 * token is reported, it fetches the current token and stores it in the shared static
 * GtmcApplication.firebaseToken. It then sends that token with a device-kind label through a
 * Retrofit call.
 */
package com.sollerio.gtmccloud.firebase_service;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.sollerio.gtmccloud.GtmcApplication;
import com.sollerio.gtmccloud.api.Bean.RegistFCMBeam;
import com.sollerio.gtmccloud.api.Method.RegisterFCMTokenAPI;
import com.sollerio.gtmccloud.widget.RRetrofit;
import com.sollerio.gtmccloud.widget.StaticMethodPack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // The token argument is not used; the current token is fetched again asynchronously and
        // used instead.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // On a failed fetch nothing is stored or sent, so the static field keeps its
                    // previous value.
                    if (!task.isSuccessful()) {
                        return;
                    }

                    // Get new FCM registration token
                    GtmcApplication.firebaseToken = task.getResult();


                    sendRegistrationToServer(GtmcApplication.firebaseToken);
                });
    }

    private void sendRegistrationToServer(String token) {
        // Device kind sent with the token is "android_pad" when StaticMethodPack.isPad reports a
        // tablet, else "android".
        String sys = "android";
        if (StaticMethodPack.isPad(getApplicationContext())) {
            sys = "android_pad";
        }

        RegisterFCMTokenAPI API = RRetrofit.create(RegisterFCMTokenAPI.class);
        Call<RegistFCMBeam> Log = API.RegisterAPI(
                token,
                sys,
                "fcm/register"
        );

        // Both callbacks are empty; the response and any failure are discarded.
        Log.enqueue(new Callback<RegistFCMBeam>() {
            @Override
            public void onResponse(Call<RegistFCMBeam> call, Response<RegistFCMBeam> response) {

            }

            @Override
            public void onFailure(Call<RegistFCMBeam> call, Throwable t) {

            }
        });

    }
}
