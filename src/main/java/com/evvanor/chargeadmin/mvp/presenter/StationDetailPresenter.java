/*
 * Backs the pile detail screen. It loads a station's piles page by page, closes a charge request,
 * and starts or stops charging on a pile. The list load and the close request hide the loading
 * indicator however they end. Starting and stopping each show a progress dialog as soon as they
 * are subscribed. Their failure paths close that dialog and pass the pile code back to the view so
 * it can tell which pile failed. Starting also overrides the observer's code-error hook, which
 * reports the server's code along with the message.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.EpileopenAsk;
import com.evvanor.chargeadmin.data.entity.Pile;
import com.hazz.baselibs.net.BaseObserver;
import com.evvanor.chargeadmin.mvp.contract.StationDetailContract;
import com.evvanor.chargeadmin.mvp.model.StationDetailModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电桩详情Presenter
 */

public class StationDetailPresenter extends BasePresenter<StationDetailContract.View, StationDetailContract.Model> {
    @Override
    protected StationDetailContract.Model createModel() {
        return createStationDetailModel();
    }

    protected StationDetailContract.Model createStationDetailModel() {
        return new StationDetailModel();
    }

    /**
     * 加载电桩列表
     * @param stationId
     * @param pileType 电桩类型
     * @param pageIndex
     */
    public void loadPiles(String stationId, int pileType, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        params.put("pileType", pileType);
        // Each request carries stationId, pileType and PageIndex; pileType narrows the list by
        // pile type.
        params.put("PageIndex", pageIndex);
        // doFinally hides the loading indicator after the callbacks on success, error or disposal,
        // so a null result still clears it.
        getModel().fetchPileList(params).compose(RxSchedulers.<BaseHttpResult<String, List<Pile>>>applySchedulers(getLifecycleProvider()))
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
                            getView().showPiles(result.list,result.current_page_index,result.total_page);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        // List failures use showLoadFailed, letting the list show a failed state
                        // instead of a plain error.
                        getView().showLoadFailed(message);
                    }
                });
    }

    /**
     * 关闭充电请求
     * @param chargeRequestId
     */
    public void closeChargeRequest(String chargeRequestId) {
        // The request id is passed to the model directly instead of in a parameter map.
        getModel().closeChargeRequest(chargeRequestId).compose(RxSchedulers.<BaseHttpResult<String, String>>applySchedulers(getLifecycleProvider()))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The loading indicator is cleared however the close request ends.
                        getView().hideLoading();
                    }
                })
                .subscribe(new BaseObserver<String, String>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<String, String> result) {
                        if (result!=null){
                            // The toast shows the reply's data string as the server returned it.
                            getView().showToast(result.data);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        getView().showError(message);
                    }
                });
    }

    /**
     * 开始充电
     * @param controlType
     * @param epileCode
     * @param epilePoint
     * @param eusercardNo
     * @param fixTime
     * @param limitData
     */
    public void startCharging(String controlType, String epileCode, String epilePoint, String eusercardNo, String fixTime, String limitData) {
        Map<String, Object> params = new HashMap<>();
        params.put("controlType_in", controlType);
        params.put("epilecode_in", epileCode);
        params.put("epilepoint_in", epilePoint);
        params.put("eusercardNo_in", eusercardNo);
        params.put("fixTime_in", fixTime);
        // All six values are strings sent under keys ending in "_in"; none is checked here.
        params.put("limitdata_in", limitData);
        getModel().startCharging(params).compose(RxSchedulers.<BaseHttpResult<EpileopenAsk, String>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<EpileopenAsk, String>(getView(), false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The dialog opens on subscription, before any reply, after the base
                        // observer's own onSubscribe has run.
                        getView().showStartingDialog();
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<EpileopenAsk, String> result) {
                        if (result!=null){
                            // Success reports to the view but does not call dismissStartingDialog
                            // here; only the two failure paths call it.
                            getView().onChargingStarted();
                        }
                    }

                    // Every failure closes the connecting dialog; server error codes are
                    // handled separately below.
                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        getView().dismissStartingDialog();
                    }

                    @Override
                    protected void onCodeError(int code, String message, boolean isFromServer) {
                        getView().dismissStartingDialog();
                        getView().showError(message);
                        // epileCode is the method parameter, captured by the anonymous observer,
                        // so the view learns which pile refused to start and with which code.
                        getView().onStartChargingFailed(message, code, epileCode);
                    }
                });
    }

    /**
     * 停止充电
     * @param rid
     * @param memberCode
     * @param epileCode
     */
    public void stopCharging(String rid, String memberCode, String epileCode) {
        Map<String, Object> params = new HashMap<>();
        // Only rid and membercode are sent; epileCode is not a request parameter and is used only
        // in the failure callback.
        params.put("rid", rid);
        params.put("membercode", memberCode);
        getModel().stopCharging(params).compose(RxSchedulers.<BaseHttpResult<EpileopenAsk, String>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<EpileopenAsk, String>(getView(), false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The stopping dialog opens as soon as the request is subscribed, after
                        // the base observer's own onSubscribe.
                        getView().showStoppingDialog();
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<EpileopenAsk, String>  result) {
                        if (result!=null){
                            // As with starting, success does not call dismissStoppingDialog here.
                            getView().onChargingStopped();
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        // A failure closes the upload dialog, shows the error and passes the pile code so
                        // the view can report it for that pile.
                        getView().dismissStoppingDialog();
                        getView().showError(message);
                        getView().onStopChargingFailed(message, epileCode);
                    }
                });
    }
}
