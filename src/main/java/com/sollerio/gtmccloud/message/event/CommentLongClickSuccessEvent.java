package com.sollerio.gtmccloud.message.event;

/**
 * Posted (activity scope) when the action chosen from a comment's long-click menu has finished or
 * was cancelled.
 */
public class CommentLongClickSuccessEvent {
}
