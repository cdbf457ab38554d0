package com.sollerio.gtmccloud.message.module.UploadserviceLib;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Sends one upload request over HTTP. UploadService.HTTP_STACK holds the stack every upload uses.
 */
public interface HttpStack {

    /** A request body; it is written once per attempt. */
    interface Body {
        String contentType();

        /** Byte count, or -1 when it is not known in advance. */
        long contentLength();

        /**
         * When contentLength is not -1, exactly that many bytes must be written here.
         */
        void writeTo(OutputStream out) throws IOException;
    }

    /** Told the running total of body bytes written so far. */
    interface ProgressListener {
        void onBytesWritten(long bytesWritten);
    }

    /** Sends the body and returns the server's answer, whatever its status code. */
    ServerResponse execute(String method, String url, Body body, ProgressListener listener) throws IOException;
}
