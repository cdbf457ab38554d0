/*
 * Holds one row of CATALOG_EDIT_NOTE as a plain bean. CatalogEditNoteDao reads a row into the
 * ten-argument constructor and writes it back through the getters, and the setters let readEntity
 * refill an existing instance. The id is null until the note is first inserted, when the DAO
 * copies the new row id into it.
 */
package com.sollerio.gtmccloud.Database;

/**
 * A note pinned on a catalogue page of one version: typed text (mode 1001) or handwriting (mode
 * 1002, whose text holds the strokes as JSON). tagRect and noteRect are Gson JSON of
 * android.graphics.Rect.
 */
public class CatalogEditNote {

    /**
     * Null marks a note that has never been stored. CatalogEditNoteDao.hasKey then reports no key,
     * so a save inserts it, and updateKeyAfterInsert sets this to the new row id.
     */
    private Long id;
    /**
     * Id of the CatalogEditVersion this note belongs to. It may be null, and the DAO then writes
     * NULL.
     */
    private Long versionId;
    private String imagePath;
    private int imagePosition;
    private String tagRect;
    private String noteRect;
    private boolean noteIsVisable;
    private int mode;
    private String text;
    private boolean isEdit;

    /**
     * The argument order matches the column order of CATALOG_EDIT_NOTE, which readEntity relies on
     * when it passes cursor values by position.
     */
    public CatalogEditNote(Long id, Long versionId, String imagePath, int imagePosition,
            String tagRect, String noteRect, boolean noteIsVisable, int mode, String text,
            boolean isEdit) {
        this.id = id;
        this.versionId = versionId;
        this.imagePath = imagePath;
        this.imagePosition = imagePosition;
        this.tagRect = tagRect;
        this.noteRect = noteRect;
        this.noteIsVisable = noteIsVisable;
        this.mode = mode;
        this.text = text;
        this.isEdit = isEdit;
    }

    public CatalogEditNote() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVersionId() {
        return versionId;
    }

    public void setVersionId(Long versionId) {
        this.versionId = versionId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    public String getTagRect() {
        return tagRect;
    }

    public void setTagRect(String tagRect) {
        this.tagRect = tagRect;
    }

    public String getNoteRect() {
        return noteRect;
    }

    public void setNoteRect(String noteRect) {
        this.noteRect = noteRect;
    }

    public boolean getNoteIsVisable() {
        return noteIsVisable;
    }

    public void setNoteIsVisable(boolean noteIsVisable) {
        this.noteIsVisable = noteIsVisable;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
