/*
 * Shows charging statistics for a station as a line chart and a scrollable table, either per day
 * within a month or per month within a year. initData takes the current year and month plus the
 * admin and company ids and sends the first query. Switching the day/month radio or picking a
 * period sends the same query again with the updated shared fields reportType, year and month.
 * Each result from the presenter arrives in showDataReports. refreshCharts splits the reports into
 * parallel per-metric lists for the chart, and buildTable shows the date and five total columns.
 * Tapping a table item switches the chart and its label to the matching metric.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.ChargeReport;
import com.evvanor.chargeadmin.mvp.contract.DataReportContract;
import com.evvanor.chargeadmin.mvp.presenter.DataReportPresenter;
import com.evvanor.chargeadmin.utils.LineChartUtil;
import com.evvanor.chargeadmin.widget.LockTableView;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.evvanor.chargeadmin.widget.SelectYearAndMonthPopup;
import com.evvanor.chargeadmin.widget.SelectYearPopup;
import com.github.mikephil.charting.charts.LineChart;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.DecimalFormatUtils;
import com.hazz.baselibs.utils.LogUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 数据报表
 */
public class DataReportActivity extends BaseMvpActivity implements DataReportContract.View {

    @BindView(R.id.lineChart)
    LineChart mLineChart;
    @BindView(R.id.rgSelected)
    RadioGroup mRgSelected;
    @BindView(R.id.tvSelectMonth)
    TextView mTvSelectMonth;
    @BindView(R.id.cBLabel)
    AppCompatCheckBox mCBLabel;
    @BindView(R.id.llRoot)
    LinearLayout mLlRoot;
    @BindView(R.id.rbDay)
    RadioButton mRbDay;
    @BindView(R.id.rbMonth)
    RadioButton mRbMonth;
    /**
     * Used as the log tag for the table-loading message.
     */
    private final String tag = getClass().getName();

    /**
     * Created once in initViews and reused by every chart refresh.
     */
    private LineChartUtil lineChartUtil;

    /*数据列表*/
    private List<ChargeReport> chargeReports = new ArrayList<>();
    /**
     * These lists run parallel to dates: index i of each one holds a metric of chargeReports[i],
     * so they must always be cleared and refilled together.
     */
    private List<Integer> realFeeAmounts = new ArrayList<>();
    private List<Integer> smallAppAmounts = new ArrayList<>();
    private List<Integer> appAmounts = new ArrayList<>();
    private List<Integer> totalChargeFees = new ArrayList<>();
    private List<Integer> smallAppChargeFees = new ArrayList<>();
    private List<Integer> appChargeFees = new ArrayList<>();
    private List<Integer> totalChargeCounts = new ArrayList<>();
    private List<Integer> smallAppChargeCounts = new ArrayList<>();
    private List<Integer> appChargeCounts = new ArrayList<>();
    private List<Integer> totalChargeEpowers = new ArrayList<>();
    private List<Integer> smallAppChargeEpowers = new ArrayList<>();
    private List<Integer> appChargeEpowers = new ArrayList<>();
    private List<Integer> totalServiceFees = new ArrayList<>();
    private List<Integer> smallAppServiceFees = new ArrayList<>();
    private List<Integer> appServiceFees = new ArrayList<>();
    private List<String> dates = new ArrayList<>();

    /**
     * 0 means a daily report (pick year and month), 1 a monthly report (pick a year); it also
     * chooses which picker the month label opens.
     */
    private int reportType;
    /**
     * The defaults are overwritten in initData with the current date before the first query.
     */
    private int year = 2018;
    private int month = 1;
    private String adminId;
    private String companyId = "";
    private String stationId = "";



    @Override
    protected BasePresenter createPresenter() {
        return this.newPresenter();
    }

    //region newPresenter

    protected DataReportPresenter newPresenter() {
        return new DataReportPresenter();
    }

    //endregion

    /**
     * 获取Activity间传递的参数
     *
     * @param intent intent
     */
    @Override
    protected void handleIntent(Intent intent) {
        if(intent != null){
            // If the extra is absent, getStringExtra returns null and null is what the queries
            // send as the station id.
            stationId = intent.getStringExtra("e_chargstation_id");
        }

    }

