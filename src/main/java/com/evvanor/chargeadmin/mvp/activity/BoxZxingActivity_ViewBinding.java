/*
 * Connects BoxZxingActivity's annotated view fields to the views in its layout, and later clears
 * them. Construction looks up each id under a root view and assigns the typed view. unbind nulls
 * those fields and drops the target, so a second unbind fails.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.evvanor.chargeadmin.R;

public class BoxZxingActivity_ViewBinding implements Unbinder {
  private BoxZxingActivity target;

  @UiThread
  public BoxZxingActivity_ViewBinding(BoxZxingActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxZxingActivity_ViewBinding(BoxZxingActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The string names the field in
    // the error raised if it does not.
    target.mCbSwitch = Utils.findRequiredViewAsType(source, R.id.cbSwitch, "field 'mCbSwitch'", CheckBox.class);
    target.mEtQrCode = Utils.findRequiredViewAsType(source, R.id.etQrCode, "field 'mEtQrCode'", EditText.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'mTvConfirm'", TextView.class);
    target.mLlInput = Utils.findRequiredViewAsType(source, R.id.llInput, "field 'mLlInput'", LinearLayout.class);
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingView, "field 'mZXingView'", ZXingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxZxingActivity target = this.target;
    // Only one unbind is allowed. The target is cleared before the fields, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbSwitch = null;
    target.mEtQrCode = null;
    target.mTvConfirm = null;
    target.mLlInput = null;
    target.mZXingView = null;
  }
}
