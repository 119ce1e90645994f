/*
 * Fetches station rates. It forwards the caller's map unchanged to the service method
 * getSvrRateNew, not to a method named getSvrRate.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.SetRateContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Description: 设置充电站电费
 */
public class SetRateModel extends BaseModel implements SetRateContract.Model {
    @Override
    public Observable<BaseHttpResult<Object, String>> getSvrRate(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getSvrRateNew(map);
    }
}
