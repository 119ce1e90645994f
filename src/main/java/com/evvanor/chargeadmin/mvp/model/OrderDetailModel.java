/*
 * Fetches the bill behind an order detail by forwarding the caller's map unchanged to the API
 * service's getChargeBill. The Observable is returned as is, so error handling stays with the
 * subscriber.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.ChargeBill;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.OrderDetailContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * @Description: 订单详情
 */
public class OrderDetailModel extends BaseModel implements OrderDetailContract.Model {
    @Override
    public Observable<BaseHttpResult<ChargeBill, List<ChargeBill>>> getChargeBill(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getChargeBill(map);
    }
}
