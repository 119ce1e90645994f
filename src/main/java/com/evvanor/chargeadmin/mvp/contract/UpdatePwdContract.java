package com.evvanor.chargeadmin.mvp.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 修改密码合同
 * <p>
 */
public interface UpdatePwdContract {

    /**
     * Data calls for changing the password; a verification code is sent through its own call
     * before submission.
     */
    interface Model extends IModel {
        Observable<BaseHttpResult<String, String>> submitPassword(Map<String, Object> params);

        Observable<BaseHttpResult<String, String>> sendVerifyCode(Map<String, Object> params);
    }

    /**
     * showError reports a code sent, showToast the password changed and showMessage a failure;
     * onSendCodeFailed follows a failed code request.
     */
    interface View extends IView {
        void showError(String string);

        void showToast(String msg);

        void onSendCodeFailed();

        void showMessage(String msg);
    }
}
