/*
 * Int constants 0 through 4, one per named tag, for callers to compare against.
 */
package com.sollerio.gtmccloud.widget;

public class NotificationTag {
    public final static int Home_TAG = 0;
    public final static int Achive_TAG = 1;
    public final static int AD_TAG = 2;
    public final static int News_TAG = 3;
    public final static int Thread_TAG = 4;
}
