package com.sollerio.gtmccloud.base.retrofit.observer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback that hands a request's result to an ObserverOnNextListener on the main
 * thread: the body of a successful (2xx) reply to onNext; a failed reply (HttpException), an empty
 * body or a transport error to onError. Nothing is delivered once the context's activity is
 * finishing or destroyed.
 */
public class MyObserver<T> implements Callback<T> {

    private final Context context;
    private final ObserverOnNextListener<T> listener;
    /**
     * Posting through this handler puts results on the main thread, whichever thread Retrofit
     * calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MyObserver(Context context, ObserverOnNextListener<T> listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            // The body is read once into a local, so the lambda captures the value rather than the
            // response.
            T body = response.body();
            deliver(() -> listener.onNext(body));
        } else if (response.isSuccessful()) {
            // A 2xx reply with no body, such as 204 No Content, is reported as an error rather
            // than as a null onNext.
            deliver(() -> listener.onError(new NullPointerException("empty response body")));
        } else {
            deliver(() -> listener.onError(new HttpException(response)));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        deliver(() -> listener.onError(t));
    }

    private void deliver(Runnable r) {
        // With no listener, every result is dropped.
        if (listener == null) return;
        Runnable guarded = () -> {
            // The check runs at delivery time, not when the reply arrives, because the activity
            // can finish while the post waits in the queue. A context that is not an Activity
            // always receives the result.
            if (context instanceof Activity
                    && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                return;
            }
            r.run();
        };
        // On the main thread already, the result runs directly without a post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            guarded.run();
        } else {
            mainHandler.post(guarded);
        }
    }
}
