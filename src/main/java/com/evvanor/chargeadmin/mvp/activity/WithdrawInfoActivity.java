/*
 * Lists withdrawal records for the admin id read from preferences, with pull-to-refresh and
 * load-more paging, and shows the withdrawable fund total above the list. initData builds the
 * list. After the first layout pass it shows the spinner and calls onRefresh, which resets to page
 * 1 and asks the presenter for records and the fund. Results come back through showWithdrawals,
 * showFund, showError and hideLoading. currentPage decides whether an error replaces the list with
 * an error view or only marks load-more as failed.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.WithdrawalsInfoAdapter;
import com.evvanor.chargeadmin.data.entity.AdminFund;
import com.evvanor.chargeadmin.data.entity.MoneyWithdra;
import com.evvanor.chargeadmin.mvp.contract.WithdrawalsDetailContract;
import com.evvanor.chargeadmin.mvp.presenter.WithdrawalsDetailPresenter;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.DecimalFormatUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.custom.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

public class WithdrawInfoActivity extends BaseMvpActivity<WithdrawalsDetailPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, WithdrawalsDetailContract.View {


    @BindView(R.id.tvAllAmount)
    TextView mTvAllAmount;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private WithdrawalsInfoAdapter adapter;
    /**
     * Handed to the adapter at construction. showWithdrawals later replaces this reference and
     * passes the new list to the adapter.
     */
    private List<MoneyWithdra> withdrawList = new ArrayList<>();
    /**
     * Page numbering is 1-based. onRefresh resets it to 1 and onLoadMoreRequested increments it.
     */
    private int currentPage = 1;
    private int pageCount;
    /**
     * Empty until initData reads the "t_com_admin_id" preference, so requests must not start
     * before then.
     */
    private String adminId = "";


    @Override
    protected WithdrawalsDetailPresenter createPresenter() {
        return new WithdrawalsDetailPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adminId = PreferenceHelper.getString("t_com_admin_id");
        new NavigationToolBar(this).setTitle("提现记录");
        initRecyclerView();
        // Posting waits until the RecyclerView is attached. setRefreshing(true) only shows the
        // spinner and does not invoke the refresh listener, so onRefresh is called by hand.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Allowed because item changes do not resize the RecyclerView itself, which skips extra
        // layout passes.
        mRecyclerView.setHasFixedSize(true);
        adapter = new WithdrawalsInfoAdapter(withdrawList);
        mRecyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(CommonUtils.getDrawable(R.drawable.shape_item_decoration_gray_1dp));
        mRecyclerView.addItemDecoration(itemDecoration);
        // Registers this activity for load-more. The adapter asks for the next page when the list
        // is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {

        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        presenter.getWithdrawals(adminId);
        if (1 == currentPage) {
            presenter.getAdminFund(adminId);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A zero delay defers the paging check until after the adapter's current callback returns.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with currentPage 2 and pageCount 3, the page becomes 3 and is
                // requested. Once currentPage reaches pageCount, loadMoreEnd tells the adapter
                // there is nothing more.
                if (currentPage >= pageCount) {
                    adapter.loadMoreEnd();
                } else {
                    currentPage++;
                    presenter.getWithdrawals(adminId);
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
    protected int getLayoutId() {
        return R.layout.activity_withdraw_info;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }


    @Override
    public void showWithdrawals(List<MoneyWithdra> withdrawList) {
        this.withdrawList = withdrawList;
        if (adapter != null) {
            // setNewData replaces the adapter's whole data set with the received list.
            adapter.setNewData(this.withdrawList);
            // The empty-image view is set only when the list has no rows. With data, it is not
            // shown.
            if (adapter.getData().size() <= 0) {
                CustomEmptyView emptyView = new CustomEmptyView(this);
                emptyView.setEmptyImage(R.mipmap.ic_empty);
                adapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        // On page 1 or below, a failure replaces the content with an error view carrying the
        // message. On later pages loadMoreFail keeps the loaded rows and marks only the footer as
        // failed.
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
    public void showFund(AdminFund adminFund) {
        if (adminFund != null) {
            // Shows extractmoney formatted by DecimalFormatUtils, and the text is left unchanged
            // when no fund object arrives.
            mTvAllAmount.setText(DecimalFormatUtils.format(adminFund.extractmoney));
        }
    }


    @Override
    public void showMessage(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // The null check guards against a callback arriving after the views were unbound.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

}
