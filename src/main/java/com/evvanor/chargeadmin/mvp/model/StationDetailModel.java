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
     * Method names do not match the endpoints: station info calls adminCloseRequest, edit calls
     * chargAskStart, and add calls epileClose.
     */
    @Override
    public Observable<BaseHttpResult<String, List<Pile>>> fetchPileList(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getEpilesTypeByStation(map);
    }

    @Override
    public Observable<BaseHttpResult<String, String>> fetchStationInfo(String map) {
        return RetrofitUtils.getApiService().adminCloseRequest(map);
    }

    @Override
    public Observable<BaseHttpResult<EpileopenAsk, String>> submitStationEdit(Map<String, Object> map) {
        return RetrofitUtils.getApiService().chargAskStart(map);
    }

    @Override
    public Observable<BaseHttpResult<EpileopenAsk, String>> submitStationAdd(Map<String, Object> map) {
        return RetrofitUtils.getApiService().epileClose(map);
    }
}
