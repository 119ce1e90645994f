/*
 * Data layer for the admin's charge-box list. It fetches the boxes and can activate one, and each
 * method passes the caller's map unchanged to the shared API service.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.Pile;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.MyChangeBoxContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyChangeBoxModel extends BaseModel implements MyChangeBoxContract.Model {
    /**
     * Boxes arrive as a list of Pile entries.
     */
    @Override
    public Observable<BaseHttpResult<String, List<Pile>>> getChargeBoxByAdminId(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getChargeBoxByAdminId(map);
    }

    /**
     * This is the same activateChargeBox call used by BluetoothModel and MainModel.
     */
    @Override
    public Observable<BaseHttpResult<Object, Object>> activateChargeBox(Map<String, Object> map) {
        return RetrofitUtils.getApiService().activateChargeBox(map);
    }
}
