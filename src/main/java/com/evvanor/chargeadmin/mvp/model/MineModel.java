/*
 * Data layer for the account page. It covers station lookup, logout and fund details, and each
 * method returns the API service's Observable for the caller's unchanged map.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.AdminFund;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.MineContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * @Description: 我的
 */
public class MineModel extends BaseModel implements MineContract.Model {
    /**
     * Despite its name, this method calls getStationById.
     */
    @Override
    public Observable<BaseHttpResult<String, List<Chargstation>>> getStations(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getStationById(map);
    }

    @Override
    public Observable<BaseHttpResult<String, String>> logout(Map<String, Object> map) {
        return RetrofitUtils.getApiService().logout(map);
    }

    /**
     * The fund data comes from getAdminfundByUId, the same call that the fetchFundInfo methods of
     * both withdrawal models make.
     */
    @Override
    public Observable<BaseHttpResult<AdminFund, String>> getAdminFund(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getAdminfundByUId(map);
    }
}
