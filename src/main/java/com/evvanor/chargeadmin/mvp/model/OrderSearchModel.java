/*
 * Wraps a filter map as a JSON request body and passes it to the charge-request list call. The
 * Observable is returned without subscribing, so threading and lifecycle binding are left to the
 * caller.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.OrderSearchContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.utils.GsonUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 订单搜索; the map goes out as a JSON request body.
 */
public class OrderSearchModel extends BaseModel implements OrderSearchContract.Model {
    @Override
    public Observable<BaseHttpResult<String, List<ChargeOrder>>> fetchOrders(Map<String, Object> map) {
        // Gson writes the map's entries as one JSON object, and the media type labels the body as
        // UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
        // This is the same list call that OrdersModel uses, so a search differs only in the keys
        // the caller puts in the map.
        return RetrofitUtils.getApiService().getChargeRequestList(requestBody);
    }
}
