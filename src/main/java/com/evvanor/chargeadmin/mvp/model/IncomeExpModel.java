/*
 * Fetches income and expense records. The caller's map goes unchanged to the service method
 * getAllInfoByUid, not to a method matching this interface's getAllPayInfo name.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.PayInfo;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.IncomeExpContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class IncomeExpModel extends BaseModel implements IncomeExpContract.Model {
    @Override
    public Observable<BaseHttpResult<PayInfo, List<PayInfo>>> getAllPayInfo(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getAllInfoByUid(map);
    }
}
