/*
 * Lists a user's bound bank cards and unbinds one card by id. Each method fills a one-entry form,
 * calls the model from createModel through the shared scheduler transformer and reports back to
 * the view. The list query passes result.list to showBankCards, and the unbind passes result.data
 * to onBankCardUnbound. Failures in both methods go to showError.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.BankCard;
import com.evvanor.chargeadmin.mvp.contract.BankCardContract;
import com.evvanor.chargeadmin.mvp.model.BankCardModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardPresenter extends BasePresenter {
    @Override
    protected IModel initModel() {
        return createModel();
    }

    protected BankCardContract.Model createModel() {
        return new BankCardModel();
    }

    public void queryBankCards(String userId) {
        Map<String, Object> params = new HashMap<>();
        // The user id travels under uid here, while AddBankCardPresenter sends it as userid.
        params.put("uid", userId);
        ((BankCardContract.Model) getModel()).getUserBankCards(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<BankCard, List<BankCard>>(getView()) {
            @Override
            public void onSuccess(BaseHttpResult<BankCard, List<BankCard>> result) {
                // Nothing reaches the view when result is null, so the screen stays as it was.
                if (result != null) {
                    ((BankCardContract.View) BankCardPresenter.this.getView()).showBankCards(result.list);
                }
            }

            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                getView().showError(errorMsg);
            }
        });
    }

    public void unbindBankCard(String bankId) {
        Map<String, Object> params = new HashMap<>();
        // The card id is sent as t_card_id. The view then receives the response's data field, not
        // the id passed in.
        params.put("t_card_id", bankId);
        ((BankCardContract.Model) getModel()).deleteUserBankCards(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<String, List<String>>(getView()) {
            @Override
            public void onSuccess(BaseHttpResult<String, List<String>> result) {
                if (result != null) {
                    ((BankCardContract.View) BankCardPresenter.this.getView()).onBankCardUnbound(result.data);
                }
            }

            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                getView().showError(errorMsg);
            }
        });
    }
}
