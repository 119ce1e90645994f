/*
 * First step of changing the account phone number: the stored login phone is prefilled, the user
 * requests a code for it with type 1, then submits phone and code to the presenter for
 * verification. onViewClicked rejects an empty phone or code with a toast before any presenter
 * call. The presenter answers through the View callbacks; showToast passes the trimmed phone to
 * UpdatePhoneActivity2 under "old_phone" and closes this screen.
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
import com.evvanor.chargeadmin.mvp.contract.UpdatePhoneContract;
import com.evvanor.chargeadmin.mvp.presenter.UpdatePhonePresenter;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;

/**
 * 修改手机号码，第一步，填写原手机来号码
 */
public class UpdatePhoneActivity extends BaseMvpActivity implements UpdatePhoneContract.View {

  @BindView(R.id.etPhone)
  EditText mEtPhone;
  @BindView(R.id.etCode)
  EditText mEtCode;
  @BindView(R.id.tvGetCode)
  TextView mTvGetCode;
  @BindView(R.id.btnNext)
  Button mBtnNext;

  @Override
  protected BasePresenter createPresenter() {
    return createUpdatePhonePresenter();
  }

  @Override
  protected void handleIntent(Intent intent) {

  }

  @Override
  protected void initViews() {

  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    new NavigationToolBar(this).setTitle("修改手机号码");
    // An empty or missing stored value leaves the field as the layout defines it.
    String phone = PreferenceHelper.getString("logon_name");
    if (!TextUtils.isEmpty(phone)) mEtPhone.setText(phone);
  }

  @Override
  protected void initListeners() {

  }

  @Override
  public void showMessage(String msg) {
    ToastUtils.showToast(msg);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_old_phone;
  }

  @OnClick({R.id.tvGetCode, R.id.btnNext})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // The second argument 1 is the code type handed to the presenter; the second step sends 2
      // for the new number.
      case R.id.tvGetCode:
        // Trimming makes input of only spaces count as empty and be rejected.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
          ToastUtils.showToast("请填写原手机号码");
          return;
        }

        ((UpdatePhonePresenter) presenter).sendCode(phone, 1);
        break;
      case R.id.btnNext:
        // Reuses the variable declared in the first case, which is in scope across the switch but
        // not assigned on this path.
        phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
          ToastUtils.showToast("请填写原手机号码");
          return;
        }

        // Checked after the phone, so an empty phone is reported before an empty code.
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
          ToastUtils.showToast("请填写手机验证码");
          return;
        }

        ((UpdatePhonePresenter) presenter).verifyOldPhone(phone, code);

        break;
    }
  }

  @Override
  public void showToast(String s) {
    // The phone is read again when the callback arrives, so it is the field's value at that moment
    // that goes to step two.
    String phone = mEtPhone.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showToast("请填写原手机号码");
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putString("old_phone", phone);
    // The key "old_phone" must match the one UpdatePhoneActivity2.handleIntent reads; finish then
    // removes this step so back from step two does not return here.
    openActivity(UpdatePhoneActivity2.class, bundle);
    finish();
  }

  @Override
  public void onSendCodeFailed() {

  }

  @Override
  public void showError(String s) {
    ToastUtils.showToast("发送成功");
    ((UpdatePhonePresenter) presenter).startCountDown(61, mTvGetCode);
  }

  /**
   * Factory used by createPresenter; onViewClicked casts presenter to UpdatePhonePresenter, so an
   * override must still return that type.
   */
  protected UpdatePhonePresenter createUpdatePhonePresenter() {
    return new UpdatePhonePresenter();
  }
}
