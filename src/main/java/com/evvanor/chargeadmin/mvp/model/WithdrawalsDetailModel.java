/*
 * Data layer for withdrawal history. It fetches the withdrawal records and the admin's fund
 * information, forwarding the caller's map unchanged to the shared API service for each.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.AdminFund;
import com.evvanor.chargeadmin.data.entity.MoneyWithdra;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.WithdrawalsDetailContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WithdrawalsDetailModel extends BaseModel implements  WithdrawalsDetailContract.Model{

    /**
     * The records come back as MoneyWithdra entries.
     */
    @Override
    public Observable<BaseHttpResult<MoneyWithdra, List<MoneyWithdra>>> getMoneyDra(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getMoneyDra(map);
    }

    /**
     * Fund data comes from getAdminfundByUId, the same call used by MineModel and
     * WithdrawalsModel.
     */
    @Override
    public Observable<BaseHttpResult<AdminFund, String>> fetchFundInfo(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getAdminfundByUId(map);
    }

}
