/*
 * Screen where an operator enters an electricity fee and a service fee for one charging pile and
 * submits them through the presenter. The pile number and station come in through the launching
 * intent. When the view's onSetRateFinished callback runs, it closes this screen and the station
 * picker, then records both fees in a local greenDAO table keyed by fee text and a type of 1 for
 * electricity or 2 for service. That table feeds two horizontal lists of the five most recently
 * used values, and tapping one copies it into the matching input; the time pickers only fill the
 * two time labels.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.SetRateAdapter;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.db.GreenDaoManager;
import com.evvanor.chargeadmin.db.entity.SetRateEntity;
import com.evvanor.chargeadmin.greendao.SetRateEntityDao;
import com.evvanor.chargeadmin.mvp.contract.SetRateContract;
import com.evvanor.chargeadmin.mvp.presenter.SetRatePresenter;
import com.evvanor.chargeadmin.utils.EditInputFilter;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.evvanor.chargeadmin.widget.SelectTimePopup;
import com.hazz.baselibs.app.AppManager;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.DecimalFormatUtils;
import com.hazz.baselibs.utils.TimeUtils;
import com.hazz.baselibs.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：设置费率页面
 */
public class SetRateActivity extends BaseMvpActivity<SetRatePresenter> implements SetRateContract.View {

