/*
 * Event with no data; posting an instance is itself the whole signal.
 */
package com.sollerio.gtmccloud.event;

public class HomeChangeUnitEvent {
    public HomeChangeUnitEvent(){}
}
