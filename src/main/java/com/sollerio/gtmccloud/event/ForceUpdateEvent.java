/*
 * Event with a message string. The push handler posts it with "force" for home_force and
 * file_force pushes.
 */
package com.sollerio.gtmccloud.event;

public class ForceUpdateEvent {
    private String message;
    public ForceUpdateEvent(String message){
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
