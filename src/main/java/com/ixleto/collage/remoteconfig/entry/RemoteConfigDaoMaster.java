/*
 * Builds the greenDAO database layer for the remote-config tables. The master registers five DAO
 * classes against one Database and schema version, and each new session builds working DAOs from
 * those registrations. OpenHelper opens or creates the SQLite file at SCHEMA_VERSION and, on a
 * fresh file, calls createAllTables. Adding an entity means touching the constructor,
 * createAllTables and the session class together.
 */
package com.ixleto.collage.remoteconfig.entry;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
 */
public class RemoteConfigDaoMaster extends AbstractDaoMaster {
    /**
     * Shared by the master and OpenHelper, so the version stored in the file and the one the DAOs
     * expect always match. Raising it sends existing databases through the helper's upgrade
     * callback.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BackgroundPackDao.createTable(db, ifNotExists);
        FilterEntryDao.createTable(db, ifNotExists);
        LanStringsEntryDao.createTable(db, ifNotExists);
        StickerPackDao.createTable(db, ifNotExists);
        TemplateEntryDao.createTable(db, ifNotExists);
    }

    public RemoteConfigDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BackgroundPackDao.class);
        registerDaoClass(FilterEntryDao.class);
        registerDaoClass(LanStringsEntryDao.class);
        registerDaoClass(StickerPackDao.class);
        registerDaoClass(TemplateEntryDao.class);
    }

    @Override
    public RemoteConfigDaoSession newSession() {
        // Uses Session scope, so within one session the same row loaded twice returns the same
        // cached entity object.
        return new RemoteConfigDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public RemoteConfigDaoSession newSession(IdentityScopeType type) {
        return new RemoteConfigDaoSession(db, type, daoConfigMap);
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
    }

    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
           createAllTables(db, false);
        }
    }

}
