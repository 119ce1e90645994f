/*
 * Looks up charging stations in two ways: by a scanned box code together with the user id, and by
 * the user id alone with paged results. Both calls go through the model from createModel and the
 * shared scheduler transformer. The code lookup also overrides onCodeError, so server error codes
 * reach the scanning view together with their numeric value.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.mvp.contract.BoxZxingContract;
import com.evvanor.chargeadmin.mvp.model.BoxZxingModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxZxingPresenter extends BasePresenter {
    @Override
    protected IModel initModel() {
        return createModel();
    }

    protected BoxZxingContract.Model createModel() {
        return new BoxZxingModel();
    }

    public void queryStationsByCode(String boxCode, String userId) {
        Map<String, Object> params = new HashMap<>();
        // The box code goes under epilecode and the user under uid. The user-only query below uses
        // user_id instead.
        params.put("epilecode", boxCode);
        params.put("uid", userId);
        ((BoxZxingContract.Model) getModel()).getChargePile(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<Chargstation, List<Chargstation>>(getView()) {
            @Override
            public void onSuccess(BaseHttpResult<Chargstation, List<Chargstation>> result) {
                if (result != null) {
                    ((BoxZxingContract.View) BoxZxingPresenter.this.getView()).showBoxStations(result.list);
                }
            }

            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                getView().showError(errorMsg);
            }

            // Error codes go to showScanError with both the code and the message. This observer
            // uses showError only in onFailure.
            @Override
            protected void onCodeError(int code, String errorMsg, boolean isFromServer) {
                ((BoxZxingContract.View) BoxZxingPresenter.this.getView()).showScanError(code, errorMsg);
            }
        });
    }

    public void queryStationsByUser(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        ((BoxZxingContract.Model) getModel()).getStationById(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<String, List<Chargstation>>(getView()) {
            @Override
            public void onSuccess(BaseHttpResult<String, List<Chargstation>> result) {
                // Besides the list, the current page index and the total page count from the
                // response go to showPagedBoxStations, so the view knows where it is in the
                // paging.
                if (result != null) {
                    ((BoxZxingContract.View) BoxZxingPresenter.this.getView()).showPagedBoxStations(result.list, result.current_page_index, result.total_page);
                }
            }

            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                getView().showError(errorMsg);
            }
        });
    }
}
