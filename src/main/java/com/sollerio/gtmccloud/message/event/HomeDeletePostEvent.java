package com.sollerio.gtmccloud.message.event;

/**
 * Tells the thread list that a thread was deleted.
 */
public class HomeDeletePostEvent {

    public int thread_id;

    /**
     * Carries only the id, nothing else of the deleted thread.
     */
    public HomeDeletePostEvent(int thread_id) {
        this.thread_id = thread_id;
    }
}
