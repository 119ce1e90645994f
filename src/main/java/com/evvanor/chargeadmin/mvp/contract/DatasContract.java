/*
 * getAllEstationPileCount is typed to return one ChargePileCount, matching showPileCount.
 * getChargeDetailReport is typed to return a ChargeReport list, matching showReports. Both take a
 * parameter map and return an observable that wraps the result.
 */
package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.ChargePileCount;
import com.evvanor.chargeadmin.data.entity.ChargeReport;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface DatasContract {
    interface View extends IView {
        void showPileCount(ChargePileCount pileCount);

        void showReports(List<ChargeReport> data);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<ChargePileCount, String>> getAllEstationPileCount(final Map<String, Object> params);

        Observable<BaseHttpResult<String, List<ChargeReport>>> getChargeDetailReport(final Map<String, Object> params);
    }
}
