/*
 * Binds a WithdrawalCompleteActivity to its layout with Butter Knife. It finds the time text and
 * the confirm button, stores them in the activity's fields, and attaches a debouncing click
 * listener to each that calls the activity's shared onViewClicked. The raw views are also kept in
 * fields here so unbind can detach those listeners. unbind clears the activity fields, removes
 * both listeners and throws on a second call.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class WithdrawalCompleteActivity_ViewBinding implements Unbinder {
  private WithdrawalCompleteActivity target;

  /**
   * The time text is clickable only so that its clicks reach onViewClicked, and this reference
   * lets unbind remove that listener.
   */
  private View tvTimeView;

  private View btnConfirmView;

  @UiThread
  public WithdrawalCompleteActivity_ViewBinding(WithdrawalCompleteActivity target) {
    // The search root is the window's decor view, so both ids must be in this activity's
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalCompleteActivity_ViewBinding(final WithdrawalCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is absent. castView then requires a TextView before the field
    // is assigned.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tvTime, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a rapid double tap on confirm does not run the handler twice.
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
    WithdrawalCompleteActivity target = this.target;
    // Clearing target on the first call makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mBtnConfirm = null;

    // Removing the listeners releases their references to the activity after its fields are
    // already null.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
