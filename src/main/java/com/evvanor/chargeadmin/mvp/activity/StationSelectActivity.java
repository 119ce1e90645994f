/*
 * Lists an administrator's charging stations page by page, with pull-to-refresh and load-more, and
 * sends the tapped station out through RxBus before closing. onRefresh and onLoadMoreRequested ask
 * the presenter for a page with the admin id read from preferences. The replies arrive through
 * showStations, showError and hideLoading, which sync currentPage and totalPages from the server.
 * A non-empty first page gets a synthetic "全部站点" row in front, whose station id is an empty
 * string.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.StationSelectAdapter;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.event.ChargstationEvent;
import com.evvanor.chargeadmin.mvp.contract.StationSelectContract;
import com.evvanor.chargeadmin.mvp.presenter.StationSelectPresenter;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.rx.RxBus;
import com.hazz.baselibs.utils.KeyboardUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.custom.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

public class StationSelectActivity extends BaseMvpActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, StationSelectContract.View {

  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;

  private String adminId;
  private StationSelectAdapter adapter;
  private List<Chargstation> stations = new ArrayList<>();

  // page
  private int currentPage = 1, totalPages;

  @Override
  protected BasePresenter createPresenter() {
    return createSelectPresenter();
  }

  protected StationSelectPresenter createSelectPresenter() {
    return new StationSelectPresenter();
  }

  @Override
  protected void handleIntent(Intent intent) {

  }

  @Override
  protected void initViews() {
    new NavigationToolBar(this).setTitle("选择站点");
    initRecyclerView();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // Read before the first load because both loading paths send adminId unchanged to the
    // presenter.
    adminId = PreferenceHelper.getString("t_com_admin_id");
    // A zero-delay post runs the first load on a later pass of the message loop, after initData
    // has returned.
    mSwipeRefreshLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        // setRefreshing(true) only shows the spinner and does not fire the refresh listener, so
        // onRefresh is called directly to start the load.
        if (!mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
      }
    }, 0);
  }

  @Override
  protected void initListeners() {

  }

  @Override
  public void showToast(String msg) {
    ToastUtils.showToast(msg);
  }

  private void initRecyclerView() {
    mSwipeRefreshLayout.setOnRefreshListener(this);

    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.setHasFixedSize(true);
    adapter = new StationSelectAdapter(stations);
    mRecyclerView.setAdapter(adapter);
    // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is scrolled
    // to its end.
    adapter.setOnLoadMoreListener(this, mRecyclerView);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // On page one, position 0 is the "全部站点" row, so listeners may receive a station whose id
        // is an empty string.
        Chargstation station = (Chargstation) adapter.getItem(position);
        RxBus.getInstance().post(new ChargstationEvent().setChargstation(station));
        finish();
        KeyboardUtils.hideSoftInput(StationSelectActivity.this);
      }
    });
  }

  /**
   * 下拉刷新
   */
  @Override
  public void onRefresh() {
    // Resetting to 1 makes showStations replace the rows rather than append, and makes showError
    // show the empty view rather than a load-more failure.
    currentPage = 1;
    ((StationSelectPresenter) presenter).loadStations(adminId, currentPage);
  }

  /**
   * 上拉加载更多
   */
  @Override
  public void onLoadMoreRequested() {
    // The page check runs inside the posted Runnable: with totalPages 3, pages 2 and 3 are
    // requested in turn, and the next request calls loadMoreEnd.
    mRecyclerView.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (currentPage >= totalPages) {
          adapter.loadMoreEnd();
          return;
        }
        // Raised before the request so a failed reply takes the loadMoreFail branch of showError;
        // showStations then overwrites it with the page the server reports.
        currentPage++;
        ((StationSelectPresenter) presenter).loadStations(adminId, currentPage);
      }
    }, 0);
  }

  /**
   * 加载站点信息
   */
  @Override
  public void showStations(List<Chargstation> list, int page, int totalPages) {
    // Both values come from the reply and replace the local ones, so the branches below follow the
    // server's page number.
    this.currentPage = page;
    this.totalPages = totalPages;
    if (list != null && list.size() > 0) {
      // The first page gets a leading "all stations" entry with an empty station id.
      Chargstation allStations = new Chargstation();
      allStations.estationname = "全部站点";
      allStations.estationaddress = "无";
      allStations.e_chargstation_id = "";
      if (1 >= currentPage) {
        // Inserts into the list passed in by the presenter, so that list itself gains the extra
        // row.
        list.add(0, allStations);
        adapter.setNewData(list);
      } else if (1 < currentPage) {
        adapter.addData(list);
      }
      adapter.loadMoreComplete();
    } else {
      // An empty first page drops the rows shown before; an empty later page ends load-more.
      if (1 >= currentPage) {
        // Null clears the adapter's data so the empty view set below is what the user sees.
        adapter.setNewData(null);
      } else {
        adapter.loadMoreEnd();
      }
      CustomEmptyView emptyView = new CustomEmptyView(this);
      emptyView.setEmptyImage(R.mipmap.ic_empty);
      adapter.setEmptyView(emptyView);
    }
  }

  @Override
  public void showError(String errorMsg) {
    // Only a first-page failure replaces the list area with an error view showing errorMsg; a
    // later failure just marks the load-more footer as failed.
    if (1 >= currentPage) {
      CustomEmptyView emptyView = new CustomEmptyView(this);
      emptyView.setEmptyImage(R.mipmap.ic_empty);
      emptyView.showErrorState();
      emptyView.setEmptyText(errorMsg);
      adapter.setEmptyView(emptyView);
    } else {
      adapter.loadMoreFail();
    }
  }

  @Override
  public void hideLoading() {
    // The check lets this run after any reply without touching a spinner that is already stopped.
    if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_station_select;
  }
}
