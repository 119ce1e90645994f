/*
 * Backs the withdrawal screen: it loads the admin's fund summary and bank cards, then submits a
 * MoneyWithdra. Each request applies RxSchedulers bound to the lifecycle provider and hands its
 * result to the view. Every onFailure here calls showToast. A successful withdrawal is reported
 * through showError with result.message.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.AdminFund;
import com.evvanor.chargeadmin.data.entity.BankCard;
import com.evvanor.chargeadmin.data.entity.MoneyWithdra;
import com.evvanor.chargeadmin.mvp.contract.WithdrawalsContract;
import com.evvanor.chargeadmin.mvp.model.WithdrawalsModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请提现Presenter. Every failure is toasted through showToast, because the screen's showError
 * opens the completion page.
 */
public class WithdrawalsPresenter extends BasePresenter<WithdrawalsContract.View, WithdrawalsContract.Model> {
    @Override
    protected WithdrawalsContract.Model createModel() {
        return new WithdrawalsModel();
    }

    /**
     * 获取资金信息
     * @param adminId
     */
    public void getAdminFund(String adminId) {
        Map<String, Object> params = new HashMap<>();
        // Same key and call as WithdrawalsDetailPresenter.getAdminFund; only the failure handling
        // differs.
        params.put("t_com_admin_id", adminId);
        getModel().fetchFundInfo(params).compose(RxSchedulers.<BaseHttpResult<AdminFund, String>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<AdminFund, String>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<AdminFund, String> result) {
                        getView().showFund(result.data);
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        getView().showToast(message);
                    }
                });
    }

    /**
     * 获取银行卡列表
     * @param adminId
     */
    public void getBankCards(String adminId) {
        Map<String, Object> params = new HashMap<>();
        // Cards are looked up by uid, the same admin id under a different key than the fund
        // request.
        params.put("uid", adminId);
        getModel().fetchBankCards(params).compose(RxSchedulers.<BaseHttpResult<BankCard, List<BankCard>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BankCard, List<BankCard>>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BankCard, List<BankCard>> result) {
                        // Cards come in result.list and are passed on as given.
                        getView().showBankCards(result.list);
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        getView().showToast(message);
                    }
                });
    }

    /**
     * 提现
     * @param moneyWithdra
     */
    public void withdraw(MoneyWithdra moneyWithdra) {
        // The MoneyWithdra goes straight to the model with no map built here, so the fields sent
        // depend on submitWithdrawal.
        getModel().submitWithdrawal(moneyWithdra).compose(RxSchedulers.<BaseHttpResult<String, List<String>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<String, List<String>>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<String, List<String>> result) {
                        // result.message, not result.data, carries the text, and showError is the
                        // success path for this screen.
                        getView().showError(result.message);
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        // A failed withdrawal only toasts its message.
                        getView().showToast(message);
                    }
                });
    }
}
