package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.BankCard;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Card list contract. Query and delete both take parameter maps. The view shows the list, and
 * onBankCardUnbound gets the result of a successful unbind (failures go to showError).
 */
public interface BankCardContract {
    interface View extends IView {
        void showBankCards(List<BankCard> bankCards);

        void onBankCardUnbound(String msg);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BankCard, List<BankCard>>> getUserBankCards(final Map<String, Object> params);

        Observable<BaseHttpResult<String, List<String>>> deleteUserBankCards(final Map<String, Object> params);
    }
}
