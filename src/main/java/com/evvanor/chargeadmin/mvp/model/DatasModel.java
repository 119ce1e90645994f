/*
 * Data layer for reports, with two ways of sending a request. getAllEstationPileCount passes its
 * map straight to the API service, while getChargeDetailReport first turns the map into a JSON
 * request body. Neither method processes the response.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.ChargePileCount;
import com.evvanor.chargeadmin.data.entity.ChargeReport;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.DatasContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.utils.GsonUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 数据报表
 */
public class DatasModel extends BaseModel implements DatasContract.Model {
    @Override
    public Observable<BaseHttpResult<ChargePileCount, String>> getAllEstationPileCount(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getAllEstationPileCount(map);
    }

    @Override
    public Observable<BaseHttpResult<String, List<ChargeReport>>> getChargeDetailReport(Map<String, Object> map) {
        // GsonUtils serializes the whole map into one JSON string, which is sent as an
        // application/json UTF-8 body rather than as separate parameters.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
        return RetrofitUtils.getApiService().getChargeDetailReport(requestBody);
    }
}
