/*
 * Loads the stations visible to a user and reports a charge box's state. Both calls go through the
 * model from createModel and the shared scheduler transformer. The station query ends the view's
 * refresh in doFinally and hands the caller's stationState back with the results. The state report
 * passes its own state back to the view on success.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.mvp.contract.MainContract;
import com.evvanor.chargeadmin.mvp.model.MainModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPresenter extends BasePresenter {
    @Override
    protected IModel initModel() {
        return createModel();
    }

    protected MainContract.Model createModel() {
        return new MainModel();
    }

    /**
     * stationState is never sent to the server. It is only passed through to
     * onChargeStationsLoaded, so the view gets it back together with the results.
     */
    public void queryStations(String adminId, int stationState) {
        Map<String, Object> params = new HashMap<>();
        // adminId goes out under user_id, the same key BoxZxingPresenter uses for its user-only
        // station query.
        params.put("user_id", adminId);
        ((MainContract.Model) getModel()).getStationById(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                ((MainContract.View) MainPresenter.this.getView()).finishRefresh();
            }
        }).subscribe(new BaseObserver<String, List<Chargstation>>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<String, List<Chargstation>> result) {
                if (result != null) {
                    ((MainContract.View) MainPresenter.this.getView()).onChargeStationsLoaded(result.list, result.current_page_index, result.total_page, stationState);
                }
            }

            // The view still leaves its refresh state, because doFinally also runs after errors.
            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                // errors are not shown for this query
            }
        });
    }


    public void reportState(String qrcode, int state) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", qrcode);
        // As in BluetoothPresenter, the observer captures state and passes it to onStateReported
        // instead of reading it from the response.
        params.put("state", state);
        ((MainContract.Model) getModel()).activateChargeBox(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object, Object>(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult<Object, Object> result) {
                if (result != null) {
                    ((MainContract.View) MainPresenter.this.getView()).onStateReported(state);
                }
            }

            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                getView().showError(errorMsg);
            }
        });
    }
}
