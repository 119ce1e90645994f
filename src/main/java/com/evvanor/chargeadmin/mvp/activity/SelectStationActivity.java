/*
 * Lists the admin's charging stations page by page so that one can be picked and bound to the pile
 * number taken from the intent. initData reads the admin id, sets a toolbar whose add icon opens
 * CreateStationActivity, requests page 1 and builds the list. showStations records the page
 * counters and either replaces or appends rows, and onLoadMoreRequested fetches the next page
 * until the last one. A row tap makes that station the single selection; tvNext sends the pile
 * number and station id to presenter.bindStation, and showToast then opens SetRateActivity and
 * finishes. A CreateStationEvent reloads page 1.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.SelectStationAdapter;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.event.CreateStationEvent;
import com.evvanor.chargeadmin.mvp.contract.StationSelectContract;
import com.evvanor.chargeadmin.mvp.presenter.StationSelectPresenter;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.custom.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择充电站
 */

public class SelectStationActivity extends BaseMvpActivity<StationSelectPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, StationSelectContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNext)
    TextView mTvNext;
    private SelectStationAdapter adapter;
    private Chargstation selectedStation;
    private List<Chargstation> stations = new ArrayList<>();
    /**
     * Page number of the last response, starting at 1; showStations overwrites it with the
     * presenter's pageNum.
     */
    private int currentPage = 1;
    /**
     * Total pages from the last response. It starts at 0, so a load-more before any response ends
     * paging at once (1 >= 0).
     */
    private int totalPages;
    private String adminId = "";
    /**
     * handleIntent replaces this with the "pile_no" extra, which is null when the intent lacks it.
     */
    private String pileNo = "";   //充电桩编号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_station;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (null != intent) {
            pileNo = intent.getStringExtra("pile_no");
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adminId = PreferenceHelper.getString("t_com_admin_id");
        new NavigationToolBar(this)
                .setRightIcon(R.drawable.ic_add_white_24dp, view ->
                        openActivity(CreateStationActivity.class))
                .setTitle("选择充电站点");
        presenter.loadStations(adminId, 1);
        setupRecyclerView();
    }

    @Override
    protected void initListeners() {

    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        adapter = new SelectStationAdapter(stations);
        mRecyclerView.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when the list scrolls to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);


        DividerItemDecoration decoration = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(CommonUtils.getDrawable(R.drawable.shape_item_decoration_gray_15dp));
        mRecyclerView.addItemDecoration(decoration);

        // Clears every hasSelected flag, sets it on the tapped row and records that row in
        // selectedStation, so at most one row is marked.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Chargstation> datas = adapter.getData();
                if (null != datas){
                    for (int i = 0; i < datas.size(); i++){
                        Chargstation station = datas.get(i);
                        station.hasSelected = false;
                    }
                }
                Chargstation chargstation = (Chargstation) adapter.getItem(position);
                selectedStation = chargstation;
                chargstation.hasSelected = true;
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting to the view with zero delay runs the check on a later main-thread pass, outside
        // the adapter's callback. Example: page 2 of 3 requests page 3, while page 3 of 3 calls
        // loadMoreEnd.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentPage >= totalPages) {
                    adapter.loadMoreEnd();
                } else {
                    currentPage++;
                    presenter.loadStations(adminId, currentPage);
                }

            }
        }, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the tvNext click handler after the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected StationSelectPresenter createPresenter() {
        return buildPresenter();
    }

    protected StationSelectPresenter buildPresenter() {
        return new StationSelectPresenter();
    }

    @OnClick(R.id.tvNext)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNext:

                // The first flagged row wins. If no row is flagged, the selectedStation value from
                // earlier is kept.
                List<Chargstation> datas = adapter.getData();
                   if (null == datas){
                       ToastUtils.showToast("请选择充电站点");
                       return;
                   }
                   for (int i = 0; i < datas.size(); i++){
                       Chargstation station = datas.get(i);
                       if (station.hasSelected){
                           selectedStation = station;
                           break;
                       }
                   }
                if (null != selectedStation) {
                    // Sends the station's e_chargstation_id together with the pile number from the
                    // intent.
                    presenter.bindStation(pileNo, selectedStation.e_chargstation_id);
                }else {
                    ToastUtils.showToast("请选择充电站点");
                }
                break;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showMessage(String msg) {

    }

    @Override
    public void showStations(List<Chargstation> datas, int pageNum, int pages) {
        currentPage = pageNum;
        totalPages = pages;

        if (null != datas && datas.size() > 0) {
            if (1 >= currentPage) {
                adapter.setNewData(datas);
            } else if (1 < currentPage) {
                adapter.addData(datas);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page drops the rows shown before; an empty later page ends load-more.
            if (1 >= currentPage) {
                adapter.setNewData(null);
            } else {
                adapter.loadMoreEnd();
            }
            // The empty view is set on every empty response and is shown whenever the adapter has
            // no rows.
            CustomEmptyView customEmptyView = new CustomEmptyView(this);
            customEmptyView.setEmptyImage(R.mipmap.ic_empty);
            adapter.setEmptyView(customEmptyView);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast("绑定成功");
        Bundle bundle = new Bundle();
        bundle.putSerializable("chargstation", selectedStation);
        bundle.putString("pile_no", pileNo);
        openActivity( SetRateActivity.class,bundle);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createStationEvent(CreateStationEvent event) {
        // A newly created station appears after this page-1 reload, which replaces the rows
        // through setNewData.
        presenter.loadStations(adminId, 1);
    }
}
