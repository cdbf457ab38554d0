/*
 * Builds one DAO for each of the seven tables on a shared Database. Each DAO runs on its own clone
 * of the DaoConfig that DaoMaster registered, with an identity scope of the type the caller chose.
 * Each entity class is also registered with its DAO, so the AbstractDaoSession methods that take
 * an entity find the matching DAO. clear empties every DAO's cache, and the getters hand out the
 * one DAO per table.
 */
package com.sollerio.gtmccloud.Database;

import com.sollerio.gtmccloud.message.database.Table_Message_File;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per table, each on its own copy of the DaoConfig from DaoMaster, with the
 * identity scope chosen for the session.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per table, kept so that clear can reach each identity scope.
     */
    private final DaoConfig table_UnitDaoConfig;
    private final DaoConfig table_ButtonDaoConfig;
    private final DaoConfig table_FileDaoConfig;
    private final DaoConfig table_Message_FileDaoConfig;
    private final DaoConfig catalogEditVersionDaoConfig;
    private final DaoConfig catalogEditPenDaoConfig;
    private final DaoConfig catalogEditNoteDaoConfig;

    private final Table_UnitDao table_UnitDao;
    private final Table_ButtonDao table_ButtonDao;
    private final Table_FileDao table_FileDao;
    private final Table_Message_FileDao table_Message_FileDao;
    private final CatalogEditVersionDao catalogEditVersionDao;
    private final CatalogEditPenDao catalogEditPenDao;
    private final CatalogEditNoteDao catalogEditNoteDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the scope set up here within this session, since DaoMaster's map is shared
        // by every session it opens. If a DAO class were not registered in DaoMaster, get would
        // return null and clone would throw.
        table_UnitDaoConfig = daoConfigMap.get(Table_UnitDao.class).clone();
        // Must run before the DAO below is constructed, because greenDAO's AbstractDao takes its
        // identity scope from the config when it is created. With IdentityScopeType.None, no cache
        // is made.
        table_UnitDaoConfig.initIdentityScope(type);

        table_ButtonDaoConfig = daoConfigMap.get(Table_ButtonDao.class).clone();
        table_ButtonDaoConfig.initIdentityScope(type);

        table_FileDaoConfig = daoConfigMap.get(Table_FileDao.class).clone();
        table_FileDaoConfig.initIdentityScope(type);

        table_Message_FileDaoConfig = daoConfigMap.get(Table_Message_FileDao.class).clone();
        table_Message_FileDaoConfig.initIdentityScope(type);

        catalogEditVersionDaoConfig = daoConfigMap.get(CatalogEditVersionDao.class).clone();
        catalogEditVersionDaoConfig.initIdentityScope(type);

        catalogEditPenDaoConfig = daoConfigMap.get(CatalogEditPenDao.class).clone();
        catalogEditPenDaoConfig.initIdentityScope(type);

        catalogEditNoteDaoConfig = daoConfigMap.get(CatalogEditNoteDao.class).clone();
        catalogEditNoteDaoConfig.initIdentityScope(type);

        // Each DAO gets this session so it can reach the session and its other DAOs.
        table_UnitDao = new Table_UnitDao(table_UnitDaoConfig, this);
        table_ButtonDao = new Table_ButtonDao(table_ButtonDaoConfig, this);
        table_FileDao = new Table_FileDao(table_FileDaoConfig, this);
        table_Message_FileDao = new Table_Message_FileDao(table_Message_FileDaoConfig, this);
        catalogEditVersionDao = new CatalogEditVersionDao(catalogEditVersionDaoConfig, this);
        catalogEditPenDao = new CatalogEditPenDao(catalogEditPenDaoConfig, this);
        catalogEditNoteDao = new CatalogEditNoteDao(catalogEditNoteDaoConfig, this);

        // The entity class is the lookup key, so the session's generic insert, update, delete and
        // load calls pick the DAO that matches the object's class.
        registerDao(Table_Unit.class, table_UnitDao);
        registerDao(Table_Button.class, table_ButtonDao);
        registerDao(Table_File.class, table_FileDao);
        registerDao(Table_Message_File.class, table_Message_FileDao);
        registerDao(CatalogEditVersion.class, catalogEditVersionDao);
        registerDao(CatalogEditPen.class, catalogEditPenDao);
        registerDao(CatalogEditNote.class, catalogEditNoteDao);
    }

    /** Empties the identity scopes (entity caches) of every DAO. */
    public void clear() {
        // After this, loading a row builds a new entity from the database instead of returning an
        // instance cached before. Entities already handed out are not changed.
        table_UnitDaoConfig.clearIdentityScope();
        table_ButtonDaoConfig.clearIdentityScope();
        table_FileDaoConfig.clearIdentityScope();
        table_Message_FileDaoConfig.clearIdentityScope();
        catalogEditVersionDaoConfig.clearIdentityScope();
        catalogEditPenDaoConfig.clearIdentityScope();
        catalogEditNoteDaoConfig.clearIdentityScope();
    }

    public Table_UnitDao getTable_UnitDao() {
        return table_UnitDao;
    }

    public Table_ButtonDao getTable_ButtonDao() {
        return table_ButtonDao;
    }

    public Table_FileDao getTable_FileDao() {
        return table_FileDao;
    }

    public Table_Message_FileDao getTable_Message_FileDao() {
        return table_Message_FileDao;
    }

    public CatalogEditVersionDao getCatalogEditVersionDao() {
        return catalogEditVersionDao;
    }

    public CatalogEditPenDao getCatalogEditPenDao() {
        return catalogEditPenDao;
    }

    public CatalogEditNoteDao getCatalogEditNoteDao() {
        return catalogEditNoteDao;
    }

}
