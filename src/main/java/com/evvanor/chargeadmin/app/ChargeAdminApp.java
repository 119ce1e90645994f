package com.evvanor.chargeadmin.app;

import com.evvanor.chargeadmin.db.GreenDaoManager;
import com.hazz.baselibs.base.BaseApplication;

/**
 * Hands the application context to the base library and to the local database.
 */
public class ChargeAdminApp extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // init only stores the context; the database opens on the first getInstance().
        GreenDaoManager.init(this);
    }
}
