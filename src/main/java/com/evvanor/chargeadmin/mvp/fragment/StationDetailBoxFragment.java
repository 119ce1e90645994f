/*
 * Lists the charging piles of one station, paged and pull-to-refresh, and lets the admin start or
 * stop charging on a pile or call its phone number. initData reads the station from the arguments,
 * posts a first refresh and builds the list. The presenter returns pages through showPiles or
 * showLoadFailed, and reports charging through the dialog show and dismiss calls and the started,
 * stopped and failed callbacks. A successful start runs a short countdown before closing the
 * starting dialog and reloading. A successful stop closes the stopping dialog and reloads at once.
 * A failed stop, and a failed start unless its code is 3006, opens a dialog that leads to
 * MyChangeBoxActivity.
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
import com.evvanor.chargeadmin.mvp.activity.MyChangeBoxActivity;
import com.evvanor.chargeadmin.mvp.contract.StationDetailContract;
import com.evvanor.chargeadmin.mvp.presenter.StationDetailPresenter;
import com.evvanor.chargeadmin.widget.dialog.ActivateBoxDialog;
import com.evvanor.chargeadmin.widget.dialog.ChargingDialog;
import com.evvanor.chargeadmin.widget.dialog.OnCustomDialogListener;
import com.hazz.baselibs.base.BaseFragment;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.custom.CustomEmptyView;
import com.hazz.baselibs.widget.dialog.DialogFragmentHelper;
import com.hazz.baselibs.widget.dialog.IDialogResultListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**<p/>
 *  充电桩显示
 */
public class StationDetailBoxFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        StationDetailContract.View {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private StationDetailAdapter adapter;
    private List<Pile> piles = new ArrayList<>();
    private int currentPage = 1;
    /**
     * Stays 0 until the first showPiles, so an early load-more ends at once.
     */
    private int totalPages;

    /**
     * Pile type passed with every pile request; it is never changed here.
     */
    private int pileType = 1;

    /**
     * Null when the arguments hold no station; onRefresh and load-more then send no request.
     */
    private Chargstation station;

