/*
 * Connects each annotated field of CreateStationActivity to its view by id and routes clicks on
 * tvNext and tvStationAdress to onViewClicked. The constructor fills the fields, and unbind clears
 * them and detaches both click listeners.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class CreateStationActivity_ViewBinding implements Unbinder {
  private CreateStationActivity target;

  private View tvNextView;
  private View tvStationAdressView;

  @UiThread
  public CreateStationActivity_ViewBinding(CreateStationActivity target) {
    // Without an explicit root, the views are searched in the whole window, so the activity's
    // layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateStationActivity_ViewBinding(final CreateStationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tvNext, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // which keeps a quick double tap on Next from firing two createStation requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtStationName = Utils.findRequiredViewAsType(source, R.id.etStationName, "field 'mEtStationName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvStationAdress, "field 'mTvStationAdress' and method 'onViewClicked'");
    target.mTvStationAdress = Utils.castView(view, R.id.tvStationAdress, "field 'mTvStationAdress'", TextView.class);
    tvStationAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtStationPerson = Utils.findRequiredViewAsType(source, R.id.etStationPerson, "field 'mEtStationPerson'", EditText.class);
    target.mEtStationPhone = Utils.findRequiredViewAsType(source, R.id.etStationPhone, "field 'mEtStationPhone'", EditText.class);
    target.mRbOut = Utils.findRequiredViewAsType(source, R.id.rbOut, "field 'mRbOut'", RadioButton.class);
    target.mRbIn = Utils.findRequiredViewAsType(source, R.id.rbIn, "field 'mRbIn'", RadioButton.class);
    target.mRgHasOut = Utils.findRequiredViewAsType(source, R.id.rgHasOut, "field 'mRgHasOut'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateStationActivity target = this.target;
    // A second unbind call throws here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNext = null;
    target.mEtStationName = null;
    target.mTvStationAdress = null;
    target.mEtStationPerson = null;
    target.mEtStationPhone = null;
    target.mRbOut = null;
    target.mRbIn = null;
    target.mRgHasOut = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvStationAdressView.setOnClickListener(null);
    tvStationAdressView = null;
  }
}
