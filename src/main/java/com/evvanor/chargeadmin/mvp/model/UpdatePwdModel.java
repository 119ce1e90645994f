/*
 * Data layer for changing the login password. It sends a verification message and submits the new
 * password, forwarding the caller's map unchanged to the API service each time.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.UpdatePwdContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Description: 修改登录密码
 */
public class UpdatePwdModel extends BaseModel implements UpdatePwdContract.Model {
    /**
     * The password submission goes to updatePwd.
     */
    @Override
    public Observable<BaseHttpResult<String, String>> submitPassword(Map<String, Object> map) {
        return RetrofitUtils.getApiService().updatePwd(map);
    }

    /**
     * This uses the generic sendMsg call shared with login and registration.
     */
    @Override
    public Observable<BaseHttpResult<String, String>> sendVerifyCode(Map<String, Object> map) {
        return RetrofitUtils.getApiService().sendMsg(map);
    }
}
