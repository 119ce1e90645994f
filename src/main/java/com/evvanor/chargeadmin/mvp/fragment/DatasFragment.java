/*
 * Shows today's charging totals, pile and box counts by status, and a line chart of this month's
 * daily electricity fee, energy and service fee. initData reads the admin and company ids from
 * preferences and calls queryData. queryData asks the presenter for the counts and the monthly
 * report, and the results come back through showPileCount and showReports. A station chosen on the
 * bus replaces stationId and reruns queryData. Three checkboxes pick which series refreshChart
 * draws, and at least one stays checked.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.ChargePileCount;
import com.evvanor.chargeadmin.data.entity.ChargeReport;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.event.ChargstationEvent;
import com.evvanor.chargeadmin.mvp.activity.DataReportActivity;
import com.evvanor.chargeadmin.mvp.activity.StationSelectActivity;
import com.evvanor.chargeadmin.mvp.contract.DatasContract;
import com.evvanor.chargeadmin.mvp.presenter.DatasPresenter;
import com.evvanor.chargeadmin.utils.LineChartUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.hazz.baselibs.base.BaseFragment;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.rx.RxBus;
import com.hazz.baselibs.utils.DecimalFormatUtils;
import com.hazz.baselibs.utils.PreferenceHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 数据：今日充电数据、充电桩和充电盒各状态的数量、本月每天的电费/电量/服务费曲线。
 * 默认统计运营商的全部站点；在站点选择页选了站点后（RxBus 的 ChargstationEvent）只统计该站点。
 */
public class DatasFragment extends BaseFragment implements DatasContract.View {

    @BindView(R.id.rootView)
    NestedScrollView mRootView;
    @BindView(R.id.tvSelectStation)
    TextView mTvSelectStation;
    @BindView(R.id.tvChargePower)
    TextView mTvChargePower;
    @BindView(R.id.tvChargeCount)
    TextView mTvChargeCount;
    @BindView(R.id.tvChargeFee)
    TextView mTvChargeFee;
    @BindView(R.id.tvChargeSvrFee)
    TextView mTvChargeSvrFee;
    @BindView(R.id.tvChargePileCount)
    TextView mTvChargePileCount;
    @BindView(R.id.tvChargingCount)
    TextView mTvChargingCount;
    @BindView(R.id.tvFreeCount)
    TextView mTvFreeCount;
    @BindView(R.id.tvOfflineCount)
    TextView mTvOfflineCount;
    @BindView(R.id.tvFaultCount)
    TextView mTvFaultCount;
    @BindView(R.id.cbMonthEleFee)
    AppCompatCheckBox mCbMonthEleFee;
    @BindView(R.id.cbMonthElePower)
    AppCompatCheckBox mCbMonthElePower;
    @BindView(R.id.cbMonthSvrFee)
    AppCompatCheckBox mCbMonthSvrFee;
    @BindView(R.id.lineChart)
    LineChart mLineChart;
    @BindView(R.id.tvChargeBoxCount)
    TextView mTvChargeBoxCount;
    @BindView(R.id.tvBoxChargingCount)
    TextView mTvBoxChargingCount;
    @BindView(R.id.tvBoxOfflineCount)
    TextView mTvBoxOfflineCount;
    @BindView(R.id.tvBoxFreeCount)
    TextView mTvBoxFreeCount;
    @BindView(R.id.tvBoxFaultCount)
    TextView mTvBoxFaultCount;
    @BindView(R.id.tvDataReport)
    TextView mTvDataReport;
    @BindView(R.id.llChargeBox)
    LinearLayout mLlChargeBox;

    /**
     * Both ids are read once in initData. A station change reuses them and only swaps stationId.
     */
    private String adminId;
    private String companyId;
    /*选中的站点，空串为全部站点*/
    private String stationId = "";

    /**
     * Created in initViews and used only by refreshChart to draw the line chart.
     */
    private LineChartUtil lineChartUtil;
    /*本月每天的日期和数据，下标一一对应*/
    private List<String> dates = new ArrayList<>();
    /**
     * Only showReports changes these lists, and it clears and refills all four together, so each
     * holds one value per entry of dates.
     */
    private List<Integer> eleFees = new ArrayList<>();
    private List<Integer> elePowers = new ArrayList<>();
    private List<Integer> svrFees = new ArrayList<>();

    /**
     * The tab title is not stored, as in the other tabs.
     */
    public static DatasFragment newInstance(String title) {
        DatasFragment fragment = new DatasFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_datas;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new DatasPresenter();
    }

    @Override
    protected void initViews() {
        // Checking the fee box here draws nothing yet, because refreshChart returns early while
        // dates is empty.
        lineChartUtil = new LineChartUtil(getActivity(), mLineChart);
        // 默认显示电费曲线
        mCbMonthEleFee.setChecked(true);
    }

