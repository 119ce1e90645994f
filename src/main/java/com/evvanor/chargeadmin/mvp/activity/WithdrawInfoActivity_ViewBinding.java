/*
 * Binds a WithdrawInfoActivity to its layout with Butter Knife. It looks up the refresh layout,
 * the RecyclerView and the total-amount text under the window's decor view and stores them in the
 * activity's fields. No click listeners are attached here. unbind clears the three fields and
 * throws if called a second time.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class WithdrawInfoActivity_ViewBinding implements Unbinder {
  private WithdrawInfoActivity target;

  @UiThread
  public WithdrawInfoActivity_ViewBinding(WithdrawInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawInfoActivity_ViewBinding(WithdrawInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class, so a layout
    // change shows up at bind time.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAllAmount = Utils.findRequiredViewAsType(source, R.id.tvAllAmount, "field 'mTvAllAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawInfoActivity target = this.target;
    // target is nulled just below, so this check is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvAllAmount = null;
  }
}
