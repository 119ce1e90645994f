/*
 * Shows a paged list of income and expense records for the admin id saved at login, with
 * swipe-to-refresh and load-more at the end of the list. onRefresh and onLoadMoreRequested ask the
 * presenter for a page, and the presenter answers through showPayInfos or showLoadError. Those two
 * methods update pageIndex and totalPages and fill the adapter. Load-more stops once pageIndex
 * reaches totalPages. hideLoading stops the refresh spinner after each request.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.IncomeExpAdapter;
import com.evvanor.chargeadmin.data.entity.PayInfo;
import com.evvanor.chargeadmin.mvp.contract.IncomeExpContract;
import com.evvanor.chargeadmin.mvp.presenter.IncomeExpPresenter;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.custom.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收支明细
 */
public class IncomeExpActivity extends BaseMvpActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IncomeExpContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * One-based page number. onRefresh resets it to 1, each response overwrites it with the page
     * number it reports, and a failed later page steps it back.
     */
    private int pageIndex = 1;

    /**
     * 总页数
     */
    private int totalPages;

    /**
     * Read from preferences in initData and sent with every query.
     */
    private String adminId = "";

    List<PayInfo> payInfoList = new ArrayList<>();
    private IncomeExpAdapter adapter;

    /**
     * Comma-separated type codes sent unchanged with every query, so all listed types come back in
     * one list.
     */
    private String payTypes = "1,2,3,4,5,6,7,8,9,10,11";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_exp;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adminId = PreferenceHelper.getString("t_com_admin_id");
        new NavigationToolBar(this)
                .setRightTextWithColor(R.string.forward_info, R.color.white, view -> openActivity(WithdrawInfoActivity.class))
                .setTitle("收支明细");
        setupRecyclerView();
        // Posted so the first load runs after the views are attached. setRefreshing is called by
        // hand because calling onRefresh directly does not show the spinner.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }


    private void setupRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new IncomeExpAdapter(payInfoList);
        mRecyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(CommonUtils.getDrawable(R.drawable.shape_item_decoration_gray_1dp));
        mRecyclerView.addItemDecoration(itemDecoration);
        // Load-more fires when the list is scrolled to its end. The item click listener does
        // nothing.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }


    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, so its response replaces the list instead of adding
        // to it.
        pageIndex = 1;
        ((IncomeExpPresenter) presenter).queryIncomeExp(adminId, payTypes, pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted with zero delay, so the check runs after the current callback returns. With
        // totalPages 3 and pageIndex 2, page 3 is requested; the next request finds 3 >= 3 and
        // ends load-more. Before any response totalPages is 0, so load-more ends at once.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex >= totalPages) {
                    adapter.loadMoreEnd();
                } else {
                    pageIndex += 1;
                    ((IncomeExpPresenter) presenter).queryIncomeExp(adminId, payTypes, pageIndex);
                }
            }
        }, 0);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * createPresenter returns this, so the casts of presenter to IncomeExpPresenter hold as long
     * as this method returns that type.
     */
    protected IncomeExpPresenter buildPresenter() {
        return new IncomeExpPresenter();
    }

    public void hideEmptyView() {
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showPayInfos(List<PayInfo> payInfos, int pageNum, int totalPageCount) {
        // Both values come from the response, so the next load-more decision uses the server's
        // page count.
        pageIndex= pageNum;
        totalPages=totalPageCount;
        // Page 1 or below replaces the adapter's data. Any later page is appended.
        if (1 >= pageIndex) {
            adapter.setNewData(payInfos);
        } else {
            adapter.addData(payInfos);
        }
        adapter.loadMoreComplete();
        // The empty view is set only when the whole list is empty, not just this page.
        if (adapter.getData().size() == 0) {
            CustomEmptyView emptyView=new CustomEmptyView(this);
            emptyView.setEmptyImage(R.mipmap.ic_empty);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showLoadError(String s) {
        // A failure on the first page shows the message in an error-state empty view. A failure on
        // a later page shows the load-more failure footer instead.
        if (1 >= pageIndex) {
            CustomEmptyView emptyView = new CustomEmptyView(this);
            emptyView.setEmptyImage(R.mipmap.ic_empty);
            emptyView.showErrorState();
            emptyView.setEmptyText(s);
            adapter.setEmptyView(emptyView);
        } else {
            // The failed page is asked for again when load-more is retried.
            pageIndex -= 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Checked for null because unbind clears this field, and loading can end after that.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
