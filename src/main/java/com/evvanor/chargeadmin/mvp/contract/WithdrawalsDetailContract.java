package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.AdminFund;
import com.evvanor.chargeadmin.data.entity.MoneyWithdra;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.QueryMap;

/**
 * 提现活动详情界面 合同类
 * <p>
 */
public interface WithdrawalsDetailContract {

    /**
     * Data calls for the withdrawal detail screen: the fund summary and the record list.
     */
    interface Model extends IModel {
        Observable<BaseHttpResult<AdminFund, String>> fetchFundInfo(Map<String, Object> params);

        /**
         * The QueryMap annotation has no effect on this interface method by itself; it only
         * matters on a Retrofit service.
         */
        Observable<BaseHttpResult<MoneyWithdra, List<MoneyWithdra>>> getMoneyDra(@QueryMap Map<String, Object> params);
    }

    /**
     * showFund and showWithdrawals are separate calls, so either one can arrive first. A failed
     * record load goes to showError, a failed fund load to showMessage.
     */
    interface View extends IView {
        void showFund(AdminFund adminFund);

        void showWithdrawals(List<MoneyWithdra> moneyWithdras);

        void showError(String string);

        void showMessage(String msg);
    }
}
