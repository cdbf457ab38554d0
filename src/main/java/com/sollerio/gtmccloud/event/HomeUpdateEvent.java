/*
 * Event with a message string. The push handler posts it with "update" for pushes of type home.
 */
package com.sollerio.gtmccloud.event;

public class HomeUpdateEvent {
    private String message;
    public HomeUpdateEvent(String message){
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