    /**
     * Stores the station as a Serializable under "chargstation", the key initData reads back.
     */
    public static StationDetailBoxFragment newInstance(Chargstation station){
        Bundle args = new Bundle();
        args.putSerializable("chargstation", station);
        StationDetailBoxFragment fragment = new StationDetailBoxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Expects an arguments bundle, which newInstance always sets.
        station = (Chargstation) getArguments().getSerializable("chargstation");

        // Because the refresh is posted, it runs after initRecyclerView below has installed the
        // adapter that showPiles and showLoadFailed use.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                onRefresh();
            }
        }, 0);

        initRecyclerView();
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showToast(content);
    }

    public void showToast2(String content) {

    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new StationDetailAdapter(piles);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);   // 加载更多监听

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(CommonUtils.getDrawable(R.drawable.shape_item_decoration_gray_15dp));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // Example for btnClose: type 1 with state 0 asks to start, state 1 asks to stop, and state
        // 3 opens MyChangeBoxActivity. Any other state with type 1 does nothing. Any type other
        // than 1, including null, asks to stop.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Pile pile = (Pile)adapter.getItem(position);

                final String phone = pile.mobile;
                final Integer charingLabel = pile.type;
                final Integer charingState = pile.epilestate;

                switch (view.getId()){
                    case R.id.btnClose:
                        // 充电类型
                        boolean isChargeType = charingLabel != null && charingLabel == 1;

                        // 充电类型
                        if(isChargeType){
                            // 空闲状态，未启动
                            boolean isSpare = Integer.valueOf(0).equals(charingState);
                            // 充电中
                            boolean isCharging = Integer.valueOf(1).equals(charingState);
                            // A null state matches none of these, so the tap does nothing.
                            boolean isChangeBattery = Integer.valueOf(3).equals(charingState);

                            if(isSpare){
                                confirmStart(pile);
                            }else if(isCharging){
                                confirmStop(pile);
                            }else if(isChangeBattery){
                                Intent intent = new Intent(getActivity(), MyChangeBoxActivity.class);
                                startActivity(intent);
                            }
                        }else{
                            confirmStop(pile);
                        }
                        break;
                    case R.id.tvCallPhone:
                        // Stops before the permission request when the pile has no number.
                        if(TextUtils.isEmpty(phone)){
                            ToastUtils.showToast("电话号码不能为空");
                            return;
                        }
                        dialPhone(phone);
                        break;
                }
            }
        });
    }

    // 调用拨打电话
    private void dialPhone(final String content) {
        // Asks for CALL_PHONE at runtime. The Consumer is raw, so the granted flag arrives as an
        // Object and is cast to Boolean. If granted, a confirm dialog shows the number, and only
        // the positive button places the call.
        new RxPermissions(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handlePermission((Boolean) o);
                    }

                    public void handlePermission(Boolean granted) throws Exception {
                        if (granted) {
                            // 提醒拨打电话
                            DialogFragmentHelper.showConfirmDialog(getActivity().getSupportFragmentManager(), "拨打电话", content, new IDialogResultListener<Integer>() {
                                @Override
                                public void onResult(Integer result) {
                                    // 拨打电话
                                    if (result == DialogInterface.BUTTON_POSITIVE) {
                                        startCall(content);
                                    }
                                }
                            }, true, null);

                        } else {
                            ToastUtils.showToast("获取拨打电话权限失败，请您在重试或设置中打开该权限");
                        }
                    }
                });
    }

    /**
     * Checks the permission again just before the call, because ACTION_CALL needs CALL_PHONE when
     * it is launched. Example: phone 123 gives the URI tel:123.
     */
    public void startCall(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast("获取拨打电话权限失败，请您重试或设置中打开该权限");
            return;
        }
        startActivity(intent);
    }



    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_station_detail_box;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Goes through the protected newStationDetailPresenter, which can be overridden.
        return newStationDetailPresenter();
    }

    protected StationDetailPresenter newStationDetailPresenter() {
        return new StationDetailPresenter();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page, so showLoadFailed treats a failed refresh as a first-page
        // failure.
        currentPage = 1;

        if(station != null){
            ((StationDetailPresenter) presenter).loadPiles(station.e_chargstation_id, pileType, currentPage);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs on a later main-thread message. Example: with currentPage 2 and totalPages 2,
        // load-more ends; otherwise the page is raised before the request.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentPage >= totalPages) {
                    adapter.loadMoreEnd();
                } else {
                    currentPage++;
                    if(station != null){
                        ((StationDetailPresenter) presenter).loadPiles(station.e_chargstation_id, pileType, currentPage);
                    }
                }
            }
        }, 0);
    }

    /**
     * Applies any non-null list, even an empty one: page 1 or lower replaces the rows and later
     * pages append. It does not stop the swipe spinner; hideLoading does.
     */
    @Override
    public void showPiles(List<Pile> piles, int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPages = totalPage;

        if (piles != null) {
            if (1 >= this.currentPage) {
                adapter.setNewData(piles);
            } else if (1 < this.currentPage) {
                adapter.addData(piles);
            }
        }
        // Called on every reply, including a null list, so the load-more footer always leaves its
        // loading state.
        adapter.loadMoreComplete();

        // The empty view is decided by what the adapter holds after this reply, not by the size of
        // the reply.
        if(adapter.getData().size() == 0) {
            CustomEmptyView customEmptyView = new CustomEmptyView(getActivity());
            customEmptyView.setEmptyImage(R.mipmap.ic_empty);
            adapter.setEmptyView(customEmptyView);
        }
    }


    @Override
    public void showLoadFailed(String errorMsg) {
        // 判断是否是第一页 ，如果是第一页 那么就设置Empty view
        if (1 >= currentPage) {
            CustomEmptyView customEmptyView = new CustomEmptyView(getActivity());
            customEmptyView.setEmptyImage(R.mipmap.ic_empty);
            customEmptyView.showErrorState();
            customEmptyView.setEmptyText(errorMsg);
            adapter.setEmptyView(customEmptyView);
        } else {
            // Marks load-more as failed so the adapter offers a retry, which calls
            // onLoadMoreRequested again.
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onChargingStarted() {
        // After the countdown the starting dialog closes and the first page is reloaded.
        startCountdown(5);
        ToastUtils.showToast("开启充电成功");
    }

    @Override
    public void onStartChargingFailed(String msg, int code, String epileCode) {
        // Code 3006 ends the handler without any dialog.
        if (3006 == code) {
            return;
        }

        // The pile code goes on the title's second line. Confirm opens MyChangeBoxActivity and
        // cancel does nothing.
        String mTitle = "充电盒编号\n" + epileCode;
        new ActivateBoxDialog(getActivity(), "", "")
                .setTitleText(mTitle, R.color.text_color_normal)
                .setContentText("充电盒网络连接异常… \n可蓝牙开启和关闭充电", R.color.orange)
                .setConfirmText("蓝牙控制", 0)
                .setListener(new OnCustomDialogListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        // 进入蓝牙连接的页面
                        Intent intent = new Intent(getActivity(), MyChangeBoxActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                });
    }

    @Override
    public void onChargingStopped() {
        ToastUtils.showToast("关闭充电成功");
        // Closes the dialog opened by showStoppingDialog, then reloads from page 1.
        dismissStoppingDialog();
        onRefresh();
    }

    /**
     * Created on first use and then reused. showStartingDialog shows it again if it is hidden and
     * sets its status text each time.
     */
    private ChargingDialog chargingDialog;
    @Override
    public void showStartingDialog() {
        if (chargingDialog == null) {
            chargingDialog = new ChargingDialog(getActivity());
            chargingDialog.show();
        } else if (!chargingDialog.isShowing()) {
            chargingDialog.show();
        }

        TextView tv_charging_action = chargingDialog.findTextView(R.id.tv_charging_action1);
        TextView tv_down_time = chargingDialog.findTextView(R.id.tv_down_time);
        tv_charging_action.setText("正在连接中，请稍等");
    }

    @Override
    public void dismissStartingDialog() {
        // Does nothing if the dialog was never created or is already hidden. The countdown's end
        // calls it.
        if (chargingDialog != null && chargingDialog.isShowing()) {
            chargingDialog.dismiss();
        }
    }

    /**
     * A separate dialog from chargingDialog; dismissStoppingDialog dismisses this one.
     */
    private ChargingDialog uploadDialog;
    @Override
    public void showStoppingDialog() {
        if (uploadDialog == null) {
            uploadDialog = new ChargingDialog(getActivity());
            uploadDialog.show();
        } else if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }

        TextView tv_charging_action = uploadDialog.findTextView(R.id.tv_charging_action1);
        TextView tv_down_time = uploadDialog.findTextView(R.id.tv_down_time);
        tv_charging_action.setText("账单上传中，请收好充电枪");
    }

    @Override
    public void dismissStoppingDialog() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }

    /**
     * Uses the same dialog as a failed start, but without the 3006 check.
     */
    @Override
    public void onStopChargingFailed(String msg, String epileCode) {
        // 唤醒蓝牙的界面
        String mTitle = "充电盒编号\n" + epileCode;
        new ActivateBoxDialog(getActivity(), "", "")
                .setTitleText(mTitle, R.color.text_color_normal)
                .setContentText("充电盒网络连接异常… \n可蓝牙开启和关闭充电", R.color.orange)
                .setConfirmText("蓝牙控制", 0)
                .setListener(new OnCustomDialogListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        // 进入蓝牙连接的页面
                        Intent intent = new Intent(getActivity(), MyChangeBoxActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                });
    }

    @Override
    public void hideLoading() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * On the positive button, passes the pile's code and point to startCharging together with
     * fixed literal arguments.
     */
    private void confirmStart(final Pile pile) {
        DialogFragmentHelper.showConfirmDialog(getActivity().getSupportFragmentManager(),
                "",
                "确认开启充电",
                new IDialogResultListener<Integer>() {
                    @Override
                    public void onResult(Integer result) {
                        if (result == DialogInterface.BUTTON_POSITIVE) {
                            ((StationDetailPresenter) presenter).startCharging("04", pile.epilecode, pile.epilepoint, "86888888888888888888", "00000000", "");
                        }
                    }
                },
                true,
                null);
    }

    /**
     * On the positive button, passes the pile id and code to stopCharging together with a fixed
     * literal.
     */
    private void confirmStop(final Pile pile) {
        DialogFragmentHelper.showConfirmDialog(getActivity().getSupportFragmentManager(),
                "",
                "确认关闭充电",
                new IDialogResultListener<Integer>() {

                    @Override
                    public void onResult(Integer result) {
                        if (result == DialogInterface.BUTTON_POSITIVE) {
                            ((StationDetailPresenter) presenter).stopCharging(pile.e_epile_id, "86888888888888888888", pile.epilecode);
                        }
                    }
                },
                true,
                null);
    }

    /**
     * intervalRange emits countdownTime values, 0 to countdownTime-1, the first at once and then
     * one per second. Example: 5 emits at 0 to 4 seconds and completes after the last.
     * bindToLifecycle disposes the stream when the fragment's lifecycle ends, so the completion
     * action does not run after that.
     */
    public void startCountdown(int countdownTime) {
        // 从数字0开始递增1，共发射countdownTime个数字，首个延迟0s，之后1S都发射一个值
        Observable.intervalRange(0, countdownTime, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // 倒计时结束
                        dismissStartingDialog();
                        onRefresh();
                    }
                }).subscribe();

    }
}