    @BindView(R.id.tvNext)
    TextView mTvNext;
    @BindView(R.id.rbOut)
    RadioButton mRbOut;
    @BindView(R.id.rbIn)
    RadioButton mRbIn;
    @BindView(R.id.rgHasOut)
    RadioGroup mRgHasOut;
    @BindView(R.id.etEleFee)
    EditText mEtEleFee;
    @BindView(R.id.etSerFee)
    EditText mEtSerFee;
    @BindView(R.id.tvStartTime)
    TextView mTvStartTime;
    @BindView(R.id.tvEndTime)
    TextView mTvEndTime;
    @BindView(R.id.recyclerView1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView mRecyclerView2;

    /**
     * 电桩编号
     */
    private String pileNo = "";
    /**
     * Station passed by the caller; null when the extra is absent.
     */
    private Chargstation station;
    /**
     * Set in initData before either history load, and both loads read it.
     */
    private SetRateEntityDao rateDao;

    /**
     * Type 1 rows shown in mRecyclerView1; replaced by each loadElectricHistory call and then
     * handed to the adapter.
     */
    private List<SetRateEntity> electricHistory = new ArrayList<>();
    private SetRateAdapter electricAdapter;

    /**
     * Type 2 rows shown in mRecyclerView2; replaced by each loadServiceHistory call and then
     * handed to the adapter.
     */
    private List<SetRateEntity> serviceHistory = new ArrayList<>();
    private SetRateAdapter serviceAdapter;
    /**
     * Last picked start time as HH:mm:ss text, mirrored in mTvStartTime; null until a time is
     * picked.
     */
    private String startTime;
    /**
     * Last picked end time, same format, mirrored in mTvEndTime; null until picked.
     */
    private String endTime;

    @Override
    protected SetRatePresenter createPresenter() {
        return new SetRatePresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            // getStringExtra returns null when the extra is missing, replacing the empty default;
            // the isEmpty check in onViewClicked covers both cases.
            pileNo = intent.getStringExtra("pile_no");
            station = (Chargstation) intent.getSerializableExtra("chargstation");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_rate;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        NavigationToolBar toolBar = new NavigationToolBar(this);
        // Skip closes both the station picker and this screen without submitting anything.
        toolBar.setRightTextWithColor(R.string.skip, R.color.white, view -> {
            AppManager.getAppManager().finishActivity(SelectStationActivity.class);
            finish();
        }).setTitle("设置费率");

        // 电费、服务费输入过滤
        InputFilter[] inputFilterE = {new EditInputFilter()};
        InputFilter[] inputFilterS = {new EditInputFilter()};
        mEtEleFee.setFilters(inputFilterE);
        mEtSerFee.setFilters(inputFilterS);

        // 电费、服务费的历史设置
        setupElectricRecycler();
        setupServiceRecycler();
        // The adapters must exist before the loads below, because each load ends with setNewData
        // on them, and the DAO must be fetched before loading.
        rateDao = GreenDaoManager.getInstance().getDaoSession().getSetRateEntityDao();
        // An empty keyword gives the pattern "%%", which matches every key, so each list shows the
        // latest five entries of its type.
        loadElectricHistory("");
        loadServiceHistory("");
    }

    @Override
    protected void initListeners() {
    }

    @OnClick({R.id.tvStartTime, R.id.tvEndTime, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNext:
                // Checks run in this order and stop at the first failure with its own toast;
                // pileNo comes first because it comes from the intent and cannot be entered on
                // this screen.
                if (TextUtils.isEmpty(pileNo)) {
                    ToastUtils.showToast("获取电桩编号失败，请退出重试");
                    return;
                }
                String eleFee = mEtEleFee.getText().toString().trim();
                String serFee = mEtSerFee.getText().toString().trim();
                if (TextUtils.isEmpty(eleFee)) {
                    ToastUtils.showToast("请填写电费");
                    return;
                }
                // The format check runs only after the emptiness check, so an empty field always
                // gets the fill-in message instead.
                if (!DecimalFormatUtils.isValidDecimal(eleFee)) {
                    ToastUtils.showToast("电费只能保留小数点两位");
                    return;
                }
                if (TextUtils.isEmpty(serFee)) {
                    ToastUtils.showToast("请填写服务费");
                    return;
                }
                if (!DecimalFormatUtils.isValidDecimal(serFee)) {
                    ToastUtils.showToast("服务费只能保留小数点两位");
                    return;
                }

                // Only trimmed, validated strings reach the presenter; recording the fees in the
                // history waits for onSetRateFinished.
                presenter.setRate(pileNo, eleFee, serFee);

                break;
            case R.id.tvStartTime:
                // The tag "start" names the popup's fragment; the listener stores the time as
                // 24-hour HH:mm:ss, e.g. 2:05 pm becomes "14:05:00", and shows it in the label.
                new SelectTimePopup(this).show(getSupportFragmentManager(), "start").setOnDateSelectListener(date -> {
                    startTime = TimeUtils.formatDate(date, new SimpleDateFormat("HH:mm:ss"));
                    mTvStartTime.setText(startTime);
                });
                break;
            case R.id.tvEndTime:
                // Same as the start picker, under the tag "end" and into endTime.
                new SelectTimePopup(this).show(getSupportFragmentManager(), "end").setOnDateSelectListener(date -> {
                    endTime = TimeUtils.formatDate(date, new SimpleDateFormat("HH:mm:ss"));
                    mTvEndTime.setText(endTime);
                });
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onSetRateFinished() {
        ToastUtils.showToast("设置费率成功");
        // finish() only marks the activity to close, so the code below still runs and can still
        // read the fee fields.
        AppManager.getAppManager().finishActivity(SelectStationActivity.class);
        finish();

        // 把设置的电费保存到本地
        String eleRate = mEtEleFee.getText().toString().trim();
        // A blank electricity fee returns before the service fee block, so neither fee is recorded
        // in that case.
        if (TextUtils.isEmpty(eleRate)) {
            return;
        }
        // unique() gives the single row with this fee text and type 1, or null; inserting only
        // when none exists keeps at most one row per text and type, which unique() relies on.
        SetRateEntity eleEntity = rateDao.queryBuilder()
                .where(SetRateEntityDao.Properties.Key.eq(eleRate))
                .where(SetRateEntityDao.Properties.Type.eq(1))
                .unique();
        if (eleEntity == null) {
            // A null id lets greenDAO assign one; both timestamps start at the current time.
            SetRateEntity entity = new SetRateEntity(null, eleRate, 1,
                    System.currentTimeMillis(), System.currentTimeMillis());
            rateDao.insert(entity);
        } else {
            // Reusing a fee only bumps its update time, which moves it to the front of the history
            // ordering.
            eleEntity.setUpdateTime(System.currentTimeMillis());
            rateDao.update(eleEntity);
        }
        // 把设置的服务费保存到本地
        String serRate = mEtSerFee.getText().toString().trim();
        if (TextUtils.isEmpty(serRate)) {
            return;
        }
        // Same lookup and upsert for the service fee, under type 2.
        SetRateEntity serEntity = rateDao.queryBuilder()
                .where(SetRateEntityDao.Properties.Key.eq(serRate))
                .where(SetRateEntityDao.Properties.Type.eq(2))
                .unique();
        if (serEntity == null) {
            SetRateEntity entity = new SetRateEntity(null, serRate, 2,
                    System.currentTimeMillis(), System.currentTimeMillis());
            rateDao.insert(entity);
        } else {
            serEntity.setUpdateTime(System.currentTimeMillis());
            rateDao.update(serEntity);
        }
    }

    /**
     * 初始化电费记录
     */
    private void setupElectricRecycler() {
        // Horizontal list with a fixed size; the gray divider drawable spaces the entries.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView1.setLayoutManager(layoutManager);
        mRecyclerView1.setHasFixedSize(true);
        electricAdapter = new SetRateAdapter(electricHistory);
        mRecyclerView1.setAdapter(electricAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        divider.setDrawable(CommonUtils.getDrawable(R.drawable.shape_item_decoration_h_gray_5dp));
        mRecyclerView1.addItemDecoration(divider);
        // Tapping an entry copies its stored fee text into the electricity input.
        electricAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SetRateEntity entity = (SetRateEntity) adapter.getItem(position);
                mEtEleFee.setText(entity.getKey());
            }
        });
    }

    /**
     * 初始化服务费记录
     */
    private void setupServiceRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView2.setLayoutManager(layoutManager);
        mRecyclerView2.setHasFixedSize(true);
        serviceAdapter = new SetRateAdapter(serviceHistory);
        mRecyclerView2.setAdapter(serviceAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        divider.setDrawable(CommonUtils.getDrawable(R.drawable.shape_item_decoration_h_gray_5dp));
        mRecyclerView2.addItemDecoration(divider);
        // Same wiring as the electricity list, but a tap fills the service fee input.
        serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SetRateEntity entity = (SetRateEntity) adapter.getItem(position);
                mEtSerFee.setText(entity.getKey());
            }
        });
    }

    /**
     * Returns up to five type 1 rows whose key contains keyword, newest updateTime first; e.g.
     * keyword "1" with stored keys "1.2", "0.8" and "1.5" keeps "1.2" and "1.5".
     */
    private void loadElectricHistory(String keyword) {
        electricHistory = rateDao.queryBuilder()
                .where(SetRateEntityDao.Properties.Key.like("%" + keyword + "%"))
                .where(SetRateEntityDao.Properties.Type.eq(1))
                .offset(0)
                .limit(5)// 只取前五条
                .orderDesc(SetRateEntityDao.Properties.UpdateTime)
                .list();
        // setNewData gives the adapter the new list and refreshes the view.
        electricAdapter.setNewData(electricHistory);
    }

    /**
     * Mirror of loadElectricHistory for service fees, type 2.
     */
    private void loadServiceHistory(String keyword) {
        serviceHistory = rateDao.queryBuilder()
                .where(SetRateEntityDao.Properties.Key.like("%" + keyword + "%"))
                .where(SetRateEntityDao.Properties.Type.eq(2))
                .offset(0)
                .limit(5)// 只取前五条
                .orderDesc(SetRateEntityDao.Properties.UpdateTime)
                .list();
        serviceAdapter.setNewData(serviceHistory);
    }

}
