/*
 * Butter Knife binding for step two: it finds the two inputs, the get-code text and the next
 * button, and routes clicks on the last two to onViewClicked, which tells them apart by view id.
 * The two clickable views are kept in fields so unbind can remove their listeners as well as null
 * the activity's fields. unbind clears target first, so a second call throws
 * IllegalStateException.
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

public class UpdatePhoneActivity2_ViewBinding implements Unbinder {
  private UpdatePhoneActivity2 target;

  /**
   * Held only so unbind can detach the click listener; the activity's own field is nulled
   * separately.
   */
  private View getCodeView;
  private View nextView;

  @UiThread
  public UpdatePhoneActivity2_ViewBinding(UpdatePhoneActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity2_ViewBinding(final UpdatePhoneActivity2 target, View source) {
    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    // The view is fetched untyped for the listener, then cast for the field; either step throws if
    // the id is missing or the type differs.
    View getCodeView = Utils.findRequiredView(source, R.id.tvGetCode, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(getCodeView, R.id.tvGetCode, "field 'mTvGetCode'", TextView.class);
    this.getCodeView = getCodeView;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
    // post has run, so a quick double tap sends one code request.
    getCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets onViewClicked pick the branch by its id.
        target.onViewClicked(clicked);
      }
    });
    View nextView = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(nextView, R.id.btnNext, "field 'mBtnNext'", Button.class);
    this.nextView = nextView;
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mBtnNext = null;

    // Listeners are removed before the fields are nulled, since these fields are this object's
    // only references to the two views.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
