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
        void finishRefresh();

        /**
         * The station list arrives with its page, page count and the type the caller asked for.
         * onStateReported is fed by a separate query.
         */
        void onChargeStationsLoaded(List<Chargstation> data, int currentPage, int totalPage, int type);

        void onStateReported(int state);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<String, List<Chargstation>>> getStationById(final Map<String, Object> params);

        Observable<BaseHttpResult<Object, Object>> activateChargeBox(final Map<String, Object> params);
    }
}
