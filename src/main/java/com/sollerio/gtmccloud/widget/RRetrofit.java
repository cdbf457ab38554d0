/*
 * create builds a new OkHttpClient and Retrofit on every call, pointed at GtmcApplication.baseurl
 * with a Jackson JSON converter, and returns Retrofit's implementation of the given service
 * interface.
 */
package com.sollerio.gtmccloud.widget;

import com.sollerio.gtmccloud.GtmcApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public abstract class RRetrofit {
    /**
     * Used with TimeUnit.MINUTES below, so each timeout is 20 minutes.
     */
    private static final int DEFAULT_TIMEOUT = 20;

    public static<T> T create(Class<T> clazz) {
        Retrofit.Builder builder =  new Retrofit.Builder();
        // 设置日志级别
        OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // NONE keeps request and response headers and bodies out of the device log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client = builder2.readTimeout(DEFAULT_TIMEOUT, TimeUnit.MINUTES)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MINUTES)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MINUTES)
                .addInterceptor(interceptor).build();
        // baseurl is read at call time, so a change affects only services created later; Retrofit
        // rejects a base URL not ending in "/".
        return builder.baseUrl(GtmcApplication.baseurl)
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create())
                .build().create(clazz);
    }
}
