package com.sollerio.gtmccloud.Database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;

import java.util.ArrayList;

/**
 * One stored pen stroke of a catalogue page. The stroke's recorded drawing operations
 * (SerializablePath.getOps()) are kept as JSON in pathData, with its colour and width. The fields
 * are plain so that Gson can also write the pen into a handwriting note's text (NoteItem).
 */
public class CatalogEditPen {

    /**
     * Null for a stroke that has never been stored. Insertion fills it in with the generated row
     * id.
     */
    private Long id;
    private int pageNum;
    private Long versionId;
    private String pathData;
    private int color;
    /**
     * Stored in a REAL column and read back with getFloat.
     */
    private float width;

    /** Takes the path's id as its own, so a stroke that was saved before is updated, not re-inserted. */
    public CatalogEditPen(int pageNum, SerializablePath path, Long versionId) {
        this.id = path.getId();
        this.pageNum = pageNum;
        this.versionId = versionId;
        // toSerializablePath parses this back as ArrayList<float[]>, so getOps() has to serialise
        // to that shape or the stroke cannot be restored.
        this.pathData = new Gson().toJson(path.getOps());
        this.color = path.getColor();
        this.width = path.getWidth();
    }

    public CatalogEditPen(Long id, int pageNum, Long versionId, String pathData, int color, float width) {
        this.id = id;
        this.pageNum = pageNum;
        this.versionId = versionId;
        this.pathData = pathData;
        this.color = color;
        this.width = width;
    }

    public CatalogEditPen() {
    }

    /** Rebuilds the stroke (geometry, colour, width and id) from the stored data. */
    public SerializablePath toSerializablePath() {
        // Null or empty pathData leaves ops null, and the path is built from null.
        ArrayList<float[]> ops = null;
        if (pathData != null && !pathData.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic element type at runtime. A plain
            // ArrayList.class would lose float[] to type erasure.
            ops = new Gson().fromJson(pathData, new TypeToken<ArrayList<float[]>>() {}.getType());
        }
        SerializablePath path = new SerializablePath(ops, color, width);
        // Restoring the id means saving the rebuilt path again updates the same row instead of
        // inserting a copy.
        path.setId(id);
        return path;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public Long getVersionId() {
        return versionId;
    }

    public void setVersionId(Long versionId) {
        this.versionId = versionId;
    }

    public String getPathData() {
        return pathData;
    }

    public void setPathData(String pathData) {
        this.pathData = pathData;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
