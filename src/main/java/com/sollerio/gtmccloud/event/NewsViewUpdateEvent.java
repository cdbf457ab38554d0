/*
 * Event with no fields; receivers react to its type alone.
 */
package com.sollerio.gtmccloud.event;

public class NewsViewUpdateEvent {
    public NewsViewUpdateEvent(){}
}
