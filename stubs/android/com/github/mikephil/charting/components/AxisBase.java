// Stand-in for MPAndroidChart 3.0.x AxisBase (not served here): keeps the axis settings it is given.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected float mAxisMinimum;
    protected boolean mCustomAxisMin;
    protected IAxisValueFormatter mAxisValueFormatter;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    /** Also turns the granularity on. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
        mCustomAxisMin = true;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        // A null formatter is kept as null here, unlike the library, which falls back to its
        // default formatter.
        mAxisValueFormatter = formatter;
    }
}
