/*
 * Event object holding one message string, read back through getMessage.
 */
package com.sollerio.gtmccloud.event;

public class ArchiveRefreshViewEvent {
    private String message;
    public ArchiveRefreshViewEvent(String message){
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
