/*
 * Connects WithdrawalsActivity's @BindView fields and its onViewClicked handler to the views of a
 * layout, and undoes the wiring in unbind. The one-argument constructor searches the window's
 * decor view. The two-argument constructor looks up each id as a required view, casts it to the
 * field's type, and keeps the three clickable views so unbind can detach their listeners. unbind
 * works once; a second call throws.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
    private WithdrawalsActivity target;

    private View rlSelectCardView;
    private View tvAllAmountView;
    private View btnConfirmView;

    @UiThread
    public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
        // The activity's content must already be set, because a required id that is not found in
        // the decor view throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalsActivity_ViewBinding(final WithdrawalsActivity target, View source) {
        this.target = target;

        View view;
        target.mIvBankType = Utils.findRequiredViewAsType(source, R.id.ivBankType, "field 'mIvBankType'", ImageView.class);
        target.mTvBankType = Utils.findRequiredViewAsType(source, R.id.tvBankType, "field 'mTvBankType'", TextView.class);
        target.mTvBankNo = Utils.findRequiredViewAsType(source, R.id.tvBankNo, "field 'mTvBankNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlSelectCard, "field 'mRlSelectCard' and method 'onViewClicked'");
        target.mRlSelectCard = Utils.castView(view, R.id.rlSelectCard, "field 'mRlSelectCard'", RelativeLayout.class);
        rlSelectCardView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap on confirm reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'mEtAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvAllAmount, "field 'mTvAllAmount' and method 'onViewClicked'");
        target.mTvAllAmount = Utils.castView(view, R.id.tvAllAmount, "field 'mTvAllAmount'", TextView.class);
        tvAllAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'mBtnConfirm'", Button.class);
        btnConfirmView = view;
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
        WithdrawalsActivity target = this.target;
        // target is cleared first, so a repeated call sees null and throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBankType = null;
        target.mTvBankType = null;
        target.mTvBankNo = null;
        target.mRlSelectCard = null;
        target.mEtAmount = null;
        target.mTvAllAmount = null;
        target.mBtnConfirm = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable.
        rlSelectCardView.setOnClickListener(null);
        rlSelectCardView = null;
        tvAllAmountView.setOnClickListener(null);
        tvAllAmountView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
