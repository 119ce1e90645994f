/*
 * Serves a data screen with two independent queries: pile counts for an admin and a station, and a
 * detail report list filtered like DataReportPresenter. Each query builds its form, calls the
 * model from createModel through the shared scheduler transformer and passes result.data or
 * result.list to the matching view callback. Failures go to showError. The two methods share no
 * presenter state, so neither one depends on the other having run.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.ChargePileCount;
import com.evvanor.chargeadmin.data.entity.ChargeReport;
import com.evvanor.chargeadmin.mvp.contract.DatasContract;
import com.evvanor.chargeadmin.mvp.model.DatasModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatasPresenter extends BasePresenter {
    @Override
    protected IModel initModel() {
        return createModel();
    }

    protected DatasContract.Model createModel() {
        return new DatasModel();
    }

    /**
     * Only the two ids are sent, under adminId and stationId. The counts come back as a single
     * ChargePileCount in the data field.
     */
    public void queryPileCount(String  adminId, String  stationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("adminId",  adminId );
        params.put("stationId",  stationId );
        ((DatasContract.Model) getModel()).getAllEstationPileCount(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<ChargePileCount, String>(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult<ChargePileCount, String> result) {
                // With a null result, showPileCount is never called.
                if (result != null) {
                    ((DatasContract.View) DatasPresenter.this.getView()).showPileCount(result.data);
                }
            }

            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                getView().showError(errorMsg);
            }
        });
    }

    /**
     * Uses the same field names as DataReportPresenter but calls the detail endpoint,
     * getChargeDetailReport.
     */
    public void queryDataList(String  adminId, int  reportType, int  year, int  month, String  companyId, String  stationId, String  keyword) {
        // The ints go in as boxed Integer values, and null strings stay in the map as entries
        // mapped to null.
        Map<String, Object> params = new HashMap<>();
        params.put("reportType",  reportType);
        params.put("t_admin_id",  adminId);
        params.put("year",  year);
        params.put("month",  month);
        params.put("t_company_id",  companyId);
        params.put("e_chargstation_id",  stationId);
        params.put("keyword",  keyword);
        ((DatasContract.Model) getModel()).getChargeDetailReport(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<String, List<ChargeReport>>(getView(),
                true) {
            @Override
            public void onSuccess(BaseHttpResult<String, List<ChargeReport>> result) {
                // The report rows arrive in list and are passed to showReports.
                if (result != null) {
                    ((DatasContract.View) DatasPresenter.this.getView()).showReports(result.list);
                }
            }

            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                // Only the generic error is shown. showReports is not called, so any earlier list
                // on screen stays.
                getView().showError(errorMsg);
            }
        });
    }
}
