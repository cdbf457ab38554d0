/*
 * Sets up process-wide services once, when the app starts. attachBaseContext enables MultiDex, and
 * onCreate then initializes analytics, the upload service and its OkHttp client, the blur policy,
 * the image preview loader, Hawk storage and the Exo-based video player with caching. Public
 * static fields hold configuration values that other code can read and reassign.
 */
package com.sollerio.gtmccloud;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sollerio.gtmccloud.message.module.UploadService.okhttp.OkHttpStack;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.UploadService;
import com.sollerio.gtmccloud.widget.blur.etsyblur.SmartAsyncPolicyHolder;
import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.ZoomMediaLoader;
import com.sollerio.gtmccloud.widget.preview_picture.TestImageLoader;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;
import tv.danmaku.ijk.media.exo2.ExoSourceManager;

public class GtmcApplication extends Application {

    /**
     * All four fields are public, static and non-final, so any code can change them at runtime.
     * Readers see whatever value was assigned last.
     */
    public static String baseurl = "http://test.example/api/developer/";
    public static String firebaseToken = "";
    public static boolean isCustomizedMainMode = false;
    public static boolean isMobileMode = false;

    /**
     * Builds a new client for each call, with no response cache. The 8-minute write timeout,
     * against 30 seconds for connect and read, leaves room for large request bodies such as
     * uploads.
     */
    private OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(8 * 60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(
                        chain -> {
                            // Rebuilds the request without changing it, so the interceptor
                            // currently passes each request through as is.
                            Request request = chain.request().newBuilder()
                                    .build();
                            return chain.proceed(request);
                        }
                ).cache(null)
                .build();
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext because MultiDex needs the base context to be
        // attached first.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseAnalytics.getInstance(this);
        // The UploadService fields are assigned here, before any upload can start, so every upload
        // uses this namespace and this OkHttp client.
        UploadService.NAMESPACE = "com.sollerio.gtmccloud";
        UploadService.HTTP_STACK = new OkHttpStack(getOkHttpClient());
        UploadService.BACKOFF_MULTIPLIER = 2;
        // Receives the application context rather than an activity, so the blur policy does not
        // hold onto a short-lived activity.
        SmartAsyncPolicyHolder.INSTANCE
                .init(getApplicationContext());

        ZoomMediaLoader.getInstance().init(new TestImageLoader());


            Hawk.init(this)
                    .build();



        // Selects the Exo player manager before any player is created. The cache manager set below
        // applies to that Exo player.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//【exo的使用】

        //【exo缓存模式】


            CacheFactory.setCacheManager(ExoPlayerCacheManager.class);



        //【exo缓存模式】exo使用系统默认的ssl证书校验
            ExoSourceManager.setSkipSSLChain(false);
    }
}
