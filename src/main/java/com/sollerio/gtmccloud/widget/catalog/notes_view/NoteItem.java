/*
 * Holds one note's state and builds it from the stored CatalogEditNote form. The note constructor
 * copies the stored fields, parses both rectangles from JSON with Gson, and then rebuilds paths
 * from text. In mode 1002, text holds a JSON list of pens, and textToPath and pathsToText keep
 * text and paths in step. For text to reflect any change to paths, pathsToText must be run first.
 */
package com.sollerio.gtmccloud.widget.catalog.notes_view;

import android.graphics.Rect;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sollerio.gtmccloud.Database.CatalogEditNote;
import com.sollerio.gtmccloud.Database.CatalogEditPen;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;

import java.util.ArrayList;

public class NoteItem {

    public NoteItem() {
    }

    public NoteItem(CatalogEditNote note){
        setId(note.getId());
        setImagePath(note.getImagePath());
        setImagePosition(note.getImagePosition());
        setTagRect(new Gson().fromJson(note.getTagRect(), Rect.class));
        setNoteRect(new Gson().fromJson(note.getNoteRect(), Rect.class));
        setMode(note.getMode());
        setNoteIsVisable(note.getNoteIsVisable());
        setText(note.getText());
        setEdit(note.getIsEdit());

        // Must come after setMode and setText, since it reads both.
        textToPath();
    }

    /**
     * Creates a fresh note in edit mode with empty text; paths stays null until textToPath runs.
     */
    public NoteItem(int mode, boolean noteIsVisable) {
        this.mode = mode;
        this.noteIsVisable = noteIsVisable;
        isEdit = true;
        text = "";
        paths = null;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    public void setTagRect(Rect tagRect) {
        this.tagRect = tagRect;
    }

    public void setNoteRect(Rect noteRect) {
        this.noteRect = noteRect;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setNoteIsVisable(boolean noteIsVisable) {
        this.noteIsVisable = noteIsVisable;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public Long id;
    public String imagePath;
    public int imagePosition;
    public Rect tagRect;
    public Rect noteRect;
    public int mode;//1002畫筆模式
    public boolean noteIsVisable;
    public String text;

    public ArrayList<SerializablePath> paths;
    public boolean isEdit;

    /**
     * Rebuilds paths from text in mode 1002 only, leaving paths untouched in any other mode; empty
     * or null text yields an empty list rather than null.
     */
    public void textToPath(){
        if(mode != 1002)
            return;
        
        paths = new ArrayList<>();
        if(TextUtils.isEmpty(text))
            return;

        // Text must be a JSON object whose pen array sits under one key, so an object holding two
        // pens gives two paths.
        ArrayListCatalogEditPen edit =  new Gson().fromJson(text, ArrayListCatalogEditPen.class);
        for (CatalogEditPen pen : edit.pens) {
            paths.add(pen.toSerializablePath());
        }

    }
    /**
     * Inverse of textToPath for mode 1002: null paths clear text to an empty string, while an
     * empty list still writes an object with an empty pen array.
     */
    public void pathsToText(){
        if(mode != 1002)
            return;

        if(paths == null){
            text = "";
            return;
        }

        ArrayListCatalogEditPen pend = new ArrayListCatalogEditPen();

        for (SerializablePath path : paths) {
            // Each pen only carries its path into JSON; the other two constructor arguments are
            // fixed at -1.
            CatalogEditPen pen = new CatalogEditPen(-1, path, -1L);
            pend.pens.add(pen);
        }

        text = new Gson().toJson(pend);
    }

    /**
     * Both conversions go through this wrapper, so the pen list is always nested under one object
     * key rather than stored as a bare array.
     */
    private class ArrayListCatalogEditPen{
        // stored JSON uses the key "a"
        @SerializedName("a")
        ArrayList<CatalogEditPen> pens = new ArrayList<CatalogEditPen>();
    }
}
