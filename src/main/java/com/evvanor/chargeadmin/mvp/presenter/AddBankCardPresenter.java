/*
 * Builds the request forms for binding a bank card and for looking up bank card bin information.
 * It sends each form through the model returned by createModel and passes the result back to the
 * view. Each request is composed with the scheduler transformer from RxSchedulers before it is
 * subscribed. Successes go to callbacks specific to this view, and failures go to the generic
 * showError.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.BankCardBin;
import com.evvanor.chargeadmin.mvp.contract.AddBankCardContract;
import com.evvanor.chargeadmin.mvp.model.AddBankCardModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBankCardPresenter extends BasePresenter {
    @Override
    protected IModel initModel() {
        // initModel delegates to createModel, so a subclass can override createModel to supply
        // another AddBankCardContract.Model. Both request methods cast getModel to that type.
        return createModel();
    }

    protected AddBankCardContract.Model createModel() {
        return new AddBankCardModel();
    }

    /**
     * Each argument goes into the form under the server's field name, not under its parameter
     * name.
     */
    public void addBankCard(String userId, String cardholderName, String province, String city, String bankName, String bankCode,
                            String bankNo, String accountType) {
        // Values are stored as given, so a null argument still becomes a key mapped to null in the
        // form.
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("cardname", cardholderName);
        params.put("province", province);
        params.put("city", city);
        params.put("bank_name", bankName);
        params.put("bank_code", bankCode);
        params.put("account_no", bankNo);
        params.put("account_type", accountType);


        ((AddBankCardContract.Model) getModel()).addBankCard(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<String, List<String>>(getView()) {
            @Override
            public void onSuccess(BaseHttpResult<String, List<String>> result) {
                // A null result produces no view callback at all. Otherwise the response's data
                // field, not its list, is passed to showBindSuccess.
                if (result != null) {
                    ((AddBankCardContract.View) AddBankCardPresenter.this.getView()).showBindSuccess(result.data);
                }
            }

            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                getView().showError(errorMsg);
            }
        });
    }

    public void queryBankBin(String bankBin) {
        Map<String, Object> params = new HashMap<>();
        // The bin string is sent under bankkey. Matching entries come back in the result's list
        // field for showBankCardBins.
        params.put("bankkey", bankBin);
        ((AddBankCardContract.Model) getModel()).loadBankInfo(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<BankCardBin, List<BankCardBin>>(getView()) {
            @Override
            public void onSuccess(BaseHttpResult<BankCardBin, List<BankCardBin>> result) {
                if (result != null) {
                    ((AddBankCardContract.View) AddBankCardPresenter.this.getView()).showBankCardBins(result.list);
                }
            }

            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                getView().showError(errorMsg);
            }
        });
    }
}
