/*
 * Lets an admin look up charge orders by the text typed in a search bar, with a local history of
 * past search keys. Each keystroke filters the stored history through loadHistory. Submitting with
 * the keyboard's search action, or tapping a history chip, stores the key through
 * saveSearchHistory, swaps the history panel for the result list and calls autoRefresh. onRefresh
 * and onLoadMoreRequested send adminId, pageIndex and the bar's current text to
 * OrderSearchPresenter. The presenter answers through showSearchedOrders or showSearchError, and
 * those callbacks decide pageIndex and totalPages for the next page request.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.ChargeOrderAdapter;
import com.evvanor.chargeadmin.adapter.FlowLayoutManager;
import com.evvanor.chargeadmin.adapter.SearchKeyHistoryAdapter;
import com.evvanor.chargeadmin.adapter.SpaceItemDecoration;
import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.evvanor.chargeadmin.db.GreenDaoManager;
import com.evvanor.chargeadmin.db.entity.SearchHisEntity;
import com.evvanor.chargeadmin.greendao.SearchHisEntityDao;
import com.evvanor.chargeadmin.mvp.contract.OrderSearchContract;
import com.evvanor.chargeadmin.mvp.presenter.OrderSearchPresenter;
import com.evvanor.chargeadmin.widget.NavigationSearchBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.custom.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电订单-搜索订单
 */
public class OrderSearchActivity extends BaseMvpActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OrderSearchContract.View {

    /**
     * History panel, shown while the search text is empty. It is swapped in and out against
     * mSwipeRefreshLayout, so only one of the two is visible at a time.
     */
    @BindView(R.id.llLocation)
    LinearLayout mLlHistory;
    @BindView(R.id.actionClear)
    RelativeLayout mActionClear;
    @BindView(R.id.recyclerViewLocation)
    RecyclerView mRecyclerViewHistory;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Replaced by a new list on every loadHistory call rather than changed in place; the adapter
     * receives each new list through setItems.
     */
    private List<SearchHisEntity> historyList = new ArrayList<>();
    private SearchKeyHistoryAdapter historyAdapter;
    private SearchHisEntityDao historyDao;

    private List<ChargeOrder> orderList = new ArrayList<>();
    private ChargeOrderAdapter orderAdapter;
    /**
     * 1-based page of the last request or response. Any value of 1 or less makes the callbacks
     * treat a response or failure as the first page.
     */
    private int pageIndex = 1;
    /**
     * Written only by showSearchedOrders. It starts at 0, so a load-more before any response ends
     * at once, because pageIndex 1 >= 0.
     */
    private int totalPages;

    /**
     * adminId comes from preferences in initData. keyword is re-read from the search bar before
     * each request rather than kept from the submit.
     */
    private String adminId = "";
    private String keyword = "";

