/*
 * Butter Knife binding that finds the station name, address, tab layout and pager views in the
 * activity and stores them in its fields, then nulls them on unbind. unbind may run only once: it
 * clears target first, so a second call throws IllegalStateException.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class StationDetailActivity_ViewBinding implements Unbinder {
  private StationDetailActivity target;

  @UiThread
  public StationDetailActivity_ViewBinding(StationDetailActivity target) {
    // Binding against the decor view needs the layout already set on the activity, or every lookup
    // below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationDetailActivity_ViewBinding(StationDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.mTvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'mTvStationName'", TextView.class);
    target.mTvStationAdress = Utils.findRequiredViewAsType(source, R.id.tvStationAdress, "field 'mTvStationAdress'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStationName = null;
    target.mTvStationAdress = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
