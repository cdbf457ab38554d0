/*
 * Progress event for a batch image download, with public mutable fields for the count done, the
 * total, a speed string and a finished flag. The false initializer is always overwritten by the
 * constructor.
 */
package com.sollerio.gtmccloud.event;

public class HomeImageDownEvent {
    public boolean isFinsh = false;
    public int currentCount;
    public int totalCount;
    public String speed;
    public HomeImageDownEvent(int currentCount,int totalCount,String speed,boolean isFinsh) {
        this.currentCount = currentCount;
        this.totalCount = totalCount;
        this.speed = speed;
        this.isFinsh = isFinsh;
    }
}
