/*
 * Binds Mine1Fragment's seven view fields to views in its layout and routes clicks on the password
 * and logout views to onViewClicked. unbind reverses this and may run only once. Required lookups
 * fail when an id is missing from source. The two clickable views are kept so their listeners can
 * be removed later.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class Mine1Fragment_ViewBinding implements Unbinder {
  /**
   * A null value means the bindings were cleared, and unbind checks it.
   */
  private Mine1Fragment target;

  /**
   * These views are saved so that unbind can detach their listeners after the fragment's fields
   * are nulled.
   */
  private View viewTvUpdatePwd;

  private View viewBtnLogout;

  @UiThread
  public Mine1Fragment_ViewBinding(final Mine1Fragment target, View source) {
    this.target = target;

    View view;
    // Fetched untyped first because the view serves both a field and the click method; castView
    // then checks the type.
    view = Utils.findRequiredView(source, R.id.tvUpdatePwd, "field 'mTvUpdatePwd' and method 'onViewClicked'");
    target.mTvUpdatePwd = Utils.castView(view, R.id.tvUpdatePwd, "field 'mTvUpdatePwd'", TextView.class);
    viewTvUpdatePwd = view;
    // The debouncing listener drops a click that arrives while another is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'mBtnLogout' and method 'onViewClicked'");
    target.mBtnLogout = Utils.castView(view, R.id.btnLogout, "field 'mBtnLogout'", Button.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvAdminName = Utils.findRequiredViewAsType(source, R.id.tvAdminName, "field 'mTvAdminName'", TextView.class);
    target.mTvadminPhone = Utils.findRequiredViewAsType(source, R.id.tvadminPhone, "field 'mTvadminPhone'", TextView.class);
    target.mTvAdminCompany = Utils.findRequiredViewAsType(source, R.id.tvAdminCompany, "field 'mTvAdminCompany'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mine1Fragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUpdatePwd = null;
    target.mBtnLogout = null;
    target.mLlBottom = null;
    target.mTvAdminName = null;
    target.mTvadminPhone = null;
    target.mTvAdminCompany = null;
    target.mRecyclerView = null;

    // The listeners are removed through the saved views, because the fragment fields were nulled
    // above.
    viewTvUpdatePwd.setOnClickListener(null);
    viewTvUpdatePwd = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}
