/*
 * Shows the admin's charging stations as a paged list with pull-to-refresh and load-more. The
 * admin id is read from preferences, and a refresh resets to page 1 before asking the presenter
 * for it. Load-more asks for the next page only while the current page is below the total. The
 * presenter reports back through showStations, which overwrites both paging fields with the
 * numbers it receives, then calls showLoadError or finishRefresh as needed. Tapping a row opens
 * the station detail screen with the Chargstation in the bundle.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.ChargeStationAdapter;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.mvp.activity.StationDetailActivity;
import com.evvanor.chargeadmin.mvp.contract.ChargeStationContract;
import com.evvanor.chargeadmin.mvp.presenter.ChargeStationPresenter;
import com.hazz.baselibs.base.BaseFragment;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.BarUtils;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.custom.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

public class ChargeStationFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        ChargeStationContract.View {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ChargeStationAdapter stationAdapter;
    /**
     * Given to the adapter when it is built, then replaced or extended through setNewData and
     * addData.
     */
    private List<Chargstation> stations = new ArrayList<>();

    private String adminId;
    /**
     * Written by onRefresh (reset to 1), by onLoadMoreRequested (incremented) and by showStations
     * (set from the presenter's reply), and read by showLoadError to tell a first-page failure
     * from a later one.
     */
    private int currentPage = 1;
    // 记录当前的分页总页数
    private int totalPages;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charge_station;
    }

    @Override
    protected BasePresenter createPresenter() {
        // onRefresh and onLoadMoreRequested cast presenter to ChargeStationPresenter, so
        // newPresenter must return that type or a subclass of it.
        return newPresenter();
    }

    /**
     * The argument bundle is always empty; title is not stored.
     */
    public static ChargeStationFragment newInstance(String title) {
        ChargeStationFragment fragment = new ChargeStationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }



    protected ChargeStationPresenter newPresenter() {
        return new ChargeStationPresenter();
    }

    @Override
    protected void initViews() {
        BarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.color_green_normal));
        initRecyclerView();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adminId = PreferenceHelper.getString("t_com_admin_id");
        // Waits 500 ms, turns the spinner on if it isn't already spinning, then runs the same path
        // as a manual pull.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                // 开始加载数据
                onRefresh();
            }
        }, 500);
    }

    @Override
    protected void initListeners() {

    }

    public void showTip(String message) {
        ToastUtils.showToast(message);
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given to the RecyclerView before load-more is attached, and
        // setOnLoadMoreListener takes the RecyclerView so the adapter can call onLoadMoreRequested
        // when the list is scrolled to its end.
        mRecyclerView.setHasFixedSize(true);

        stationAdapter = new ChargeStationAdapter(stations);
        mRecyclerView.setAdapter(stationAdapter);
        stationAdapter.setOnLoadMoreListener(this, mRecyclerView);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(
                CommonUtils.getDrawable(R.drawable.shape_item_decoration_gray_15dp));
        mRecyclerView.addItemDecoration(itemDecoration);


        // The adapter's item at the tapped position is passed as a Serializable under
        // "chargstation", so StationDetailActivity must read it with that key.
        stationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view,
                                    final int position) {
                // 点击条目进入电站详情
                Chargstation chargstation =
                        (Chargstation) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("chargstation",
                        chargstation);
                openActivity(StationDetailActivity.class,
                bundle);

            }
        });

    }

    @Override
    public void onRefresh() {
        // The id is read again on every refresh, so a change to the stored value takes effect on
        // the next pull.
        adminId = PreferenceHelper.getString("t_com_admin_id");
        currentPage = 1;
        // 初始加载
        ((ChargeStationPresenter) presenter).queryChargeStations(adminId, currentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted with no delay, so the check and query run on a later pass of the main loop rather
        // than inside the adapter's own callback.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With currentPage 3 and totalPages 3 the list ends. Before any reply totalPages
                // is still 0, so a load-more at that point also ends the list.
                if (currentPage >= totalPages) {
                    stationAdapter.loadMoreEnd();// 总分页数 <= 当前分页
                } else {
                    // The page is advanced before the query, which asks for this page.
                    currentPage++;
                    // 加载下一页
                    ((ChargeStationPresenter) presenter).queryChargeStations(adminId, currentPage);
                }
            }
        }, 0);
    }

    @Override
    public void showStations(List<Chargstation> list, int currentPage, int totalPages) {
        // 如果当前是第一页，设置新数据，否则添加数据
        this.currentPage = currentPage;
        // The presenter's numbers replace the local ones, so a page number it corrects is kept for
        // the next load-more.
        this.totalPages = totalPages;

        if (list != null && list.size() > 0) {
            // Page 1, or anything lower such as 0, replaces the rows. Page 2 and up appends, so a
            // reply for page 2 with 10 stations turns 10 rows into 20.
            if (1 >= this.currentPage) {
                stationAdapter.setNewData(list);
            } else if (1 < this.currentPage) {
                stationAdapter.addData(list);
            }
            // Re-arms load-more so the next scroll to the end can request another page.
            stationAdapter.loadMoreComplete();
        } else {
            // An empty first page drops the rows shown before; an empty later page ends load-more.
            if (1 >= this.currentPage) {
                stationAdapter.setNewData(null);
            } else {
                stationAdapter.loadMoreEnd();
            }
            // A new empty view is built and attached in both empty branches.
            CustomEmptyView emptyView = new CustomEmptyView(getContext());
            emptyView.setEmptyImage(R.mipmap.ic_empty);
            stationAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showLoadError(String msg) {
        // Uses currentPage as last written. After a load-more it has already been incremented, so
        // a failed page 2 calls loadMoreFail instead of replacing the list with the error view.
        if (1 >= currentPage) {
            stationAdapter.setEmptyView(getLoadErrorView(msg));
        } else {
            stationAdapter.loadMoreFail();
        }
    }

    @Override
    public void finishRefresh() {
        // Called after the reply whether or not loading succeeded; the check keeps a stopped
        // spinner stopped.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
    /**
     * Same empty image as the no-data case, switched to its error state and showing the
     * presenter's message.
     */
    private CustomEmptyView getLoadErrorView(String msg) {
        CustomEmptyView emptyView = new CustomEmptyView(getContext());
        emptyView.setEmptyImage(R.mipmap.ic_empty);
        emptyView.showErrorState();
        emptyView.setEmptyText(msg);
        return emptyView;
    }
}
