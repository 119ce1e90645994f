/*
 * Loads one charge bill for an order detail screen. The uid and eid are sent in a map, and the
 * reply's single bill object goes to the view. Failures reach the view as an error message.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.ChargeBill;
import com.evvanor.chargeadmin.mvp.contract.OrderDetailContract;
import com.evvanor.chargeadmin.mvp.model.OrderDetailModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情Presenter
 */

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View, OrderDetailContract.Model> {
    @Override
    protected OrderDetailContract.Model createModel() {
        return createOrderDetailModel();
    }

    protected OrderDetailContract.Model createOrderDetailModel() {
        return new OrderDetailModel();
    }

    /**
     * 加载订单详情
     * @param uid
     * @param eid
     */
    public void loadOrderDetail(String uid, String eid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("eid", eid);
        // The reply type carries a ChargeBill in data and a list of ChargeBill in list; only data
        // is used.
        getModel().getChargeBill(params).compose(RxSchedulers.<BaseHttpResult<ChargeBill, List<ChargeBill>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<ChargeBill, List<ChargeBill>>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<ChargeBill, List<ChargeBill>> result) {
                        // A null result produces no view call at all, neither a bill nor an error.
                        if (result!=null){
                            getView().showChargeBill(result.data);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        // The failure message is passed to showError unchanged.
                        getView().showError(message);
                    }
                });
    }
}
