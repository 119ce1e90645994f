/*
 * Connects a ConfirmStationActivity to its layout. The constructor looks up the city text, the map
 * and the list by id and stores them in the activity's fields. It also sends clicks on the search
 * row and the next button to onViewClicked, and unbind undoes all of this. unbind can follow
 * construction only once.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evvanor.chargeadmin.R;

public class ConfirmStationActivity_ViewBinding implements Unbinder {
  private ConfirmStationActivity target;

  private View llSearchView;
  private View tvNextView;

  @UiThread
  public ConfirmStationActivity_ViewBinding(ConfirmStationActivity target) {
    // Uses the window's decor view as the root, so each id is searched for in the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmStationActivity_ViewBinding(final ConfirmStationActivity target, View source) {
    this.target = target;

    View view;
    // Both clickable views share this one listener, so onViewClicked must tell them apart by the
    // clicked view's id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    // findRequiredView throws if the id is absent under source. The quoted text only names the
    // binding in that error message.
    view = Utils.findRequiredView(source, R.id.llSearch, "method 'onViewClicked'");
    // The clicked views are kept so that unbind can detach the listener from them later.
    llSearchView = view;
    view.setOnClickListener(listener);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'mTvCity'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmStationActivity target = this.target;
    // A second unbind fails here instead of nulling fields that belong to a finished binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCity = null;
    target.mMapView = null;
    target.mRecyclerView = null;

    // Removing the listener stops a late click from calling into an activity whose fields are
    // already null.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
