/*
 * Backs the charge-box list screen: it loads piles page by page for an admin and changes one box's
 * state by its code. Both requests follow the same path: a parameter map, one model call,
 * composition with the lifecycle provider, then view callbacks. Only the list load clears the
 * view's loading indicator, and it does so on every ending. A state change reports back to the
 * view the state the caller asked for.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.Pile;
import com.evvanor.chargeadmin.mvp.contract.MyChangeBoxContract;
import com.evvanor.chargeadmin.mvp.model.MyChangeBoxModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的充电桩Presenter
 */

public class MyChangeBoxPresenter extends BasePresenter<MyChangeBoxContract.View, MyChangeBoxContract.Model> {
    @Override
    protected MyChangeBoxContract.Model createModel() {
        return createMyChangeBoxModel();
    }

    protected MyChangeBoxContract.Model createMyChangeBoxModel() {
        return new MyChangeBoxModel();
    }

    /**
     * 加载电桩列表
     * @param adminId
     * @param pageIndex
     */
    public void loadPiles(String adminId, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("adminId", adminId);
        params.put("PageIndex", pageIndex);
        // doFinally runs hideLoading once the stream ends by success, error or disposal, after the
        // observer's callbacks. This clears the loading indicator even when the result is null and
        // showPiles is skipped.
        getModel().getChargeBoxByAdminId(params).compose(RxSchedulers.<BaseHttpResult<String, List<Pile>>>applySchedulers(getLifecycleProvider()))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().hideLoading();
                    }
                })
                .subscribe(new BaseObserver<String, List<Pile>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<String, List<Pile>> result) {
                        if (result!=null){
                            // The view gets this page's piles with the server's current and total
                            // page numbers.
                            getView().showPiles(result.list,result.current_page_index,result.total_page);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        // List failures go to showLoadFailed rather than showError, so the list
                        // screen can show its own failed state.
                        getView().showLoadFailed(message);
                    }
                });
    }

    /**
     * 更新电桩状态
     * @param code
     * @param state
     */
    public void updateBoxState(String code, final int state) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        // state is final so the anonymous observer below can capture it and pass it back on
        // success.
        params.put("state", state);
        getModel().activateChargeBox(params).compose(RxSchedulers.<BaseHttpResult<Object, Object>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object, Object>(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object, Object> result) {
                        if (result!=null){
                            // The view is told the state that was requested, not one read from the
                            // reply; both reply types are Object and neither is read.
                            getView().showBoxState(state);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        getView().showError(message);
                    }
                });
    }
}
