/*
 * Shows a paged, pull-to-refresh list of charge piles for the station passed in the fragment's
 * arguments, and lets the user phone a pile's number or start and stop charging on it. Refresh and
 * load-more both ask the presenter for a page of piles. The presenter answers through showPiles or
 * showLoadFailed, and the shared pageNo and totalPages decide whether a page replaces the list or
 * extends it. Start and stop requests first pass a confirm dialog, each with its own waiting
 * dialog, and a success reloads page one.
 */
package com.evvanor.chargeadmin.mvp.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.adapter.StationDetailAdapter;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.data.entity.Pile;
import com.evvanor.chargeadmin.mvp.contract.StationDetailContract;
import com.evvanor.chargeadmin.mvp.presenter.StationDetailPresenter;
import com.evvanor.chargeadmin.widget.dialog.ChargingDialog;
import com.hazz.baselibs.base.BaseFragment;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.custom.CustomEmptyView;
import com.hazz.baselibs.widget.dialog.DialogFragmentHelper;
import com.hazz.baselibs.widget.dialog.IDialogResultListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @desc  : 运营商-场站详情-桩界面
 * </pre>
 */
public class StationDetailPileFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        StationDetailContract.View {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Backing list handed to the adapter when it is created; later pages reach the adapter through
     * setNewData and addData rather than by editing this list here.
     */
    private List<Pile> pileList = new ArrayList<>();
    //data
    private StationDetailAdapter adapter;
    /**
     * Page last requested or last reported, counted from 1; onRefresh resets it to 1, and
     * showPiles overwrites it with the page the presenter says it returned.
     */
    private int pageNo = 1;
    /**
     * Total page count from the last showPiles. It stays 0 until the first page arrives, so a
     * load-more before then ends the list because 1 >= 0.
     */
    private int totalPages;
    private Chargstation chargstation;
    /**
     * Passed unchanged to every loadPiles call; nothing in this class changes it from 0.
     */
    private int queryType = 0;

    private ChargingDialog chargingDialog;//打开的等待框
    private ChargingDialog billDialog;//关闭的等待框

