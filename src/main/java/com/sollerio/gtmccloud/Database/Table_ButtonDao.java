/*
 * Maps Table_Button objects to and from the TABLE__BUTTON SQLite table through greenDAO's
 * AbstractDao, using button_id in column _id as the Long key. createTable and dropTable manage the
 * schema. The two bindValues methods copy an entity's fields into statement parameters 1 to 23 for
 * inserts and updates, and the two readEntity methods copy a cursor row back. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes (ordinal + 1) and the cursor offsets
 * (offset + ordinal) must therefore stay aligned. After an insert, updateKeyAfterInsert writes the
 * new row id into the entity.
 */
package com.sollerio.gtmccloud.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class Table_ButtonDao extends AbstractDao<Table_Button, Long> {

    /**
     * The same table name literal is repeated inside createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "TABLE__BUTTON";

    /**
     * Properties of entity Table_Button.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read at cursor column offset + n and bound at parameter n + 1. Only
         * Button_id is flagged as the primary key, and it maps to the _id column rather than a
         * BUTTON_ID column.
         */
        public final static Property Button_id = new Property(0, Long.class, "button_id", true, "_id");
        public final static Property Unit_id = new Property(1, Long.class, "unit_id", false, "UNIT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Updated_at = new Property(3, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Function_type = new Property(4, String.class, "function_type", false, "FUNCTION_TYPE");
        public final static Property Function_content = new Property(5, String.class, "function_content", false, "FUNCTION_CONTENT");
        public final static Property Left_x = new Property(6, double.class, "left_x", false, "LEFT_X");
        public final static Property Left_y = new Property(7, double.class, "left_y", false, "LEFT_Y");
        public final static Property Right_x = new Property(8, double.class, "right_x", false, "RIGHT_X");
        public final static Property Right_y = new Property(9, double.class, "right_y", false, "RIGHT_Y");
        public final static Property Old_left_x = new Property(10, double.class, "old_left_x", false, "OLD_LEFT_X");
        public final static Property Old_left_y = new Property(11, double.class, "old_left_y", false, "OLD_LEFT_Y");
        public final static Property Old_right_x = new Property(12, double.class, "old_right_x", false, "OLD_RIGHT_X");
        public final static Property Old_right_y = new Property(13, double.class, "old_right_y", false, "OLD_RIGHT_Y");
        public final static Property Thumbnail_url = new Property(14, String.class, "thumbnail_url", false, "THUMBNAIL_URL");
        public final static Property Thumbnail_path = new Property(15, String.class, "thumbnail_path", false, "THUMBNAIL_PATH");
        /**
         * The boolean properties map to INTEGER columns that hold 1 for true and 0 for false.
         */
        public final static Property Need_download = new Property(16, boolean.class, "need_download", false, "NEED_DOWNLOAD");
        public final static Property IsLogin = new Property(17, boolean.class, "isLogin", false, "IS_LOGIN");
        public final static Property IsVisible = new Property(18, boolean.class, "isVisible", false, "IS_VISIBLE");
        public final static Property IsAlive = new Property(19, boolean.class, "isAlive", false, "IS_ALIVE");
        public final static Property IsMode = new Property(20, boolean.class, "isMode", false, "IS_MODE");
        public final static Property Tag = new Property(21, String.class, "tag", false, "TAG");
        public final static Property Tag2 = new Property(22, String.class, "tag2", false, "TAG2");
    }


    public Table_ButtonDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession up to AbstractDao along with the table configuration.
     */
    public Table_ButtonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept as it is, so new columns would not be
        // added to it. With false, creating over an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Key, reference and text columns accept NULL, while every REAL and flag column is NOT
        // NULL, matching the primitive fields that can never be null. Declaring _id as INTEGER
        // PRIMARY KEY makes it the SQLite rowid, so an insert that leaves it NULL gets the next
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE__BUTTON\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: button_id
                "\"UNIT_ID\" INTEGER," + // 1: unit_id
                "\"NAME\" TEXT," + // 2: name
                "\"UPDATED_AT\" TEXT," + // 3: updated_at
                "\"FUNCTION_TYPE\" TEXT," + // 4: function_type
                "\"FUNCTION_CONTENT\" TEXT," + // 5: function_content
                "\"LEFT_X\" REAL NOT NULL ," + // 6: left_x
                "\"LEFT_Y\" REAL NOT NULL ," + // 7: left_y
                "\"RIGHT_X\" REAL NOT NULL ," + // 8: right_x
                "\"RIGHT_Y\" REAL NOT NULL ," + // 9: right_y
                "\"OLD_LEFT_X\" REAL NOT NULL ," + // 10: old_left_x
                "\"OLD_LEFT_Y\" REAL NOT NULL ," + // 11: old_left_y
                "\"OLD_RIGHT_X\" REAL NOT NULL ," + // 12: old_right_x
                "\"OLD_RIGHT_Y\" REAL NOT NULL ," + // 13: old_right_y
                "\"THUMBNAIL_URL\" TEXT," + // 14: thumbnail_url
                "\"THUMBNAIL_PATH\" TEXT," + // 15: thumbnail_path
                "\"NEED_DOWNLOAD\" INTEGER NOT NULL ," + // 16: need_download
                "\"IS_LOGIN\" INTEGER NOT NULL ," + // 17: isLogin
                "\"IS_VISIBLE\" INTEGER NOT NULL ," + // 18: isVisible
                "\"IS_ALIVE\" INTEGER NOT NULL ," + // 19: isAlive
                "\"IS_MODE\" INTEGER NOT NULL ," + // 20: isMode
                "\"TAG\" TEXT," + // 21: tag
                "\"TAG2\" TEXT);"); // 22: tag2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE__BUTTON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Table_Button entity) {
        // The statement is reused across entities, and a null field skips its bind. Without this
        // clear, that slot would still hold the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 as NULL, so an insert lets SQLite choose the row id.
        Long button_id = entity.getButton_id();
        if (button_id != null) {
            stmt.bindLong(1, button_id);
        }
 
        Long unit_id = entity.getUnit_id();
        if (unit_id != null) {
            stmt.bindLong(2, unit_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(4, updated_at);
        }
 
        String function_type = entity.getFunction_type();
        if (function_type != null) {
            stmt.bindString(5, function_type);
        }
 
        String function_content = entity.getFunction_content();
        if (function_content != null) {
            stmt.bindString(6, function_content);
        }
        // Doubles are bound without a null check because the primitive fields always hold a value,
        // which satisfies REAL NOT NULL.
        stmt.bindDouble(7, entity.getLeft_x());
        stmt.bindDouble(8, entity.getLeft_y());
        stmt.bindDouble(9, entity.getRight_x());
        stmt.bindDouble(10, entity.getRight_y());
        stmt.bindDouble(11, entity.getOld_left_x());
        stmt.bindDouble(12, entity.getOld_left_y());
        stmt.bindDouble(13, entity.getOld_right_x());
        stmt.bindDouble(14, entity.getOld_right_y());
 
        String thumbnail_url = entity.getThumbnail_url();
        if (thumbnail_url != null) {
            stmt.bindString(15, thumbnail_url);
        }
 
        String thumbnail_path = entity.getThumbnail_path();
        if (thumbnail_path != null) {
            stmt.bindString(16, thumbnail_path);
        }
        // Each flag becomes 1L or 0L. For example, isVisible true binds parameter 19 to 1.
        stmt.bindLong(17, entity.getNeed_download() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsLogin() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsVisible() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsAlive() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsMode() ? 1L: 0L);
 
        // tag and tag2 go to parameters 22 and 23, one above their ordinals 21 and 22.
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(22, tag);
        }
 
        String tag2 = entity.getTag2();
        if (tag2 != null) {
            stmt.bindString(23, tag2);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Table_Button entity) {
        // Does the same binding as the DatabaseStatement overload but for Android's
        // SQLiteStatement. Any change to one overload must be repeated in the other.
        stmt.clearBindings();
 
        Long button_id = entity.getButton_id();
        if (button_id != null) {
            stmt.bindLong(1, button_id);
        }
 
        Long unit_id = entity.getUnit_id();
        if (unit_id != null) {
            stmt.bindLong(2, unit_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(4, updated_at);
        }
 
        String function_type = entity.getFunction_type();
        if (function_type != null) {
            stmt.bindString(5, function_type);
        }
 
        String function_content = entity.getFunction_content();
        if (function_content != null) {
            stmt.bindString(6, function_content);
        }
        stmt.bindDouble(7, entity.getLeft_x());
        stmt.bindDouble(8, entity.getLeft_y());
        stmt.bindDouble(9, entity.getRight_x());
        stmt.bindDouble(10, entity.getRight_y());
        stmt.bindDouble(11, entity.getOld_left_x());
        stmt.bindDouble(12, entity.getOld_left_y());
        stmt.bindDouble(13, entity.getOld_right_x());
        stmt.bindDouble(14, entity.getOld_right_y());
 
        String thumbnail_url = entity.getThumbnail_url();
        if (thumbnail_url != null) {
            stmt.bindString(15, thumbnail_url);
        }
 
        String thumbnail_path = entity.getThumbnail_path();
        if (thumbnail_path != null) {
            stmt.bindString(16, thumbnail_path);
        }
        stmt.bindLong(17, entity.getNeed_download() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsLogin() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsVisible() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsAlive() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsMode() ? 1L: 0L);
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(22, tag);
        }
 
        String tag2 = entity.getTag2();
        if (tag2 != null) {
            stmt.bindString(23, tag2);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Table_Button entity, long rowId) {
        // Copies the SQLite row id into the entity so that a later update or delete of the same
        // object finds its row. For example, the first insert into an empty table gets row id 1,
        // so button_id becomes 1.
        entity.setButton_id(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the row window that starts at offset. A NULL _id
        // comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table_Button readEntity(Cursor cursor, int offset) {
        // Nullable columns check isNull first so that SQL NULL becomes Java null, while REAL
        // columns are read directly because they are NOT NULL. Flags are read with getShort, and
        // any nonzero value counts as true, so a stored 2 reads as true.
        Table_Button entity = new Table_Button(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // button_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // unit_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // updated_at
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // function_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // function_content
            cursor.getDouble(offset + 6), // left_x
            cursor.getDouble(offset + 7), // left_y
            cursor.getDouble(offset + 8), // right_x
            cursor.getDouble(offset + 9), // right_y
            cursor.getDouble(offset + 10), // old_left_x
            cursor.getDouble(offset + 11), // old_left_y
            cursor.getDouble(offset + 12), // old_right_x
            cursor.getDouble(offset + 13), // old_right_y
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // thumbnail_url
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // thumbnail_path
            cursor.getShort(offset + 16) != 0, // need_download
            cursor.getShort(offset + 17) != 0, // isLogin
            cursor.getShort(offset + 18) != 0, // isVisible
            cursor.getShort(offset + 19) != 0, // isAlive
            cursor.getShort(offset + 20) != 0, // isMode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // tag
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // tag2
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_Button entity, int offset) {
        // Refreshes an existing object in place, using the same column mapping as the
        // constructor-based readEntity, so the two must change together.
        entity.setButton_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUnit_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdated_at(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFunction_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFunction_content(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLeft_x(cursor.getDouble(offset + 6));
        entity.setLeft_y(cursor.getDouble(offset + 7));
        entity.setRight_x(cursor.getDouble(offset + 8));
        entity.setRight_y(cursor.getDouble(offset + 9));
        entity.setOld_left_x(cursor.getDouble(offset + 10));
        entity.setOld_left_y(cursor.getDouble(offset + 11));
        entity.setOld_right_x(cursor.getDouble(offset + 12));
        entity.setOld_right_y(cursor.getDouble(offset + 13));
        entity.setThumbnail_url(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setThumbnail_path(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Any nonzero stored value sets the flag to true; only 0 gives false.
        entity.setNeed_download(cursor.getShort(offset + 16) != 0);
        entity.setIsLogin(cursor.getShort(offset + 17) != 0);
        entity.setIsVisible(cursor.getShort(offset + 18) != 0);
        entity.setIsAlive(cursor.getShort(offset + 19) != 0);
        entity.setIsMode(cursor.getShort(offset + 20) != 0);
        entity.setTag(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTag2(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table_Button entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getButton_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Table_Button entity) {
        // This dereferences entity directly, so a null argument throws NullPointerException. It
        // returns true only once an insert, a load or setButton_id has set the key.
        return entity.getButton_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to run update operations for this entity type.
        return true;
    }
    
}
