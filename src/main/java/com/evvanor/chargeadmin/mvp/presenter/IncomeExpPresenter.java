/*
 * Loads one page of a user's payment records, filtered by an info string, and hands that page to
 * the view together with its paging figures.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.data.entity.PayInfo;
import com.evvanor.chargeadmin.mvp.contract.IncomeExpContract;
import com.evvanor.chargeadmin.mvp.model.IncomeExpModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomeExpPresenter extends BasePresenter {
    @Override
    protected IModel initModel() {
        return createModel();
    }

    protected IncomeExpContract.Model createModel() {
        return new IncomeExpModel();
    }

    public void queryIncomeExp(String  uid, String  info, int  pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid",  uid );
        params.put("info",  info );
        // pageIndex goes out as given under page_index. The view receives the response's
        // current_page_index and total_page, not this argument.
        params.put("page_index",  pageIndex);
        ((IncomeExpContract.Model) getModel()).getAllPayInfo(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<PayInfo, List<PayInfo>>(getView()) {
            @Override
            public void onSuccess(BaseHttpResult<PayInfo, List<PayInfo>> result) {
                // A null result gives no callback of either kind.
                if (result != null) {
                    ((IncomeExpContract.View) IncomeExpPresenter.this.getView()).showPayInfos(result.list, result.current_page_index, result.total_page);
                }
            }

            // Load failures go to showLoadError instead of the generic showError.
            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                ((IncomeExpContract.View) IncomeExpPresenter.this.getView()).showLoadError(errorMsg);
            }
        });
    }
}
