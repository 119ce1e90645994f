/*
 * Declares what the station-picking screen needs: a model that loads a page of stations and
 * submits the chosen station, both built from a parameter map, and a view that receives the page
 * together with its paging numbers.
 */
package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 电站列表合同
 * <p>
 */
public interface StationSelectContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<String, List<Chargstation>>> fetchStationList(Map<String, Object> params);

        Observable<BaseHttpResult<String, String>> submitStationSelect(Map<String, Object> params);
    }

    interface View extends IView {
        /**
         * Left empty by default, so a view that only submits a selection can skip it; showToast is
         * the one method every view must implement.
         */
        default void showStations(List<Chargstation> stations, int currentPage, int totalPages) {
        }

        void showToast(String string);

        default void showError(String string) {
        }

        default void showMessage(String str) {
        }
    }
}
