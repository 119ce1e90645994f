/*
 * Builds both entity DAOs for one database session and exposes them through getters.
 */
package com.evvanor.chargeadmin.greendao;

import com.evvanor.chargeadmin.db.entity.SearchHisEntity;
import com.evvanor.chargeadmin.db.entity.SetRateEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session over the app's database, with one DAO per entity; each DAO gets its own copy of the
 * master's config and an identity scope of the given type.
 */
public class DaoSession extends AbstractDaoSession {

    private final SetRateEntityDao setRateEntityDao;
    private final SearchHisEntityDao searchHisEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set up next belongs to this session only and the
        // master's shared config stays untouched; without the clone, sessions would share one
        // entity cache.
        DaoConfig setRateEntityDaoConfig = daoConfigMap.get(SetRateEntityDao.class).clone();
        setRateEntityDaoConfig.initIdentityScope(type);
        DaoConfig searchHisEntityDaoConfig = daoConfigMap.get(SearchHisEntityDao.class).clone();
        searchHisEntityDaoConfig.initIdentityScope(type);

        setRateEntityDao = new SetRateEntityDao(setRateEntityDaoConfig, this);
        searchHisEntityDao = new SearchHisEntityDao(searchHisEntityDaoConfig, this);

        // Registering by entity class lets the session's generic operations find the DAO for a
        // given entity object.
        registerDao(SetRateEntity.class, setRateEntityDao);
        registerDao(SearchHisEntity.class, searchHisEntityDao);
    }

    /**
     * Returns the same instance on every call for the life of this session.
     */
    public SetRateEntityDao getSetRateEntityDao() {
        return setRateEntityDao;
    }

    public SearchHisEntityDao getSearchHisEntityDao() {
        return searchHisEntityDao;
    }
}
