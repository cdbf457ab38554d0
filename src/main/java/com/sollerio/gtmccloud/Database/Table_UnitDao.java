/*
 * Maps Table_Unit objects to rows of the SQLite table TABLE__UNIT through the greenDAO AbstractDao
 * base class, and can create or drop that table. Writes go through the two bindValues methods,
 * which copy thirty entity fields into statement parameters 1 to 30. Reads go through readKey and
 * the two readEntity methods, which pull the same fields back from cursor columns offset to
 * offset+29. The column order in createTable, the Properties ordinals, the bind indexes and the
 * cursor indexes must all stay aligned: each bind index is the ordinal plus one, and each cursor
 * index is offset plus the ordinal. After an insert, updateKeyAfterInsert writes the new row id
 * back into the entity.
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
 * DAO for table "TABLE__UNIT".
*/
public class Table_UnitDao extends AbstractDao<Table_Unit, Long> {

    /**
     * The table name is quoted again inside the SQL strings of createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "TABLE__UNIT";

    /**
     * Properties of entity Table_Unit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, the field name, a primary-key flag and the
         * column name. The ordinal is the column's position in createTable, and readEntity reads
         * it at offset plus that ordinal. Id is the only entry flagged as primary key, and it maps
         * to the column _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property Tw_name = new Property(3, String.class, "tw_name", false, "TW_NAME");
        public final static Property Ch_name = new Property(4, String.class, "ch_name", false, "CH_NAME");
        public final static Property En_name = new Property(5, String.class, "en_name", false, "EN_NAME");
        public final static Property Jp_name = new Property(6, String.class, "jp_name", false, "JP_NAME");
        /**
         * The boolean properties are stored as INTEGER NOT NULL columns holding 0 or 1, so unlike
         * the String properties they never hold null.
         */
        public final static Property IsPublic = new Property(7, boolean.class, "isPublic", false, "IS_PUBLIC");
        public final static Property Background_url = new Property(8, String.class, "background_url", false, "BACKGROUND_URL");
        public final static Property Background_path = new Property(9, String.class, "background_path", false, "BACKGROUND_PATH");
        /**
         * Each URL and path pair is followed by a boolean flag column, so here background_url,
         * background_path and this flag take ordinals 8, 9 and 10.
         */
        public final static Property Background_need_download = new Property(10, boolean.class, "background_need_download", false, "BACKGROUND_NEED_DOWNLOAD");
        public final static Property Tool_update_file_url = new Property(11, String.class, "tool_update_file_url", false, "TOOL_UPDATE_FILE_URL");
        public final static Property Tool_update_file_path = new Property(12, String.class, "tool_update_file_path", false, "TOOL_UPDATE_FILE_PATH");
        public final static Property Tool_update_file_need_download = new Property(13, boolean.class, "tool_update_file_need_download", false, "TOOL_UPDATE_FILE_NEED_DOWNLOAD");
        public final static Property Tool_update_active_file_url = new Property(14, String.class, "tool_update_active_file_url", false, "TOOL_UPDATE_ACTIVE_FILE_URL");
        public final static Property Tool_update_active_file_path = new Property(15, String.class, "tool_update_active_file_path", false, "TOOL_UPDATE_ACTIVE_FILE_PATH");
        public final static Property Tool_update_active_need_download = new Property(16, boolean.class, "tool_update_active_need_download", false, "TOOL_UPDATE_ACTIVE_NEED_DOWNLOAD");
        public final static Property Tool_member_logout_file_url = new Property(17, String.class, "tool_member_logout_file_url", false, "TOOL_MEMBER_LOGOUT_FILE_URL");
        public final static Property Tool_member_logout_file_path = new Property(18, String.class, "tool_member_logout_file_path", false, "TOOL_MEMBER_LOGOUT_FILE_PATH");
        public final static Property Tool_member_logout_file_need_download = new Property(19, boolean.class, "tool_member_logout_file_need_download", false, "TOOL_MEMBER_LOGOUT_FILE_NEED_DOWNLOAD");
        public final static Property Tool_member_file_url = new Property(20, String.class, "tool_member_file_url", false, "TOOL_MEMBER_FILE_URL");
        public final static Property Tool_member_file_path = new Property(21, String.class, "tool_member_file_path", false, "TOOL_MEMBER_FILE_PATH");
        public final static Property Tool_member_file_need_download = new Property(22, boolean.class, "tool_member_file_need_download", false, "TOOL_MEMBER_FILE_NEED_DOWNLOAD");
        public final static Property Tool_group_file_url = new Property(23, String.class, "tool_group_file_url", false, "TOOL_GROUP_FILE_URL");
        public final static Property Tool_group_file_path = new Property(24, String.class, "tool_group_file_path", false, "TOOL_GROUP_FILE_PATH");
        public final static Property Tool_group_file_need_download = new Property(25, boolean.class, "tool_group_file_need_download", false, "TOOL_GROUP_FILE_NEED_DOWNLOAD");
        /**
         * Update_at is stored as plain TEXT, so comparing or ordering on it in a query works on
         * strings, not on date values.
         */
        public final static Property Update_at = new Property(26, String.class, "update_at", false, "UPDATE_AT");
        public final static Property IsAlive = new Property(27, boolean.class, "isAlive", false, "IS_ALIVE");
        public final static Property Tag = new Property(28, String.class, "tag", false, "TAG");
        /**
         * Tag2 has ordinal 29 and is the last column. A new property would need ordinal 30, a new
         * column at the end of createTable, bind index 31 and cursor index offset plus 30, all
         * kept in step.
         */
        public final static Property Tag2 = new Property(29, String.class, "tag2", false, "TAG2");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession handed to the base class.
     */
    public Table_UnitDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also hands the DaoSession to AbstractDao.
     */
    public Table_UnitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing. With false, that call fails because the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid, so
        // a row inserted with a NULL id gets a fresh id from SQLite. A second row with an id
        // already in the table breaks the key's uniqueness and fails.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE__UNIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"TW_NAME\" TEXT," + // 3: tw_name
                "\"CH_NAME\" TEXT," + // 4: ch_name
                "\"EN_NAME\" TEXT," + // 5: en_name
                "\"JP_NAME\" TEXT," + // 6: jp_name
                "\"IS_PUBLIC\" INTEGER NOT NULL ," + // 7: isPublic
                "\"BACKGROUND_URL\" TEXT," + // 8: background_url
                "\"BACKGROUND_PATH\" TEXT," + // 9: background_path
                "\"BACKGROUND_NEED_DOWNLOAD\" INTEGER NOT NULL ," + // 10: background_need_download
                "\"TOOL_UPDATE_FILE_URL\" TEXT," + // 11: tool_update_file_url
                "\"TOOL_UPDATE_FILE_PATH\" TEXT," + // 12: tool_update_file_path
                "\"TOOL_UPDATE_FILE_NEED_DOWNLOAD\" INTEGER NOT NULL ," + // 13: tool_update_file_need_download
                "\"TOOL_UPDATE_ACTIVE_FILE_URL\" TEXT," + // 14: tool_update_active_file_url
                "\"TOOL_UPDATE_ACTIVE_FILE_PATH\" TEXT," + // 15: tool_update_active_file_path
                "\"TOOL_UPDATE_ACTIVE_NEED_DOWNLOAD\" INTEGER NOT NULL ," + // 16: tool_update_active_need_download
                "\"TOOL_MEMBER_LOGOUT_FILE_URL\" TEXT," + // 17: tool_member_logout_file_url
                "\"TOOL_MEMBER_LOGOUT_FILE_PATH\" TEXT," + // 18: tool_member_logout_file_path
                "\"TOOL_MEMBER_LOGOUT_FILE_NEED_DOWNLOAD\" INTEGER NOT NULL ," + // 19: tool_member_logout_file_need_download
                "\"TOOL_MEMBER_FILE_URL\" TEXT," + // 20: tool_member_file_url
                "\"TOOL_MEMBER_FILE_PATH\" TEXT," + // 21: tool_member_file_path
                "\"TOOL_MEMBER_FILE_NEED_DOWNLOAD\" INTEGER NOT NULL ," + // 22: tool_member_file_need_download
                "\"TOOL_GROUP_FILE_URL\" TEXT," + // 23: tool_group_file_url
                "\"TOOL_GROUP_FILE_PATH\" TEXT," + // 24: tool_group_file_path
                "\"TOOL_GROUP_FILE_NEED_DOWNLOAD\" INTEGER NOT NULL ," + // 25: tool_group_file_need_download
                "\"UPDATE_AT\" TEXT," + // 26: update_at
                "\"IS_ALIVE\" INTEGER NOT NULL ," + // 27: isAlive
                "\"TAG\" TEXT," + // 28: tag
                "\"TAG2\" TEXT);"); // 29: tag2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL reads DROP TABLE IF EXISTS "TABLE__UNIT", and dropping a
        // missing table is silent. With false, SQLite reports an error for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE__UNIT\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for an insert or update. The SQLiteStatement overload
     * below does the same work with the same indexes, so any change to one must be copied to the
     * other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Table_Unit entity) {
        // A null String field is skipped rather than bound. Clearing first resets every parameter
        // to NULL, so a skipped field cannot keep a value bound by an earlier use of the
        // statement.
        stmt.clearBindings();
 
        // A null id is left unbound, so the _id parameter stays NULL and SQLite picks the row id
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind indexes are one-based and equal to the Properties ordinal plus one: name has
        // ordinal 1 and goes to parameter 2.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        String tw_name = entity.getTw_name();
        if (tw_name != null) {
            stmt.bindString(4, tw_name);
        }
 
        String ch_name = entity.getCh_name();
        if (ch_name != null) {
            stmt.bindString(5, ch_name);
        }
 
        String en_name = entity.getEn_name();
        if (en_name != null) {
            stmt.bindString(6, en_name);
        }
 
        String jp_name = entity.getJp_name();
        if (jp_name != null) {
            stmt.bindString(7, jp_name);
        }
        // Boolean fields are always bound, true as 1 and false as 0, which keeps the NOT NULL
        // columns filled. For example, getIsPublic true binds 1 at parameter 8, the column
        // IS_PUBLIC.
        stmt.bindLong(8, entity.getIsPublic() ? 1L: 0L);
 
        String background_url = entity.getBackground_url();
        if (background_url != null) {
            stmt.bindString(9, background_url);
        }
 
        String background_path = entity.getBackground_path();
        if (background_path != null) {
            stmt.bindString(10, background_path);
        }
        // Here background_url and background_path went to parameters 9 and 10, and their flag goes
        // to 11, matching ordinals 8, 9 and 10.
        stmt.bindLong(11, entity.getBackground_need_download() ? 1L: 0L);
 
        String tool_update_file_url = entity.getTool_update_file_url();
        if (tool_update_file_url != null) {
            stmt.bindString(12, tool_update_file_url);
        }
 
        String tool_update_file_path = entity.getTool_update_file_path();
        if (tool_update_file_path != null) {
            stmt.bindString(13, tool_update_file_path);
        }
        stmt.bindLong(14, entity.getTool_update_file_need_download() ? 1L: 0L);
 
        String tool_update_active_file_url = entity.getTool_update_active_file_url();
        if (tool_update_active_file_url != null) {
            stmt.bindString(15, tool_update_active_file_url);
        }
 
        String tool_update_active_file_path = entity.getTool_update_active_file_path();
        if (tool_update_active_file_path != null) {
            stmt.bindString(16, tool_update_active_file_path);
        }
        stmt.bindLong(17, entity.getTool_update_active_need_download() ? 1L: 0L);
 
        String tool_member_logout_file_url = entity.getTool_member_logout_file_url();
        if (tool_member_logout_file_url != null) {
            stmt.bindString(18, tool_member_logout_file_url);
        }
 
        String tool_member_logout_file_path = entity.getTool_member_logout_file_path();
        if (tool_member_logout_file_path != null) {
            stmt.bindString(19, tool_member_logout_file_path);
        }
        stmt.bindLong(20, entity.getTool_member_logout_file_need_download() ? 1L: 0L);
 
        String tool_member_file_url = entity.getTool_member_file_url();
        if (tool_member_file_url != null) {
            stmt.bindString(21, tool_member_file_url);
        }
 
        String tool_member_file_path = entity.getTool_member_file_path();
        if (tool_member_file_path != null) {
            stmt.bindString(22, tool_member_file_path);
        }
        stmt.bindLong(23, entity.getTool_member_file_need_download() ? 1L: 0L);
 
        String tool_group_file_url = entity.getTool_group_file_url();
        if (tool_group_file_url != null) {
            stmt.bindString(24, tool_group_file_url);
        }
 
        String tool_group_file_path = entity.getTool_group_file_path();
        if (tool_group_file_path != null) {
            stmt.bindString(25, tool_group_file_path);
        }
        stmt.bindLong(26, entity.getTool_group_file_need_download() ? 1L: 0L);
 
        String update_at = entity.getUpdate_at();
        if (update_at != null) {
            stmt.bindString(27, update_at);
        }
        // isAlive has ordinal 27 and lands at parameter 28 under the same 1 or 0 rule as the other
        // flags.
        stmt.bindLong(28, entity.getIsAlive() ? 1L: 0L);
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(29, tag);
        }
 
        String tag2 = entity.getTag2();
        if (tag2 != null) {
            // tag2 is parameter 30, the last one. The statement must list the thirty columns in
            // createTable order for these indexes to line up.
            stmt.bindString(30, tag2);
        }
    }

    /**
     * The Android SQLiteStatement counterpart of the method above, with identical bindings and
     * null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Table_Unit entity) {
        // Resets all parameters to NULL for the same reason as above, so skipped null fields do
        // not inherit old values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        String tw_name = entity.getTw_name();
        if (tw_name != null) {
            stmt.bindString(4, tw_name);
        }
 
        String ch_name = entity.getCh_name();
        if (ch_name != null) {
            stmt.bindString(5, ch_name);
        }
 
        String en_name = entity.getEn_name();
        if (en_name != null) {
            stmt.bindString(6, en_name);
        }
 
        String jp_name = entity.getJp_name();
        if (jp_name != null) {
            stmt.bindString(7, jp_name);
        }
        stmt.bindLong(8, entity.getIsPublic() ? 1L: 0L);
 
        String background_url = entity.getBackground_url();
        if (background_url != null) {
            stmt.bindString(9, background_url);
        }
 
        String background_path = entity.getBackground_path();
        if (background_path != null) {
            stmt.bindString(10, background_path);
        }
        stmt.bindLong(11, entity.getBackground_need_download() ? 1L: 0L);
 
        String tool_update_file_url = entity.getTool_update_file_url();
        if (tool_update_file_url != null) {
            stmt.bindString(12, tool_update_file_url);
        }
 
        String tool_update_file_path = entity.getTool_update_file_path();
        if (tool_update_file_path != null) {
            stmt.bindString(13, tool_update_file_path);
        }
        stmt.bindLong(14, entity.getTool_update_file_need_download() ? 1L: 0L);
 
        String tool_update_active_file_url = entity.getTool_update_active_file_url();
        if (tool_update_active_file_url != null) {
            stmt.bindString(15, tool_update_active_file_url);
        }
 
        String tool_update_active_file_path = entity.getTool_update_active_file_path();
        if (tool_update_active_file_path != null) {
            stmt.bindString(16, tool_update_active_file_path);
        }
        stmt.bindLong(17, entity.getTool_update_active_need_download() ? 1L: 0L);
 
        String tool_member_logout_file_url = entity.getTool_member_logout_file_url();
        if (tool_member_logout_file_url != null) {
            stmt.bindString(18, tool_member_logout_file_url);
        }
 
        String tool_member_logout_file_path = entity.getTool_member_logout_file_path();
        if (tool_member_logout_file_path != null) {
            stmt.bindString(19, tool_member_logout_file_path);
        }
        stmt.bindLong(20, entity.getTool_member_logout_file_need_download() ? 1L: 0L);
 
        String tool_member_file_url = entity.getTool_member_file_url();
        if (tool_member_file_url != null) {
            stmt.bindString(21, tool_member_file_url);
        }
 
        String tool_member_file_path = entity.getTool_member_file_path();
        if (tool_member_file_path != null) {
            stmt.bindString(22, tool_member_file_path);
        }
        stmt.bindLong(23, entity.getTool_member_file_need_download() ? 1L: 0L);
 
        String tool_group_file_url = entity.getTool_group_file_url();
        if (tool_group_file_url != null) {
            stmt.bindString(24, tool_group_file_url);
        }
 
        String tool_group_file_path = entity.getTool_group_file_path();
        if (tool_group_file_path != null) {
            stmt.bindString(25, tool_group_file_path);
        }
        stmt.bindLong(26, entity.getTool_group_file_need_download() ? 1L: 0L);
 
        String update_at = entity.getUpdate_at();
        if (update_at != null) {
            stmt.bindString(27, update_at);
        }
        stmt.bindLong(28, entity.getIsAlive() ? 1L: 0L);
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(29, tag);
        }
 
        String tag2 = entity.getTag2();
        if (tag2 != null) {
            stmt.bindString(30, tag2);
        }
    }

    /**
     * Reads the key from the first column of this entity's block in the cursor. The offset lets
     * that block start after other columns, and a NULL _id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Table_Unit from cursor columns offset to offset+29 and passes them to the
     * constructor in column order, so the constructor's parameter order must match exactly.
     */
    @Override
    public Table_Unit readEntity(Cursor cursor, int offset) {
        // Strings and the id become null when their column is NULL. Boolean columns are read as a
        // short, and any nonzero value counts as true, so a stored 2 would also read as true.
        Table_Unit entity = new Table_Unit( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tw_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ch_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // en_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // jp_name
            cursor.getShort(offset + 7) != 0, // isPublic
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // background_url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // background_path
            cursor.getShort(offset + 10) != 0, // background_need_download
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tool_update_file_url
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tool_update_file_path
            cursor.getShort(offset + 13) != 0, // tool_update_file_need_download
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tool_update_active_file_url
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // tool_update_active_file_path
            cursor.getShort(offset + 16) != 0, // tool_update_active_need_download
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // tool_member_logout_file_url
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // tool_member_logout_file_path
            cursor.getShort(offset + 19) != 0, // tool_member_logout_file_need_download
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // tool_member_file_url
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // tool_member_file_path
            cursor.getShort(offset + 22) != 0, // tool_member_file_need_download
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // tool_group_file_url
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // tool_group_file_path
            cursor.getShort(offset + 25) != 0, // tool_group_file_need_download
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // update_at
            cursor.getShort(offset + 27) != 0, // isAlive
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // tag
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // tag2
        );
        return entity;
    }
     
    /**
     * Refills an existing Table_Unit instead of creating one, using the same offsets as the
     * constructor-based method. Every field, the id included, is overwritten from the row.
     */
    @Override
    public void readEntity(Cursor cursor, Table_Unit entity, int offset) {
        // These offsets must stay equal to those in the method above. Shifting them in only one
        // method would put values into the wrong fields without any error.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLanguage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTw_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCh_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEn_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJp_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // For example, with offset 0 IS_PUBLIC is read from column 7: a stored 0 sets false and a
        // stored 1 sets true.
        entity.setIsPublic(cursor.getShort(offset + 7) != 0);
        entity.setBackground_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBackground_path(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBackground_need_download(cursor.getShort(offset + 10) != 0);
        entity.setTool_update_file_url(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTool_update_file_path(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTool_update_file_need_download(cursor.getShort(offset + 13) != 0);
        entity.setTool_update_active_file_url(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTool_update_active_file_path(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTool_update_active_need_download(cursor.getShort(offset + 16) != 0);
        entity.setTool_member_logout_file_url(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTool_member_logout_file_path(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTool_member_logout_file_need_download(cursor.getShort(offset + 19) != 0);
        entity.setTool_member_file_url(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTool_member_file_path(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTool_member_file_need_download(cursor.getShort(offset + 22) != 0);
        entity.setTool_group_file_url(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTool_group_file_path(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTool_group_file_need_download(cursor.getShort(offset + 25) != 0);
        entity.setUpdate_at(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsAlive(cursor.getShort(offset + 27) != 0);
        entity.setTag(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTag2(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    /**
     * Receives the row id SQLite returned for the insert. Because _id aliases the rowid, that id
     * is the primary key, and writing it into the entity lets later updates and deletes locate the
     * row.
     */
    @Override
    protected final Long updateKeyAfterInsert(Table_Unit entity, long rowId) {
        entity.setId(rowId);
        // The same value is returned as the Long key for the base class.
        return rowId;
    }
    
    /**
     * Returns the entity's id, or null when the entity itself is null, instead of throwing.
     */
    @Override
    public Long getKey(Table_Unit entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity carries an id, whether set by the caller or filled in by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(Table_Unit entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true, telling AbstractDao that Table_Unit objects may be changed in place, as the
     * setters in readEntity and updateKeyAfterInsert do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
