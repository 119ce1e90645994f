/*
 * Connects MineFragment's layout to its fields and sends clicks from seven views to the fragment's
 * single onViewClicked handler. The constructor looks up each required view in the source
 * hierarchy, assigns it to the matching target field and attaches a debouncing listener. It keeps
 * its own reference to every clickable view so that unbind can detach those listeners later.
 * unbind may run only once after construction, and it clears both the target's view fields and
 * this binding's references.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.widget.custom.BSBRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind runs; null here means the bindings were already
     * cleared.
     */
    private MineFragment target;

    /**
     * These references exist only so unbind can remove the click listeners. viewTvLogout is the
     * one clicked view with no matching field on the fragment.
     */
    private View viewTvForward;
    private View viewLlIncExpDetail;
    private View viewLlMyChangeBox;
    private View viewLlUpdatePhone;
    private View viewLlUpdatePwd;
    private View viewLlMyBandCard;
    private View viewTvLogout;

    /**
     * Each required lookup fails with an exception naming the quoted field or method if the id is
     * missing from source or the view is of the wrong type, so the layout must contain every id
     * used here.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // One local is reused for each clickable view: it is looked up once, then both cast into a
        // fragment field and given a listener.
        View view;
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mBSBRefreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'mBSBRefreshHeader'", BSBRefreshHeader.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'mTvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvForward, "field 'mTvForward' and method 'onViewClicked'");
        target.mTvForward = Utils.castView(view, R.id.tvForward, "field 'mTvForward'", TextView.class);
        viewTvForward = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives in the same quick
        // burst before re-enabling. The anonymous class captures target, so the fragment stays
        // reachable while this listener is attached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvAllIn = Utils.findRequiredViewAsType(source, R.id.tvAllIn, "field 'mTvAllIn'", TextView.class);
        target.mTvAllout = Utils.findRequiredViewAsType(source, R.id.tvAllout, "field 'mTvAllout'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llIncExpDetail, "field 'mLlIncExpDetail' and method 'onViewClicked'");
        target.mLlIncExpDetail = Utils.castView(view, R.id.llIncExpDetail, "field 'mLlIncExpDetail'", LinearLayout.class);
        viewLlIncExpDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llMyChangeBox, "field 'mLlMyChangeBox' and method 'onViewClicked'");
        target.mLlMyChangeBox = Utils.castView(view, R.id.llMyChangeBox, "field 'mLlMyChangeBox'", LinearLayout.class);
        viewLlMyChangeBox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llUpdatePhone, "field 'mLlUpdatePhone' and method 'onViewClicked'");
        target.mLlUpdatePhone = Utils.castView(view, R.id.llUpdatePhone, "field 'mLlUpdatePhone'", LinearLayout.class);
        viewLlUpdatePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llUpdatePwd, "field 'mLlUpdatePwd' and method 'onViewClicked'");
        target.mLlUpdatePwd = Utils.castView(view, R.id.llUpdatePwd, "field 'mLlUpdatePwd'", LinearLayout.class);
        viewLlUpdatePwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llMyBandCard, "field 'mLlMyBandCard' and method 'onViewClicked'");
        target.mLlMyBandCard = Utils.castView(view, R.id.llMyBandCard, "field 'mLlMyBandCard'", LinearLayout.class);
        viewLlMyBandCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The logout view only gets a click handler. Nothing is stored on the fragment, so only
        // viewTvLogout keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.tvLogout, "method 'onViewClicked'");
        viewTvLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * The first call clears target before anything else, so a second call throws
     * IllegalStateException instead of nulling the fields again.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields means no view from the layout is held after
        // unbinding. Code that touches these fields afterwards must expect null.
        target.mSmartRefreshLayout = null;
        target.mBSBRefreshHeader = null;
        target.mTvBalance = null;
        target.mTvForward = null;
        target.mTvAllIn = null;
        target.mTvAllout = null;
        target.mLlIncExpDetail = null;
        target.mLlMyChangeBox = null;
        target.mLlUpdatePhone = null;
        target.mLlUpdatePwd = null;
        target.mLlMyBandCard = null;

        // Removing each listener drops the anonymous instance that captured target, so the
        // detached views no longer keep the fragment reachable.
        viewTvForward.setOnClickListener(null);
        viewTvForward = null;
        viewLlIncExpDetail.setOnClickListener(null);
        viewLlIncExpDetail = null;
        viewLlMyChangeBox.setOnClickListener(null);
        viewLlMyChangeBox = null;
        viewLlUpdatePhone.setOnClickListener(null);
        viewLlUpdatePhone = null;
        viewLlUpdatePwd.setOnClickListener(null);
        viewLlUpdatePwd = null;
        viewLlMyBandCard.setOnClickListener(null);
        viewLlMyBandCard = null;
        viewTvLogout.setOnClickListener(null);
        viewTvLogout = null;

    }
}
