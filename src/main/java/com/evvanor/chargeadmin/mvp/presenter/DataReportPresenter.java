/*
 * Requests a charge report for an admin, filtered by report type, year, month, company, station
 * and keyword, and passes the returned list to the view.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.ChargeReport;
import com.evvanor.chargeadmin.mvp.contract.DataReportContract;
import com.evvanor.chargeadmin.mvp.model.DataReportModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataReportPresenter extends BasePresenter {
    @Override
    protected IModel initModel() {
        return createModel();
    }

    protected DataReportContract.Model createModel() {
        return new DataReportModel();
    }

    public void queryDataReport(String adminId, int reportType, int year, int month, String companyId, String stationId,String keyword) {
        // All seven arguments are put into the form. The ints are boxed as Integer values, and the
        // strings go in as given, including null or empty ones.
        Map<String, Object> params = new HashMap<>();
        params.put("t_admin_id", adminId);
        params.put("reportType", reportType);
        params.put("year", year);
        params.put("month", month);
        params.put("t_company_id", companyId);
        params.put("e_chargstation_id", stationId);
        params.put("keyword", keyword);

        ((DataReportContract.Model) getModel()).getChargeReport(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<String, List<ChargeReport>>(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult<String, List<ChargeReport>> result) {
                // The list field carries the report rows. A null result leaves the view untouched.
                if (result != null) {
                    ((DataReportContract.View) DataReportPresenter.this.getView()).showDataReports(result.list);
                }
            }

            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                // A failure only shows the error message. The view is not told to clear any report
                // it showed earlier.
                getView().showError(errorMsg);
            }
        });
    }
}
