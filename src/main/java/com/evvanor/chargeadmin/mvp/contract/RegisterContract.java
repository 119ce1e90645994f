/*
 * Two model calls take parameter maps and return String-typed results: sendRegisterCode and
 * regOperator. The view has one method for a sent code, one that resets the countdown and one for
 * a finished registration.
 */
package com.evvanor.chargeadmin.mvp.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

public interface RegisterContract {
    interface View extends IView {
        void onSmsCodeSent(String data);

        void resetCountdown();

        void onRegisterSuccess(String data);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<String, String>> sendRegisterCode(final Map<String, Object> params);

        Observable<BaseHttpResult<String, String>> regOperator(final Map<String, Object> params);
    }
}
