/*
 * Data layer for changing the admin's phone number. It sends a code, checks it, and updates the
 * number. Each method passes the caller's map unchanged to the API service, and any required order
 * of calls is left to the caller.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.UpdatePhoneContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Description: 更新手机号
 */
public class UpdatePhoneModel extends BaseModel implements UpdatePhoneContract.Model {
    /**
     * This uses sendUpdateChargeAdminPhone, not the generic sendMsg used elsewhere.
     */
    @Override
    public Observable<BaseHttpResult<String, String>> sendVerifyCode(Map<String, Object> map) {
        return RetrofitUtils.getApiService().sendUpdateChargeAdminPhone(map);
    }

    @Override
    public Observable<BaseHttpResult<String, String>> updatePhone(Map<String, Object> map) {
        return RetrofitUtils.getApiService().updateChargeAdminPhone(map);
    }

    /**
     * The code check goes to checkVerificationCode.
     */
    @Override
    public Observable<BaseHttpResult<String, String>> checkVerifyCode(Map<String, Object> map) {
        return RetrofitUtils.getApiService().checkVerificationCode(map);
    }
}
