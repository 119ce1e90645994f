/*
 * Attaches SelectStationActivity's recyclerView and tvNext fields to their views, routes tvNext
 * clicks to onViewClicked, and on unbind clears the fields and detaches the listener.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class SelectStationActivity_ViewBinding implements Unbinder {
    private SelectStationActivity target;

    /**
     * Kept so that unbind can remove the click listener after the target's fields are cleared.
     */
    private View tvNextView;

    @UiThread
    public SelectStationActivity_ViewBinding(SelectStationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectStationActivity_ViewBinding(final SelectStationActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // A required lookup whose failure message names both the field and the click method tied
        // to this id.
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.tvNext, "field 'mTvNext'", TextView.class);
        tvNextView = view;
        // The debouncing listener collapses rapid repeated taps, so a burst of taps on tvNext
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectStationActivity target = this.target;
        // A second unbind throws because the target reference is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTvNext = null;

        // Removing the listener drops the view's reference to the activity through the click
        // callback.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
