package com.evvanor.chargeadmin.mvp.contract;

import com.evvanor.chargeadmin.data.entity.Login;
import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * login and loginByCode both return a Login result. sendLoginCode is the separate call that
 * requests a code.
 */
public interface LoginContract {
    interface View extends IView {
        void onLoginSuccess(Login login);

        void onCodeSent(String data);

        void onSendCodeFailed();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Login, String>> login(final Map<String, Object> params);

        Observable<BaseHttpResult<String, String>> sendLoginCode(final Map<String, Object> params);

        Observable<BaseHttpResult<Login, String>> loginByCode(final Map<String, Object> params);
    }
}
