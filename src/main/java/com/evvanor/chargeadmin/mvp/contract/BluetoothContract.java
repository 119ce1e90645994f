package com.evvanor.chargeadmin.mvp.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

public interface BluetoothContract {
    interface View extends IView {
        /**
         * The reported state reaches the view as the int that was sent, and the model's result is
         * typed Object on both parameters.
         */
        void onStateReported(int state);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Object, Object>> activateChargeBox(final Map<String, Object> params);
    }
}
