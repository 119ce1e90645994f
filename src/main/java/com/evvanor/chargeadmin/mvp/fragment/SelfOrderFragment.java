/*
 * Shows a paged, pull-to-refresh list of charge orders for the admin id stored in preferences, and
 * opens a detail screen when a row is tapped. initData posts a first refresh that asks the
 * presenter for page 1. The presenter answers through showOrders or showLoadFailed. Load-more
 * requests from the adapter ask for the next page until currentPage reaches totalPages.
 * currentPage and totalPages are shared by all of these calls: showOrders overwrites both from the
 * reply, onLoadMoreRequested raises currentPage before asking, and showLoadFailed lowers it again
 * when a later page fails.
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
import com.evvanor.chargeadmin.adapter.SelfOrderAdapter;
import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.evvanor.chargeadmin.mvp.activity.OrderSelfDetailActivity;
import com.evvanor.chargeadmin.mvp.contract.OrdersContract;
import com.evvanor.chargeadmin.mvp.presenter.OrdersPresenter;
import com.hazz.baselibs.base.BaseFragment;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.custom.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

public class SelfOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OrdersContract.View {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private SelfOrderAdapter orderAdapter;
    /**
     * Backing list handed to the adapter when it is built; after that, rows change only through
     * the adapter's setNewData and addData.
     */
    private List<ChargeOrder> orders = new ArrayList<>();
    /**
     * 1-based page number of the last page asked for or received.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until the first showOrders, so a load-more before any reply sees 1 >= 0 and ends
     * load-more without a request.
     */
    private int totalPages;

    /**
     * Re-read from preferences on every refresh, so a changed admin id takes effect on the next
     * pull.
     */
    private String adminId = "";

    @Override
    protected void initViews() {
        initRecyclerView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adminId = PreferenceHelper.getString("t_com_admin_id");
        // Posting defers the call to a later main-thread message. onRefresh is called by hand
        // because setting the spinner in code does not notify the refresh listener.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 0);
    }

    public void showToast(String content) {
        ToastUtils.showToast(content);
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        orderAdapter = new SelfOrderAdapter(orders);
        mRecyclerView.setAdapter(orderAdapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        orderAdapter.setOnLoadMoreListener(this, mRecyclerView);   // 加载更多监听

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(CommonUtils.getDrawable(R.drawable.shape_item_decoration_gray_15dp));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // The tapped ChargeOrder is passed to OrderSelfDetailActivity as a Serializable under
        // "charge_order", so that activity must read the same key.
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转订单详情
                ChargeOrder order = (ChargeOrder) adapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putSerializable("charge_order", order);
                openActivity(OrderSelfDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_self_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Goes through the protected newOrdersPresenter, which can be overridden to supply another
        // OrdersPresenter.
        return newOrdersPresenter();
    }

    public static SelfOrderFragment newInstance() {
        Bundle args = new Bundle();
        SelfOrderFragment fragment = new SelfOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected OrdersPresenter newOrdersPresenter() {
        return new OrdersPresenter();
    }

    @Override
    public void onRefresh() {
        adminId = PreferenceHelper.getString("t_com_admin_id");
        // Reset before loading so showLoadFailed treats a failed refresh as a first-page failure and
        // shows the error view instead of a load-more failure.
        currentPage = 1;
        ((OrdersPresenter) presenter).loadOrders(1, adminId, currentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page check and the request run on a later main-thread message, not inside the
        // adapter's callback.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with currentPage 3 and totalPages 3, load-more ends and no request is
                // sent.
                if (currentPage >= totalPages) {
                    orderAdapter.loadMoreEnd();
                } else {
                    // Bumped before the request; if the request fails, showLoadFailed sees a page above
                    // 1, marks load-more as failed and steps currentPage back for the retry.
                    currentPage++;
                    ((OrdersPresenter) presenter).loadOrders(1, adminId, currentPage);
                }
            }
        }, 0);
    }

    /**
     * Takes the page numbers from the reply itself rather than from the request. Example: a reply
     * for page 2 of 5 with 10 rows appends them, calls loadMoreComplete, and the next load-more
     * asks for page 3.
     */
    @Override
    public void showOrders(List<ChargeOrder> orders, int currentPage, int totalPage) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        this.currentPage = currentPage;
        this.totalPages = totalPage;

        // A null list and an empty list take the same path.
        if (orders != null && orders.size() > 0) {
            if (1 >= this.currentPage) {
                orderAdapter.setNewData(orders);
            } else if (1 < this.currentPage) {
                orderAdapter.addData(orders);
            }

            orderAdapter.loadMoreComplete();
        } else {
            // An empty first page drops the rows shown before; an empty later page ends load-more.
            if (1 >= this.currentPage) {
                orderAdapter.setNewData(null);
            } else {
                orderAdapter.loadMoreEnd();
            }
            // The adapter displays this view only while it holds no rows, so after an empty later
            // page it stays hidden behind the existing rows.
            CustomEmptyView customEmptyView = new CustomEmptyView(getContext());
            customEmptyView.setEmptyImage(R.mipmap.ic_empty);
            orderAdapter.setEmptyView(customEmptyView);
        }
    }

    @Override
    public void showLoadFailed(String errorMsg) {
        // Example: if page 4 fails, currentPage goes back to 3, and the adapter's retry calls
        // onLoadMoreRequested, which asks for page 4 again. The spinner is left to hideLoading.
        if (1 >= currentPage) {
            CustomEmptyView customEmptyView = new CustomEmptyView(getContext());
            customEmptyView.setEmptyImage(R.mipmap.ic_empty);
            customEmptyView.showErrorState();
            customEmptyView.setEmptyText(errorMsg);
            orderAdapter.setEmptyView(customEmptyView);
        } else {
            currentPage--;
            orderAdapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        // Guarded so that calling it while no refresh is running has no effect.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

}