    /**
     * Stores the station as a Serializable argument under the key that initData reads back, so it
     * survives the fragment being recreated.
     */
    public static StationDetailPileFragment newInstance(Chargstation chargstation) {
        Bundle args = new Bundle();
        args.putSerializable("chargstation", chargstation);
        StationDetailPileFragment stationDetailPileFragment = new StationDetailPileFragment();
        stationDetailPileFragment.setArguments(args);
        return stationDetailPileFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_station_detail_pile;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can supply its own StationDetailPresenter; the
     * rest of the class casts presenter to that type.
     */
    protected StationDetailPresenter newPresenter() {
        return new StationDetailPresenter();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Expects the fragment to come from newInstance, which always sets arguments; otherwise
        // getArguments() returns null.
        chargstation = (Chargstation) getArguments().getSerializable("chargstation");
        // Posting, even with zero delay, runs the first load after initView below has set up the
        // adapter that showPiles writes into. The spinner is turned on by hand because
        // setRefreshing does not call onRefresh.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(true);
                StationDetailPileFragment.this.onRefresh();
            }
        }, 0);
        initView();

    }

    @Override
    protected void initListeners() {

    }

    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new StationDetailAdapter(pileList);
        mRecyclerView.setAdapter(adapter);
        // Binding load-more to the RecyclerView makes the adapter call onLoadMoreRequested when
        // the user scrolls near the last row.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(CommonUtils.getDrawable(R.drawable.shape_item_decoration_gray_15dp));
        mRecyclerView.addItemDecoration(itemDecoration);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter given to the callback, so position indexes
                // that adapter's current data.
                Pile pile = (Pile) adapter.getItem(position);
                String mobile = pile.mobile;
                Integer type = pile.type;
                Integer epilestate = pile.epilestate;
                switch (view.getId()) {
                    case R.id.tvCallPhone://点击拨打电话
                        if (TextUtils.isEmpty(mobile)) {
                            ToastUtils.showToast("电话号码不能为空");
                        } else {
                            confirmCall(mobile);
                        }
                        break;
                    case R.id.btnClose:
                        // A null or non-1 type always goes to stop; only type 1 is decided by
                        // epilestate, where 0 offers start, 1 offers stop, and any other value,
                        // or none, does nothing.
                        if (type == null || 1 != type) {
                            confirmStopPile(pile);
                        } else {
                            if (Integer.valueOf(0).equals(epilestate)) {
                                confirmStartPile(pile);
                            } else if (Integer.valueOf(1).equals(epilestate)) {
                                confirmStopPile(pile);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 点击拨打电话
     */
    private void confirmCall(final String mobile) {
        // Asks for CALL_PHONE at runtime. The consumer gets true only if it was granted; then a
        // confirm dialog shows the number, and only the positive button places the call.
        new RxPermissions(this).request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        handlePermission(aBoolean);
                    }

                    public void handlePermission(Boolean isGranted) throws Exception {
                        if (isGranted) {
                            DialogFragmentHelper.showConfirmDialog(getActivity().getSupportFragmentManager(), "拨打电话", mobile, new IDialogResultListener<Integer>() {
                                        @Override
                                        public void onResult(Integer result) {
                                            if (result == DialogInterface.BUTTON_POSITIVE) {
                                                startCall(mobile);
                                            }
                                        }
                                    }, true,
                                    null
                            );
                        } else {
                            ToastUtils.showToast("获取拨打电话权限失败，请您在重试或设置中打开该权限");
                        }
                    }
                });
    }

    /**
     * Checks the permission again before sending ACTION_CALL, since that action throws a
     * SecurityException without it; the tel: URI carries the number exactly as stored on the pile.
     */
    public void startCall(String mobile) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + mobile));
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast("获取拨打电话权限失败，请您重试或设置中打开该权限");
            return;
        }
        //开启拨打电话
        startActivity(intent);
    }


    @Override
    public void onRefresh() {
        // Always restarts at page 1, so the next showPiles replaces the rows instead of appending
        // them.
        pageNo = 1;
        if (chargstation != null) {
            ((StationDetailPresenter) presenter).loadPiles(chargstation.e_chargstation_id, queryType, pageNo);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Decides on a later turn of the main loop whether more pages exist. For example, with
        // totalPages 3 and pageNo 3 the list ends; with pageNo 2 it becomes 3 and page 3 is
        // requested.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageNo >= totalPages) {
                    adapter.loadMoreEnd();
                } else {
                    pageNo++;
                    if (chargstation != null) {
                        ((StationDetailPresenter) presenter).loadPiles(chargstation.e_chargstation_id, queryType, pageNo);
                    }
                }
            }
        }, 0);
    }

    @Override
    public void showPiles(List<Pile> pileList, int pageNo, int totalPages) {
        // Takes both counters from the response, so paging follows what the presenter returned
        // rather than what was requested.
        this.pageNo = pageNo;
        this.totalPages = totalPages;
        if (pileList != null) {
            // Page 1 or lower replaces all rows and any later page appends. A null list keeps the
            // current rows but still completes the load-more state.
            if (1 >= this.pageNo)
                adapter.setNewData(pileList);
            else if (1 < this.pageNo) {
                adapter.addData(pileList);
            }
        }
        adapter.loadMoreComplete();
        // The empty view is set only when no rows remain, for example when a first page comes back
        // with zero piles.
        if (adapter.getData().size() == 0) {
            CustomEmptyView emptyView = new CustomEmptyView(getActivity());
            emptyView.setEmptyImage(R.mipmap.ic_empty);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showLoadFailed(String errorMsg) {
        // A failed first page replaces the list area with an error view carrying the message. A
        // failed later page only marks load-more as failed, so existing rows stay. By then
        // onLoadMoreRequested has already advanced pageNo.
        if (1 >= pageNo) {
            CustomEmptyView emptyView = new CustomEmptyView(getActivity());
            emptyView.setEmptyImage(R.mipmap.ic_empty);
            emptyView.showErrorState();
            emptyView.setEmptyText(errorMsg);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.loadMoreFail();
        }
    }

    private void confirmStartPile(final Pile pile) {
        // Only a positive answer sends the start request, built from the pile's code and point
        // plus fixed literal values for the remaining arguments.
        DialogFragmentHelper.showConfirmDialog(getActivity().getSupportFragmentManager(), "", "确认开启充电", new IDialogResultListener<Integer>() {
                    @Override
                    public void onResult(Integer result) {
                        if (result == DialogInterface.BUTTON_POSITIVE) {
                            ((StationDetailPresenter) presenter).startCharging("04", pile.epilecode, pile.epilepoint, "86888888888888888888", "00000000", "");
                        }
                    }
                }, true,
                null
        );
    }

    private void confirmStopPile(final Pile pile) {
        // Stop is keyed by the pile's id and code, whereas start uses code and point; a positive
        // answer is again required.
        DialogFragmentHelper.showConfirmDialog(getActivity().getSupportFragmentManager(), "", "确认关闭充电", new IDialogResultListener<Integer>() {
                    @Override
                    public void onResult(Integer result) {
                        if (result == DialogInterface.BUTTON_POSITIVE) {
                            ((StationDetailPresenter) presenter).stopCharging(pile.e_epile_id, "86888888888888888888", pile.epilecode);
                        }
                    }
                }, true,
                null
        );
    }

    @Override
    public void onStopChargingFailed(String msg, String epileCode) {

    }

    public void showOperateError(String msg) {

    }

    /**
     * 开启充电成功
     */
    @Override
    public void onChargingStarted() {
        ToastUtils.showToast("开启充电成功");
        // Closes the waiting dialog and then reloads page 1, so the pile's new state shows in the
        // list.
        dismissStartingDialog();
        onRefresh();
    }

    /**
     * 关闭充电成功
     */
    @Override
    public void onChargingStopped() {
        ToastUtils.showToast("关闭充电成功");
        // Mirrors onChargingStarted, but closes only the stop dialog.
        dismissStoppingDialog();
        onRefresh();
    }

    /**
     * 开启充电界面
     */
    @Override
    public void showStartingDialog() {
        // The dialog is created once and reused. Later calls show it again only if it is hidden,
        // then reset the waiting text.
        if (chargingDialog == null) {
            chargingDialog = new ChargingDialog(getActivity());
            chargingDialog.show();
        } else if (!chargingDialog.isShowing()) {
            chargingDialog.show();
        }
        TextView tvAction = chargingDialog.findTextView(R.id.tv_charging_action1);
        chargingDialog.findTextView(R.id.tv_down_time);
        tvAction.setText("正在连接充电桩，请稍等");
    }

    /**
     * 关闭开启充电界面
     */
    @Override
    public void dismissStartingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (chargingDialog != null && chargingDialog.isShowing()) {
            chargingDialog.dismiss();
        }
    }

    /**
     * 关闭充电界面
     */
    @Override
    public void showStoppingDialog() {
        // Kept separate from chargingDialog so that starting and stopping each close only their
        // own dialog.
        if (billDialog == null) {
            billDialog = new ChargingDialog(getActivity());
            billDialog.show();
        } else if (!billDialog.isShowing()) {
            billDialog.show();
        }
        TextView tvAction = billDialog.findTextView(R.id.tv_charging_action1);
        billDialog.findTextView(R.id.tv_down_time);
        tvAction.setText("账单上传中，请收好充电枪");
    }

    /**
     * 关闭关闭充电界面
     */
    @Override
    public void dismissStoppingDialog() {
        // Does nothing if the stop dialog was never created or is already hidden.
        if (billDialog != null && billDialog.isShowing()) {
            billDialog.dismiss();
        }
    }

    /**
     * 刷新回调
     */
    @Override
    public void hideLoading() {
        // Ends the spinner, whether it was started in initData or by a swipe.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onStartChargingFailed(String msg, int code, String epileCode) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }
}
