/*
 * Fetches the charge stations linked to an admin by passing the caller's map unchanged to
 * getChargeStationByAdminId. StationSelectModel reuses the same service call for its station list.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.ChargeStationContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * @Description: 充电站列表
 */
public class ChargeStationModel extends BaseModel implements ChargeStationContract.Model {
    @Override
    public Observable<BaseHttpResult<String, List<Chargstation>>> getChargeStationByAdminId(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getChargeStationByAdminId(map);
    }
}
