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
 * Three model queries feed three view methods: the fund, paged stations with page and total, and
 * the logout. Errors use showError.
 */
public interface MineContract {
    interface View extends IView {
        void showFund(AdminFund adminFund);

        void showStations(List<Chargstation> data, int page, int total);

        void onLogout(String message);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<String, List<Chargstation>>> getStations(final Map<String, Object> params);

        Observable<BaseHttpResult<String, String>> logout(final Map<String, Object> params);

        Observable<BaseHttpResult<AdminFund, String>> getAdminFund(final Map<String, Object> params);
    }
}
