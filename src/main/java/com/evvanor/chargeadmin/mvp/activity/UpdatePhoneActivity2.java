/*
 * Second step of changing the phone number: the user enters the new number, requests a code for it
 * with type 2, then submits the old number from step one, the new number and the code to the
 * presenter. handleIntent supplies the old number; when it is missing, submit stops with a toast.
 * When showToast is called, the new number is stored under "logon_name", the key step one prefills
 * from, and the screen closes.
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
 * 修改手机号码，第二步，填写新手机来号码
 */
public class UpdatePhoneActivity2 extends BaseMvpActivity implements UpdatePhoneContract.View {

  @BindView(R.id.etPhone)
  EditText mEtPhone;
  @BindView(R.id.etCode)
  EditText mEtCode;
  @BindView(R.id.tvGetCode)
  TextView mTvGetCode;
  @BindView(R.id.btnNext)
  Button mBtnNext;

  private String oldPhone;

  @Override
  protected BasePresenter createPresenter() {
    return createUpdatePhonePresenter();
  }

  @Override
  protected void handleIntent(Intent intent) {
    // oldPhone stays null when the extra is absent; the btnNext branch catches that before any
    // request.
    if (intent != null) oldPhone = intent.getStringExtra("old_phone");
  }

  @Override
  protected void initViews() {

  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    new NavigationToolBar(this).setTitle("修改手机号码");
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
    return R.layout.activity_new_phone;
  }

  @OnClick({R.id.tvGetCode, R.id.btnNext})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Type 2 tells the presenter the code is for the new number, against type 1 in the first
      // step.
      case R.id.tvGetCode:
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
          ToastUtils.showToast("请填写新手机号码");
          return;
        }

        ((UpdatePhonePresenter) presenter).sendCode(phone, 2);
        break;
      case R.id.btnNext:
        // The old number is checked first since it cannot be entered on this screen, only passed
        // in from step one.
        if (TextUtils.isEmpty(oldPhone)) {
          ToastUtils.showToast("请填写原手机号码");
          return;
        }

        phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
          ToastUtils.showToast("请填写新手机号码");
          return;
        }

        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
          ToastUtils.showToast("请填写手机验证码");
          return;
        }

        ((UpdatePhonePresenter) presenter).updatePhone(oldPhone, phone, code);

        break;
    }
  }

  @Override
  public void showToast(String msg) {
    ToastUtils.showToast("修改手机号码成功");
    // The field is read again at this point; saving it makes step one prefill the new number the
    // next time it opens.
    PreferenceHelper.putString("logon_name", mEtPhone.getText().toString().trim());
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
