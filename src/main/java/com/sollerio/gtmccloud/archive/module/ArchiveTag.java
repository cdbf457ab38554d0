/*
 * Groups int codes for filters, heart tabs, download states and message flags. The groups reuse
 * the same small values, so a code has meaning only within its own group.
 */
package com.sollerio.gtmccloud.archive.module;

public class ArchiveTag {
    public static final int FILTER_CATALOG=0;
    public static final int FILTER_IMAGE=1;
    public static final int FILTER_VIDEO=2;
    public static final int FILTER_OFFICE=3;
    public static final int FILTER_PDF=4;
    public static final int FILTER_Folder=5;
    /**
     * One past the last filter index, so it can size arrays or bound loops over filters 0 to 5.
     */
    public static final int FILTER_COUNT=6;

    public static final int HEART_FAVORITE=0;
    public static final int HEART_Downloaded=1;
    /**
     * Count of heart codes, one past HEART_Downloaded.
     */
    public static final int HEART_COUNT=2;

    //fileDownload status
    public static final int STATE_Downloaded=1;
    public static final int STATE_Refresh=2;
    public static final int STATE_Ban=3;
    public static final int STATE_Unzip=4;

    public static final int MESSAGE_CHECKED=0;
}