    private NavigationSearchBar searchBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createOrderSearchPresenter();
    }

    /**
     * onRefresh and onLoadMoreRequested cast presenter to OrderSearchPresenter, so an override
     * must return that type or a subclass.
     */
    protected OrderSearchPresenter createOrderSearchPresenter() {
        return new OrderSearchPresenter();
    }

    @Override
    protected void initViews() {
        searchBar = new NavigationSearchBar(this)
                .setHint("请输入用户手机号")
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the IME search action is consumed; returning false leaves other
                        // editor actions to default handling. With empty text, saveSearchHistory
                        // shows a toast and stores nothing, but the panel swap and refresh below
                        // still run.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            saveSearchHistory(v.getText().toString(), 0.0, 0.0);
                            mLlHistory.setVisibility(View.GONE);
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            autoRefresh();
                            return true;
                        }
                        return false;
                    }
                })
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each change re-queries history with the current text as a substring
                        // filter, so the chips narrow as the user types. Clearing the text brings
                        // the panel back but leaves the loaded orders in the adapter.
                        loadHistory(String.valueOf(s));
                        if (TextUtils.isEmpty(s)) {
                            mLlHistory.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

        initHistoryView();
        initRecyclerView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adminId = PreferenceHelper.getString("t_com_admin_id");
        // The DAO must be ready before loadHistory runs; the history adapter is built in initViews(),
        // which this method relies on having already run.
        historyDao = GreenDaoManager.getInstance().getDaoSession().getSearchHisEntityDao();
        loadHistory("");
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * Clicks on both actionClear and the history list arrive here, but only actionClear has a
     * branch.
     */
    @OnClick({R.id.actionClear, R.id.recyclerViewLocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionClear:
                // Removes every stored key. Reloading with an empty filter then hands the adapter
                // an empty list, so the chips disappear.
                historyDao.deleteAll();
                loadHistory("");
                break;
        }
    }

    /**
     * History chips wrap across rows through FlowLayoutManager, with 5 dp of spacing from
     * SpaceItemDecoration.
     */
    private void initHistoryView() {
        FlowLayoutManager mLayoutManager = new FlowLayoutManager();
        mRecyclerViewHistory.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(5.0F)));
        mRecyclerViewHistory.setLayoutManager(mLayoutManager);
        historyAdapter = new SearchKeyHistoryAdapter(this, historyList);
        mRecyclerViewHistory.setAdapter(historyAdapter);
        historyAdapter.setOnSearchKeyClickListener(new SearchKeyHistoryAdapter.OnSearchKeyClickListener() {
            @Override
            public void onSearchKeyClick(String keyword,Double lat, Double lng) {
                searchBar.setText(keyword);
                // The chip's own lat and lng are not passed on; the key is stored with 0.0 for
                // both.
                saveSearchHistory(keyword, 0.0, 0.0);
                mLlHistory.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                autoRefresh();
            }
        });
    }

    /**
     * Keeps one row per key. An unknown key inserts a row with a null id and both timestamps set
     * to now. A known key only gets a new UpdateTime, which moves it to the front of loadHistory's
     * newest-first order. For example, searching "138" twice leaves a single "138" row with the
     * later time.
     */
    private void saveSearchHistory(String searchKey,Double lat, Double lng) {
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils.showToast("请输入搜索内容");
            return;
        }

        SearchHisEntity historyEntity = historyDao.queryBuilder().where(SearchHisEntityDao.Properties.Key.eq(searchKey)).unique();
        if (historyEntity == null) {
            SearchHisEntity addH = new SearchHisEntity(null, searchKey, lat, lng, System.currentTimeMillis(), System.currentTimeMillis());
            historyDao.insert(addH);
        } else {
            historyEntity.setUpdateTime(System.currentTimeMillis());
            historyDao.update(historyEntity);
        }
    }

    private void loadHistory(String start) {
        // Substring match on the key, newest first (by UpdateTime), capped at 10 rows. An empty
        // start matches every row; % or _ typed by the user act as wildcards.
        historyList = historyDao.queryBuilder()
                .where(SearchHisEntityDao.Properties.Key.like("%" + start + "%"))
                .offset(0)
                .limit(10)
                .orderDesc(SearchHisEntityDao.Properties.UpdateTime).list();

        // historyDao and historyAdapter must both be set before any call, including the ones made
        // from the text watcher.
        historyAdapter.setItems(historyList);
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // setHasFixedSize only says that content changes do not resize the RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);

        // adapter
        orderAdapter = new ChargeOrderAdapter(orderList);
        mRecyclerView.setAdapter(orderAdapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled near its end.
        orderAdapter.setOnLoadMoreListener(this, mRecyclerView);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(CommonUtils.getDrawable(R.drawable.shape_item_decoration_gray_15dp));
        mRecyclerView.addItemDecoration(divider);

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order is passed under "charge_order", the same extra key that
                // OrderSelfDetailActivity reads in handleIntent.
                ChargeOrder order = (ChargeOrder) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("charge_order", order);
                openActivity(OrderDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showSearchedOrders replace the list instead of appending to
        // it.
        pageIndex = 1;
        keyword = searchBar.getText();
        ((OrderSearchPresenter) presenter).searchOrders(adminId, pageIndex, keyword);
    }

    @Override
    public void onLoadMoreRequested() {
        // A delay of 0 still posts the check to the message queue, so it runs after the adapter's
        // load-more callback returns.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: after a response with pageIndex 3 and totalPages 3, no request is sent
                // and the footer shows the end state.
                if (pageIndex >= totalPages) {
                    orderAdapter.loadMoreEnd();
                } else {
                    // pageIndex is raised before the request; the response overwrites it with the
                    // page the server reports, and a failure lowers it again.
                    pageIndex++;
                    keyword = searchBar.getText();
                    ((OrderSearchPresenter) presenter).searchOrders(adminId, pageIndex, keyword);
                }
            }
        }, 0);
    }

    @Override
    public void showSearchedOrders(List<ChargeOrder> items, int pageIndex, int totalPages) {
        // Stops the pull-to-refresh spinner whether or not any rows came back.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // The page reported by the server replaces the local value, so the next load-more counts
        // from it.
        this.pageIndex = pageIndex;
        this.totalPages = totalPages;

        if (items != null && items.size() > 0) {
            // Example: a response for page 1 replaces all rows through setNewData, while page 2
            // appends through addData.
            if (1 >= this.pageIndex) {
                orderAdapter.setNewData(items);
            } else if (1 < this.pageIndex) {
                orderAdapter.addData(items);
            }

            // Lets the adapter ask for the next page on a later scroll.
            orderAdapter.loadMoreComplete();
        } else {
            // An empty first page drops the last search's rows and shows the empty view; an empty
            // later page ends load-more.
            if (1 >= this.pageIndex) {
                orderAdapter.setNewData(null);
            } else {
                orderAdapter.loadMoreEnd();
            }
            // A new empty view is built for each empty response. The adapter shows it only while
            // its data is empty, so rows from earlier pages stay visible after an empty later
            // page.
            CustomEmptyView emptyView = new CustomEmptyView(this);
            emptyView.setEmptyImage(R.mipmap.ic_empty);
            orderAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showSearchError(String errorMsg) {
        // A first-page failure shows the server's message in an error-state empty view. A
        // later-page failure keeps the rows already loaded.
        if (1 >= pageIndex) {
            CustomEmptyView emptyView = new CustomEmptyView(OrderSearchActivity.this);
            emptyView.setEmptyImage(R.mipmap.ic_empty);
            emptyView.showErrorState();
            emptyView.setEmptyText(errorMsg);
            orderAdapter.setEmptyView(emptyView);
        } else {
            // The failed page is asked for again when load-more is retried.
            pageIndex--;
            // Puts the load-more footer into its failed state, from which the user can retry.
            orderAdapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        // Only the spinner is touched here; the load-more footer state is left to the search
        // callbacks.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * setRefreshing(true) only shows the spinner and does not notify the refresh listener, so
     * onRefresh is called directly. The 200 ms post runs both after the panel swap made by the
     * caller.
     */
    private void autoRefresh() {
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 200);
    }
}
