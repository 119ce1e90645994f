/*
 * Handles sign-in by password or by SMS code, requests that code, and runs a countdown on the
 * control that requests it. The three network calls each build a form, call the model from
 * createModel through the shared scheduler transformer and report to the view. Both login paths
 * end in onLoginSuccess with the Login object from result.data. startCountdown runs only on the
 * device: it disables the given TextView, ticks once a second and restores the view at the end,
 * whether or not the code request succeeded.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import android.widget.TextView;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Login;
import com.evvanor.chargeadmin.mvp.contract.LoginContract;
import com.evvanor.chargeadmin.mvp.model.LoginModel;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.mvp.IModel;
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

public class LoginPresenter extends BasePresenter {
    @Override
    protected IModel initModel() {
        return createModel();
    }

    protected LoginContract.Model createModel() {
        return new LoginModel();
    }

    public void login(String username, String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", username);
        // pwd is put into the form exactly as passed; the presenter does not hash or otherwise
        // change it.
        params.put("hashedPassword", pwd);
        // deviceType is sent as the text "2", the same value that loginByRand sends.
        params.put("deviceType", "2");
        ((LoginContract.Model) getModel()).login(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<Login, String>(getView()) {
            @Override
            public void onSuccess(BaseHttpResult<Login, String> result) {
                if (result != null) {
                    ((LoginContract.View) LoginPresenter.this.getView()).onLoginSuccess(result.data);
                }
            }

            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                getView().showError(errorMsg);
            }
        });
    }

    // Disables the button and shows the remaining seconds until the countdown ends
    public void startCountdown(final int countSecond, final TextView tv) {
        // The view is disabled before the timer starts, so it cannot be tapped again while the
        // countdown runs.
        tv.setEnabled(false);
        tv.setTextColor(CommonUtils.getColor(R.color.text_color_gray));

        // intervalRange emits the values 0 to countSecond - 1, the first at once and then one per
        // second. countSecond must not be negative, because intervalRange rejects a negative
        // count. A count of 0 completes at once and re-enables the view straight away.
        Observable.intervalRange(0, countSecond, 0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showRemaining(aLong);
                    }

                    public void showRemaining(Long aLong) throws Exception {

                        // The label counts down to zero. With countSecond 60, the ticks 0, 1, ...,
                        // 59 show 59s, 58s, ..., 0s, and completion follows right after the last
                        // tick.
                        tv.setText((countSecond - 1 - aLong) + "s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // On completion the view is enabled again, its request label is restored
                        // and its color is set back to the normal green.
                        tv.setEnabled(true);
                        tv.setText("获取验证码");
                        tv.setTextColor(CommonUtils.getColor(R.color.color_green_normal));
                    }
                }).subscribe();
    }


    public void requestSmsCode(String number) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", number);
        // send_by is sent as an int here, while deviceType in this class is sent as text.
        params.put("send_by", 1);
        ((LoginContract.Model) getModel()).sendLoginCode(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<String, String>(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult<String, String> result) {
                if (result != null) {
                    ((LoginContract.View) LoginPresenter.this.getView()).onCodeSent(result.data);
                }
            }

            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                // Besides the generic message, onSendCodeFailed tells the view that this
                // particular request failed.
                getView().showError(errorMsg);
                ((LoginContract.View) LoginPresenter.this.getView()).onSendCodeFailed();
            }
        });
    }

    public void loginByRand(String number, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", number);
        params.put("rand", code);
        params.put("deviceType", "2");
        ((LoginContract.Model) getModel()).loginByCode(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<Login, String>(getView()) {
            @Override
            public void onSuccess(BaseHttpResult<Login, String> result) {
                if (result != null) {
                    ((LoginContract.View) LoginPresenter.this.getView()).onLoginSuccess(result.data);
                }
            }

            @Override
            public void onFailure(String errorMsg, boolean isFromSever) {
                getView().showError(errorMsg);
            }
        });
    }
}
