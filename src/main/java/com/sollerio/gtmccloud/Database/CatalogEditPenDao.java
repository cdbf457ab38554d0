/*
 * Maps CatalogEditPen to and from table CATALOG_EDIT_PEN for greenDAO. bindValues writes the six
 * fields into statement parameters 1 to 6, readEntity reads cursor columns offset+0 to offset+5,
 * and updateKeyAfterInsert copies the assigned row id back after an insert. createTable, the
 * Properties ordinals, both bindValues overloads and both readEntity methods must keep the same
 * column order.
 */
package com.sollerio.gtmccloud.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATALOG_EDIT_PEN": one pen stroke per row. PATH_DATA holds the stroke's recorded
 * drawing operations as JSON (see CatalogEditPen), COLOR and WIDTH its paint.
 */
public class CatalogEditPenDao extends AbstractDao<CatalogEditPen, Long> {

    public static final String TABLENAME = "CATALOG_EDIT_PEN";

    /**
     * Properties of entity CatalogEditPen.<br/>
     * Can be used for QueryBuilder and for referencing column names. Each ordinal is the column's
     * position in createTable and the cursor offset in readEntity (bind index = ordinal + 1).
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PageNum = new Property(1, int.class, "pageNum", false, "PAGE_NUM");
        public final static Property VersionId = new Property(2, Long.class, "versionId", false, "VERSION_ID");
        public final static Property PathData = new Property(3, String.class, "pathData", false, "PATH_DATA");
        public final static Property Color = new Property(4, int.class, "color", false, "COLOR");
        public final static Property Width = new Property(5, float.class, "width", false, "WIDTH");
    }


    public CatalogEditPenDao(DaoConfig config) {
        super(config);
    }
    
    public CatalogEditPenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PAGE_NUM, COLOR and WIDTH come from primitive fields that bindValues always binds, so
        // they can be NOT NULL; VERSION_ID and PATH_DATA may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_EDIT_PEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PAGE_NUM\" INTEGER NOT NULL ," + // 1: pageNum
                "\"VERSION_ID\" INTEGER," + // 2: versionId
                "\"PATH_DATA\" TEXT," + // 3: pathData
                "\"COLOR\" INTEGER NOT NULL ," + // 4: color
                "\"WIDTH\" REAL NOT NULL);"); // 5: width
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_EDIT_PEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogEditPen entity) {
        // Drops the previous entity's values, so a null id, versionId or pathData that is left
        // unbound goes in as NULL. A null id lets SQLite assign the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getPageNum());
 
        Long versionId = entity.getVersionId();
        if (versionId != null) {
            stmt.bindLong(3, versionId);
        }
 
        String pathData = entity.getPathData();
        if (pathData != null) {
            stmt.bindString(4, pathData);
        }
 
        // The colour int is widened to long with its sign. A colour whose top bit is set, such as
        // 0xFF000000 (-16777216), is stored as that negative number, and getInt returns the same
        // int.
        stmt.bindLong(5, entity.getColor());
 
        // The float width is widened to double for the REAL column, and readEntity narrows it back
        // with getFloat, so a width such as 2.5f comes back unchanged.
        stmt.bindDouble(6, entity.getWidth());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogEditPen entity) {
        // Must bind the same indexes with the same null checks as the DatabaseStatement overload
        // above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getPageNum());
 
        Long versionId = entity.getVersionId();
        if (versionId != null) {
            stmt.bindLong(3, versionId);
        }
 
        String pathData = entity.getPathData();
        if (pathData != null) {
            stmt.bindString(4, pathData);
        }
 
        stmt.bindLong(5, entity.getColor());
 
        stmt.bindDouble(6, entity.getWidth());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CatalogEditPen readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. With offset 0,
        // PATH_DATA is column 3 and WIDTH is column 5.
        CatalogEditPen entity = new CatalogEditPen( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // pageNum
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // versionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pathData
            cursor.getInt(offset + 4), // color
            cursor.getFloat(offset + 5) // width
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CatalogEditPen entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageNum(cursor.getInt(offset + 1));
        entity.setVersionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPathData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColor(cursor.getInt(offset + 4));
        entity.setWidth(cursor.getFloat(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CatalogEditPen entity, long rowId) {
        // Gives the entity the id SQLite assigned, so a later save of the same object updates this
        // row instead of inserting a copy.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CatalogEditPen entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CatalogEditPen entity) {
        // A null id means the stroke has no row yet. CatalogEditPen takes its id from the drawn
        // path, so a stroke that was loaded earlier keeps its key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
