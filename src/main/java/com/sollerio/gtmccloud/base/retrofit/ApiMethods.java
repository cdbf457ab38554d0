package com.sollerio.gtmccloud.base.retrofit;

import android.content.Context;

import com.sollerio.gtmccloud.api.Method.ArchiveButtonIDAPI;
import com.sollerio.gtmccloud.archive.model.ArchiveButtonBean;
import com.sollerio.gtmccloud.base.retrofit.observer.MyObserver;
import com.sollerio.gtmccloud.widget.RRetrofit;

/**
 * Asynchronous API requests whose results are delivered through a MyObserver.
 */
public class ApiMethods {

    /**
     * Loads the archive tree of one home button: url is relative to the base URL
     * ("app/button/{id}?user_id=...&firebase_token=...").
     */
    public static void getArchiveData(Context context, MyObserver<ArchiveButtonBean> observer, String url) {
        // This returns at once. Retrofit reports the result to the observer later, and the
        // observer moves it to the main thread.
        RRetrofit.create(ArchiveButtonIDAPI.class).getAndroidInfo(url).enqueue(observer);
    }
}
