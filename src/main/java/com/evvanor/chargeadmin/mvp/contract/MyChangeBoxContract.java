/*
 * Lists an admin's charge boxes as pages of Pile and sends a box activation request. The view
 * shows a page with its number and total, an int state code, or a load-failure message. The
 * activation result is typed Object on both parameters.
 */
package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.Pile;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MyChangeBoxContract {
    interface View extends IView {
        void showPiles(List<Pile> data, int page, int total);

        void showBoxState(int code);

        void showLoadFailed(String msg);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<String, List<Pile>>> getChargeBoxByAdminId(final Map<String, Object> params);

        Observable<BaseHttpResult<Object, Object>> activateChargeBox(final Map<String, Object> params);
    }
}
