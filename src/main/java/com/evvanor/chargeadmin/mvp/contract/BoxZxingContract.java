/*
 * Two model queries return charge stations: getChargePile's result is typed with one station and a
 * list, and getStationById's with a String and a list. The view takes a plain list, a page with
 * page number and total, or a scan error with a result code and message.
 */
package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface BoxZxingContract {
    interface View extends IView {
        void showBoxStations(List<Chargstation> list);

        void showPagedBoxStations(List<Chargstation> stations, int page, int total);

        void showScanError(int resultCode, String msg);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Chargstation, List<Chargstation>>> getChargePile(final Map<String, Object> params);

        Observable<BaseHttpResult<String, List<Chargstation>>> getStationById(final Map<String, Object> params);
    }
}
