/*
 * Binds the fragment's swipe-refresh layout and RecyclerView to views in its layout, and clears
 * both fields again on unbind.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class ChargeStationFragment_ViewBinding implements Unbinder {
    private ChargeStationFragment target;

    @UiThread
    public ChargeStationFragment_ViewBinding(ChargeStationFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given id and type, and the string names
        // the field in the error if it doesn't.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeStationFragment target = this.target;
        // A binding can be cleared only once. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so code that runs later must not touch
        // them.
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
