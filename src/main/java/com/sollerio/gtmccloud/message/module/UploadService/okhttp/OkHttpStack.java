/*
 * Adapts the upload library's HttpStack to OkHttp. execute wraps the Body in an OkHttp
 * RequestBody, passes its bytes through a counting stream that reports running totals to the
 * ProgressListener, runs the call synchronously on the calling thread, and returns the status code
 * and body text.
 */
package com.sollerio.gtmccloud.message.module.UploadService.okhttp;

import com.sollerio.gtmccloud.message.module.UploadserviceLib.HttpStack;
import com.sollerio.gtmccloud.message.module.UploadserviceLib.ServerResponse;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/**
 * HttpStack on an OkHttpClient: the upload body is streamed as the request body and every chunk
 * written is reported as progress.
 */
public class OkHttpStack implements HttpStack {

    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public ServerResponse execute(String method, String url, Body body, ProgressListener listener) throws IOException {
        RequestBody requestBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(body.contentType());
            }

            @Override
            public long contentLength() {
                // A -1 from the body passes straight through, and OkHttp then treats the length as
                // unknown.
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // A new counting stream is made for each writeTo call, so if OkHttp writes the
                // body again the count restarts at 0.
                OutputStream counting = new FilterOutputStream(sink.outputStream()) {
                    long written;

                    @Override
                    public void write(int b) throws IOException {
                        out.write(b);
                        listener.onBytesWritten(++written);
                    }

                    @Override
                    public void write(byte[] b, int off, int len) throws IOException {
                        out.write(b, off, len);
                        written += len;
                        listener.onBytesWritten(written);
                    }

                    // Ignoring close keeps the sink open even if body.writeTo closes the stream it
                    // was given.
                    @Override
                    public void close() {
                        // The sink belongs to OkHttp, which closes it.
                    }
                };
                body.writeTo(counting);
                // Pushes any bytes still held by the stream wrapper into the sink before OkHttp
                // finishes the request.
                counting.flush();
            }
        };
        Request request = new Request.Builder().url(url).method(method, requestBody).build();
        // try-with-resources closes the response once its body has been read into a string; a
        // missing body gives "".
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            return new ServerResponse(response.code(), responseBody == null ? "" : responseBody.string());
        }
    }
}
