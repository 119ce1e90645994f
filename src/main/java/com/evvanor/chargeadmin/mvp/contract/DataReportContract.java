/*
 * Fetches charge reports with a parameter map. The model result pairs a String with a ChargeReport
 * list, and the view takes such a list through showDataReports.
 */
package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.ChargeReport;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface DataReportContract {
    interface View extends IView {
        void showDataReports(List<ChargeReport> data);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<String, List<ChargeReport>>> getChargeReport(final Map<String, Object> params);
    }
}
