package com.sollerio.gtmccloud.message.event.progress;

/**
 * Posted when a download has connected and its progress starts.
 */
public class ProgressConnectEvent {
}
