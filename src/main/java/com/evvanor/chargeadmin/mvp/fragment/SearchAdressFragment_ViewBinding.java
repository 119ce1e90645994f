/*
 * Connects SearchAdressFragment's list view to its mRecyclerView field and clears it on unbind,
 * which may run only once. A missing id or wrong view type throws an error naming the quoted
 * field.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class SearchAdressFragment_ViewBinding implements Unbinder {
    private SearchAdressFragment target;

    @UiThread
    public SearchAdressFragment_ViewBinding(SearchAdressFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAdressFragment target = this.target;
        // The first unbind clears target, so a second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
