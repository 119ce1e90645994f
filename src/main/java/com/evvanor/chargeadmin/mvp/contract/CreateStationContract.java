/*
 * Submits a new station: the model takes a StationQo plus a parameter map and returns an
 * Object-and-String result. The view is told through onStationCreated with a message.
 */
package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.StationQo;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

public interface CreateStationContract {
    interface View extends IView {
        void onStationCreated(String msg);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Object, String>> submitStation(StationQo stationQo, final Map<String, Object> params);
    }
}
