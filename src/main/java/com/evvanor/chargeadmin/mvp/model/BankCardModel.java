/*
 * Data layer for listing and deleting a user's bank cards. Each method forwards the caller's map
 * untouched to the shared API service and returns that call's Observable directly.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.BankCard;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.BankCardContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * @Description: 银行卡列表
 */
public class BankCardModel extends BaseModel implements BankCardContract.Model {
    @Override
    public Observable<BaseHttpResult<BankCard, List<BankCard>>> getUserBankCards(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getUserBankCards(map);
    }

    /**
     * Deletion goes to delUserBankCards. Whatever card identifier the service expects has to be
     * put into the map by the caller.
     */
    @Override
    public Observable<BaseHttpResult<String, List<String>>> deleteUserBankCards(Map<String, Object> map) {
        return RetrofitUtils.getApiService().delUserBankCards(map);
    }
}
