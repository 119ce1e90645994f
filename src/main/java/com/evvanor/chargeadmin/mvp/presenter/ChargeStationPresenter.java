/*
 * Loads one page of charging stations for an admin and ends the view's refresh state whatever the
 * outcome. The request goes through the model from createModel and the shared scheduler
 * transformer. doFinally calls finishRefresh after success, after an error or on disposal. The
 * observer then reports either the page or a load error.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.mvp.contract.ChargeStationContract;
import com.evvanor.chargeadmin.mvp.model.ChargeStationModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeStationPresenter extends BasePresenter {
    @Override
    protected IModel initModel() {
        return createModel();
    }

    protected ChargeStationContract.Model createModel() {
        return new ChargeStationModel();
    }

    public void queryChargeStations(String adminID, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("adminId", adminID);
        // The page number is sent exactly as given. The presenter does not track or advance the
        // page itself.
        params.put("PageIndex", pageIndex);
        ((ChargeStationContract.Model) getModel()).getChargeStationByAdminId(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                ((ChargeStationContract.View) ChargeStationPresenter.this.getView()).finishRefresh();
            }
        }).subscribe(new BaseObserver<String, List<Chargstation>>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<String, List<Chargstation>> result) {
                if (result != null) {
                    ((ChargeStationContract.View) ChargeStationPresenter.this.getView()).showStations(result.list, result.current_page_index, result.total_page);
                }
            }

            // Failures go to showLoadError, not the generic showError that most other presenters
            // here use.
            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                ((ChargeStationContract.View) ChargeStationPresenter.this.getView()).showLoadError(errorMsg);
            }
        });
    }
}
