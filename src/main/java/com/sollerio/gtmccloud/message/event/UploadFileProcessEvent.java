package com.sollerio.gtmccloud.message.event;

/**
 * Upload progress of a new thread, 0-100; 100 means all bytes are sent and the server is still
 * processing.
 */
public class UploadFileProcessEvent {

    public int process;

    /**
     * A whole percent. At 100 the server is still processing.
     */
    public UploadFileProcessEvent(int process) {
        this.process = process;
    }
}
