package com.evvanor.chargeadmin.db;

import android.content.Context;

import com.evvanor.chargeadmin.greendao.DaoMaster;
import com.evvanor.chargeadmin.greendao.DaoSession;

/**
 * Holds the one greenDAO session of the app, on the database file "charge_admin.db". The
 * Application calls init(Context) once; the session is opened on the first getInstance().
 */
public class GreenDaoManager {
    private static final String DB_NAME = "charge_admin.db";
    private static Context appContext;
    private static GreenDaoManager instance;
    private final DaoSession daoSession;

    private GreenDaoManager() {
        // init must run first, because the helper takes whatever appContext holds. getWritableDb
        // creates or upgrades the tables on the calling thread.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * A new Application drops the session of an earlier one, so each gets its own.
     */
    public static void init(Context context) {
        appContext = context;
        // Clearing the instance makes the next getInstance open a session on the new context.
        instance = null;
    }

    /**
     * synchronized so two first callers do not open two sessions.
     */
    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
