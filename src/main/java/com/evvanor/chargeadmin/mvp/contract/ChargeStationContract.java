/*
 * Loads an admin's charge stations through one parameter-map query. The view receives a page of
 * stations with page number and total, a load error message, or finishRefresh to end a refresh.
 */
package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ChargeStationContract {
    interface View extends IView {
        void showStations(List<Chargstation> data, int page, int total);

        void showLoadError(String msg);

        void finishRefresh();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<String, List<Chargstation>>> getChargeStationByAdminId(final Map<String, Object> params);
    }
}
