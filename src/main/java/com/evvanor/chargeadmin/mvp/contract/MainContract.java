package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MainContract {
    interface View extends IView {
        /**
         * The station list arrives with three counts in one call. showMainCount is fed by a
         * separate query.
         */
        void showMainStations(List<Chargstation> data, int allCount, int numCount, int outCount);

        void showMainCount(int count);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<String, List<Chargstation>>> queryMainStations(final Map<String, Object> params);

        Observable<BaseHttpResult<Object, Object>> queryMainCount(final Map<String, Object> params);
    }
}
