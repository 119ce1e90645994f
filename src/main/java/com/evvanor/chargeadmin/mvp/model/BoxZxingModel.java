/*
 * Data layer for the box scanning screen. Both methods forward the caller's map unchanged to the
 * shared API service and return its Observable without processing.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.BoxZxingContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class BoxZxingModel extends BaseModel implements BoxZxingContract.Model {
    /**
     * This goes to the service method charePile, whose name differs from this one.
     */
    @Override
    public Observable<BaseHttpResult<Chargstation, List<Chargstation>>> getChargePile(Map<String, Object> map) {
        return RetrofitUtils.getApiService().charePile(map);
    }

    /**
     * This is the same getStationById service call that MainModel and MineModel make.
     */
    @Override
    public Observable<BaseHttpResult<String, List<Chargstation>>> getStationById(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getStationById(map);
    }
}
