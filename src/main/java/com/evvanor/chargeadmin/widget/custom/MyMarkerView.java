/*
 * Chart marker that passes its context and layout to MarkerView and adds no logic of its own.
 */
package com.evvanor.chargeadmin.widget.custom;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * 图表的数值提示框，布局由 layoutResource 给出（custom_marker_view，数值显示在 tvContent 里）。
 */
public class MyMarkerView extends MarkerView {

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
