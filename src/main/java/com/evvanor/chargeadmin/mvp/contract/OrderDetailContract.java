package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.ChargeBill;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * The bill query's result is typed for a list, yet the view shows a single bill.
 */
public interface OrderDetailContract {
    interface View extends IView {
        void showChargeBill(ChargeBill bill);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<ChargeBill, List<ChargeBill>>> getChargeBill(final Map<String, Object> params);
    }
}
