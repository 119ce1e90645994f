/*
 * Data layer for the station detail screen. It loads the station's piles, starts or stops
 * charging, and closes a charge request. Each method hands its input unchanged to the shared API
 * service and returns that Observable directly.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.EpileopenAsk;
import com.evvanor.chargeadmin.data.entity.Pile;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.StationDetailContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * @Description: 充电站详情
 */
public class StationDetailModel extends BaseModel implements StationDetailContract.Model {
    /**
     * The pile list comes from getEpilesTypeByStation.
     */
    @Override
    public Observable<BaseHttpResult<String, List<Pile>>> fetchPileList(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getEpilesTypeByStation(map);
    }

    /**
     * This is the only method in these models that takes a bare request id string instead of a
     * parameter map.
     */
    @Override
    public Observable<BaseHttpResult<String, String>> closeChargeRequest(String chargeRequestId) {
        return RetrofitUtils.getApiService().adminCloseRequest(chargeRequestId);
    }

    /**
     * Starting goes to chargAskStart and stopping goes to epileClose, and both return an
     * EpileopenAsk result.
     */
    @Override
    public Observable<BaseHttpResult<EpileopenAsk, String>> startCharging(Map<String, Object> map) {
        return RetrofitUtils.getApiService().chargAskStart(map);
    }

    @Override
    public Observable<BaseHttpResult<EpileopenAsk, String>> stopCharging(Map<String, Object> map) {
        return RetrofitUtils.getApiService().epileClose(map);
    }
}
