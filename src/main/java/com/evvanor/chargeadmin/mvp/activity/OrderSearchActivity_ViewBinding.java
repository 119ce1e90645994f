/*
 * Connects OrderSearchActivity's bound fields to views in its layout, routes clicks on actionClear
 * and recyclerViewLocation to onViewClicked, and undoes all of it in unbind. Views are looked up
 * in the given source view, which defaults to the activity's window decor view, and a missing id
 * makes the lookup throw.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private OrderSearchActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View viewActionClear;

  private View viewRecyclerViewLocation;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'mLlHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.actionClear, "field 'mActionClear' and method 'onViewClicked'");
    target.mActionClear = Utils.castView(view, R.id.actionClear, "field 'mActionClear'", RelativeLayout.class);
    viewActionClear = view;
    // DebouncingOnClickListener ignores a click that follows too soon after one it has handled, so
    // a fast double tap on clear runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recyclerViewLocation, "field 'mRecyclerViewHistory' and method 'onViewClicked'");
    target.mRecyclerViewHistory = Utils.castView(view, R.id.recyclerViewLocation, "field 'mRecyclerViewHistory'", RecyclerView.class);
    viewRecyclerViewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchActivity target = this.target;
    // Calling unbind a second time throws instead of failing later on the fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlHistory = null;
    target.mActionClear = null;
    target.mRecyclerViewHistory = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // The anonymous listeners capture target, so they are detached to stop the views from holding
    // on to the activity.
    viewActionClear.setOnClickListener(null);
    viewActionClear = null;
    viewRecyclerViewLocation.setOnClickListener(null);
    viewRecyclerViewLocation = null;
  }
}
