/*
 * Data layer for choosing a station. It lists the admin's stations and submits the choice,
 * forwarding the caller's map unchanged to the shared API service for each.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.StationSelectContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class StationSelectModel extends BaseModel implements StationSelectContract.Model {
    /**
     * This is the same getChargeStationByAdminId call that ChargeStationModel makes.
     */
    @Override
    public Observable<BaseHttpResult<String, List<Chargstation>>> fetchStationList(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getChargeStationByAdminId(map);
    }

    /**
     * The submitted choice goes to bindEpile.
     */
    @Override
    public Observable<BaseHttpResult<String, String>> submitStationSelect(Map<String, Object> map) {
        return RetrofitUtils.getApiService().bindEpile(map);
    }
}
