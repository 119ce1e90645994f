/*
 * Configures one MPAndroidChart LineChart to show one, two or three smoothed lines of integer
 * values against text labels. Each public setup method applies the same touch, drag and zoom
 * settings and attaches a marker view with marker drawing turned off. It then calls its private
 * add method, which turns every list into entries whose x is the list index, styles the data sets
 * and hands them to the chart, and finally sets up the axes. The x axis maps each index to the
 * label at that position, and the left axis formatter rescans the value lists whenever it builds a
 * label.
 */
package com.evvanor.chargeadmin.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.widget.custom.MyMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图表绘制工具类
 */
public class LineChartUtil {

    /**
     * Supplies the resources for colors and drawables, and the context for the marker view.
     */
    private Context context;
    /**
     * The chart that every method configures; each setup call replaces its data and axis settings.
     */
    private LineChart chart;


    /**
     * Formats left axis labels in units of ten thousand with exactly two decimals, so 25000
     * becomes 2.50 before the suffix is added.
     */
    protected DecimalFormat decimalFormat = new DecimalFormat(
            "######0.00");

    /**
     * Nothing is drawn until one of the setup methods is called.
     */
    public LineChartUtil(Context context, LineChart chart) {
        this.context = context;
        this.chart = chart;
    }

    /**
     * @param xLabels    下标列表
     * @param yValues 数据列表
     * @param color       线的颜色
     * @param fillDrawableRes       填充的背景图ID
     */
    public void setupChart(final List<String> xLabels, final List<Integer> yValues, int color, int fillDrawableRes) {
        //去除chart边框
        chart.setDrawBorders(false);
        chart.setDrawGridBackground(false);
        //不显示右下角的文字
        chart.getDescription().setEnabled(false);
        //触碰
        chart.setTouchEnabled(true);
        //拖动
        chart.setDragEnabled(true);
        //缩放
        chart.setScaleEnabled(true);
        // Pinch zoom scales both axes together instead of one at a time.
        chart.setPinchZoom(true);
        // The marker is attached so it can be shown on a highlighted point, but it stays hidden
        // while marker drawing is switched off below.
        MyMarkerView markerView = new MyMarkerView(context, R.layout.custom_marker_view);
        markerView.setChartView(chart);
        chart.setMarker(markerView);
        chart.setDrawMarkers(false);
        //绘制线条,控制线条的颜色和填充
        addSingleLineData(yValues, color, fillDrawableRes);
        //下标轴的设置
        XAxis xAxis = chart.getXAxis();
        //设置下标显示的位置是在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置下标的颜色
        xAxis.setTextColor(context.getResources().getColor(R.color.text_color_gray));
        //设置下标字体的大小
        xAxis.setTextSize(6f);
        //不绘制与下标对应的轴线
        xAxis.setDrawGridLines(false);
        // Keeps the x labels horizontal.
        xAxis.setLabelRotationAngle(0f);
        //设置格式化显示
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xLabels));
        // With this off, the first and last x labels are not shifted inward and can be clipped at
        // the chart edges.
        xAxis.setAvoidFirstLastClipping(false);
        //左侧y轴
        YAxis leftAxis = chart.getAxisLeft();
        // Horizontal grid lines are drawn at the left axis labels, while the x axis draws none.
        leftAxis.setDrawGridLines(true);
        //设置granularityEnabled生效，否则y轴上的值会有重复项
        leftAxis.setGranularity(1f);
        leftAxis.setTextColor(context.getResources().getColor(R.color.text_color_gray));
        leftAxis.setTextSize(8f);
        // Collections.min throws NoSuchElementException when the list is empty, so yValues
        // must hold at least one value.
        Integer minY = Collections.min(yValues);

        // A negative minimum lowers the axis floor to that value. For example, values -5, 3 and 8
        // start the axis at -5, while values 3 and 8 start it at 0.
        if (minY < 0) {
            leftAxis.setAxisMinimum(minY);
        } else {
            leftAxis.setAxisMinimum(0f);
        }

        // The formatter reads yValues each time it is called, so later changes to the list
        // change the labels. That is why the list is final.
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The largest value is recomputed for every label. When it is above 10000, all
                // labels switch to ten thousand units, so with a maximum of 25000 a label at 20000
                // reads 2.00 followed by the suffix.
                if (Collections.max(yValues) > 10000) {
                    return decimalFormat.format(value / 10000) + "万";
                } else {
                    // The cast drops any fraction, so 2.5 prints as 2; the granularity of 1 set
                    // above keeps the label steps whole, so such labels do not repeat.
                    return (int) value + "";
                }
            }
        });
        //右侧y轴不显示
        YAxis rightAxis = chart.getAxisRight();
        // The right axis stays enabled but has no line, no grid and transparent text, so it is
        // invisible.
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(Color.TRANSPARENT);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

    }


    /**
     * 一组数据
     *
     * @param yValues 数据列表
     * @param color       线的颜色
     * @param fillDrawableRes   填充的背景图ID
     */
    private void addSingleLineData(List<Integer> yValues, int color, int fillDrawableRes) {
        //数值
        ArrayList<Entry> values = new ArrayList<>();
        // Each value's x is its index, which is the same index the x axis formatter uses to pick
        // the label.
        for (int i = 0; i < yValues.size(); i++) {
            values.add(new Entry(i, yValues.get(i)));
        }
        //设置线条样式
        LineDataSet lineDataSet = new LineDataSet(values, "");
        // color is a color resource ID that is resolved here, not a packed ARGB value; an ID that
        // does not exist makes getColor throw.
        lineDataSet.setColor(context.getResources().getColor(color));
        lineDataSet.setLineWidth(1.6f);
        lineDataSet.setDrawCircles(false);
        // Horizontal Bezier mode draws a smooth curve through the points.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//平滑曲线设置
        // Filling is enabled only for the single line chart; the two and three line charts draw no
        // fill.
        lineDataSet.setDrawFilled(true);

        //设置填充大于18的sdk版本有效
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Drawable fills work only on API 18 and up, so older systems fall back to a plain
            // black fill.
            lineDataSet.setFillDrawable(ContextCompat.getDrawable(context, fillDrawableRes));
        } else {
            lineDataSet.setFillColor(Color.BLACK);
        }
        //不显示图例
        chart.getLegend().setEnabled(false);
        //不显示右下角的文字
        Description description = new Description();
        // A fresh disabled description replaces the one already disabled in the setup method;
        // either step alone hides the corner text.
        description.setEnabled(false);
        chart.setDescription(description);
        //动画设置
        chart.animateX(2500);
        LineData data = new LineData(lineDataSet);
        // This text is shown only while the chart has no data.
        chart.setNoDataText("暂无数据");
        // Value labels on the points are hidden for every data set in this data object.
        data.setDrawValues(false);

        // Setting the data replaces whatever an earlier setup call drew on the same chart.
        chart.setData(data);
    }

    /**
     * 绘制双折线
     *
     * @param xAxisData    X轴上的坐标数据
     * @param yAxisData1   y轴上的第一条数据
     * @param color1       y轴上第一条数据对应的折现的颜色
     * @param yAxisData2   y轴上第二条数据
     * @param color2       y轴上第二条数据对应的折现的颜色
     */
    public void setupTwoLineChart(final List<String> xAxisData, final List<Integer> yAxisData1,
                                  int color1, final List<Integer> yAxisData2, int color2) {
        //去除chart边框
        chart.setDrawBorders(false);
        chart.setDrawGridBackground(false);
        //不显示右下角的文字
        chart.getDescription().setEnabled(false);
        //触碰
        chart.setTouchEnabled(true);
        //拖动
        chart.setDragEnabled(true);
        //缩放
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);
        MyMarkerView markerView = new MyMarkerView(context, R.layout.custom_marker_view);
        markerView.setChartView(chart);
        chart.setMarker(markerView);
        // Same chart setup as the single line version, but the x axis skips the rotation and edge
        // clipping settings and the left axis skips the grid setting.
        chart.setDrawMarkers(false);


        //绘制线条,控制线条的颜色和填充
        addTwoLineData(yAxisData1, color1, yAxisData2, color2);
        //下标轴的设置
        XAxis xAxis = chart.getXAxis();
        //设置下标显示的位置是在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置下标的颜色
        xAxis.setTextColor(context.getResources().getColor(R.color.text_color_gray));
        //设置下标字体的大小
        xAxis.setTextSize(6f);
        //不绘制与下标对应的轴线
        xAxis.setDrawGridLines(false);
        //设置格式化显示
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisData));
        //左侧y轴
        YAxis leftAxis = chart.getAxisLeft();
        //设置granularityEnabled生效，否则y轴上的值会有重复项
        leftAxis.setGranularity(1f);
        leftAxis.setTextColor(context.getResources().getColor(R.color.text_color_gray));
        leftAxis.setTextSize(8f);
        // The left axis always starts at 0 here, whatever the data, unlike the single line chart,
        // which follows a negative minimum.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Both maxima are rescanned for each label, so both lists must be non-empty. The
                // list with the larger maximum decides the units, and on a tie the second list
                // does; for example, maxima of 12000 and 8000 give ten thousand units.
                Integer maxY1 = Collections.max(yAxisData1);
                Integer maxY2 = Collections.max(yAxisData2);
                if (maxY1 > maxY2) {
                    if (maxY1 > 10000) {
                        return decimalFormat.format(value / 10000) + "万";
                    } else {
                        return (int) value + "";
                    }
                } else {
                    if (maxY2 > 10000) {
                        return decimalFormat.format(value / 10000) + "万";
                    } else {
                        return (int) value + "";
                    }
                }
            }
        });
        //右侧y轴不显示
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(Color.TRANSPARENT);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

    }

    /**
     * 设置三条数据
     * @param xAxisData
     * @param yAxisData1
     * @param color1
     * @param yAxisData2
     * @param color2
     * @param yAxisData3
     * @param color3
     */
    public void setupThreeLineChart(final List<String> xAxisData, final List<Integer> yAxisData1,
                                    int color1, final List<Integer> yAxisData2, int color2,
                                    final List<Integer> yAxisData3, int color3){
        //去除chart边框
        chart.setDrawBorders(false);
        chart.setDrawGridBackground(false);
        //不显示右下角的文字
        chart.getDescription().setEnabled(false);
        //触碰
        chart.setTouchEnabled(true);
        //拖动
        chart.setDragEnabled(true);
        //缩放
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);
        MyMarkerView markerView = new MyMarkerView(context, R.layout.custom_marker_view);
        markerView.setChartView(chart);
        chart.setMarker(markerView);
        chart.setDrawMarkers(false);


        //绘制线条,控制线条的颜色和填充
        addThreeLineData(yAxisData1, color1, yAxisData2, color2,yAxisData3,color3);
        //下标轴的设置
        XAxis xAxis = chart.getXAxis();
        //设置下标显示的位置是在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置下标的颜色
        xAxis.setTextColor(context.getResources().getColor(R.color.text_color_gray));
        //不绘制与下标对应的轴线
        xAxis.setDrawGridLines(false);
        //设置下标字体的大小
        xAxis.setTextSize(6f);
        //设置格式化显示
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisData));
        //左侧y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(context.getResources().getColor(R.color.text_color_gray));
        leftAxis.setTextSize(8f);
        //设置granularityEnabled生效，否则y轴上的值会有重复项
        leftAxis.setGranularity(1f);
        // Starts at 0, as in the two line chart.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // All three lists are rescanned for each label and must be non-empty.
                Integer maxY1 = Collections.max(yAxisData1);
                Integer maxY2 = Collections.max(yAxisData2);
                Integer maxY3 = Collections.max(yAxisData3);
                // The first list decides only when its maximum beats both others; otherwise the
                // second decides when it beats the third, else the third does. For example, maxima
                // of 5000, 5000 and 3000 skip the first branch and use the second list. In every
                // case the chosen maximum is a largest one, so labels switch to ten thousand units
                // exactly when the largest maximum is above 10000.
                if(maxY1 >maxY2){
                    if(maxY1>maxY3){//maxY1最大
                        if (maxY1 > 10000) {
                            return decimalFormat.format(value / 10000) + "万";
                        } else {
                            return (int) value + "";
                        }
                    }
                }
                if(maxY2 > maxY3){//maxY2最大
                    if (maxY2 > 10000) {
                        return decimalFormat.format(value / 10000) + "万";
                    } else {
                        return (int) value + "";
                    }
                }
                //maxY3最大
                if (maxY3 > 10000) {
                    return decimalFormat.format(value / 10000) + "万";
                } else {
                    return (int) value + "";
                }
            }
        });
        //右侧y轴不显示
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(Color.TRANSPARENT);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    }

    /**
     * 三条折线数据
     *
     * @param yAxisData1
     * @param color1
     * @param yAxisData2
     * @param color2
     * @param yAxisData3
     * @param color3
     */

    private void addThreeLineData(List<Integer> yAxisData1, int color1, List<Integer> yAxisData2,
                                  int color2, List<Integer> yAxisData3, int color3) {
        //数值
        ArrayList<Entry> values1 = new ArrayList<>();
        // The three lists may differ in length; each line ends at its own last index.
        for (int i = 0; i < yAxisData1.size(); i++) {
            values1.add(new Entry(i, yAxisData1.get(i)));
        }
        ArrayList<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < yAxisData2.size(); i++) {
            values2.add(new Entry(i, yAxisData2.get(i)));
        }
        ArrayList<Entry> values3 = new ArrayList<>();
        for (int i = 0; i < yAxisData3.size(); i++) {
            values3.add(new Entry(i, yAxisData3.get(i)));
        }
        //设置线条样式
        LineDataSet lineDataSet1 = new LineDataSet(values1, "");
        // Each line gets its own color resource and the same width and smoothing; unlike the
        // single line chart, none of them is filled.
        lineDataSet1.setColor(context.getResources().getColor(color1));
        lineDataSet1.setLineWidth(1.6f);
        lineDataSet1.setDrawCircles(false);
        //平滑曲线设置
        lineDataSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        LineDataSet lineDataSet2 = new LineDataSet(values2, "");
        lineDataSet2.setColor(context.getResources().getColor(color2));
        lineDataSet2.setLineWidth(1.6f);
        lineDataSet2.setDrawCircles(false);
        //平滑曲线设置
        lineDataSet2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        LineDataSet lineDataSet3 = new LineDataSet(values3, "");
        lineDataSet3.setColor(context.getResources().getColor(color3));
        lineDataSet3.setLineWidth(1.6f);
        lineDataSet3.setDrawCircles(false);
        //平滑曲线设置
        lineDataSet3.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        //不显示图例
        chart.getLegend().setEnabled(false);
        //不显示右下角的文字
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);
        //动画设置
        chart.animateX(2500);
        // The data sets are added in parameter order.
        LineData data = new LineData(lineDataSet1, lineDataSet2,lineDataSet3);
        chart.setNoDataText("暂无数据");
        data.setDrawValues(false);
        chart.setData(data);
    }


    /**
     * 两条数据折现的绘制
     *
     * @param yAxisData1
     * @param color1
     * @param yAxisData2
     * @param color2
     */
    private void addTwoLineData(List<Integer> yAxisData1, int color1, List<Integer> yAxisData2, int color2) {
        //数值
        ArrayList<Entry> values1 = new ArrayList<>();
        // As in the three line version, each list becomes its own entries with x equal to its
        // index.
        for (int i = 0; i < yAxisData1.size(); i++) {
            values1.add(new Entry(i, yAxisData1.get(i)));
        }
        ArrayList<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < yAxisData2.size(); i++) {
            values2.add(new Entry(i, yAxisData2.get(i)));
        }
        //设置线条样式
        LineDataSet lineDataSet1 = new LineDataSet(values1, "");
        lineDataSet1.setColor(context.getResources().getColor(color1));
        lineDataSet1.setLineWidth(1.6f);
        lineDataSet1.setDrawCircles(false);
        //平滑曲线设置
        lineDataSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        LineDataSet lineDataSet2 = new LineDataSet(values2, "");
        lineDataSet2.setColor(context.getResources().getColor(color2));
        lineDataSet2.setLineWidth(1.6f);
        lineDataSet2.setDrawCircles(false);
        //平滑曲线设置
        lineDataSet2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        //不显示图例
        chart.getLegend().setEnabled(false);
        //不显示右下角的文字
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);
        //动画设置
        chart.animateX(2500);
        // Both data sets go into one LineData, so they share the same axes.
        LineData data = new LineData(lineDataSet1, lineDataSet2);
        chart.setNoDataText("暂无数据");
        data.setDrawValues(false);
        chart.setData(data);
    }
}
