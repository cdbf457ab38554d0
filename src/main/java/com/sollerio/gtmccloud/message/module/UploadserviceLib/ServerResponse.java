package com.sollerio.gtmccloud.message.module.UploadserviceLib;

/**
 * The status code and body text the server answered an upload with.
 */
public class ServerResponse {

    private final int httpCode;
    private final String body;

    /**
     * The body is never null when built by OkHttpStack, which passes "" instead.
     */
    public ServerResponse(int httpCode, String body) {
        this.httpCode = httpCode;
        this.body = body;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getBodyAsString() {
        return body;
    }
}
