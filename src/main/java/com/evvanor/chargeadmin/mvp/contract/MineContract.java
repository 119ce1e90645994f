package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.AdminFund;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Three model queries feed two display methods: the fund, and paged stations with page and total.
 * Errors use showMineError.
 */
public interface MineContract {
    interface View extends IView {
        void showAdminFund(AdminFund adminFund);

        void showMineStations(List<Chargstation> data, int page, int total);

        void showMineError(String msg);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<String, List<Chargstation>>> queryMineStations(final Map<String, Object> params);

        Observable<BaseHttpResult<String, String>> queryMineInfo(final Map<String, Object> params);

        Observable<BaseHttpResult<AdminFund, String>> queryAdminFund(final Map<String, Object> params);
    }
}
