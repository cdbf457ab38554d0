package com.sollerio.gtmccloud.message.event;

/**
 * Posted when a new thread (with its attachments) has been stored by the server.
 */
public class PostDataSuccessEvent {
}
