/*
 * Connects SplashActivity's image and timer fields to its layout and sends taps on the skip view
 * to skipAction. The skip view has no field in the activity, so only this class holds it, in order
 * to remove its listener in unbind, which may run only once.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.widget.custom.StartPageTimerView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View skipView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mSplashImg = Utils.findRequiredViewAsType(source, R.id.mSplashImg, "field 'mSplashImg'", ImageView.class);
    target.mTimeAction = Utils.findRequiredViewAsType(source, R.id.mTimeAction, "field 'mTimeAction'", StartPageTimerView.class);
    // The skip view is required, so a layout without it makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.mSkipAction, "method 'skipAction'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashImg = null;
    target.mTimeAction = null;

    skipView.setOnClickListener(null);
    skipView = null;
  }
}
