/*
 * Loads payment records page by page: getAllPayInfo takes a parameter map and is typed with one
 * PayInfo and a list. The view gets a page with page number and total, or an error message.
 */
package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.PayInfo;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IncomeExpContract {
    interface View extends IView {
        void showPayInfos(List<PayInfo> data, int page, int total);

        void showLoadError(String msg);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<PayInfo, List<PayInfo>>> getAllPayInfo(final Map<String, Object> params);
    }
}
