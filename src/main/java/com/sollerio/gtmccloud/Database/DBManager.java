package com.sollerio.gtmccloud.Database;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * Process-wide access to the app's SQLite database ({@value #DB_NAME}) through one greenDAO
 * DaoSession. The session caches loaded entities (identity scope), so every caller sees the same
 * instance of a row.
 */
public class DBManager {

    public static final String DB_NAME = "gtmccloud.db";

    /**
     * volatile makes the double-checked locking in getInstance work. Without it, another thread
     * could see the reference before the constructor has finished.
     */
    private static volatile DBManager mInstance;

    private final Database mDb;

    private final DaoSession mDaoSession;

    private DBManager(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME);
        // Opening the writable database runs OpenHelper.onCreate on a new file, or onUpgrade when
        // SCHEMA_VERSION has been raised.
        mDb = helper.getWritableDb();
        // newSession() uses the Session identity scope, so loaded entities are cached per key for
        // the life of this DBManager.
        mDaoSession = new DaoMaster(mDb).newSession();
    }

    /**
     * Any Context will do; the database is opened once, on the application context (and opened
     * again if it has been closed).
     */
    public static DBManager getInstance(Context context) {
        // This first check runs without the lock as the fast path. The second check inside the
        // lock stops two threads from both opening the database.
        if (mInstance == null || !mInstance.mDb.isOpen()) {
            synchronized (DBManager.class) {
                if (mInstance == null || !mInstance.mDb.isOpen()) {
                    Context app = context.getApplicationContext();
                    // Holding the application context keeps an Activity passed in from being
                    // retained by this singleton. The given context is used only if
                    // getApplicationContext() returns null.
                    mInstance = new DBManager(app != null ? app : context);
                }
            }
        }
        return mInstance;
    }

    public Table_UnitDao getUnitDao() {
        return mDaoSession.getTable_UnitDao();
    }

    public Table_ButtonDao getButtonDao() {
        return mDaoSession.getTable_ButtonDao();
    }

    public Table_FileDao getFileDao() {
        return mDaoSession.getTable_FileDao();
    }

    public Table_Message_FileDao getMessageFileDao() {
        return mDaoSession.getTable_Message_FileDao();
    }

    public CatalogEditVersionDao getCatalogEditVersionDao() {
        return mDaoSession.getCatalogEditVersionDao();
    }

    public CatalogEditPenDao getCatalogEditPenDao() {
        return mDaoSession.getCatalogEditPenDao();
    }

    public CatalogEditNoteDao getCatalogEditNoteDao() {
        return mDaoSession.getCatalogEditNoteDao();
    }
}
