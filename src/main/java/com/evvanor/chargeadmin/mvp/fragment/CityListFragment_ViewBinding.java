/*
 * Binds the city fragment's label, list and index bar, and wires the locate view's click to
 * onClickView through a debouncing listener. unbind clears the fields and the listener.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.widget.custom.IndexBar;

public class CityListFragment_ViewBinding implements Unbinder {
    private CityListFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View tvlocaView;

    @UiThread
    public CityListFragment_ViewBinding(final CityListFragment target, View source) {
        this.target = target;

        View view;
        target.mTvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tvCurrentCity, "field 'mTvCurrentCity'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mIndexBAr = Utils.findRequiredViewAsType(source, R.id.indexBAr, "field 'mIndexBAr'", IndexBar.class);
        // The view is required even though it has no field on the fragment; only its click is
        // bound.
        view = Utils.findRequiredView(source, R.id.tvloca, "method 'onClickView'");
        tvlocaView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps
        // on the locate view starts one location request, not several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CityListFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCurrentCity = null;
        target.mRecyclerView = null;
        target.mIndexBAr = null;

        // The listener holds the fragment, so it is removed before the view reference is dropped.
        tvlocaView.setOnClickListener(null);
        tvlocaView = null;
    }
}
