package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.BankCardBin;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Add-card contract. Both model calls take a parameter map and return an observable. The view
 * shows the BIN list or the bound card.
 */
public interface AddBankCardContract {
    interface View extends IView {
        void showBankCardBins(List<BankCardBin> bankCardBins);

        void showBindSuccess(String msg);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BankCardBin, List<BankCardBin>>> loadBankInfo(final Map<String, Object> params);
        Observable<BaseHttpResult<String, List<String>>> addBankCard(final Map<String, Object> params);
    }
}
