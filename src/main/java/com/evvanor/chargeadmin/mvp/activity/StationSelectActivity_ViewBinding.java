/*
 * Butter Knife binding that finds the swipe layout and the list in the activity's views and nulls
 * both on unbind. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class StationSelectActivity_ViewBinding implements Unbinder {
  private StationSelectActivity target;

  @UiThread
  public StationSelectActivity_ViewBinding(StationSelectActivity target) {
    // The decor view must already hold the inflated layout, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationSelectActivity_ViewBinding(StationSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
