/*
 * Connects the station fragment's swipe layout and list fields to the views with matching ids in
 * its inflated layout, and clears both fields again when unbound.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class StationDetailBoxFragment_ViewBinding implements Unbinder {
  private StationDetailBoxFragment target;

  @UiThread
  public StationDetailBoxFragment_ViewBinding(StationDetailBoxFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field if the id is absent or the view is not of
    // the requested type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationDetailBoxFragment target = this.target;
    // Guards against a second unbind, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields leaves the fragment holding no views from its destroyed layout.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
