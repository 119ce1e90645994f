/*
 * Data layer for the main screen. One method looks up stations and the other activates a charge
 * box, and both forward the caller's map unchanged to the shared API service.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.MainContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * @Description: 主页面
 */
public class MainModel extends BaseModel implements MainContract.Model {
    /**
     * This is the same getStationById call made by BoxZxingModel and MineModel.
     */
    @Override
    public Observable<BaseHttpResult<String, List<Chargstation>>> getStationById(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getStationById(map);
    }

    /**
     * This is the same activateChargeBox call made by BluetoothModel and MyChangeBoxModel.
     */
    @Override
    public Observable<BaseHttpResult<Object, Object>> activateChargeBox(Map<String, Object> map) {
        return RetrofitUtils.getApiService().activateChargeBox(map);
    }
}
