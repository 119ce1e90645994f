/*
 * getSvrRate sends a parameter map and returns an Object-and-String result. The view is only told
 * that setting the rate finished, with no data.
 */
package com.evvanor.chargeadmin.mvp.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

public interface SetRateContract {
    interface View extends IView {
        void onSetRateFinished();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Object, String>> getSvrRate(final Map<String, Object> params);
    }
}
