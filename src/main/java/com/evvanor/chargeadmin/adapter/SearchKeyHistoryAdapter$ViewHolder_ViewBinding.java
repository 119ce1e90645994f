/*
 * Connects a SearchKeyHistoryAdapter.ViewHolder's mLabel and mRootAction fields to views in its
 * row. The constructor looks both up by id, and unbind clears them.
 */
package com.evvanor.chargeadmin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class SearchKeyHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchKeyHistoryAdapter.ViewHolder holder;

    @UiThread
    public SearchKeyHistoryAdapter$ViewHolder_ViewBinding(SearchKeyHistoryAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // string names the field in that error.
        holder.mLabel = Utils.findRequiredViewAsType(source, R.id.mLabel, "field 'mLabel'", TextView.class);
        holder.mRootAction = Utils.findRequiredViewAsType(source, R.id.mRootAction, "field 'mRootAction'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchKeyHistoryAdapter.ViewHolder holder = this.holder;
        // A second unbind throws instead of silently doing nothing, because the holder reference
        // is cleared on the first call.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mLabel = null;
            holder.mRootAction = null;
        }
    }
}
