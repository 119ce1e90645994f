/*
 * Binds the views of a DatasFragment layout to the fragment's fields and routes clicks on the
 * station picker and data report text views to its onViewClicked method. The constructor looks up
 * each view by id inside the given source view and casts it to the field's type. It also keeps the
 * two clickable views so that unbind can detach their listeners. unbind nulls every field it set
 * on the fragment and throws if it is called a second time.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;
import com.github.mikephil.charting.charts.LineChart;

public class DatasFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind treats a null value as proof that the
   * bindings were already cleared.
   */
  private DatasFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still remove the listener after it has
   * nulled mTvSelectStation.
   */
  private View viewTvSelectStation;

  /**
   * Held for the same reason as viewTvSelectStation, for the data report view.
   */
  private View viewTvDataReport;

  @UiThread
  public DatasFragment_ViewBinding(final DatasFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing from source instead of leaving the field
    // null, and the quoted description names the field in that failure.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", NestedScrollView.class);
    // Fetched as a plain View first because the same view feeds both a field and a click method;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tvSelectStation, "field 'mTvSelectStation' and method 'onViewClicked'");
    target.mTvSelectStation = Utils.castView(view, R.id.tvSelectStation, "field 'mTvSelectStation'", TextView.class);
    viewTvSelectStation = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
    // still being handled. Both clickable views call the one onViewClicked method, which tells
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvChargePower = Utils.findRequiredViewAsType(source, R.id.tvChargePower, "field 'mTvChargePower'", TextView.class);
    target.mTvChargeCount = Utils.findRequiredViewAsType(source, R.id.tvChargeCount, "field 'mTvChargeCount'", TextView.class);
    target.mTvChargeFee = Utils.findRequiredViewAsType(source, R.id.tvChargeFee, "field 'mTvChargeFee'", TextView.class);
    target.mTvChargeSvrFee = Utils.findRequiredViewAsType(source, R.id.tvChargeSvrFee, "field 'mTvChargeSvrFee'", TextView.class);
    target.mTvChargePileCount = Utils.findRequiredViewAsType(source, R.id.tvChargePileCount, "field 'mTvChargePileCount'", TextView.class);
    target.mTvChargingCount = Utils.findRequiredViewAsType(source, R.id.tvChargingCount, "field 'mTvChargingCount'", TextView.class);
    target.mTvFreeCount = Utils.findRequiredViewAsType(source, R.id.tvFreeCount, "field 'mTvFreeCount'", TextView.class);
    target.mTvOfflineCount = Utils.findRequiredViewAsType(source, R.id.tvOfflineCount, "field 'mTvOfflineCount'", TextView.class);
    target.mTvFaultCount = Utils.findRequiredViewAsType(source, R.id.tvFaultCount, "field 'mTvFaultCount'", TextView.class);
    target.mCbMonthEleFee = Utils.findRequiredViewAsType(source, R.id.cbMonthEleFee, "field 'mCbMonthEleFee'", AppCompatCheckBox.class);
    target.mCbMonthElePower = Utils.findRequiredViewAsType(source, R.id.cbMonthElePower, "field 'mCbMonthElePower'", AppCompatCheckBox.class);
    target.mCbMonthSvrFee = Utils.findRequiredViewAsType(source, R.id.cbMonthSvrFee, "field 'mCbMonthSvrFee'", AppCompatCheckBox.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'mLineChart'", LineChart.class);
    target.mTvChargeBoxCount = Utils.findRequiredViewAsType(source, R.id.tvChargeBoxCount, "field 'mTvChargeBoxCount'", TextView.class);
    target.mTvBoxChargingCount = Utils.findRequiredViewAsType(source, R.id.tvBoxChargingCount, "field 'mTvBoxChargingCount'", TextView.class);
    target.mTvBoxOfflineCount = Utils.findRequiredViewAsType(source, R.id.tvBoxOfflineCount, "field 'mTvBoxOfflineCount'", TextView.class);
    target.mTvBoxFreeCount = Utils.findRequiredViewAsType(source, R.id.tvBoxFreeCount, "field 'mTvBoxFreeCount'", TextView.class);
    target.mTvBoxFaultCount = Utils.findRequiredViewAsType(source, R.id.tvBoxFaultCount, "field 'mTvBoxFaultCount'", TextView.class);
    // Uses the same lookup, cast and listener steps as the station picker, so both views end up in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvDataReport, "field 'mTvDataReport' and method 'onViewClicked'");
    target.mTvDataReport = Utils.castView(view, R.id.tvDataReport, "field 'mTvDataReport'", TextView.class);
    viewTvDataReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlChargeBox = Utils.findRequiredViewAsType(source, R.id.llChargeBox, "field 'mLlChargeBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatasFragment target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the bindings as gone for any later call.
    this.target = null;

    target.mRootView = null;
    target.mTvSelectStation = null;
    target.mTvChargePower = null;
    target.mTvChargeCount = null;
    target.mTvChargeFee = null;
    target.mTvChargeSvrFee = null;
    target.mTvChargePileCount = null;
    target.mTvChargingCount = null;
    target.mTvFreeCount = null;
    target.mTvOfflineCount = null;
    target.mTvFaultCount = null;
    target.mCbMonthEleFee = null;
    target.mCbMonthElePower = null;
    target.mCbMonthSvrFee = null;
    target.mLineChart = null;
    target.mTvChargeBoxCount = null;
    target.mTvBoxChargingCount = null;
    target.mTvBoxOfflineCount = null;
    target.mTvBoxFreeCount = null;
    target.mTvBoxFaultCount = null;
    target.mTvDataReport = null;
    target.mLlChargeBox = null;

    // Listeners are removed through the saved views, because the fragment fields that pointed at
    // them were nulled just above.
    viewTvSelectStation.setOnClickListener(null);
    viewTvSelectStation = null;
    viewTvDataReport.setOnClickListener(null);
    viewTvDataReport = null;
  }
}
