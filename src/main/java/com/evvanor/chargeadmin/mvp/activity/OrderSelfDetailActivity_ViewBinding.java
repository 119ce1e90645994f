/*
 * Binds the order self-detail screen's views to fields of OrderSelfDetailActivity and later clears
 * them. The constructor looks up each view by id under a source view and assigns it to the
 * matching target field; unbind drops every one of those references. Binding must happen on the UI
 * thread before the activity reads these fields, and unbind may be called only once per binding
 * object.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class OrderSelfDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is how a repeated unbind is detected.
   */
  private OrderSelfDetailActivity target;

  @UiThread
  public OrderSelfDetailActivity_ViewBinding(OrderSelfDetailActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole window
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSelfDetailActivity_ViewBinding(OrderSelfDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.mTvNamePhone = Utils.findRequiredViewAsType(source, R.id.tvNamePhone, "field 'mTvNamePhone'", TextView.class);
    target.mTvChargeStatus = Utils.findRequiredViewAsType(source, R.id.tvChargeStatus, "field 'mTvChargeStatus'", TextView.class);
    target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'mTvTotalFee'", TextView.class);
    target.mTvEleFee = Utils.findRequiredViewAsType(source, R.id.tvEleFee, "field 'mTvEleFee'", TextView.class);
    target.mTvPreFee = Utils.findRequiredViewAsType(source, R.id.tvPreFee, "field 'mTvPreFee'", TextView.class);
    target.mTvSvrFee = Utils.findRequiredViewAsType(source, R.id.tvSvrFee, "field 'mTvSvrFee'", TextView.class);
    target.mTvDisPlayFee = Utils.findRequiredViewAsType(source, R.id.tvDisPlayFee, "field 'mTvDisPlayFee'", TextView.class);
    target.mTvChargeTime = Utils.findRequiredViewAsType(source, R.id.tvChargeTime, "field 'mTvChargeTime'", TextView.class);
    target.mTvChargeEle = Utils.findRequiredViewAsType(source, R.id.tvChargeEle, "field 'mTvChargeEle'", TextView.class);
    target.mTvPileNo = Utils.findRequiredViewAsType(source, R.id.tvPileNo, "field 'mTvPileNo'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'mTvCreateTime'", TextView.class);
    target.mTvChargeChannel = Utils.findRequiredViewAsType(source, R.id.tvChargeChannel, "field 'mTvChargeChannel'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'mTvPayType'", TextView.class);
    target.mTvChargeCard = Utils.findRequiredViewAsType(source, R.id.tvChargeCard, "field 'mTvChargeCard'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'mTvOrderNo'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'mTvCompanyName'", TextView.class);
    target.mTvPileName = Utils.findRequiredViewAsType(source, R.id.tvPileName, "field 'mTvPileName'", TextView.class);
    target.mTvPileType = Utils.findRequiredViewAsType(source, R.id.tvPileType, "field 'mTvPileType'", TextView.class);
    target.mTvDeviceType = Utils.findRequiredViewAsType(source, R.id.tvDeviceType, "field 'mTvDeviceType'", TextView.class);
    target.mTvContactPerson = Utils.findRequiredViewAsType(source, R.id.tvContactPerson, "field 'mTvContactPerson'", TextView.class);
    target.mTvContactPhone = Utils.findRequiredViewAsType(source, R.id.tvContactPhone, "field 'mTvContactPhone'", TextView.class);
    target.mTvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'mTvStationName'", TextView.class);
    // The only field bound as a LinearLayout; all the others are TextViews.
    target.mLlChargeCard = Utils.findRequiredViewAsType(source, R.id.llChargeCard, "field 'mLlChargeCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field first, so a second unbind call fails at
    // the null check instead of clearing twice.
    OrderSelfDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the views be freed even if the activity object outlives its
    // layout.
    target.mTvNamePhone = null;
    target.mTvChargeStatus = null;
    target.mTvTotalFee = null;
    target.mTvEleFee = null;
    target.mTvPreFee = null;
    target.mTvSvrFee = null;
    target.mTvDisPlayFee = null;
    target.mTvChargeTime = null;
    target.mTvChargeEle = null;
    target.mTvPileNo = null;
    target.mTvCreateTime = null;
    target.mTvChargeChannel = null;
    target.mTvPayType = null;
    target.mTvChargeCard = null;
    target.mTvOrderNo = null;
    target.mTvCompanyName = null;
    target.mTvPileName = null;
    target.mTvPileType = null;
    target.mTvDeviceType = null;
    target.mTvContactPerson = null;
    target.mTvContactPhone = null;
    target.mTvStationName = null;
    target.mLlChargeCard = null;
  }
}
