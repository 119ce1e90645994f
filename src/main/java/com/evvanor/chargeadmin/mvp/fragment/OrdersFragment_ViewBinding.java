/*
 * Connects OrdersFragment's search row, tab bar and pager to its fields and sends search-row
 * clicks through a debouncing listener to onViewClicked. unbind releases them and may run only
 * once.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class OrdersFragment_ViewBinding implements Unbinder {
    /**
     * A null target means the bindings were already cleared.
     */
    private OrdersFragment target;

    /**
     * Kept so unbind can detach the click listener from the search row.
     */
    private View viewRlSearch;

    @UiThread
    public OrdersFragment_ViewBinding(final OrdersFragment target, View source) {
        this.target = target;

        View view;
        // The search row is looked up once, then both stored on the fragment and given the click
        // handler. A missing id or wrong type throws an error naming the quoted field.
        view = Utils.findRequiredView(source, R.id.rlSearch, "field 'mRlSearch' and method 'onViewClicked'");
        target.mRlSearch = Utils.castView(view, R.id.rlSearch, "field 'mRlSearch'", RelativeLayout.class);
        viewRlSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrdersFragment target = this.target;
        // A second call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlSearch = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Removing the listener drops the anonymous instance that captured the fragment.
        viewRlSearch.setOnClickListener(null);
        viewRlSearch = null;

    }
}
