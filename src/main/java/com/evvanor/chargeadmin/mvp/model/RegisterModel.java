/*
 * Data layer for registration. It sends a verification message and registers an operator, passing
 * the caller's map unchanged to the shared API service each time.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.RegisterContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

// 注册
public class RegisterModel extends BaseModel implements RegisterContract.Model {

    /**
     * This uses the generic sendMsg call, so the map decides which kind of message is sent.
     */
    @Override
    public Observable<BaseHttpResult<String, String>> sendRegisterCode(Map<String, Object> map) {
        return RetrofitUtils.getApiService().sendMsg(map);
    }

    /**
     * Registration goes to regOperator.
     */
    @Override
    public Observable<BaseHttpResult<String, String>> regOperator(Map<String, Object> map) {
        return RetrofitUtils.getApiService().regOperator(map);
    }
}
