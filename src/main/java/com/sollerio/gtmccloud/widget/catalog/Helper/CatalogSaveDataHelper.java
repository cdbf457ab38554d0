/*
 * Stores the pen strokes and notes drawn on the pages of one catalog file in greenDAO tables, with
 * every stored row tied to the id of a version row. newInstance builds the shared instance for a
 * file id and an ordered list of page image paths, and getInstance hands that same instance to
 * other callers. A version becomes selected either through setSelectVersion or through
 * initSelectVersion, which saveBursh and saveNote call with a timestamp name when none is selected
 * yet. The two save methods sync the database with in-memory maps keyed by page path: they insert
 * or update each item, then delete stored rows whose ids are not in the map. The two load methods
 * build the same kind of map from the selected version's rows.
 */
package com.sollerio.gtmccloud.widget.catalog.Helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.sollerio.gtmccloud.Database.CatalogEditNote;
import com.sollerio.gtmccloud.Database.CatalogEditNoteDao;
import com.sollerio.gtmccloud.Database.CatalogEditPen;
import com.sollerio.gtmccloud.Database.CatalogEditPenDao;
import com.sollerio.gtmccloud.Database.CatalogEditVersion;
import com.sollerio.gtmccloud.Database.CatalogEditVersionDao;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NoteItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CatalogSaveDataHelper {

    private static String TAG = "CatalogSaveDataHelper";

    /**
     * Holds the instance that newInstance created most recently, so getInstance returns null until
     * newInstance has run once.
     */
    private static CatalogSaveDataHelper mCatalogSaveDataHelper = null;

    private CatalogEditVersionDao mVersionDao;

    private CatalogEditPenDao mPenDao;

    private CatalogEditNoteDao mNoteDao;

    private Context mContext;

    private Long mFileId = null;

    /**
     * The index of a path in this list is the page number written to pen rows (PageNum) and to
     * note rows (ImagePosition), while the path itself is the key in every map this class reads or
     * returns.
     */
    private ArrayList<String> mPagePathList = null;

    /**
     * Holds the version that every page query and save uses; it is null until setSelectVersion or
     * initSelectVersion sets it.
     */
    private CatalogEditVersion mSelectedVersion = null;


    /**
     * One static formatter with the pattern year/month/day hour:minute, which getVersionDefName
     * uses for default version names.
     */
    private static final @SuppressLint("SimpleDateFormat")
    SimpleDateFormat mDataFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    private CatalogSaveDataHelper(Context context, Long fileId, ArrayList<String> pagePathList) {
        mContext = context;

        mFileId = fileId;

        mPagePathList = pagePathList;

        mVersionDao = DBManager.getInstance(context).getCatalogEditVersionDao();
        mPenDao = DBManager.getInstance(mContext).getCatalogEditPenDao();
        mNoteDao = DBManager.getInstance(mContext).getCatalogEditNoteDao();
    }

    public static CatalogSaveDataHelper getInstance() {
        return mCatalogSaveDataHelper;
    }

    /**
     * Each call replaces the shared instance, so any version selected on the earlier instance is
     * no longer reachable through getInstance.
     */
    public static CatalogSaveDataHelper newInstance(Context context, Long fileId, ArrayList<String> pagePathList) {
        mCatalogSaveDataHelper = new CatalogSaveDataHelper(context, fileId, pagePathList);
        return mCatalogSaveDataHelper;
    }

    /**
     * Needs mSelectedVersion to be set, because it is read here without a null check. The cast
     * requires the query's list() result to be an ArrayList.
     */
    private ArrayList<CatalogEditPen> getPageBursh(int pagenum) {
        QueryBuilder<CatalogEditPen> qb = mPenDao.queryBuilder();
        qb.where(CatalogEditPenDao.Properties.VersionId.eq(mSelectedVersion.getId()),
                CatalogEditPenDao.Properties.PageNum.eq(pagenum));
        List<CatalogEditPen> penList = qb.list();
        return (ArrayList<CatalogEditPen>) penList;
    }

    /**
     * Stored notes are matched here by image path, while getSelectedPageNote matches them by page
     * index.
     */
    private ArrayList<CatalogEditNote> getPageNotes(String imagePath) {
        QueryBuilder<CatalogEditNote> qb = mNoteDao.queryBuilder();
        qb.where(CatalogEditNoteDao.Properties.VersionId.eq(mSelectedVersion.getId()),
                CatalogEditNoteDao.Properties.ImagePath.eq(imagePath));
        List<CatalogEditNote> noteList = qb.list();
        return (ArrayList<CatalogEditNote>) noteList;
    }

    /**
     * Returns null when no version is selected; otherwise each pen row of that page is turned back
     * into a SerializablePath.
     */
    private ArrayList<SerializablePath> getSelectedPageBrushs(int pageNum) {
        if (mSelectedVersion == null) return null;
        QueryBuilder<CatalogEditPen> qb = mPenDao.queryBuilder();
        qb.where(CatalogEditPenDao.Properties.VersionId.eq(mSelectedVersion.getId()),
                CatalogEditPenDao.Properties.PageNum.eq(pageNum));
        List<CatalogEditPen> penList = qb.list();
        ArrayList<SerializablePath> paths = new ArrayList<>();
        for (CatalogEditPen pen : penList) {
            paths.add(pen.toSerializablePath());
        }
        Log.i(TAG, "getSelectedPageBrushs num =" + pageNum + " size =" + paths.size());
        return paths;
    }

    /**
     * Notes are matched on ImagePosition, which holds the page index that saveCatalogEditNote
     * writes.
     */
    private ArrayList<NoteItem> getSelectedPageNote(int pagenum) {
        if (mSelectedVersion == null) return null;
        QueryBuilder<CatalogEditNote> qb = mNoteDao.queryBuilder();
        qb.where(CatalogEditNoteDao.Properties.VersionId.eq(mSelectedVersion.getId()),
                CatalogEditNoteDao.Properties.ImagePosition.eq(pagenum));
        List<CatalogEditNote> noteList = qb.list();
        ArrayList<NoteItem> noteItemList = new ArrayList<>();
        for (CatalogEditNote note : noteList) {
            noteItemList.add(new NoteItem(note));
        }
        return noteItemList;
    }

    /**
     * The tag and note rectangles are stored as Gson JSON strings, and item.pathsToText() runs
     * before item.text is read into the entity.
     */
    private void saveCatalogEditNote(int pagenum, String imagePath, NoteItem item) {
        String tagRect = new Gson().toJson(item.tagRect);
        String noteRect = new Gson().toJson(item.noteRect);
        item.pathsToText();
        CatalogEditNote note = new CatalogEditNote(
                item.id, mSelectedVersion.getId(), imagePath, pagenum,
                tagRect, noteRect, item.noteIsVisable,
                item.mode, item.text, item.isEdit
        );
        // A null id means the note has never been stored. greenDAO gives the entity its new key on
        // insert, and that key is copied back into the item so the next save updates the row
        // instead of inserting it again.
        if (note.getId() == null) {
            mNoteDao.insert(note);
            item.setId(note.getId());
            Log.i(TAG, "saveCatalogEditNote new id =" + note.getId());
        } else {
            mNoteDao.update(note);
            Log.i(TAG, "saveCatalogEditNote new id =" + note.getId());
        }
    }

    /**
     * The id comes from the entity built out of path. After an insert the new key is written back
     * into path, so that saveBursh can add it to the ids it keeps.
     */
    private void saveCatalogEditPen(int pageNum, SerializablePath path) {
        CatalogEditPen pen = new CatalogEditPen(pageNum, path, mSelectedVersion.getId());
        if (pen.getId() == null) {
            mPenDao.insert(pen);
            path.setId(pen.getId());
            Log.i(TAG, "saveCatalogEditPen new id =" + pen.getId());
        } else {
            mPenDao.update(pen);
            Log.i(TAG, "saveCatalogEditPen update id =" + pen.getId());
        }
    }

    /**
     * Deletes the version row, then each pen row that carries that version's id.
     */
    public void deleteVersion(CatalogEditVersion version) {
        mVersionDao.delete(version);
        QueryBuilder<CatalogEditPen> qb = mPenDao.queryBuilder();
        qb.where(CatalogEditPenDao.Properties.VersionId.eq(version.getId()));
        List<CatalogEditPen> penList = qb.list();
        for (CatalogEditPen pen : penList) {
            mPenDao.delete(pen);
        }
    }

    public List<CatalogEditVersion> getAllVersion() {
        QueryBuilder<CatalogEditVersion> qb = mVersionDao.queryBuilder();
        qb.where(CatalogEditVersionDao.Properties.FileId.eq(mFileId));
        return (List<CatalogEditVersion>) qb.list();
    }

    public ArrayList<String> getPagePathList() {
        return mPagePathList;
    }

    /**
     * Pages that have no notes get no key. For example, with three pages and notes only on page 1,
     * the map holds one entry, under mPagePathList.get(1). The map is empty when no version is
     * selected.
     */
    public HashMap<String, ArrayList<NoteItem>> getSelectedNoteHashMap() {
        HashMap<String, ArrayList<NoteItem>> hashMap = new HashMap<>();
        if (mSelectedVersion == null) return hashMap;
        for (int i = 0; i < mPagePathList.size(); i++) {
            ArrayList<NoteItem> penList = getSelectedPageNote(i);
            if (penList != null && penList.size() > 0) {
                hashMap.put(mPagePathList.get(i), penList);
            }
        }
        Log.i(TAG, "getSelectedNoteHashMap size =" + hashMap.size());
        return hashMap;
    }

    /**
     * Works like getSelectedNoteHashMap but for strokes: pages without strokes are left out, and
     * the map is empty when no version is selected.
     */
    public HashMap<String, ArrayList<SerializablePath>> getSelectedPaintPathHashMap() {
        HashMap<String, ArrayList<SerializablePath>> hashMap = new HashMap<>();
        if (mSelectedVersion == null) return hashMap;
        for (int i = 0; i < mPagePathList.size(); i++) {
            ArrayList<SerializablePath> penList = getSelectedPageBrushs(i);
            if (penList != null && penList.size() > 0) {
                hashMap.put(mPagePathList.get(i), penList);
            }
        }
        Log.i(TAG, "getSelectedPaintPathHashMap size =" + hashMap.size());
        return hashMap;
    }

    public CatalogEditVersion getSelectedVersion() {
        return mSelectedVersion;
    }

    /**
     * Gathers the selected version's notes of one mode across all pages. It returns an empty list
     * when no version is selected.
     */
    public ArrayList<NoteItem> getSelectedVersionNote(int mode) {
        ArrayList<NoteItem> items = new ArrayList<>();
        if (mSelectedVersion == null) return items;
        if (mSelectedVersion == null) return null;
        QueryBuilder<CatalogEditNote> qb = mNoteDao.queryBuilder();
        qb.where(CatalogEditNoteDao.Properties.VersionId.eq(mSelectedVersion.getId()),
                CatalogEditNoteDao.Properties.Mode.eq(mode));
        List<CatalogEditNote> noteList = qb.list();
        for (CatalogEditNote note : noteList) {
            items.add(new NoteItem(note));
        }
        return items;
    }

    public String getVersionDefName() {
        Date date = Calendar.getInstance().getTime();
        return mDataFormat.format(date);
    }

    /**
     * Does nothing if a version is already selected, so only one row is created. The row is
     * inserted with a null id so that greenDAO assigns one, and pen and note rows need that id
     * before they can be saved.
     */
    public void initSelectVersion(String name) {
        if (mSelectedVersion != null) return;
        mSelectedVersion = new CatalogEditVersion(
                null, mFileId, name
        );
        mVersionDao.insert(mSelectedVersion);
    }

    /**
     * Syncs each page's stored strokes with hashMap and returns the same map after changing it.
     * Example: page 0 has stored ids 5, 6 and 7, and the map holds paths with ids 5 and 7 plus one
     * new path; 5 and 7 are updated, the new path is inserted and gets its id, and 6 is deleted.
     * For a page missing from the map every stored stroke is deleted.
     */
    public HashMap<String, ArrayList<SerializablePath>> saveBursh(HashMap<String, ArrayList<SerializablePath>> hashMap) {
        if (mSelectedVersion == null) {
            initSelectVersion(getVersionDefName());
        }
        for (int i = 0; i < mPagePathList.size(); i++) {
            // The stored rows are read before saving, so rows inserted in this pass are not in
            // penList and cannot be deleted by the loop below.
            ArrayList<CatalogEditPen> penList = getPageBursh(i);
            ArrayList<Long> ids = new ArrayList<>();
            String imagePath = mPagePathList.get(i);
            ArrayList<SerializablePath> brushList = hashMap.get(imagePath);
            if (brushList != null && brushList.size() > 0) {
                for (SerializablePath path : brushList) {
                    saveCatalogEditPen(i, path);
                    ids.add(path.getId());
                }
            }
            // Puts the same list back under its key, now with the new ids set; a page that was
            // missing from the map gains a key with a null value.
            hashMap.put(imagePath, brushList);
            for (CatalogEditPen pen : penList) {
                // indexOf compares the boxed Long ids with equals, so they match by value.
                if (ids.indexOf(pen.getId()) == -1) {
                    mPenDao.delete(pen);
                    Log.i(TAG, "saveBursh delete id =" + pen.getId());
                }
            }

        }
        return hashMap;
    }

    /**
     * Runs the same sync as saveBursh but for notes. The stored notes it compares against are
     * looked up by image path, and the page index is written as ImagePosition.
     */
    public HashMap<String, ArrayList<NoteItem>> saveNote(HashMap<String, ArrayList<NoteItem>> hashMap) {
        if (mSelectedVersion == null) {
            initSelectVersion(getVersionDefName());
        }
        for (int i = 0; i < mPagePathList.size(); i++) {
            String imagePath = mPagePathList.get(i);
            ArrayList<CatalogEditNote> noteList = getPageNotes(imagePath);
            ArrayList<Long> ids = new ArrayList<>();
            ArrayList<NoteItem> noteItemList = hashMap.get(imagePath);
            if (noteItemList != null && noteItemList.size() > 0) {
                for (NoteItem note : noteItemList) {
                    saveCatalogEditNote(i, imagePath, note);
                    ids.add(note.id);
                }
            }
            hashMap.put(imagePath, noteItemList);
            for (CatalogEditNote note : noteList) {
                if (ids.indexOf(note.getId()) == -1) {
                    mNoteDao.delete(note);
                    Log.i(TAG, "saveNote delete id =" + note.getId());
                }
            }
        }
        return hashMap;
    }

    /**
     * Every later load and save uses this version. Passing null makes the next save create a new
     * version with a default name.
     */
    public void setSelectVersion(CatalogEditVersion catalogEditVersion) {
        mSelectedVersion = catalogEditVersion;
    }

    public void updateVersion(CatalogEditVersion version) {
        mVersionDao.update(version);
    }
}
