/*
 * Event reporting unzip progress for one archive, identified by id and name, with an integer type
 * code. All values are fixed at construction.
 */
package com.sollerio.gtmccloud.event;

public class ArchiveUnZipEvent {
    private long id;
    private int type;
    private float progress;
    private String name;

    public ArchiveUnZipEvent(long id, int type, float progress,String name) {
        this.id = id;
        this.type = type;
        this.progress = progress;
        this.name = name;
    }

    public long getId() {return id;}
    public String getName() {return name;}
    public float getProgress() {
        return progress;
    }
    public int getType() {return type;}
}
