/*
 * Connects the fragment's swipe layout and list fields to the views with matching ids in its
 * inflated layout, and clears both fields again on unbind.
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

public class SelfOrderFragment_ViewBinding implements Unbinder {
  private SelfOrderFragment target;

  @UiThread
  public SelfOrderFragment_ViewBinding(SelfOrderFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfOrderFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of its old layout.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
