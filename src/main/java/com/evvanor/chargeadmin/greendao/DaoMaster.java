package com.evvanor.chargeadmin.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this runs DevOpenHelper.onUpgrade, which drops both tables along with their rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SetRateEntityDao.createTable(db, ifNotExists);
        SearchHisEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        SetRateEntityDao.dropTable(db, ifExists);
        SearchHisEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO must be registered here; DaoSession reads its config from daoConfigMap and
        // fails without it.
        registerDaoClass(SetRateEntityDao.class);
        registerDaoClass(SearchHisEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: rows with the same key read within one session come back as the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on a new database; an older schema is dropped and created anew, so the
     * local histories are lost on upgrade.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is enough here: on a new file, and after onUpgrade's drop, neither table
            // exists.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // IF EXISTS so that a table missing from the old schema does not stop the upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
