/*
 * Backs the personal-centre screen with three requests: a paged station list, a logout and the
 * admin's fund figures. Each method puts its arguments into a parameter map and calls one model
 * method. It composes the returned observable with the base presenter's lifecycle provider and
 * passes the parsed reply to a single view callback. Station pages reach the view as a list with
 * the server's page numbers, and the fund query passes its one data object. Logout ends in the
 * same view callback whether the request succeeds or fails.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.AdminFund;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.mvp.contract.MineContract;
import com.evvanor.chargeadmin.mvp.model.MineModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的中心Presenter
 */

public class MinePresenter extends BasePresenter<MineContract.View, MineContract.Model> {
    /**
     * Delegates to a separate protected factory, so a subclass can supply a different model by
     * overriding that factory instead of the base hook.
     */
    @Override
    protected MineContract.Model createModel() {
        return createMineModel();
    }

    protected MineContract.Model createMineModel() {
        return new MineModel();
    }

    /**
     * 加载充电站
     * @param userId
     * @param pageIndex
     */
    public void loadStations(String userId, int pageIndex) {
        // The map keys are request parameter names taken exactly as written, lower-case "user_id"
        // beside "PageIndex", so changing a key's spelling or case changes what is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("PageIndex", pageIndex);
        getModel().getStations(params).compose(RxSchedulers.<BaseHttpResult<String, List<Chargstation>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<String, List<Chargstation>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<String, List<Chargstation>> result) {
                        // A null result is dropped without any view call, so the view gets neither
                        // stations nor an error in that case.
                        if (result!=null){
                            // Paging uses the server's numbers: the view receives the page's list
                            // with current_page_index and total_page, for example page 2 of 5,
                            // rather than the pageIndex that was sent.
                            getView().showStations(result.list,result.current_page_index,result.total_page);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        getView().showError(message);
                    }
                });
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Logout sends an empty parameter map.
        HashMap<String, Object> params = new HashMap<>();
        getModel().logout(params).compose(RxSchedulers.<BaseHttpResult<String, String>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<String, String>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<String, String> result) {
                        // The reply's content is ignored; success always reports the same fixed
                        // message.
                        getView().onLogout("退出登录成功");
                    }

                    // A failed logout still logs out locally, with the same text whatever the
                    // server answers.
                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        getView().onLogout("退出登录成功");
                    }
                });
    }

    /**
     * 获取资金信息
     * @param adminId
     */
    public void loadFund(String adminId) {
        Map<String, Object> params = new HashMap<>();
        // The admin id goes out under the key "t_com_admin_id", unlike the "user_id" key used for
        // the station list.
        params.put("t_com_admin_id", adminId);
        getModel().getAdminFund(params).compose(RxSchedulers.<BaseHttpResult<AdminFund, String>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<AdminFund, String>(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult<AdminFund, String> result) {
                        if (result!=null){
                            // The fund arrives in the reply's data slot typed as AdminFund; the
                            // list slot is typed String and is not read.
                            getView().showFund(result.data);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        // Fund failures are shown through the general showError callback.
                        getView().showError(message);
                    }
                });
    }
}
