package com.sollerio.gtmccloud.Database;

/**
 * A named set of annotations (pen strokes and notes) on one catalogue file. Pens and notes point at
 * it through their versionId.
 */
public class CatalogEditVersion {

    private Long id;
    /**
     * May be null, because the FILE_ID column has no NOT NULL constraint.
     */
    private Long fileId;
    private String name;

    public CatalogEditVersion(Long id, Long fileId, String name) {
        this.id = id;
        this.fileId = fileId;
        this.name = name;
    }

    /**
     * Leaves id, fileId and name all null.
     */
    public CatalogEditVersion() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
