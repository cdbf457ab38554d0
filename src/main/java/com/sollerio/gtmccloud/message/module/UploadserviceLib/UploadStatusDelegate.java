package com.sollerio.gtmccloud.message.module.UploadserviceLib;

import android.content.Context;

/**
 * Hears how an upload goes. Every call arrives on the main thread.
 */
public interface UploadStatusDelegate {

    /** Body bytes sent so far; uploadedBytes equals totalBytes once everything is sent. */
    void onProgress(Context context, String uploadId, long uploadedBytes, long totalBytes);

    /**
     * The upload failed: either the server answered with a non-2xx code (serverResponse set,
     * exception null) or it could not be sent even after the retries (serverResponse null).
     */
    void onError(Context context, String uploadId, ServerResponse serverResponse, Exception exception);

    /** The server answered with a 2xx code. */
    void onCompleted(Context context, String uploadId, ServerResponse serverResponse);
}
