/*
 * Login screen that signs an admin in with either phone number and password or phone number and
 * SMS code, switching between the two forms in place. Every button goes through onViewClicked,
 * which checks that the inputs are not empty and passes them to LoginPresenter. The presenter
 * reports back through onLoginSuccess or onCodeSent. onLoginSuccess stores the session and admin
 * details in preferences and opens MainActivity. onCodeSent starts the resend countdown. initData
 * fills the phone and password fields from the saved preferences.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Login;
import com.evvanor.chargeadmin.mvp.contract.LoginContract;
import com.evvanor.chargeadmin.mvp.presenter.LoginPresenter;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.BarUtils;
import com.hazz.baselibs.utils.GsonUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;

public class LoginActivity extends BaseMvpActivity implements LoginContract.View {

    private static final String TAG = "LoginActivity";

    @BindView(R.id.mETPW)
    EditText mETPW;
    @BindView(R.id.mETPhone)
    EditText mETPhone;
    @BindView(R.id.mActionPwCanSee)
    ImageView mActionPwCanSee;
    @BindView(R.id.etPhoneCode)
    EditText mEtPhoneCode;
    @BindView(R.id.tvGetCode)
    TextView mTvGetCode;
    @BindView(R.id.llPwd)
    LinearLayout mLlPwd;
    @BindView(R.id.llCode)
    LinearLayout mLlCode;
    @BindView(R.id.mActionLoginSelect)
    Button mActionLoginSelect;
    @BindView(R.id.mActionLogin)
    Button mActionLogin;
    @BindView(R.id.mCodeLoginSelect)
    Button mCodeLoginSelect;
    @BindView(R.id.mCodeLogin)
    Button mCodeLogin;

    /**
     * Flipped on each tap of the eye icon. When true, the next tap shows the password; when false,
     * the next tap masks it.
     */
    private boolean pwVisible = true;
    private boolean isLoggingIn;


    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * 登录成功
     */
    @Override
    public void onLoginSuccess(Login login) {
        // A null reply is ignored, so the login screen stays open.
        if (login == null) return;
        PreferenceHelper.putString("sessionKey", login.sessionKey);
        // The saved name is read from the phone field, not from the reply, so it is exactly what
        // the user typed, trimmed.
        String loginName = mETPhone.getText().toString().trim();
        PreferenceHelper.putString("logon_name", loginName);
        // The password is not kept on the phone; this clears one an earlier version saved.
        PreferenceHelper.putString("logon_pwd", "");
        // Admin id, company id and the is_login flag are written only when the reply carries admin
        // details. Other screens read t_com_admin_id from these preferences.
        if (login.logonAdmin != null) {
            PreferenceHelper.putString("mLoginAdmin", GsonUtils.toJson(login.logonAdmin));
            PreferenceHelper.putString("t_com_admin_id", login.logonAdmin.t_com_admin_id);
            PreferenceHelper.putString("t_company_id", login.logonAdmin.t_company_id);
            PreferenceHelper.putString("is_login", "1");
        }
        // finish removes the login screen, so Back from MainActivity does not return to it.
        openActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onCodeSent(String data) {
        // After a confirmed send, the presenter runs a countdown of 61 on the get-code view.
        ToastUtils.showToast("发送成功");
        ((LoginPresenter) presenter).startCountdown(61, mTvGetCode);
    }

    @Override
    public void onSendCodeFailed() {

    }

    protected LoginPresenter buildPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void preSetContentView() {

    }

    @Override
    protected void initViews() {
        BarUtils.initStatusBar(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills the form from the saved name and password preferences.
        String loginName = PreferenceHelper.getString("logon_name");
        String loginPwd = PreferenceHelper.getString("logon_pwd");
        mETPhone.setText(loginName);
        mETPW.setText(loginPwd);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    public void closePage() {

    }

    @OnClick({R.id.mActionPwCanSee, R.id.mActionLogin, R.id.mCodeLogin, R.id.mActionLoginSelect, R.id.mCodeLoginSelect,
            R.id.mLlRegister, R.id.tvGetCode, R.id.btnBluetooth})
    public void onViewClicked(View view) {
        // Branches on the id of the clicked view. The binding class sends all eight listed views
        // here.
        switch (view.getId()) {
            case R.id.btnBluetooth:
                break;
            case R.id.mLlRegister:
                openActivity(RegisterActivity.class);
                break;
            case R.id.tvGetCode:
                // Only emptiness is checked before the code is requested; the phone number's
                // format is not checked here.
                String sPhone = mETPhone.getText().toString().trim();
                //验证信息
                if (TextUtils.isEmpty(sPhone)) {
                    ToastUtils.showToastRes(R.string.please_enter_valid);
                    return;
                }
                ((LoginPresenter) presenter).requestSmsCode(sPhone);
                break;
            // Code mode shows the code row and the code login button and offers the switch back.
            // mActionLoginSelect does the reverse, so exactly one form and one login button are
            // visible at a time.
            case R.id.mCodeLoginSelect:
                mLlCode.setVisibility(View.VISIBLE);
                mLlPwd.setVisibility(View.GONE);

                mActionLoginSelect.setVisibility(View.VISIBLE);
                mActionLogin.setVisibility(View.GONE);

                mCodeLoginSelect.setVisibility(View.GONE);
                mCodeLogin.setVisibility(View.VISIBLE);
                break;
            case R.id.mActionLoginSelect:
                mLlCode.setVisibility(View.GONE);
                mLlPwd.setVisibility(View.VISIBLE);

                mActionLoginSelect.setVisibility(View.GONE);
                mActionLogin.setVisibility(View.VISIBLE);

                mCodeLoginSelect.setVisibility(View.VISIBLE);
                mCodeLogin.setVisibility(View.GONE);
                break;
            case R.id.mCodeLogin:
                // Phone and code must both be non-empty. The first empty one shows its own message
                // and stops the login.
                String loginName = mETPhone.getText().toString().trim();
                //验证信息
                if (TextUtils.isEmpty(loginName)) {
                    ToastUtils.showToastRes(R.string.please_enter_valid);
                    return;
                }
                String rand = mEtPhoneCode.getText().toString().trim();
                //验证信息
                if (TextUtils.isEmpty(rand)) {
                    ToastUtils.showToastRes(R.string.input_code);
                    return;
                }
                ((LoginPresenter) presenter).loginByRand(loginName, rand);
                break;
            case R.id.mActionLogin:
                // Both values are trimmed, so a password with leading or trailing spaces is sent
                // without them.
                String logonName = mETPhone.getText().toString().trim();
                String logonPwd = mETPW.getText().toString().trim();
                //验证信息
                if (TextUtils.isEmpty(logonName)) {
                    ToastUtils.showToastRes(R.string.please_enter_valid);
                    return;
                }
                if (TextUtils.isEmpty(logonPwd)) {
                    ToastUtils.showToastRes(R.string.please_enter_password);
                    return;
                }
                ((LoginPresenter) presenter).login(logonName, logonPwd);
                break;
            case R.id.mActionPwCanSee:
                if (pwVisible) {
                    pwVisible = false;
                    mActionPwCanSee.setImageResource(R.mipmap.open);
                    mETPW.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    pwVisible = true;
                    mActionPwCanSee.setImageResource(R.mipmap.close);
                    mETPW.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so when there is text it is put
                // back after the last character.
                String pswText = mETPW.getText().toString();
                if (!TextUtils.isEmpty(pswText)) {
                    mETPW.setSelection(pswText.length());
                }
                break;
        }
    }

}
