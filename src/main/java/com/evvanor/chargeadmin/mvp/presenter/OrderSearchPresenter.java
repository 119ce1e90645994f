/*
 * Searches an admin's orders by user mobile number, one page at a time. The search terms go into a
 * parameter map, and the model's order fetch returns a page of orders. The view receives that page
 * with the server's paging numbers. The loading indicator is cleared on every ending, and a
 * failure is reported both as a search error and as a toast.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.evvanor.chargeadmin.mvp.contract.OrderSearchContract;
import com.evvanor.chargeadmin.mvp.model.OrderSearchModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单搜索Presenter
 */

public class OrderSearchPresenter extends BasePresenter<OrderSearchContract.View, OrderSearchContract.Model> {
    @Override
    protected OrderSearchContract.Model createModel() {
        return createOrderSearchModel();
    }

    protected OrderSearchContract.Model createOrderSearchModel() {
        return new OrderSearchModel();
    }

    /**
     * 搜索订单
     * @param adminId
     * @param pageIndex
     * @param userMobile
     */
    public void searchOrders(String adminId, int pageIndex,  String userMobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("admin_id", adminId);
        params.put("PageIndex", pageIndex);
        // The mobile number is sent under "usermobile" beside "admin_id" and "PageIndex". A null
        // userMobile is still put into the map, since HashMap accepts null values.
        params.put("usermobile", userMobile);
        // doFinally hides the loading indicator after success, error or disposal, so it is cleared
        // even when the result is null.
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
                            // The page list, current page index and total pages come from the
                            // server's reply.
                            getView().showSearchedOrders(result.list,result.current_page_index,result.total_page);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        // A failure is reported twice: showSearchError lets the screen update its
                        // state, and showToast shows the same message to the user.
                        getView().showSearchError(message);
                        getView().showToast(message);
                    }
                });
    }
}
