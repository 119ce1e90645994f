/*
 * Lets the user change a password by phone and SMS code. On screen setup, the phone field is
 * pre-filled from the stored "logon_name" preference. Tapping tvSendCode starts a 60-second
 * countdown on that view and asks the presenter to send a code. Tapping btnLogout validates the
 * form and then asks the presenter to update the password. The presenter answers through the
 * contract callbacks. onSendCodeFailed stops the countdown. showToast shows a fixed
 * password-changed message and closes the screen. The countDownTimer field is shared by the send
 * action, that failure callback and onDestroy.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.mvp.contract.UpdatePwdContract;
import com.evvanor.chargeadmin.mvp.presenter.UpdatePwdPresenter;
import com.evvanor.chargeadmin.utils.CountDownTimerUtils;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;

public class UpdatePwdActivity extends BaseMvpActivity<UpdatePwdPresenter> implements UpdatePwdContract.View {


    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.tvSendCode)
    TextView mTvSendCode;
    @BindView(R.id.etPwd1)
    EditText mEtPwd1;
    @BindView(R.id.etPwd2)
    EditText mEtPwd2;
    @BindView(R.id.btnLogout)
    Button mBtnLogout;
    /**
     * Stays null until the first send-code tap, which is why onSendCodeFailed and onDestroy check
     * it before use.
     */
    private CountDownTimerUtils countDownTimer;


    @Override
    protected UpdatePwdPresenter createPresenter() {
        return new UpdatePwdPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        new NavigationToolBar(this).setTitle("修改密码");
        // The field is filled only when the preference holds a non-empty value, so an empty one
        // leaves the field blank for the user to type.
        String phone = PreferenceHelper.getString("logon_name");
        if (!TextUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
        }
    }

    @Override
    protected void initListeners() {

    }


    @OnClick({R.id.tvSendCode, R.id.btnLogout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSendCode:
                // Trimmed first, so input made only of spaces counts as empty and is rejected.
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showToast("请输入手机号码");
                    return;
                }
                // 60000 ms in total with a 1000 ms interval gives about 60 ticks on mTvSendCode.
                // The timer starts before the request, so the countdown is visible at once.
                countDownTimer = new CountDownTimerUtils(mTvSendCode, 60000, 1000);
                countDownTimer.start();
                presenter.sendCode(phone);
                break;
            case R.id.btnLogout:
                String phone1 = mEtPhone.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                String pwd1 = mEtPwd1.getText().toString().trim();
                String pwd2 = mEtPwd2.getText().toString().trim();
                // The checks run in order, and the first one that fails shows its message and
                // returns. For example, a filled phone and code with pwd1 "abc12" stops at the
                // length check.
                if(TextUtils.isEmpty(phone1)){
                    ToastUtils.showToast("请输入手机号码");
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    ToastUtils.showToast("请输入短信验证码");
                    return;
                }
                if(TextUtils.isEmpty(pwd1)){
                    ToastUtils.showToast("请填写6-20位密码");
                    return;
                }
                // Bounds are inclusive on the trimmed text: 6 and 20 characters pass, while 5 and
                // 21 fail.
                if(pwd1.length() < 6 || pwd1.length() > 20){
                    ToastUtils.showToast("请填写6-20位密码");
                    return;
                }
                if(TextUtils.isEmpty(pwd2)){
                    ToastUtils.showToast("请再次填写密码");
                    return;
                }
                // Compares the trimmed values, so differences only in surrounding spaces are not
                // reported as a mismatch.
                if(!pwd1.equals(pwd2)){
                    ToastUtils.showToast("两次填写的密码不一样");
                    return;
                }
                // Arguments go in the order phone, password, code.
                presenter.updatePassword(phone1,pwd1,code);

                break;
        }
    }

    @Override
    public void showMessage(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToast("短信验证码发送成功");

    }
    @Override
    public void onSendCodeFailed() {
        // cancel alone leaves the countdown state as it is mid-run. Calling onFinish directly runs
        // the utility's end-of-countdown handling now instead of after the remaining time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from touching mTvSendCode once the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast("修改密码成功");
        finish();
    }
}
