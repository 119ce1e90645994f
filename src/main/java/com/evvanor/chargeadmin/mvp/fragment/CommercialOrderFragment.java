/*
 * Shows a paged list of commercial charging orders for the admin id stored in preferences.
 * Pull-to-refresh reloads page 1, and load-more asks for the next page. The presenter answers each
 * loadOrders call through showOrders or showLoadFailed. Those callbacks keep currentPage and
 * totalPages, which onLoadMoreRequested reads to decide whether another page exists. Tapping a row
 * opens the order detail screen with that order as a serializable extra.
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
import com.evvanor.chargeadmin.adapter.ChargeOrderAdapter;
import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.evvanor.chargeadmin.mvp.activity.OrderDetailActivity;
import com.evvanor.chargeadmin.mvp.contract.OrdersContract;
import com.evvanor.chargeadmin.mvp.presenter.OrdersPresenter;
import com.hazz.baselibs.base.BaseFragment;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.widget.custom.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商用订单: the users' charging orders on the admin's piles, paged with pull-to-refresh and
 * load-more like SelfOrderFragment (which lists usetype 1, the self-use records).
 */
public class CommercialOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OrdersContract.View {

    /**
     * usetype of commercial orders; self-use records are 1.
     */
    private static final int USE_TYPE_COMMERCIAL = 2;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ChargeOrderAdapter orderAdapter;
    /**
     * The initial backing list handed to the adapter. Later pages reach the adapter through
     * setNewData and addData, not through this field.
     */
    private List<ChargeOrder> orders = new ArrayList<>();
    /**
     * Page last requested or shown, starting at 1. showOrders overwrites it with the page number
     * the presenter reports.
     */
    private int currentPage = 1;
    /**
     * Zero until the first response. If load-more fires before any reply, the check 1 >= 0 holds,
     * so loading ends at once.
     */
    private int totalPages;

    /**
     * Read on every refresh and reused by the load-more calls that follow, so all pages of one
     * list use the same admin id.
     */
    private String adminId = "";

    public static CommercialOrderFragment newInstance() {
        Bundle args = new Bundle();
        CommercialOrderFragment fragment = new CommercialOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the self-order layout. It must contain the swipeRefreshLayout and recyclerView
        // ids that the binding requires.
        return R.layout.fragment_self_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new OrdersPresenter();
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        orderAdapter = new ChargeOrderAdapter(orders);
        mRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnLoadMoreListener(this, mRecyclerView);   // 加载更多监听

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(CommonUtils.getDrawable(R.drawable.shape_item_decoration_gray_15dp));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转订单详情
                Bundle bundle = new Bundle();
                // getItem returns the tapped row's ChargeOrder, which is passed under the key
                // charge_order.
                bundle.putSerializable("charge_order", (ChargeOrder) adapter.getItem(position));
                openActivity(OrderDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Posted to the layout's message queue so it runs after initialization returns. The
        // spinner then shows and page 1 loads without the user pulling.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 0);
    }

    @Override
    public void onRefresh() {
        // Re-read on each pull, so a changed admin id takes effect on the next refresh.
        adminId = PreferenceHelper.getString("t_com_admin_id");
        // Resetting to 1 makes showOrders replace the list instead of appending to it.
        currentPage = 1;
        ((OrdersPresenter) presenter).loadOrders(USE_TYPE_COMMERCIAL, adminId, currentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted so the page check and the request run after the adapter's load-more callback has
        // returned.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with currentPage 3 and totalPages 3, loading ends. With currentPage 2,
                // the page becomes 3 and page 3 is requested.
                if (currentPage >= totalPages) {
                    orderAdapter.loadMoreEnd();
                } else {
                    // Incremented before the request. If it fails, showLoadFailed steps it back so
                    // that a retry asks for the same page.
                    currentPage++;
                    ((OrdersPresenter) presenter).loadOrders(USE_TYPE_COMMERCIAL, adminId, currentPage);
                }
            }
        }, 0);
    }

    @Override
    public void showOrders(List<ChargeOrder> orders, int currentPage, int totalPage) {
        // The reported page replaces the local counter, so the next load-more builds on what the
        // server returned.
        this.currentPage = currentPage;
        this.totalPages = totalPage;
        if (orders != null && orders.size() > 0) {
            // Page 1 replaces the list, later pages append.
            if (1 >= this.currentPage) {
                orderAdapter.setNewData(orders);
            } else {
                orderAdapter.addData(orders);
            }
            // Lets the adapter trigger the next load-more when the user scrolls to the end again.
            orderAdapter.loadMoreComplete();
        } else {
            // An empty first page drops the rows shown before; an empty later page ends load-more.
            if (1 >= this.currentPage) {
                orderAdapter.setNewData(null);
            } else {
                orderAdapter.loadMoreEnd();
            }
            // The empty view is set for both an empty first page and an empty later page, each
            // time with a fresh instance.
            CustomEmptyView customEmptyView = new CustomEmptyView(getContext());
            customEmptyView.setEmptyImage(R.mipmap.ic_empty);
            orderAdapter.setEmptyView(customEmptyView);
        }
    }

    @Override
    public void showLoadFailed(String errorMsg) {
        // A failed first page shows the error in the empty view; a failed later page can be retried.
        if (1 >= currentPage) {
            CustomEmptyView customEmptyView = new CustomEmptyView(getContext());
            customEmptyView.setEmptyImage(R.mipmap.ic_empty);
            customEmptyView.showErrorState();
            customEmptyView.setEmptyText(errorMsg);
            orderAdapter.setEmptyView(customEmptyView);
        } else {
            // Undoes the increment from onLoadMoreRequested. Example: a failed request for page 4
            // leaves currentPage at 3, so a retry asks for page 4 again.
            currentPage--;
            orderAdapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading() {
        // The presenter calls this when every request ends, so it stops the refresh spinner.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
