package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.Login;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * login and loginByCode both return a Login result. sendVerifyCode is the separate call that
 * requests a code.
 */
public interface LoginContract {
    interface View extends IView {
        void showLoginSuccess(Login login);

        void showLoginError(String msg);

        /**
         * This is separate from the success and error callbacks, so it can run after either one.
         */
        void onLoginFinished();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Login, String>> login(final Map<String, Object> params);

        Observable<BaseHttpResult<String, String>> sendVerifyCode(final Map<String, Object> params);

        Observable<BaseHttpResult<Login, String>> loginByCode(final Map<String, Object> params);
    }
}