    @Override
    protected void initViews() {
        NavigationToolBar navigationToolBar = new NavigationToolBar(DataReportActivity.this);
        navigationToolBar.setTitle("数据报表");
        /*初始化图表工具组件*/
        if(lineChartUtil == null){
            lineChartUtil = new LineChartUtil(DataReportActivity.this, mLineChart);
        }
    }

    @Override
    protected void initListeners() {
        mRgSelected.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known ids change reportType. The query below runs for any checked
                // change and reuses the current year and month.
                switch (checkedId){
                    case R.id.rbDay:
                        reportType = 0;
                        mTvSelectMonth.setText("选择月份");
                        break;
                    case R.id.rbMonth:
                        reportType = 1;
                        mTvSelectMonth.setText("选择年份");
                        break;
                }

                // The chart is redrawn with realFeeAmounts after each refresh, so the label is
                // reset to match it.
                mCBLabel.setText("总实收金额");
                /*刷新列表数据*/
                ((DataReportPresenter) presenter).queryDataReport(adminId,reportType,year,month,companyId,stationId,"");
            }
        });

    }

    @Override
    protected void initData(Bundle bundle) {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so in March it returns 2 and month becomes 3.
        month = calendar.get(Calendar.MONTH) + 1;//实际月份需要+1
        adminId = PreferenceHelper.getString("t_com_admin_id");
        companyId = PreferenceHelper.getString("t_company_id");
        ((DataReportPresenter) presenter).queryDataReport(adminId,reportType,year,month,companyId,stationId,"");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_report;
    }


    /***************************************************************回调方法**************************************************************************/

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showDataReports(List<ChargeReport> reports) {
        // A null result leaves the previous chart and table as they were.
        if(reports != null){
            chargeReports.clear();
            // The old list is emptied, then the field points at the presenter's list itself.
            this.chargeReports = reports;
            refreshCharts();
        }
    }

    /**刷新图表和列表信息*/
    private void refreshCharts() {
        dates.clear();
        realFeeAmounts.clear();
        smallAppAmounts.clear();
        appAmounts.clear();
        totalChargeFees.clear();
        smallAppChargeFees.clear();
        appChargeFees.clear();
        totalChargeCounts.clear();
        smallAppChargeCounts.clear();
        appChargeCounts.clear();
        totalChargeEpowers.clear();
        smallAppChargeEpowers.clear();
        appChargeEpowers.clear();
        totalServiceFees.clear();
        smallAppServiceFees.clear();
        appServiceFees.clear();
        // The (int) casts keep only the integer part for the chart, so a fractional 12.9 would be
        // drawn as 12. The table formats the unrounded values.
        for(int i = 0; i < chargeReports.size(); i++){
            dates.add(chargeReports.get(i)._date);
            realFeeAmounts.add((int) chargeReports.get(i).total_real_fee_amount);
            smallAppAmounts.add((int) chargeReports.get(i).small_app_amount);
            appAmounts.add((int) chargeReports.get(i).app_amount);
            totalChargeFees.add((int) chargeReports.get(i).total_charge_fee);
            smallAppChargeFees.add((int) chargeReports.get(i).smallapp_charge_fee);
            appChargeFees.add((int) chargeReports.get(i).app_charge_fee);
            totalChargeCounts.add((int) chargeReports.get(i).charge_total_count);
            smallAppChargeCounts.add((int) chargeReports.get(i).smallapp_charge_count);
            appChargeCounts.add((int) chargeReports.get(i).app_charge_count);
            totalChargeEpowers.add((int) chargeReports.get(i).total_charge_epower);
            smallAppChargeEpowers.add((int) chargeReports.get(i).smallapp_charge_epower);
            appChargeEpowers.add((int) chargeReports.get(i).app_charge_epower);

            totalServiceFees.add((int) chargeReports.get(i).total_service_fee);
            smallAppServiceFees.add((int) chargeReports.get(i).smallapp_service_fee);
            appServiceFees.add((int) chargeReports.get(i).app_service_fee);
        }
        /*刷新图表*/
        lineChartUtil.setupChart(dates, realFeeAmounts, R.color.color_lc_blue,R.drawable.fade_green);
        /*调用方法渲染表格*/
        buildTable();
    }



    @OnClick(R.id.tvSelectMonth)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSelectMonth:
                // The picker depends on the report type: a day report needs a year and a month,
                // and a month report needs only a year.
                switch (reportType){
                    case 0:  //日报 选择 年份和月份
                        showMonthPicker();
                        break;
                    case 1: //月报 选择年份
                        showYearPicker();
                        break;
                }
                break;
        }
    }

    /**选择年月*/
    private void showMonthPicker() {
        SelectYearAndMonthPopup yearAndMonthPopup = new SelectYearAndMonthPopup(this);
        yearAndMonthPopup.show(getSupportFragmentManager(),"Dialog")
                .setOnDateSelectListener(new SelectYearAndMonthPopup.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(int year, int month) {

                        // Both values are stored so later queries, including one sent from the
                        // radio listener, reuse this period.
                        DataReportActivity.this.year = year;
                        DataReportActivity.this.month = month;
                        mCBLabel.setText("总实收金额");
                        /*发送请求*/
                        ((DataReportPresenter) presenter).queryDataReport(adminId,reportType,DataReportActivity.this.year,month,companyId,stationId,"");
                    }
                });
    }

    /**
     * 选择年份
     */
    private void showYearPicker() {
        SelectYearPopup yearPopup = new SelectYearPopup(this);
        yearPopup.show(getSupportFragmentManager(), "Dialog")
                .setOnDateSelectListener(new SelectYearPopup.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(int year) {
                        // Only the year changes; the stored month is still sent with the query.
                        DataReportActivity.this.year = year;
                        mCBLabel.setText("总实收金额");
                        /*发送请求*/
                        ((DataReportPresenter) presenter).queryDataReport(adminId,reportType,DataReportActivity.this.year,month,companyId,stationId,"");

                    }
                });
    }









    /******************************************************表格相关**************************************************/

    /**
     * 构建表格
     */
    private void buildTable(){
        // chargeReports starts as an empty list and is only replaced by non-null results, so with
        // no reports the table shows just its header row.
        if(chargeReports == null) return;

        // The header keeps the titles whose index is not in the skip list, which leaves indexes 0,
        // 3, 6, 9 and 12. With a 15-entry array the header is 日期 plus five titles, six cells in
        // all.
        String[] itemTitles = getResources().getStringArray(R.array.report_title_item_recharge);
        ArrayList<ArrayList<String>> dataList = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        titles.add("日期");
        for(int i = 0; i < itemTitles.length; i++){
            if(1 == i || 2 == i || 4 == i || 5 == i || 7 == i || 8 == i || 10 == i || 11 == i || 13 == i || 14 == i)
                continue;
            titles.add(itemTitles[i]);
        }
        dataList.add(titles);
        for(int i = 0; i < chargeReports.size(); i++){
            ArrayList<String> itemValues = new ArrayList<>();
            itemValues.add(chargeReports.get(i)._date);

            // This skip list must stay identical to the header's, or the values would fall under
            // the wrong column titles.
            for(int j = 0; j < itemTitles.length; j++){
                if(1 == j || 2 == j || 4 == j || 5 == j || 7 == j || 8 == j || 10 == j || 11 == j || 13 == j || 14 == j)
                    continue;
                switch (j){
                    case 0:
                        itemValues.add(""+ DecimalFormatUtils.format(chargeReports.get(i).total_real_fee_amount));
                        break;
                    case 1:
                        itemValues.add(""+DecimalFormatUtils.format(chargeReports.get(i).small_app_amount));
                        break;
                    case 2:
                        itemValues.add(""+DecimalFormatUtils.format(chargeReports.get(i).app_amount));
                        break;
                    case 3:
                        itemValues.add(""+DecimalFormatUtils.format(chargeReports.get(i).total_charge_fee));
                        break;
                    case 4:
                        itemValues.add(""+DecimalFormatUtils.format(chargeReports.get(i).smallapp_charge_fee));
                        break;
                    case 5:
                        itemValues.add(""+DecimalFormatUtils.format(chargeReports.get(i).app_charge_fee));
                        break;
                    case 6:
                        itemValues.add(""+DecimalFormatUtils.format(chargeReports.get(i).charge_total_count));
                        break;
                    case 7:
                        itemValues.add(""+DecimalFormatUtils.format(chargeReports.get(i).smallapp_charge_count));
                        break;
                    case 8:
                        itemValues.add(""+DecimalFormatUtils.format(chargeReports.get(i).app_charge_count));
                        break;
                    case 9:
                        itemValues.add(""+DecimalFormatUtils.format(chargeReports.get(i).total_charge_epower));
                        break;
                    case 10:
                        itemValues.add(""+DecimalFormatUtils.format(chargeReports.get(i).smallapp_charge_epower));
                        break;
                    case 11:
                        itemValues.add(""+DecimalFormatUtils.format(chargeReports.get(i).app_charge_epower));
                        break;
                    case 12:
                        itemValues.add(""+DecimalFormatUtils.format(chargeReports.get(i).total_service_fee));
                        break;
                    case 13:
                        itemValues.add(""+DecimalFormatUtils.format(chargeReports.get(i).smallapp_service_fee));
                        break;
                    case 14:
                        itemValues.add(""+DecimalFormatUtils.format(chargeReports.get(i).app_service_fee));
                        break;
                }
            }

            dataList.add(itemValues);
        }

        // The first row of dataList is the header, and each further row starts with that report's
        // date.
        LockTableView tableView = new LockTableView(this, mLlRoot, dataList);
        LogUtils.log(tag, "表格加载开始 ---- 当前线程：" + Thread.currentThread());
        // Locking the first row and column keeps the titles and dates visible while the table
        // scrolls.
        tableView.setLockFirstColumn(true)
                .setLockFirstRow(true)
                .setCellWidth(200)
                .setCellHeight(40)
                .setHeaderTextSize(20)
                .setItemHeight(40)
                .setItemTextSize(10)
                .setHeaderBackgroundColor(R.color.bg_app_gray)
                .setItemTextColor(R.color.text_color_black818499)
                .setHeaderTextColor(R.color.text_color_gray)
                .setLoadThreshold(6)
                .setEmptyCellText("N/A")
                .setOnVerticalItemClickListener(new LockTableView.OnVerticalItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Every item is first reset to the normal color, then the tapped one is
                        // colored green, so only one item is highlighted at a time.
                        List<TextView> tableNumberTvs = tableView.getVerticalItemViews();
                        if(tableNumberTvs != null){
                            for(int i = 0; i < tableNumberTvs.size(); i++){
                                tableNumberTvs.get(i).setTextColor(getResources().getColor(R.color.text_color_black818499));
                            }
                        }

                        if(view instanceof TextView){
                            ((TextView)view).setTextColor(getResources().getColor(R.color.color_green_normal));
                        }
                        // Positions 0 to 4 pick the same five totals, in the same order, as the
                        // table's kept columns: real fee, charge fee, charge count, energy and
                        // service fee. Any other position leaves the chart unchanged.
                        switch (position){
                            case 0:
                                mCBLabel.setText("总实收金额");
                                lineChartUtil.setupChart(dates, realFeeAmounts,R.color.color_lc_blue,R.drawable.fade_green);
                                break;
                            case 1:
                                mCBLabel.setText("总电费");
                                lineChartUtil.setupChart(dates, totalChargeFees,R.color.color_lc_blue,R.drawable.fade_green);
                                break;
                            case 2:
                                mCBLabel.setText("充电总次数");
                                lineChartUtil.setupChart(dates, totalChargeCounts,R.color.color_lc_blue,R.drawable.fade_green);
                                break;
                            case 3:
                                mCBLabel.setText("总电量");
                                lineChartUtil.setupChart(dates, totalChargeEpowers,R.color.color_lc_blue,R.drawable.fade_green);
                                break;
                            case 4:
                                mCBLabel.setText("总服务费");
                                lineChartUtil.setupChart(dates, totalServiceFees,R.color.color_lc_blue,R.drawable.fade_green);
                                break;
                        }
                    }
                }).show();
    }





}
