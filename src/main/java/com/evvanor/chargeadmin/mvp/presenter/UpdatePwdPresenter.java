/*
 * Runs the password-reset flow: it requests a code for a phone number, then submits the new
 * password with that code. Both calls build a parameter map, go through the model from
 * createModel, and apply RxSchedulers bound to the lifecycle provider. sendCode follows the same
 * pattern as UpdatePhonePresenter.sendCode, with the send type fixed instead of passed in.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import com.evvanor.chargeadmin.mvp.contract.UpdatePwdContract;
import com.evvanor.chargeadmin.mvp.model.UpdatePwdModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码Presenter
 */

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdContract.View, UpdatePwdContract.Model> {
    @Override
    protected UpdatePwdContract.Model createModel() {
        return new UpdatePwdModel();
    }

    /**
     * 获取找回密码验证码（send_by 3）
     */
    public void sendCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("send_by", 3);
        // On success the data string goes to showError, and on failure the view gets both a
        // message and onSendCodeFailed, as in UpdatePhonePresenter.
        getModel().sendVerifyCode(params).compose(RxSchedulers.<BaseHttpResult<String, String>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<String, String>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<String, String> result) {
                        // The server's data string is shown through showError, not toasted.
                        getView().showError(result.data);
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        getView().showMessage(message);
                        getView().onSendCodeFailed();
                    }
                });
    }

    /**
     * 修改密码
     * @param rand 验证码
     */
    public void updatePassword(String phone, String psw, String rand) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The keys phone, psw and rand are the names the request carries; the values are sent as
        // passed in.
        params.put("psw", psw);
        params.put("rand", rand);
        getModel().submitPassword(params).compose(RxSchedulers.<BaseHttpResult<String, String>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<String, String>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<String, String> result) {
                        // On success the server's data string is toasted.
                        getView().showToast(result.data);
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        getView().showMessage(message);
                    }
                });
    }
}
