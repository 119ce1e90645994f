/*
 * Lets an admin choose a charging station and bind a pile to it. Stations are loaded page by page,
 * and the view receives each page with the server's paging numbers. The loading indicator is
 * cleared however the list load ends. Binding sends the pile code and the chosen station id, and
 * the server's reply text is shown as a toast.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.mvp.contract.StationSelectContract;
import com.evvanor.chargeadmin.mvp.model.StationSelectModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择充电站Presenter
 */

public class StationSelectPresenter extends BasePresenter<StationSelectContract.View, StationSelectContract.Model> {
    @Override
    protected StationSelectContract.Model createModel() {
        return createStationSelectModel();
    }

    protected StationSelectContract.Model createStationSelectModel() {
        return new StationSelectModel();
    }

    /**
     * 加载充电站列表
     * @param adminId
     * @param pageIndex
     */
    public void loadStations(String adminId, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("adminId", adminId);
        // The admin id goes under "adminId" and the page number under "PageIndex".
        params.put("PageIndex", pageIndex);
        // doFinally runs hideLoading after the observer's callbacks on success, error or disposal,
        // so a null result also clears the indicator.
        getModel().fetchStationList(params).compose(RxSchedulers.<BaseHttpResult<String, List<Chargstation>>>applySchedulers(getLifecycleProvider()))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().hideLoading();
                    }
                })
                .subscribe(new BaseObserver<String, List<Chargstation>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<String, List<Chargstation>> result) {
                        if (result!=null){
                            // The view receives the page's stations with the server's current page
                            // index and total page count.
                            getView().showStations(result.list,result.current_page_index,result.total_page);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        // List failures are shown through showError rather than a list-specific
                        // failed state.
                        getView().showError(message);
                    }
                });
    }

    /**
     * 绑定充电站
     * @param epileCode
     * @param chargstationId
     */
    public void bindStation(String epileCode, String chargstationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("epilecode", epileCode);
        // The pile code goes under "epilecode" and the station under "chargstation_id", spelled
        // exactly as written.
        params.put("chargstation_id", chargstationId);
        getModel().submitStationSelect(params).compose(RxSchedulers.<BaseHttpResult<String, String>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<String, String>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<String, String> result) {
                        if (result!=null){
                            // The bind result is shown only as the reply's data text; the view
                            // gets no separate success callback to act on.
                            getView().showToast(result.data);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        getView().showError(message);
                    }
                });
    }
}
