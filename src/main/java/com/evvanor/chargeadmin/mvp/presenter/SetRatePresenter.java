/*
 * Sends a pile's rate settings (a pile code, an ifree value and a service fee) to the model's
 * getSvrRate call. The view is told only whether the request finished or failed. All three values
 * are strings and are passed on without checks.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.hazz.baselibs.net.BaseObserver;
import com.evvanor.chargeadmin.mvp.contract.SetRateContract;
import com.evvanor.chargeadmin.mvp.model.SetRateModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.rx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置费率Presenter
 */

public class SetRatePresenter extends BasePresenter<SetRateContract.View, SetRateContract.Model> {
    @Override
    protected SetRateContract.Model createModel() {
        return createSetRateModel();
    }

    protected SetRateContract.Model createSetRateModel() {
        return new SetRateModel();
    }

    /**
     * 设置费率
     * @param epileCode 电桩编码
     * @param ifree
     * @param serviceFee 服务费
     */
    public void setRate(String epileCode, String ifree, String serviceFee) {
        Map<String, Object> params = new HashMap<>();
        params.put("epilecode_in", epileCode);
        // ifree is sent under the key "ifree" exactly as given.
        params.put("ifree", ifree);
        params.put("servicefee", serviceFee);
        // The reply's data is typed Object and its list String; neither is read.
        getModel().getSvrRate(params).compose(RxSchedulers.<BaseHttpResult<Object, String>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object, String>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object, String> result) {
                        if (result!=null){
                            // Any non-null result counts as finished; the reply's content is not
                            // checked.
                            getView().onSetRateFinished();
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        getView().showError(message);
                    }

                });
    }
}
