/*
 * Connects CitySelectActivity's annotated fields to its layout views, and routes clicks on the
 * title bar and the search box to onViewClicked. The clickable views are kept in their own fields
 * so that unbind can detach their listeners before dropping them. unbind also nulls the activity's
 * fields, and a second unbind throws.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class CitySelectActivity_ViewBinding implements Unbinder {
  private CitySelectActivity target;

  private View llTbView;

  private View etSearchView;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field and method if the id is missing, or,
    // in castView, if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.llTb, "field 'mLlTb' and method 'onViewClicked'");
    target.mLlTb = Utils.castView(view, R.id.llTb, "field 'mLlTb'", LinearLayout.class);
    llTbView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'mCbSelect'", CheckBox.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'mTvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'mEtSearch' and method 'onViewClicked'");
    target.mEtSearch = Utils.castView(view, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectActivity target = this.target;
    // Only one unbind is allowed; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTb = null;
    target.mCbSelect = null;
    target.mTvCity = null;
    target.mEtSearch = null;

    // The listeners are removed so the views no longer hold a reference back to the activity.
    llTbView.setOnClickListener(null);
    llTbView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}
