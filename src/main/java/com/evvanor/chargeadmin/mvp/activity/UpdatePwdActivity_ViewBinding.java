/*
 * Binds an UpdatePwdActivity to its layout with Butter Knife. It finds six views: the phone and
 * code inputs, the send-code text, two password inputs and the submit button. It writes them into
 * the activity's fields. The send-code text and the submit button both get debouncing click
 * listeners that call the activity's single onViewClicked, which tells them apart by view id.
 * unbind nulls every field and detaches both listeners, and it may be called only once.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * Kept apart from the activity field so unbind can remove the listener after that field is
   * cleared.
   */
  private View tvSendCodeView;

  private View btnLogoutView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // The decor view is the search root, so all ids must belong to this activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    // findRequiredView fails when the id is absent. castView then checks that the view is a
    // TextView before storing it.
    view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'mTvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two inputs have no click handling, so the typed lookup is enough and no View reference
    // is kept.
    target.mEtPwd1 = Utils.findRequiredViewAsType(source, R.id.etPwd1, "field 'mEtPwd1'", EditText.class);
    target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'mEtPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'mBtnLogout' and method 'onViewClicked'");
    target.mBtnLogout = Utils.castView(view, R.id.btnLogout, "field 'mBtnLogout'", Button.class);
    btnLogoutView = view;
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
    UpdatePwdActivity target = this.target;
    // Clearing target first makes a repeat call throw instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mEtPwd1 = null;
    target.mEtPwd2 = null;
    target.mBtnLogout = null;

    // Detaching the listeners drops their hold on the activity, whose fields are already null.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
