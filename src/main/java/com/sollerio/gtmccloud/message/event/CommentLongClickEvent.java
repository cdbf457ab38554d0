package com.sollerio.gtmccloud.message.event;

/**
 * Posted (activity scope) when a comment's long-click menu opens; CommentLongClickSuccessEvent
 * follows when the chosen action is done or cancelled.
 */
public class CommentLongClickEvent {
}
