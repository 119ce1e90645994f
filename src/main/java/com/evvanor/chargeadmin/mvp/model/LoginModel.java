/*
 * Data layer for signing in, either by password or by a messaged code. Each method forwards the
 * caller's map unchanged to the API service. Nothing here links sendLoginCode to loginByCode, so
 * any call order is left to the caller.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.Login;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.LoginContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel extends BaseModel implements LoginContract.Model {
    @Override
    public Observable<BaseHttpResult<Login, String>> login(Map<String, Object> map) {
        return RetrofitUtils.getApiService().login(map);
    }

    /**
     * This uses the same sendMsg call as RegisterModel and UpdatePwdModel.
     */
    @Override
    public Observable<BaseHttpResult<String, String>> sendLoginCode(Map<String, Object> map) {
        return RetrofitUtils.getApiService().sendMsg(map);
    }

    /**
     * This calls codeLogin and returns the same result type as the password login.
     */
    @Override
    public Observable<BaseHttpResult<Login, String>> loginByCode(Map<String, Object> map) {
        return RetrofitUtils.getApiService().codeLogin(map);
    }
}
