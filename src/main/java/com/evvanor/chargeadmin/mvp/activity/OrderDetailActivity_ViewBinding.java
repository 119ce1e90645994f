/*
 * Connects the view fields of OrderDetailActivity to the views of its layout and later releases
 * them. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id under the given root with ButterKnife's
 * Utils.findRequiredViewAsType and stores the result in the matching package-private field. unbind
 * clears its own target reference before nulling every field, so it can succeed only once per
 * binding.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class throws instead of
    // leaving the field null. The quoted text names the field in that error message.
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
    target.mTvContactPerson = Utils.findRequiredViewAsType(source, R.id.tvContactPerson, "field 'mTvContactPerson'", TextView.class);
    target.mTvContactPhone = Utils.findRequiredViewAsType(source, R.id.tvContactPhone, "field 'mTvContactPhone'", TextView.class);
    target.mTvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'mTvStationName'", TextView.class);
    target.mLlChargeCard = Utils.findRequiredViewAsType(source, R.id.llChargeCard, "field 'mLlChargeCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws with this message instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so after unbind these
    // fields no longer hold any part of the old view tree.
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
    target.mTvContactPerson = null;
    target.mTvContactPhone = null;
    target.mTvStationName = null;
    target.mLlChargeCard = null;
  }
}
