/*
 * Requests charge-box activation. The map is passed unchanged to the API service's
 * activateChargeBox, and the loosely typed result is left to the subscriber to interpret.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.BluetoothContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

public class BluetoothModel extends BaseModel implements BluetoothContract.Model {
    @Override
    public Observable<BaseHttpResult<Object, Object>> activateChargeBox(Map<String, Object> map) {
        return RetrofitUtils.getApiService().activateChargeBox(map);
    }
}
