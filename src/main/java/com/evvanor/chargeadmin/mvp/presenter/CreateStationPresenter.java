/*
 * Submits a new station object together with the user id and hands the server's reply to the view
 * as a string.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.StationQo;
import com.evvanor.chargeadmin.mvp.contract.CreateStationContract;
import com.evvanor.chargeadmin.mvp.model.CreateStationModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class CreateStationPresenter extends BasePresenter {
    @Override
    protected IModel initModel() {
        return createModel();
    }

    protected CreateStationContract.Model createModel() {
        return new CreateStationModel();
    }

    /**
     * qo is passed to submitStation as its own argument, while uid goes into the separate form
     * map.
     */
    public void createStation(StationQo qo, String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        ((CreateStationContract.Model) getModel()).submitStation(qo, params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<Object, String>(getView()) {
            @Override
            public void onSuccess(BaseHttpResult<Object, String> result) {
                // Concatenating with "" turns data into text, so a null data field reaches
                // onStationCreated as the four-letter string "null".
                if (result != null) {
                    ((CreateStationContract.View) CreateStationPresenter.this.getView()).onStationCreated(result.data+"");
                }
            }

            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                getView().showError(errorMsg);
            }
        });
    }
}
