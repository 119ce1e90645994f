package com.evvanor.chargeadmin.mvp.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 修改手机号码合同
 * <p>
 */
public interface UpdatePhoneContract {

    /**
     * Data calls for changing the phone number; each takes its request fields as a parameter map.
     */
    interface Model extends IModel {
        Observable<BaseHttpResult<String, String>> sendVerifyCode(Map<String, Object> params);

        Observable<BaseHttpResult<String, String>> updatePhone(Map<String, Object> params);

        /**
         * checkVerifyCode is a separate call from updatePhone, so a code can be checked before the
         * number is changed.
         */
        Observable<BaseHttpResult<String, String>> checkVerifyCode(Map<String, Object> params);
    }

    /**
     * showError reports a code sent, showToast a step done and showMessage a failure; onSendCodeFailed
     * follows a failed code request.
     */
    interface View extends IView {
        default void showError(String string) {
        }

        default void showToast(String message) {
        }

        default void onSendCodeFailed() {
        }

        default void showMessage(String msg) {
        }
    }
}
