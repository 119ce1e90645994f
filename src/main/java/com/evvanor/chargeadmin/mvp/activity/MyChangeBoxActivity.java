/*
 * Lists the admin's charging boxes page by page, with pull-to-refresh and load-more, and the box
 * count shown above the list. onRefresh and onLoadMoreRequested ask the presenter for a page, and
 * the view methods showPiles, showLoadFailed and hideLoading take the results and update the
 * adapter, the current page and the total page count. Row buttons open the Bluetooth screen or the
 * rate settings screen for that box. A box-state report or an ActivateBoxEvent on the event bus
 * reloads the list from page 1.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.MyChangeBoxAdapter;
import com.evvanor.chargeadmin.data.entity.Pile;
import com.evvanor.chargeadmin.event.ActivateBoxEvent;
import com.evvanor.chargeadmin.mvp.contract.MyChangeBoxContract;
import com.evvanor.chargeadmin.mvp.presenter.MyChangeBoxPresenter;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.evvanor.chargeadmin.widget.dialog.CommonStyleDialog;
import com.evvanor.chargeadmin.widget.dialog.OnCustomDialogListener;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.custom.CustomEmptyView;

import java.util.ArrayList;
import java.util.List;

public class MyChangeBoxActivity extends BaseMvpActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MyChangeBoxContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvCount)
    TextView mTvCount;
    private MyChangeBoxAdapter adapter;
    private List<Pile> piles = new ArrayList<>();
    /**
     * Both the total page count and the current page are overwritten by the values showPiles
     * receives. Together they decide whether load-more asks for another page.
     */
    private int totalPages;//总页数
    private int currentPage = 1;//当前页码
    private String adminId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_change_box;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The admin id from preferences is sent with every page request.
        adminId = PreferenceHelper.getString("t_com_admin_id");
        new NavigationToolBar(this).setTitle("我的充电盒");
        initRecyclerView();
        // Posting delays the first load until the view is ready, so the spinner can be turned on
        // before page 1 is requested, just as a pull would do.
        mSwipeRefreshLayout.post(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        adapter = new MyChangeBoxAdapter(piles);
        mRecyclerView.setAdapter(adapter);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(CommonUtils.getDrawable(R.drawable.shape_item_decoration_gray_1dp));
        mRecyclerView.addItemDecoration(divider);

        // The listener is attached to the RecyclerView, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // The activate button sends both the box code and the Pile object to the Bluetooth screen.
        // The settings button sends only the code to SetRateActivity.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            Pile pile = (Pile) adapter1.getItem(position);
            switch (view.getId()) {
                case R.id.tvActivate:
                    //蓝牙连接界面
                    Intent intent = new Intent(MyChangeBoxActivity.this, BluetoothActivity.class);
                    intent.putExtra("pile_no", pile.epilecode);
                    intent.putExtra("bundle_pile", pile);
                    startActivity(intent);
                    break;
                case R.id.btnSetting:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pile_no", pile.epilecode);
                    openActivity(SetRateActivity.class, bundle);
                    break;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showPiles replace the list instead of adding to it.
        currentPage = 1;
        ((MyChangeBoxPresenter) presenter).loadPiles(adminId, currentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // The posted check runs on a later pass of the message loop. With 3 total pages, a current
        // page of 3 ends load-more. With a current page of 2, page 3 is requested, and the page
        // number is raised before the reply arrives.
        mRecyclerView.postDelayed(() -> {
            if (currentPage >= totalPages) {
                adapter.loadMoreEnd();
            } else {
                currentPage += 1;
                ((MyChangeBoxPresenter) presenter).loadPiles(adminId, currentPage);
            }
        }, 0);
    }

    @Override
    public void showPiles(List<Pile> piles, int currentPage, int totalPage) {
        // The page numbers are taken from the reply, so a stale page count is corrected on every
        // load.
        this.currentPage = currentPage;
        this.totalPages = totalPage;
        if (piles != null && piles.size() > 0) {
            // Page 1 or lower replaces the list, and any later page is appended.
            if (1 >= currentPage) {
                adapter.setNewData(piles);
            } else if (1 < currentPage) {
                adapter.addData(piles);
            }
            // Marks the current load as finished so the next scroll to the end can trigger another
            // one.
            adapter.loadMoreComplete();
        } else {
            // An empty first page drops the boxes shown before; an empty page shows the empty view
            // and ends load-more.
            if (1 >= currentPage) {
                adapter.setNewData(null);
            }
            adapter.loadMoreEnd();
            CustomEmptyView customEmptyView = new CustomEmptyView(this);
            customEmptyView.setEmptyImage(R.mipmap.ic_empty);
            adapter.setEmptyView(customEmptyView);
        }
        // The count is of all boxes listed, not of the page just loaded.
        mTvCount.setText("" + adapter.getData().size());
    }

    @Override
    public void showBoxState(int action) {
        // Action 0 reports the cancelled activation and action 1 reports the activation. Other
        // values show no toast, but the list is reloaded in every case.
        switch (action) {
            case 0:
                ToastUtils.showToast("取消激活成功");
                break;
            case 1:
                ToastUtils.showToast("激活成功");
                break;
        }
        onRefresh();
    }

    @Override
    public void showLoadFailed(String message) {
        // A failure on the first page shows the error state with the server message in place of
        // the list. A failure on a later page only marks load-more as failed, so the user can
        // retry it.
        if (1 >= currentPage) {
            CustomEmptyView customEmptyView = new CustomEmptyView(this);
            customEmptyView.setEmptyImage(R.mipmap.ic_empty);
            customEmptyView.showErrorState();
            customEmptyView.setEmptyText(message);
            adapter.setEmptyView(customEmptyView);
        } else {
            adapter.loadMoreFail();
        }
    }

    // 创建对应的present。
    protected MyChangeBoxPresenter newPresenter() {
        return new MyChangeBoxPresenter();
    }

    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void hideLoading() {
        // Guarded because a reply may arrive after the views are unbound or when no refresh is
        // showing.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * These hold the box picked in a confirm dialog and its action, 1 for activate and 2 for
     * deactivate. They are set just before the Bluetooth screen opens.
     */
    private Pile selectedPile;
    private int pendingAction = 0;

    /**
     * Confirming records the box and action 1, then opens the Bluetooth screen with the box code.
     * Cancelling does nothing.
     */
    private void showActivateDialog(Pile pile) {
        new CommonStyleDialog(this, pile.epilecode, "确认激活充电盒？")
                .setListener(new OnCustomDialogListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        selectedPile = pile;
                        pendingAction = 1;
                        Intent intent = new Intent(MyChangeBoxActivity.this, BluetoothActivity.class);
                        intent.putExtra("pile_no", pile.epilecode);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                });
    }

    /**
     * Works like the activate dialog but records action 2. The long notice is shown in grey text,
     * with null passed as the text.
     */
    private void showDeactivateDialog(Pile pile) {
        new CommonStyleDialog(this,
                pile.epilecode,
                "提示：“取消激活”即关闭充电盒联网状态，充电盒与车即插即用，充电数据不再记录，只作为线下个人充电使用；若要商用，需在手机上再次激活充电盒即可。")
                .setContentText(null, R.color.text_color_gray)
                .setListener(new OnCustomDialogListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        selectedPile = pile;
                        pendingAction = 2;
                        Intent intent = new Intent(MyChangeBoxActivity.this, BluetoothActivity.class);
                        intent.putExtra("pile_no", pile.epilecode);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                });
    }

    /**
     * Delivered on the main thread, so the list can be reloaded straight away from page 1.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void activateBoxEvent(ActivateBoxEvent activateBoxEvent) {
        onRefresh();
    }
}
