/*
 * Pairs a download URL with a byte count; FileDownloadRunnable reads the count from its shared
 * progress map, keyed by record id.
 */
package com.sollerio.gtmccloud.archive.module;

public class DownloadProgreesData {
    private String url;
    private int currentSize;
    public DownloadProgreesData(String url,int currentSize){
        this.url=url;
        this.currentSize=currentSize;
    }
    public int getCurrentSize(){
        return this.currentSize;
    }
    public String getUrl(){
        return this.url;
    }
}
