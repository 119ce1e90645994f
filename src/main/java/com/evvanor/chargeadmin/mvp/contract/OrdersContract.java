/*
 * Loads charge orders through fetchOrders, whose parameter map carries the query. The result pairs
 * a String with a ChargeOrder list, the same typing the search contract uses.
 */
package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface OrdersContract {
    interface View extends IView {
        /**
         * Orders arrive paged with page and total, and failures reach the view through
         * showLoadFailed.
         */
        void showOrders(List<ChargeOrder> data, int page, int total);

        void showLoadFailed(String msg);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<String, List<ChargeOrder>>> fetchOrders(final Map<String, Object> params);
    }
}
