package com.sollerio.gtmccloud.message.event.progress;

/**
 * Posted when a download ends: path of the downloaded file, or "" when it failed.
 */
public class ProgressDownloadSuccessEvent {

    public String path;

    /**
     * Test for "" before using path, since "" marks a failed download.
     */
    public ProgressDownloadSuccessEvent(String path) {
        this.path = path;
    }
}
