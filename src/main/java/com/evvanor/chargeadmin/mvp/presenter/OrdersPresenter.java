/*
 * Loads a page of orders filtered by a usage type for one admin. The type, admin id and page go
 * into a parameter map and through the model's order fetch. The view receives the page with the
 * server's paging numbers, or a load-failed message. The loading indicator is hidden however the
 * stream ends.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.evvanor.chargeadmin.mvp.contract.OrdersContract;
import com.evvanor.chargeadmin.mvp.model.OrdersModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表Presenter
 */

public class OrdersPresenter extends BasePresenter<OrdersContract.View, OrdersContract.Model> {
    @Override
    protected OrdersContract.Model createModel() {
        return createOrdersModel();
    }

    protected OrdersContract.Model createOrdersModel() {
        return new OrdersModel();
    }

    /**
     * 加载订单列表
     * @param type
     * @param adminId
     * @param pageIndex
     */
    public void loadOrders(int type, String adminId,  int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        // The type argument is sent under the key "usetype"; its values are passed through without
        // checks.
        params.put("usetype", type);
        params.put("admin_id", adminId);
        params.put("PageIndex", pageIndex);
        // doFinally runs hideLoading after the observer's callbacks on success, error or disposal,
        // so a null result still clears the indicator.
        getModel().fetchOrders(params).compose(RxSchedulers.<BaseHttpResult<String, List<ChargeOrder>>>applySchedulers(getLifecycleProvider()))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().hideLoading();
                    }
                })
                .subscribe(new BaseObserver<String, List<ChargeOrder>>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<String, List<ChargeOrder>> result) {
                        if (result!=null){
                            getView().showOrders(result.list,result.current_page_index,result.total_page);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        // Failures go to showLoadFailed, not showError, so the list can show its
                        // own failed state.
                        getView().showLoadFailed(message);
                    }
                });
    }
}
