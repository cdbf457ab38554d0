/*
 * Turns one MultipartUploadRequest into a multipart/form-data POST, run by UploadService on its
 * worker thread. run builds a fresh MultipartBody for each attempt, passes it to
 * UploadService.HTTP_STACK with a progress callback, and sorts the outcome. A 2xx answer
 * completes, any other answer fails at once, and only IOExceptions are retried. onBytesWritten
 * turns byte counts into whole-percent progress and raises the shared upload_state_wait flag,
 * which run lowers once an answer or a failure arrives. Every delegate call is posted to the main
 * thread.
 */
package com.sollerio.gtmccloud.message.module.UploadserviceLib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sollerio.gtmccloud.message.module.UploadserviceLib.schemehandlers.SchemeHandler;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.schemehandlers.SchemeHandlerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends one MultipartUploadRequest through UploadService.HTTP_STACK on the service's worker
 * thread. A transport failure is retried up to MAX_RETRIES times, waiting 1 s, then
 * BACKOFF_MULTIPLIER times longer each time (at most 100 s). The delegate hears progress and the
 * outcome on the main thread.
 */
public class UploadTask implements Runnable {

    /**
     * True from the moment every byte of an upload is sent until the server answers, i.e. while
     * the server is still processing it. Screens read it to restore their "processing" state.
     */
    public static volatile boolean upload_state_wait = false;

    /**
     * Counts retries after the first try, so there are at most three attempts; with
     * BACKOFF_MULTIPLIER 2 the waits are 1 s, then 2 s.
     */
    private static final int MAX_RETRIES = 2;
    private static final long INITIAL_RETRY_WAIT_MILLIS = 1000;
    private static final long MAX_RETRY_WAIT_MILLIS = 100 * 1000;

    private final MultipartUploadRequest request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The boundary is made once per task, and every attempt uses it.
     */
    private final String boundary = "-------UploadService" + System.nanoTime();
    /**
     * The percent last reported; -1 means nothing has been reported yet in this attempt.
     */
    private int lastPercent = -1;

    UploadTask(MultipartUploadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        long wait = INITIAL_RETRY_WAIT_MILLIS;
        for (int attempt = 0; ; attempt++) {
            try {
                if (UploadService.HTTP_STACK == null) {
                    throw new IllegalStateException("UploadService.HTTP_STACK is not set");
                }
                // A new body for each attempt reads the file lengths again, and its writeTo opens
                // the file streams anew.
                MultipartBody body = new MultipartBody();
                long total = body.knownLength;
                // The reset lets a retry report its progress again from 0%.
                lastPercent = -1;
                ServerResponse response = UploadService.HTTP_STACK.execute("POST", request.serverUrl, body,
                        written -> onBytesWritten(written, total));
                // The server has answered, so its processing is over.
                upload_state_wait = false;
                // e.g. 201 / 100 = 2, so the upload completes; 302 or 500 goes to onError along
                // with the response.
                if (response.getHttpCode() / 100 == 2) {
                    post(() -> request.delegate.onCompleted(request.context, request.uploadId, response));
                } else {
                    post(() -> request.delegate.onError(request.context, request.uploadId, response, null));
                }
                return;
            } catch (Exception e) {
                upload_state_wait = false;
                // Other exceptions, such as a missing HTTP_STACK or a failing body setup, and a
                // third IO failure end the upload at once.
                if (!(e instanceof IOException) || attempt >= MAX_RETRIES) {
                    post(() -> request.delegate.onError(request.context, request.uploadId, null, e));
                    return;
                }
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException interrupted) {
                    // An interrupt during the wait ends the upload and reports the
                    // InterruptedException.
                    post(() -> request.delegate.onError(request.context, request.uploadId, null, interrupted));
                    return;
                }
                // A multiplier below 1 counts as 1, so the wait never shrinks; it is capped at 100
                // s.
                wait = Math.min(wait * Math.max(1, UploadService.BACKOFF_MULTIPLIER), MAX_RETRY_WAIT_MILLIS);
            }
        }
    }

    /** Reports each whole percent once; the last report (all bytes sent) sets upload_state_wait. */
    private void onBytesWritten(long written, long total) {
        // e.g. a total of 2000 and 1010 bytes written gives 50; a non-positive total always
        // reports 0.
        int percent = total <= 0 ? 0 : (int) Math.min(100, written * 100 / total);
        if (percent == lastPercent) {
            return;
        }
        lastPercent = percent;
        if (percent == 100) {
            upload_state_wait = true;
        }
        // knownLength counts files of unknown size as 0, so written can exceed total; the clamp
        // keeps the reported bytes at or below total.
        long uploaded = Math.min(written, total);
        post(() -> request.delegate.onProgress(request.context, request.uploadId, uploaded, total));
    }

    private void post(Runnable runnable) {
        // Without a delegate nothing is posted, but the upload still runs.
        if (request.delegate != null) {
            mainHandler.post(runnable);
        }
    }

    /**
     * The multipart/form-data body: every text parameter, then every file, each as a part with
     * its Content-Disposition (files also with filename and Content-Type), then the closing
     * boundary.
     */
    private class MultipartBody implements HttpStack.Body {
        /** byte[] for fixed text, SchemeHandler for file content, in body order. */
        private final List<Object> segments = new ArrayList<>();
        private final long knownLength;
        private final boolean lengthKnown;

        MultipartBody() throws Exception {
            for (String[] parameter : request.parameters) {
                // Parameter parts come first, in the order they were added, and the name is
                // escaped so it cannot break the header's quoting.
                add("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + escape(parameter[0])
                        + "\"\r\n\r\n" + parameter[1] + "\r\n");
            }
            boolean known = true;
            for (String[] file : request.files) {
                SchemeHandler handler = SchemeHandlerFactory.getInstance().get(file[1]);
                add("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + escape(file[0])
                        + "\"; filename=\"" + escape(handler.getName(request.context)) + "\"\r\nContent-Type: "
                        + handler.getContentType(request.context) + "\r\n\r\n");
                // The handler stands in for the file's content, which is streamed during writeTo
                // and not read into memory here.
                segments.add(handler);
                // A single file with a negative length makes the length of the whole body unknown.
                known &= handler.getLength(request.context) >= 0;
                add("\r\n");
            }
            add("--" + boundary + "--\r\n");
            long length = 0;
            for (Object segment : segments) {
                // An unknown file counts as 0 here, so knownLength still adds up the text and
                // every file of known size.
                length += segment instanceof byte[] ? ((byte[]) segment).length
                        : Math.max(0, ((SchemeHandler) segment).getLength(request.context));
            }
            knownLength = length;
            lengthKnown = known;
        }

        private void add(String text) {
            segments.add(text.getBytes(StandardCharsets.UTF_8));
        }

        private String escape(String value) {
            // Quotes become %22 and line breaks are dropped, so a value cannot end the quoted
            // header field; null becomes "".
            return value == null ? "" : value.replace("\"", "%22").replace("\r", "").replace("\n", "");
        }

        @Override
        public String contentType() {
            return "multipart/form-data; boundary=" + boundary;
        }

        @Override
        public long contentLength() {
            // -1 tells the stack the length is unknown.
            return lengthKnown ? knownLength : -1;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            byte[] buffer = new byte[8192];
            for (Object segment : segments) {
                if (segment instanceof byte[]) {
                    out.write((byte[]) segment);
                    continue;
                }
                // Each file's stream is opened and closed in this write, and the 8 KB buffer is
                // shared by all files.
                try (InputStream in = ((SchemeHandler) segment).getInputStream(request.context)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
