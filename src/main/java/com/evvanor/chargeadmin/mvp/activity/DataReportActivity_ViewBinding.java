/*
 * Binds DataReportActivity's views by resource id into its fields and sends clicks on the month
 * selector to onViewClicked; unbind undoes this. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any given root. Each lookup is required,
 * so a missing id or a view of the wrong type stops binding at once, and the error names the
 * quoted field. Only the month selector gets a listener, so it is the only view also kept in a
 * field here for unbind to detach.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;
import com.github.mikephil.charting.charts.LineChart;

public class DataReportActivity_ViewBinding implements Unbinder {
    private DataReportActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's own field has been set to
     * null.
     */
    private View viewTvSelectMonth;

    @UiThread
    public DataReportActivity_ViewBinding(DataReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataReportActivity_ViewBinding(final DataReportActivity target, View source) {
        this.target = target;

        target.mCBLabel = Utils.findRequiredViewAsType(
                source, R.id.cBLabel, "field 'mCBLabel'", AppCompatCheckBox.class);
        target.mLineChart = Utils.findRequiredViewAsType(
                source, R.id.lineChart, "field 'mLineChart'", LineChart.class);
        target.mRbDay = Utils.findRequiredViewAsType(
                source, R.id.rbDay, "field 'mRbDay'", RadioButton.class);
        target.mRbMonth = Utils.findRequiredViewAsType(
                source, R.id.rbMonth, "field 'mRbMonth'", RadioButton.class);
        target.mRgSelected = Utils.findRequiredViewAsType(
                source, R.id.rgSelected, "field 'mRgSelected'", RadioGroup.class);
        View view = Utils.findRequiredView(source, R.id.tvSelectMonth, "field 'mTvSelectMonth' and method 'onViewClicked'");
        target.mTvSelectMonth = Utils.castView(view, R.id.tvSelectMonth, "field 'mTvSelectMonth'", TextView.class);
        viewTvSelectMonth = view;
        // The debouncing listener drops rapid repeated clicks and passes the rest to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlRoot = Utils.findRequiredViewAsType(
                source, R.id.llRoot, "field 'mLlRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DataReportActivity target = this.target;
        // A second unbind call fails here instead of running again on fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCBLabel = null;
        target.mLineChart = null;
        target.mRbDay = null;
        target.mRbMonth = null;
        target.mRgSelected = null;
        target.mTvSelectMonth = null;
        target.mLlRoot = null;

        viewTvSelectMonth.setOnClickListener(null);
        viewTvSelectMonth = null;
    }
}
