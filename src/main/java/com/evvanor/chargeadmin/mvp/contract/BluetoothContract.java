package com.evvanor.chargeadmin.mvp.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

public interface BluetoothContract {
    interface View extends IView {
        /**
         * The connection state reaches the view as a plain int code, and the model's result is
         * typed Object on both parameters.
         */
        void showBluetoothState(int connState);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Object, Object>> connectBluetooth(final Map<String, Object> params);
    }
}
