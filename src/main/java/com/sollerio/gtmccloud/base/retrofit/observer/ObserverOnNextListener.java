package com.sollerio.gtmccloud.base.retrofit.observer;

import okhttp3.Response;

/**
 * Receives the result of a request made through ApiMethods, on the main thread. The value onNext
 * returns is not used by MyObserver.
 */
public interface ObserverOnNextListener<T> {

    /**
     * MyObserver calls this only with a non-null body.
     */
    Response onNext(T t);

    /**
     * Receives an HttpException, a NullPointerException for an empty body, or the transport error.
     */
    void onError(Throwable e);
}
