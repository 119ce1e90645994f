/*
 * Registration screen that collects a phone number, a password entered twice, an SMS code and
 * agreement to a user protocol. Clicks from four views all arrive in onViewClicked: the register
 * button runs the Saripaar validator, whose callbacks either toast the first failing rule or pass
 * trimmed values to the presenter. The get-code link asks the presenter for an SMS code, and
 * onSmsCodeSent starts a countdown on that link. The presenter is cast to RegisterPresenter
 * throughout, which holds because createPresenter always returns one.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.api.ApiService;
import com.evvanor.chargeadmin.mvp.contract.RegisterContract;
import com.evvanor.chargeadmin.mvp.presenter.RegisterPresenter;
import com.evvanor.chargeadmin.widget.dialog.UserProtocolDialog;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.ToastUtils;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

public class RegisterActivity extends BaseMvpActivity
    implements RegisterContract.View, Validator.ValidationListener {

    private static final String TAG = "RegisterActivity";
    /**
     * Built in initData with this activity as listener; validate reports through
     * onValidationSucceeded or onValidationFailed.
     */
    private Validator validator;

    /**
     * The Order values fix the sequence in which rules are checked, so the first error shown is
     * the topmost failing field.
     */
    @NotEmpty(messageResId = R.string.input_phone, trim = true)
    @Order(1)
    @BindView(R.id.etPhone)
    EditText mEtPhone; //手机号
    /**
     * Scheme ANY accepts any characters; only a length of at least 6 is required.
     */
    @Order(2)
    @Password(min = 6, scheme = Password.Scheme.ANY, messageResId = R.string.input_pwd_min)
    @BindView(R.id.etPwd1)
    EditText mEtPwd1; //密码
    @BindView(R.id.actionPwCanSee1)
    ImageView mActionPwCanSee1; //是否可见密码
    /**
     * Passes only when this text equals that of the field annotated with Password.
     */
    @Order(3)
    @ConfirmPassword(messageResId = R.string.input_re_pwd)
    @BindView(R.id.etPwd2)
    EditText mEtPwd2; //重复密码
    @BindView(R.id.actionPwCanSee2)
    ImageView mActionPwCanSee2; //是否可见密码
    @Order(4)
    @NotEmpty(messageResId = R.string.input_code, trim = true)
    @BindView(R.id.etPhoneCode)
    EditText mEtPhoneCode;  //验证码
    @BindView(R.id.tvGetCode)
    TextView mTvGetCode; //获取验证码
    /**
     * Fails unless the box is ticked, which the click handling below allows only after the dialog
     * is confirmed.
     */
    @Order(5)
    @Checked(messageResId = R.string.check_user_protocol)
    @BindView(R.id.cbUserProtocol)
    CheckBox mCbUserProtocol;  //同意协议
    @BindView(R.id.llUserProtocol)
    LinearLayout mLlUserProtocol; //协议布局
    @BindView(R.id.btnRegister)
    Button mBtnRegister;
    @BindView(R.id.btnLogin)
    Button mBtnLogin;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns a fresh RegisterPresenter; every cast to RegisterPresenter in this class relies on
     * this.
     */
    protected RegisterPresenter newPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void resetCountdown() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BindView fields stay null until this call, which looks them up in the window's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regiter;
    }

    @OnClick({R.id.btnRegister, R.id.btnLogin, R.id.cbUserProtocol,R.id.tvGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRegister:
                // Runs all annotated rules and then calls exactly one of the two listener methods.
                validator.validate();
                break;
            case R.id.btnLogin:
                // Returning to login simply closes this screen.
                finish();
                break;
            case R.id.cbUserProtocol:
                // The CheckBox has already toggled when the click arrives, so isChecked gives the
                // new state; an untick is left as is.
                if (!mCbUserProtocol.isChecked()) {
                    mCbUserProtocol.setChecked(false);
                } else {
                    // the box only becomes checked once the user accepts the protocol dialog
                    mCbUserProtocol.setChecked(false);
                    final UserProtocolDialog userProtocolDialog = new UserProtocolDialog(this, ApiService.AGREEMENT_URL);
                    // The tag names the dialog fragment; the listener set next decides the box's
                    // final state.
                    userProtocolDialog.show(getSupportFragmentManager(), "uerProtocol");
                    userProtocolDialog.setListener(new UserProtocolDialog.OnUserProtocolDialogListener() {
                        @Override
                        public void onConfirm() {
                            mCbUserProtocol.setChecked(true);
                        }

                        @Override
                        public void onCancel() {
                            mCbUserProtocol.setChecked(false);
                        }
                    });
                }
                break;
            case R.id.tvGetCode:
                // A blank or spaces-only phone stops here with a prompt, and no request is sent.
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastRes(R.string.input_phone);
                    return;
                }
                ((RegisterPresenter) presenter).sendSmsCode(phone);
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        String phone = mEtPhone.getText().toString().trim();
        // The password is trimmed before sending, as at login, and the Password rule's length
        // checked the untrimmed text, so the trimmed one is held to it again here.
        String password = mEtPwd1.getText().toString().trim();
        // For example a password of " abc12 " has length 7 and passes the annotation, but trims to
        // "abc12" of length 5 and is stopped here.
        if (password.length() < 6) {
            ToastUtils.showToastRes(R.string.input_pwd_min);
            return;
        }
        // Non-empty after trimming, because the NotEmpty rule on this field uses trim.
        String code = mEtPhoneCode.getText().toString().trim();
        ((RegisterPresenter) presenter).register(phone,password,code);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first error is shown; with the Order values it belongs to the earliest failing
        // field.
        if (errors != null && errors.size() > 0) {
            ToastUtils.showToast(errors.get(0).getCollatedErrorMessage(this));
        }
    }

    @Override
    public void onSmsCodeSent(String data) {
        // After the toast the presenter runs a countdown from 61 on the get-code text.
        ToastUtils.showToast("短信发送成功");
        ((RegisterPresenter) presenter).startCountdown(61,mTvGetCode);
    }

    @Override
    public void onRegisterSuccess(String data) {
        ToastUtils.showToast("注册成功");
        // Closing the screen returns the user to the screen that opened it.
        finish();
    }
}
