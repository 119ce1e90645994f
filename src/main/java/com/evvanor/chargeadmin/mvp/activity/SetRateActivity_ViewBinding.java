/*
 * Connects SetRateActivity's annotated fields to the views in its layout and routes taps on the
 * next button and both time labels to onViewClicked. The constructor looks up each view under a
 * source view, failing if a required one is missing or of the wrong type, and keeps the three
 * clickable views so unbind can detach their listeners. unbind may run only once; it nulls the
 * activity's view fields and removes the listeners.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class SetRateActivity_ViewBinding implements Unbinder {
  private SetRateActivity target;

  private View tvNextView;
  private View tvStartTimeView;
  private View tvEndTimeView;

  @UiThread
  public SetRateActivity_ViewBinding(SetRateActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetRateActivity_ViewBinding(final SetRateActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tvNext, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on the previous one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio buttons and their group are bound without any listener.
    target.mRbOut = Utils.findRequiredViewAsType(source, R.id.rbOut, "field 'mRbOut'", RadioButton.class);
    target.mRbIn = Utils.findRequiredViewAsType(source, R.id.rbIn, "field 'mRbIn'", RadioButton.class);
    target.mRgHasOut = Utils.findRequiredViewAsType(source, R.id.rgHasOut, "field 'mRgHasOut'", RadioGroup.class);
    target.mEtEleFee = Utils.findRequiredViewAsType(source, R.id.etEleFee, "field 'mEtEleFee'", EditText.class);
    target.mEtSerFee = Utils.findRequiredViewAsType(source, R.id.etSerFee, "field 'mEtSerFee'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'mTvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'mTvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both history lists are looked up by type only, with no click binding here.
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetRateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNext = null;
    target.mRbOut = null;
    target.mRbIn = null;
    target.mRgHasOut = null;
    target.mEtEleFee = null;
    target.mEtSerFee = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;

    // Removing the listeners drops their references to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
  }
}