    @Override
    protected void initListeners() {
        // One listener serves all three boxes, so it checks every box, not just the one that
        // changed.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 至少显示一条曲线：取消最后一项时重新勾上
                if (!mCbMonthEleFee.isChecked() && !mCbMonthElePower.isChecked() && !mCbMonthSvrFee.isChecked()) {
                    // setChecked(true) calls this listener again. That nested call finds a box
                    // checked and redraws, so the outer call returns without drawing a second
                    // time.
                    buttonView.setChecked(true);
                    return;
                }
                refreshChart();
            }
        };
        mCbMonthEleFee.setOnCheckedChangeListener(checkedChangeListener);
        mCbMonthElePower.setOnCheckedChangeListener(checkedChangeListener);
        mCbMonthSvrFee.setOnCheckedChangeListener(checkedChangeListener);

        // 站点选择页选中的站点，随视图销毁取消订阅
        RxBus.getInstance().toObservable(ChargstationEvent.class)
                .compose(this.<ChargstationEvent>bindToLifecycle())
                .subscribe(new Consumer<ChargstationEvent>() {
                    @Override
                    public void accept(ChargstationEvent event) {
                        // The chosen station's id becomes the filter for both queries and for the
                        // report screen opened later.
                        Chargstation station = event.getChargstation();
                        stationId = station.e_chargstation_id;
                        // The ▼ suffix keeps the label looking like a dropdown after the station
                        // name replaces it.
                        mTvSelectStation.setText(station.estationname + " ▼");
                        queryData();
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adminId = PreferenceHelper.getString("t_com_admin_id");
        companyId = PreferenceHelper.getString("t_company_id");
        queryData();
    }

    /**
     * 查询今日数据和数量，以及本月的日报
     */
    private void queryData() {
        // Calendar months count from zero, hence the +1. In March, MONTH is 2 and the request
        // sends 3.
        Calendar calendar = Calendar.getInstance();
        ((DatasPresenter) presenter).queryPileCount(adminId, stationId);
        ((DatasPresenter) presenter).queryDataList(adminId, 0, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, companyId, stationId, "");
    }

    @OnClick({R.id.tvSelectStation, R.id.tvDataReport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSelectStation:
                openActivity(StationSelectActivity.class);
                break;
            case R.id.tvDataReport:
                Bundle bundle = new Bundle();
                // An empty stationId, the value before any station is picked, passes the
                // all-stations filter on to the report screen.
                bundle.putString("e_chargstation_id", stationId);
                openActivity(DataReportActivity.class, bundle);
                break;
        }
    }

    @Override
    public void showPileCount(ChargePileCount pileCount) {
        // A null result leaves the previous totals and counts on screen.
        if (pileCount == null) return;
        mTvChargePower.setText(DecimalFormatUtils.format(pileCount.chargePower));
        mTvChargeCount.setText(String.valueOf(pileCount.chargeTime));
        mTvChargeFee.setText(DecimalFormatUtils.format(pileCount.chargingElefee));
        mTvChargeSvrFee.setText(DecimalFormatUtils.format(pileCount.chargingSerfee));

        mTvChargePileCount.setText(String.valueOf(pileCount.pileCount));
        mTvChargingCount.setText(String.valueOf(pileCount.pileChargingCount));
        mTvFreeCount.setText(String.valueOf(pileCount.pileFreeCount));
        mTvOfflineCount.setText(String.valueOf(pileCount.pileOffLineCount));
        mTvFaultCount.setText(String.valueOf(pileCount.pileFaultCount));

        mTvChargeBoxCount.setText(String.valueOf(pileCount.boxCount));
        mTvBoxChargingCount.setText(String.valueOf(pileCount.boxChargingCount));
        mTvBoxFreeCount.setText(String.valueOf(pileCount.boxFreeCount));
        mTvBoxOfflineCount.setText(String.valueOf(pileCount.boxOffLineCount));
        mTvBoxFaultCount.setText(String.valueOf(pileCount.boxFaultCount));
    }

    @Override
    public void showReports(List<ChargeReport> reports) {
        // A null result keeps the previous chart.
        if (reports == null) return;
        dates.clear();
        eleFees.clear();
        elePowers.clear();
        svrFees.clear();
        // The int casts drop fractions, so a daily fee of 12.9 is plotted as 12.
        for (ChargeReport report : reports) {
            dates.add(report._date);
            eleFees.add((int) report.total_charge_fee);
            elePowers.add((int) report.total_charge_epower);
            svrFees.add((int) report.total_service_fee);
        }
        refreshChart();
    }

    /**
     * 按勾选的项画曲线：一项画带填充的单线，两项、三项画多条线
     */
    private void refreshChart() {
        // 还没有数据时不画（LineChartUtil 需要至少一个值）
        if (dates.isEmpty()) return;
        // lines and colors are parallel lists filled in a fixed order: electricity fee (blue),
        // energy (green), then service fee (orange).
        List<List<Integer>> lines = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (mCbMonthEleFee.isChecked()) {
            lines.add(eleFees);
            colors.add(R.color.color_lc_blue);
        }
        if (mCbMonthElePower.isChecked()) {
            lines.add(elePowers);
            colors.add(R.color.color_green_normal);
        }
        if (mCbMonthSvrFee.isChecked()) {
            lines.add(svrFees);
            colors.add(R.color.orange);
        }
        // Example: with only the energy box checked, lines holds elePowers and colors holds the
        // green color, and a single filled line is drawn.
        if (lines.size() == 1) {
            lineChartUtil.setupChart(dates, lines.get(0), colors.get(0), R.drawable.fade_green);
        } else if (lines.size() == 2) {
            lineChartUtil.setupTwoLineChart(dates, lines.get(0), colors.get(0), lines.get(1), colors.get(1));
        } else {
            lineChartUtil.setupThreeLineChart(dates, lines.get(0), colors.get(0), lines.get(1), colors.get(1),
                    lines.get(2), colors.get(2));
        }
    }
}
