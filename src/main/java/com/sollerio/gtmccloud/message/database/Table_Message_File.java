package com.sollerio.gtmccloud.message.database;

/**
 * A message-board attachment downloaded to local storage: the server's file id, the local path and
 * the MIME type (the key is spelt "mine"). Stored by Database.Table_Message_FileDao.
 */
public class Table_Message_File {

    /**
     * Boxed, so the id can be null. fileId is the server's id for the file and path is where the
     * local copy lies.
     */
    private Long id;
    private int fileId;
    private String path;
    private String mine;

    /**
     * The argument order is id, fileId, path, mine. fileId is a plain int, so nothing checks it
     * against the id.
     */
    public Table_Message_File(Long id, int fileId, String path, String mine) {
        this.id = id;
        this.fileId = fileId;
        this.path = path;
        this.mine = mine;
    }

    public Table_Message_File() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMine() {
        return mine;
    }

    public void setMine(String mine) {
        this.mine = mine;
    }
}
