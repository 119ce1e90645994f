/*
 * Data layer for the add-bank-card screen. Both methods pass the caller's parameter map unchanged
 * to the shared API service and return its Observable as is, with no mapping, caching or error
 * handling here.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.BankCardBin;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.AddBankCardContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AddBankCardModel extends BaseModel implements AddBankCardContract.Model {
    @Override
    public Observable<BaseHttpResult<String, List<String>>> addBankCard(Map<String, Object> map) {
        return RetrofitUtils.getApiService().userBankCard(map);
    }

    /**
     * This calls the service's getBankInfo. The keys the lookup needs must already be in the map,
     * because nothing is added here.
     */
    @Override
    public Observable<BaseHttpResult<BankCardBin, List<BankCardBin>>> loadBankInfo(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getBankInfo(map);
    }
}
