/*
 * Drives registration. It runs a per-second countdown on a TextView, requests an SMS code and
 * submits phone, password and code. The countdown disables and greys the given view, writes the
 * remaining seconds into it each second, and restores it when the sequence completes. The code
 * request and the registration each send one model request composed with the lifecycle provider
 * and report to the view. A failed code request also calls the view's resetCountdown, so the view
 * can undo a countdown it started alongside that request.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import android.widget.TextView;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.mvp.contract.RegisterContract;
import com.evvanor.chargeadmin.mvp.model.RegisterModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hazz.baselibs.utils.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 注册Presenter
 */

public class RegisterPresenter extends BasePresenter<RegisterContract.View, RegisterContract.Model> {
    @Override
    protected RegisterContract.Model createModel() {
        return createRegisterModel();
    }

    protected RegisterContract.Model createRegisterModel() {
        return new RegisterModel();
    }

    /**
     * 按秒倒计时，期间禁用按钮，结束后恢复
     * @param count
     * @param view
     */
    public void startCountdown(final int count, final TextView view) {
        // The view is disabled and greyed before subscribing, so it cannot be tapped again while
        // the first tick is still pending.
        view.setEnabled(false);
        view.setTextColor(CommonUtils.getColor(R.color.text_color_gray));
        // intervalRange(start 0, count, initial delay 0, period 1, SECONDS) emits 0 through
        // count-1, the first at once. With count 60 the text runs 59s, 58s … 0s, showing 0s at
        // about 59 seconds, and then the sequence completes. A count of 0 completes at once and
        // re-enables the view straight away; a negative count makes intervalRange throw.
        Observable.intervalRange(0, count, 0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>applySchedulers(getLifecycleProvider()))
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Converts the tick index into seconds left. Tick 0 of count 60 gives
                        // 60-1-0 = 59, and the last tick, 59, gives 0.
                        long num = count-1 - aLong;
                        view.setText(num + "s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only on normal completion, re-enabling the view and restoring its
                        // label and green colour.
                        view.setEnabled(true);
                        view.setText("获取验证码");
                        view.setTextColor(CommonUtils.getColor(R.color.color_green_normal));
                    }
                })
                .subscribe();
    }

    /**
     * 获取注册验证码
     * @param phone
     */
    public void sendSmsCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // send_by is always 1 for this request.
        params.put("send_by", 1);
        getModel().sendRegisterCode(params).compose(RxSchedulers.<BaseHttpResult<String, String>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<String, String>(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult<String, String> result) {
                        if (result!=null){
                            // The view receives the reply's data string.
                            getView().onSmsCodeSent(result.data);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        getView().showError(message);
                        // resetCountdown is called after showing the error, so the user can ask
                        // for a new code once the view resets.
                        getView().resetCountdown();
                    }
                });
    }

    /**
     * 注册
     * @param phone
     * @param psw
     * @param rand 验证码
     */
    public void register(String phone, String psw, String rand) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("psw", psw);
        // The verification code typed by the user is sent under "rand", next to the phone number
        // and the password.
        params.put("rand", rand);
        getModel().regOperator(params).compose(RxSchedulers.<BaseHttpResult<String, String>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<String, String>(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult<String, String> result) {
                        if (result!=null){
                            // The reply's data string is passed to onRegisterSuccess.
                            getView().onRegisterSuccess(result.data);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        getView().showError(message);
                    }
                });
    }
}
