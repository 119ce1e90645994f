/*
 * Reports a charge box's state to the server through activateChargeBox and, on success, passes the
 * state it sent back to the view.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.mvp.contract.BluetoothContract;
import com.evvanor.chargeadmin.mvp.model.BluetoothModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class BluetoothPresenter extends BasePresenter {
    @Override
    protected IModel initModel() {
        return createModel();
    }

    protected BluetoothContract.Model createModel() {
        return new BluetoothModel();
    }

    /**
     * The anonymous observer captures state, so onStateReported receives the same int that was put
     * into the form, whatever the server returns in its body.
     */
    public void reportBluetoothState(String boxCode, int state){
        Map<String, Object> params = new HashMap<>();
        params.put("code", boxCode);
        params.put("state", state);
        ((BluetoothContract.Model) getModel()).activateChargeBox(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object, Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object, Object> result) {
                        // A null result skips the callback. Otherwise the response payload is not
                        // read at all.
                        if (result != null) {
                            ((BluetoothContract.View) BluetoothPresenter.this.getView()).onStateReported(state);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isFromSever) {
                        getView().showError(errorMsg);
                    }
                });
    }
}
