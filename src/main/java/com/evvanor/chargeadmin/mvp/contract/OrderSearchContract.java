/*
 * Searches charge orders through fetchOrders with a parameter map. The view receives a page of
 * ChargeOrder with page number and total, a search error, or a plain message through its own
 * showToast.
 */
package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface OrderSearchContract {
    interface View extends IView {
        void showSearchedOrders(List<ChargeOrder> data, int page, int total);

        void showSearchError(String msg);

        void showToast(String msg);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<String, List<ChargeOrder>>> fetchOrders(final Map<String, Object> params);
    }
}
