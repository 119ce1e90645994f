/*
 * Runs the change-phone flow: it sends a code to the old or new number, checks the code for the
 * old number, submits the new number, and counts down the resend button. Each request builds a
 * parameter map and calls the model from createModel. It then applies RxSchedulers bound to the
 * lifecycle provider and reports back to the view. verifyOldPhone and updatePhone share submit,
 * which toasts the server's data on success. sendCode instead passes that data to showError, and
 * on failure it also signals onSendCodeFailed.
 */
package com.evvanor.chargeadmin.mvp.presenter;

import android.widget.TextView;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.mvp.contract.UpdatePhoneContract;
import com.evvanor.chargeadmin.mvp.model.UpdatePhoneModel;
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
 * 修改手机号码Presenter
 */

public class UpdatePhonePresenter extends BasePresenter<UpdatePhoneContract.View, UpdatePhoneContract.Model> {
    @Override
    protected UpdatePhoneContract.Model createModel() {
        return new UpdatePhoneModel();
    }

    /**
     * 按秒倒计时，期间禁用按钮，结束后恢复
     */
    public void startCountDown(final int count, final TextView view) {
        // The button is disabled before the first tick, so it cannot be tapped again until
        // doOnComplete re-enables it.
        view.setEnabled(false);
        view.setTextColor(CommonUtils.getColor(R.color.text_color_gray));
        // intervalRange(0, count, 0, 1s) emits 0 through count-1, the first one at once. With
        // count 60 the label runs from 59s down to 0s over about 59 seconds, then completes.
        Observable.intervalRange(0, count, 0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>applySchedulers(getLifecycleProvider()))
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The first value 0 shows count-1 and the last value shows 0s, so the
                        // label never shows the full count.
                        view.setText((count - 1 - aLong) + "s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.setEnabled(true);
                        view.setText("获取验证码");
                        view.setTextColor(CommonUtils.getColor(R.color.color_green_normal));
                    }
                })
                .subscribe();
    }

    /**
     * 发送验证码
     * @param type 1 原手机号码，2 新手机号码
     */
    public void sendCode(String phone, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("send_by", type);
        // The success and failure handling here differs from submit, so this request gets its own
        // subscription.
        getModel().sendVerifyCode(params).compose(RxSchedulers.<BaseHttpResult<String, String>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<String, String>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<String, String> result) {
                        // The server's data string is shown through showError rather than
                        // showToast, unlike submit.
                        getView().showError(result.data);
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        getView().showMessage(message);
                        // The view gets onSendCodeFailed in addition to the message, as a separate
                        // signal.
                        getView().onSendCodeFailed();
                    }
                });
    }

    /**
     * 验证原手机号码
     */
    public void verifyOldPhone(String phone, String rand) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("rand", rand);
        // Only phone and rand are sent; which request checks them is up to the model's
        // checkVerifyCode.
        submit(getModel().checkVerifyCode(params));
    }

    /**
     * 更换为新手机号码
     */
    public void updatePhone(String oldPhone, String phone, String rand) {
        Map<String, Object> params = new HashMap<>();
        params.put("old_phone", oldPhone);
        params.put("phone", phone);
        params.put("rand", rand);
        // Three keys are sent: old_phone, the new phone, and the code rand.
        submit(getModel().updatePhone(params));
    }

    /**
     * Shared by verifyOldPhone and updatePhone: success toasts result.data, failure goes to
     * showMessage.
     */
    private void submit(Observable<BaseHttpResult<String, String>> request) {
        request.compose(RxSchedulers.<BaseHttpResult<String, String>>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<String, String>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<String, String> result) {
                        getView().showToast(result.data);
                    }

                    @Override
                    public void onFailure(String message, boolean isFromServer) {
                        getView().showMessage(message);
                    }
                });
    }
}
