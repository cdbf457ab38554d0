/*
 * Value object for one archive file download: ids, source url, type code, progress, current size,
 * name, whether a download is needed, and the file's extension and path. Only the path can change
 * after the event is built.
 */
package com.sollerio.gtmccloud.event;

public class ArchiveDownLoadEvent {

    private long id;
    private long file_id;
    private String url;
    private int type;
    private float progress;
    private int currentSize;
    private String name;
    private boolean needDownload;
    private String file_path;
    private String file_extension;
    /**
     * Parameter order ends with file_extension and then file_path, the reverse of the field order.
     * Callers must pass the extension ninth and the path tenth.
     */
    public ArchiveDownLoadEvent(long id, long file_id, String url, int type, float progress, int currentSize, String name, boolean needDownload, String file_extension,String file_path) {
        this.id = id;
        this.url = url;
        this.type = type;
        this.progress = progress;
        this.currentSize = currentSize;
        this.name = name;
        this.file_id = file_id;
        this.needDownload = needDownload;
        this.file_extension = file_extension;
        this.file_path = file_path;
    }

    public int getCurrentSize() {
        return currentSize;
    }
    public String getFile_extension() {
        return file_extension;
    }
    public long getFile_id() {
        return file_id;
    }
    public String getFile_path() {
        return file_path;
    }
    public long getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public boolean getNeedDownload() {
        return needDownload;
    }
    public float getProgress() {
        return progress;
    }
    public int getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }

    /**
     * The only setter, so the local path can be filled in after construction.
     */
    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
}
