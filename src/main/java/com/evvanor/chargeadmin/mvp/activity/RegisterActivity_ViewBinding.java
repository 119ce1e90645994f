/*
 * Binds RegisterActivity's views and routes clicks from four of them to its onViewClicked. The
 * constructor finds each view by id, casts it to the field's type and, for the clickable ones,
 * attaches a debouncing listener while keeping the view so it can be detached later. unbind clears
 * the fields, removes those listeners, and throws if called a second time.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the listener; the field in the activity is nulled separately.
   */
  private View viewTvGetCode;

  private View viewCbUserProtocol;

  private View viewBtnRegister;

  private View viewBtnLogin;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, since both the plain view and its typed cast are needed.
    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtPwd1 = Utils.findRequiredViewAsType(source, R.id.etPwd1, "field 'mEtPwd1'", EditText.class);
    target.mActionPwCanSee1 = Utils.findRequiredViewAsType(source, R.id.actionPwCanSee1, "field 'mActionPwCanSee1'", ImageView.class);
    target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'mEtPwd2'", EditText.class);
    target.mActionPwCanSee2 = Utils.findRequiredViewAsType(source, R.id.actionPwCanSee2, "field 'mActionPwCanSee2'", ImageView.class);
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.etPhoneCode, "field 'mEtPhoneCode'", EditText.class);
    // The description names both the field and the click method, so a missing view produces an
    // error message that mentions both.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'mTvGetCode'", TextView.class);
    viewTvGetCode = view;
    // A debouncing listener ignores further clicks until the current one has been dispatched, so a
    // quick double tap gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbUserProtocol, "field 'mCbUserProtocol' and method 'onViewClicked'");
    target.mCbUserProtocol = Utils.castView(view, R.id.cbUserProtocol, "field 'mCbUserProtocol'", CheckBox.class);
    viewCbUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlUserProtocol = Utils.findRequiredViewAsType(source, R.id.llUserProtocol, "field 'mLlUserProtocol'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btnRegister, "field 'mBtnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPwd1 = null;
    target.mActionPwCanSee1 = null;
    target.mEtPwd2 = null;
    target.mActionPwCanSee2 = null;
    target.mEtPhoneCode = null;
    target.mTvGetCode = null;
    target.mCbUserProtocol = null;
    target.mLlUserProtocol = null;
    target.mBtnRegister = null;
    target.mBtnLogin = null;

    // Removing the listeners stops the views from holding anonymous classes that point back to the
    // activity.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewCbUserProtocol.setOnClickListener(null);
    viewCbUserProtocol = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
