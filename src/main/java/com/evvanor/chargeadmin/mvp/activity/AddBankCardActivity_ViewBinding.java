/*
 * Connects AddBankCardActivity's annotated fields and click handler to views through ButterKnife.
 * The constructor looks up each view by id, assigns it to the activity field, and routes clicks on
 * the confirm button and the scanner image to onViewClicked. It keeps its own references to those
 * two clickable views so that unbind can remove their listeners and null every field; a second
 * unbind throws.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View btnConfirmView;
  private View ivScannerCardView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. DebouncingOnClickListener suppresses taps
    // arriving in quick succession before calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicked'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_card_name = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'et_card_name'", EditText.class);
    target.et_card_no = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'et_card_no'", EditText.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    // The scanner image shares onViewClicked with the confirm button, which dispatches on the view
    // id.
    view = Utils.findRequiredView(source, R.id.ivScannerCard, "field 'mIvScannerCard' and method 'onViewClicked'");
    target.mIvScannerCard = Utils.castView(view, R.id.ivScannerCard, "field 'mIvScannerCard'", ImageView.class);
    ivScannerCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_confirm = null;
    target.et_card_name = null;
    target.et_card_no = null;
    target.tv_card_type = null;
    target.mIvScannerCard = null;

    // Removing the listeners stops them from calling into the activity after unbinding.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivScannerCardView.setOnClickListener(null);
    ivScannerCardView = null;
  }
}
