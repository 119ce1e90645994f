/*
 * Data layer for making a withdrawal. Fund information and bank cards are fetched by passing the
 * caller's map straight to the API service. The withdrawal itself is sent as a JSON body built
 * from a MoneyWithdra object.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.AdminFund;
import com.evvanor.chargeadmin.data.entity.BankCard;
import com.evvanor.chargeadmin.data.entity.MoneyWithdra;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.WithdrawalsContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.utils.GsonUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WithdrawalsModel extends BaseModel implements WithdrawalsContract.Model {
    @Override
    public Observable<BaseHttpResult<AdminFund, String>> fetchFundInfo(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getAdminfundByUId(map);
    }

    /**
     * This is the same getUserBankCards call that BankCardModel makes.
     */
    @Override
    public Observable<BaseHttpResult<BankCard, List<BankCard>>> fetchBankCards(Map<String, Object> map) {
        return RetrofitUtils.getApiService().getUserBankCards(map);
    }

    /**
     * The parameter is a MoneyWithdra entity despite being named map. GsonUtils serializes the
     * whole object into one application/json UTF-8 body for withdrawDeposit, so every field it
     * serializes is sent.
     */
    @Override
    public Observable<BaseHttpResult<String, List<String>>> submitWithdrawal(MoneyWithdra map) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
        return RetrofitUtils.getApiService().withdrawDeposit(requestBody);
    }
}
