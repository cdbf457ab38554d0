package com.sollerio.gtmccloud.message.event;

/**
 * Tells the thread list that a thread's status changed (status_id 1..6).
 */
public class HomeChangeStatusEvent {

    public int thread_id;
    public int status_id;

    /**
     * Thread first, then status. Both are ints, so swapped arguments still compile.
     */
    public HomeChangeStatusEvent(int thread_id, int status_id) {
        this.thread_id = thread_id;
        this.status_id = status_id;
    }
}
