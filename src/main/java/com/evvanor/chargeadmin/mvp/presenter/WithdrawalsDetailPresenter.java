/*
 * Loads one admin's withdrawal history and fund summary and hands each to the view. Both requests
 * use the model from createModel with RxSchedulers bound to the lifecycle provider. History sends
 * the id as uid and reads result.list. Fund info sends it as t_com_admin_id, reads result.data,
 * and shows failures through showMessage.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.AdminFund;
import com.evvanor.chargeadmin.data.entity.MoneyWithdra;
import com.evvanor.chargeadmin.mvp.contract.WithdrawalsDetailContract;
import com.evvanor.chargeadmin.mvp.model.WithdrawalsDetailModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现记录Presenter
 */
public class WithdrawalsDetailPresenter extends BasePresenter<WithdrawalsDetailContract.View, WithdrawalsDetailContract.Model> {
    @Override
    protected WithdrawalsDetailContract.Model createModel() {
        return new WithdrawalsDetailModel();
    }

    /**
     * 获取提现记录; a failure goes to showError (BaseObserver's default).
     * @param adminId
     */
    public void getWithdrawals(String adminId) {
        Map<String, Object> params = new HashMap<>();
        // The same admin id is keyed uid here but t_com_admin_id in getAdminFund.
        params.put("uid", adminId);
        getModel().getMoneyDra(params).compose(RxSchedulers.<BaseHttpResult<MoneyWithdra, List<MoneyWithdra>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<MoneyWithdra, List<MoneyWithdra>>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<MoneyWithdra, List<MoneyWithdra>> result) {
                        // Records arrive in result.list, not result.data.
                        getView().showWithdrawals(result.list);
                    }
                });
    }

    /**
     * 获取资金信息
     * @param adminId
     */
    public void getAdminFund(String adminId) {
        Map<String, Object> params = new HashMap<>();
        // The key differs from the uid used by getWithdrawals.
        params.put("t_com_admin_id", adminId);
        getModel().fetchFundInfo(params).compose(RxSchedulers.<BaseHttpResult<AdminFund, String>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<AdminFund, String>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<AdminFund, String> result) {
                        // The fund object is in result.data; the list type parameter is String and
                        // is not read.
                        getView().showFund(result.data);
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        // Only this request overrides onFailure; getWithdrawals keeps
                        // BaseObserver's handling.
                        getView().showMessage(message);
                    }
                });
    }
}
