package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.EpileopenAsk;
import com.evvanor.chargeadmin.data.entity.Pile;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 电站详情合同
 * <p>
 */
public interface StationDetailContract {

    /**
     * Data calls for the station detail screen; each returns a single BaseHttpResult stream for
     * the presenter to subscribe to.
     */
    interface Model extends IModel {

        Observable<BaseHttpResult<String, String>> closeChargeRequest(String chargeRequestId);

        Observable<BaseHttpResult<String, List<Pile>>> fetchPileList(Map<String, Object> params);

        /**
         * Start and stop share one result shape, with an EpileopenAsk as the first type argument, so
         * both can be handled by the same code.
         */
        Observable<BaseHttpResult<EpileopenAsk, String>> startCharging(Map<String, Object> params);

        Observable<BaseHttpResult<EpileopenAsk, String>> stopCharging(Map<String, Object> params);
    }

    /**
     * Callbacks the presenter drives; the connecting and bill-upload dialogs are shown and
     * dismissed in separate calls.
     */
    interface View extends IView {
        void dismissStoppingDialog();

        void showStartingDialog();

        void onChargingStarted();

        void onChargingStopped();

        void showStoppingDialog();

        void dismissStartingDialog();

        void showError(String msg);

        void showToast(String msg);

        void onStopChargingFailed(String msg, String epileCode);

        /**
         * currentPage and totalPages come with every page so the view can decide whether to
         * replace the list or append to it, and when to stop loading more.
         */
        default void showPiles(List<Pile> piles, int currentPage, int totalPages) {
        }

        void onStartChargingFailed(String msg, int code, String epileCode);

        void showLoadFailed(String msg);

    }
}
