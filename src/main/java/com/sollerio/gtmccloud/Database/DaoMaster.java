package com.sollerio.gtmccloud.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app database (schema version {@value #SCHEMA_VERSION}): knows every DAO class,
 * creates and drops all tables, and opens DaoSessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this runs OpenHelper.onUpgrade, which only creates missing tables. Columns of tables
     * that already exist are left as they are.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // No table declares a foreign key, so the order of creation does not matter.
        Table_UnitDao.createTable(db, ifNotExists);
        Table_ButtonDao.createTable(db, ifNotExists);
        Table_FileDao.createTable(db, ifNotExists);
        Table_Message_FileDao.createTable(db, ifNotExists);
        CatalogEditVersionDao.createTable(db, ifNotExists);
        CatalogEditPenDao.createTable(db, ifNotExists);
        CatalogEditNoteDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        Table_UnitDao.dropTable(db, ifExists);
        Table_ButtonDao.dropTable(db, ifExists);
        Table_FileDao.dropTable(db, ifExists);
        Table_Message_FileDao.dropTable(db, ifExists);
        CatalogEditVersionDao.dropTable(db, ifExists);
        CatalogEditPenDao.dropTable(db, ifExists);
        CatalogEditNoteDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO must be registered here. DaoSession looks each one up in daoConfigMap, and a
        // missing entry makes its clone() call throw.
        registerDaoClass(Table_UnitDao.class);
        registerDaoClass(Table_ButtonDao.class);
        registerDaoClass(Table_FileDao.class);
        registerDaoClass(Table_Message_FileDao.class);
        registerDaoClass(CatalogEditVersionDao.class);
        registerDaoClass(CatalogEditPenDao.class);
        registerDaoClass(CatalogEditNoteDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same row twice returns the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database file, creating every table on first use. An upgrade from an older schema
     * version only adds the tables that are missing, so stored rows are kept.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is used because a new database has no tables yet. A leftover table would make
            // CREATE fail here.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // true keeps existing tables and their rows and creates only the missing ones.
            createAllTables(db, true);
        }
    }

}
