/*
 * Declares the withdrawal screen's contract: the model loads the admin's fund figures and bank
 * cards and submits a withdrawal request, and the view is handed the fund, the card list and
 * messages to show.
 */
package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.AdminFund;
import com.evvanor.chargeadmin.data.entity.BankCard;
import com.evvanor.chargeadmin.data.entity.MoneyWithdra;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 申请提现 合同
 * <p>
 */
public interface WithdrawalsContract {
    interface Model extends IModel {
        /**
         * Unlike the other calls, this one sends a whole MoneyWithdra object rather than a
         * parameter map.
         */
        Observable<BaseHttpResult<String, List<String>>> submitWithdrawal(MoneyWithdra moneyWithdra);

        Observable<BaseHttpResult<AdminFund, String>> fetchFundInfo(Map<String, Object> params);

        /**
         * The result type carries both a single BankCard and a list of BankCard, and the view
         * receives only the list.
         */
        Observable<BaseHttpResult<BankCard, List<BankCard>>> fetchBankCards(Map<String, Object> params);
    }

    interface View extends IView {
        /**
         * The withdrawal was accepted (the screen opens the completion page); failures go to
         * showToast.
         */
        void showError(String string);

        void showToast(String string);

        void showFund(AdminFund adminFund);

        void showBankCards(List<BankCard> data);
    }
}
