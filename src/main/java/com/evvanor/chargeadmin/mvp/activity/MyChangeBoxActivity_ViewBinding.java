/*
 * Binds the three @BindView fields of MyChangeBoxActivity (the refresh layout, the list and the
 * count text) by id under the given root view, or under the window's decor view. unbind clears
 * those fields and can run once per binding.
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

public class MyChangeBoxActivity_ViewBinding implements Unbinder {
  private MyChangeBoxActivity target;

  @UiThread
  public MyChangeBoxActivity_ViewBinding(MyChangeBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChangeBoxActivity_ViewBinding(MyChangeBoxActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the message names
    // the field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChangeBoxActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvCount = null;
  }
}
