/*
 * Runs the app's main screen, where a five-slot bottom tab bar swaps fragments inside one
 * container, and a scanner button requests the camera permission before opening the box-scanning
 * screen. initViews builds the tab bar, onCreate restores the saved tab index and shows it through
 * selectTab, and initData asks the presenter for the admin's stations with type 1. When that query
 * returns no stations, a dialog offers to scan a box. Two main-thread event-bus handlers show the
 * "not activated" and "activated" dialogs, and both lead to the Bluetooth screen or to a new scan.
 * The selected tab index is shared by selectTab, onSaveInstanceState and onCreate.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.data.entity.TabEntity;
import com.evvanor.chargeadmin.event.ActivateBoxDialogEvent;
import com.evvanor.chargeadmin.event.ActivateMianEvent;
import com.evvanor.chargeadmin.mvp.contract.MainContract;
import com.evvanor.chargeadmin.mvp.fragment.ChargeStationFragment;
import com.evvanor.chargeadmin.mvp.fragment.DatasFragment;
import com.evvanor.chargeadmin.mvp.fragment.MineFragment;
import com.evvanor.chargeadmin.mvp.fragment.OrdersFragment;
import com.evvanor.chargeadmin.mvp.presenter.MainPresenter;
import com.evvanor.chargeadmin.widget.dialog.ActivateBoxAlertDialog;
import com.evvanor.chargeadmin.widget.dialog.ActivateBoxDialog;
import com.evvanor.chargeadmin.widget.dialog.OnCustomDialogListener;
import com.evvanor.chargeadmin.widget.dialog.ScannerBoxDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.BarUtils;
import com.hazz.baselibs.utils.LogUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.dialog.DialogFragmentHelper;
import com.hazz.baselibs.widget.dialog.IDialogResultListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMvpActivity implements MainContract.View {
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.ivScanner)
    ImageView mIvScanner;
    /**
     * The three tab arrays are read in parallel by index and must stay the same length. Slot 2 has
     * an empty title and zero icons, and selectTab adds no fragment for it.
     */
    private String[] tabTitles = {"数据", "站点", "", "订单", "我的"};
    private int[] tabIconNormal = {R.mipmap.icon_data_normal, R.mipmap.icon_station_normal, 0, R.mipmap.icon_order_normal, R.mipmap.icon_mine_normal};
    private int[] tabIconPressed = {R.mipmap.icon_data_press, R.mipmap.icon_station_press, 0, R.mipmap.icon_order_press, R.mipmap.icon_mine_press};
    /**
     * Filled once in initTabLayout, with one entity per title, and handed to the tab bar.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * This is the index of the tab last passed to selectTab. It is written to the saved state
     * under "currTabIndex" and read back in onCreate, and it starts at 0 on a fresh launch.
     */
    private int currentTab = 0;

    /**
     * These fragment references are refreshed by tag lookup in selectTab. hideFragments hides only
     * the ones that are non-null.
     */
    private DatasFragment datasFragment;
    private ChargeStationFragment chargeStationFragment;
    private OrdersFragment ordersFragment;
    private MineFragment mineFragment;

    private String pileNo;//扫充电盒得到的充电盒的编号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.log("onCreate...........");

        // The key here must match the one written in onSaveInstanceState. Without saved state the
        // tab stays at 0.
        if (savedInstanceState != null) {
            LogUtils.log("onRestore enter...." + currentTab);
            currentTab = savedInstanceState.getInt("currTabIndex");
        }

        // The bar position and the fragment shown are set together here, so a restored index of 3
        // highlights and shows the orders tab.
        tabLayout.setCurrentTab(currentTab);
        selectTab(currentTab);

    }

    @Override
    protected void initViews() {
        initTabLayout();
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initListeners() {
        // Any click on the scanner image starts the permission check and then the scan.
        mIvScanner.setOnClickListener(v -> {
            switch (v.getId()) {
            }
            requestCameraAndScan();
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    private String adminId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The admin id comes from preferences. Type 1 in the query is the value that
        // onChargeStationsLoaded checks before it prompts for a scan.
        adminId = PreferenceHelper.getString("t_com_admin_id");
        adminId = PreferenceHelper.getString("t_com_admin_id");

        ((MainPresenter) presenter).queryStations(adminId, 1);
    }

    // 创建对应的present。
    protected MainPresenter newPresenter() {
        return new MainPresenter();
    }

    @Override
    public void finishRefresh() {

    }

    private void initTabLayout() {
        // One TabEntity is built per title. A shorter icon array would throw
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIconPressed[i], tabIconNormal[i]));
        }

        tabLayout.setTabData(tabEntities);
        // Only a change of tab swaps fragments. Tapping the tab that is already selected does
        // nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * The switch runs as one transaction. Every known fragment is hidden, then the fragment for
     * the position is either found by its class-name tag and shown, or created, added with that
     * tag and shown. The status bar colour is set for the tab, and the index is recorded and
     * committed. For example, moving from 0 to 3 for the first time hides datasFragment, finds no
     * OrdersFragment tag, and adds a new one.
     */
    public void selectTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        LogUtils.log("current position tab" + position);
        switch (position) {
            case 0:
                BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
                BarUtils.setStatusBarLightMode(this, true);

                // The fragment is looked up by tag rather than taken from the field, so a fragment
                // the FragmentManager already holds under that tag is shown again instead of being
                // added twice.
                datasFragment = (DatasFragment) getSupportFragmentManager().findFragmentByTag(DatasFragment.class.getName());
                if (datasFragment == null) {
                    datasFragment = DatasFragment.newInstance(tabTitles[0]);
                    transaction.add(R.id.fl_container, datasFragment, DatasFragment.class.getName());
                } else {
                    transaction.show(datasFragment);
                }
                break;
            case 1:
                BarUtils.setStatusBarLightMode(this, false);
                BarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_green_normal));
                chargeStationFragment = (ChargeStationFragment) getSupportFragmentManager().findFragmentByTag(ChargeStationFragment.class.getName());
                if (chargeStationFragment == null) {
                    chargeStationFragment = ChargeStationFragment.newInstance(tabTitles[1]);
                    transaction.add(R.id.fl_container, chargeStationFragment, ChargeStationFragment.class.getName());
                } else {
                    transaction.show(chargeStationFragment);
                }
                break;
            // Position 2 adds and shows nothing, so after hideFragments the container shows no
            // fragment, yet currentTab still becomes 2.
            case 2:
                break;
            case 3:
                BarUtils.setStatusBarLightMode(this, false);
                BarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_green_normal));

                ordersFragment = (OrdersFragment) getSupportFragmentManager().findFragmentByTag(OrdersFragment.class.getName());
                if (ordersFragment == null) {
                    ordersFragment = OrdersFragment.newInstance(tabTitles[3]);
                    transaction.add(R.id.fl_container, ordersFragment, OrdersFragment.class.getName());
                } else {
                    transaction.show(ordersFragment);
                }
                break;
            case 4:
                BarUtils.setStatusBarLightMode(this, false);
                BarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_green_normal));
                mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance(tabTitles[4]);
                    transaction.add(R.id.fl_container, mineFragment, MineFragment.class.getName());
                } else {
                    transaction.show(mineFragment);
                }
                break;
            // Any index outside 0 to 4 gets the same handling as the data tab.
            default:
                BarUtils.setStatusBarLightMode(this, true);
                BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));

                datasFragment = (DatasFragment) getSupportFragmentManager().findFragmentByTag(DatasFragment.class.getName());
                if (datasFragment == null) {
                    datasFragment = DatasFragment.newInstance(tabTitles[0]);
                    transaction.add(R.id.fl_container, datasFragment, DatasFragment.class.getName());
                } else {
                    transaction.show(datasFragment);
                }
        }
        // The bar is set again here, so that calls made from code, such as the one in onCreate,
        // keep the highlighted tab matching the fragment shown.
        currentTab = position;
        tabLayout.setCurrentTab(currentTab);
        transaction.commit();
    }

    /**
     * Hides only fragments this activity holds a reference to, in the same transaction that shows
     * the next one.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (datasFragment != null) {
            transaction.hide(datasFragment);
        }
        if (chargeStationFragment != null) {
            transaction.hide(chargeStationFragment);
        }
        if (ordersFragment != null) {
            transaction.hide(ordersFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.log("onSaveInstanceState crash..." + currentTab);

        // When the views are already unbound, no index is saved and the next onCreate falls back
        // to tab 0.
        if (tabLayout == null){
            return;
        }
        outState.putInt("currTabIndex", currentTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of the back key is handled, so holding the key does not count
        // as a second press. Returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long lastBackPressTime;

    public void handleBackPress() {
        // A second press within 2000 ms exits the app. For example, a press at t=10000 shows the
        // toast and stores 10000, and a press at t=11500 gives 1500, which is not over 2000, so
        // the app exits. Because lastBackPressTime starts at 0, the first press always shows the
        // toast.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.showToast("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            //完全退出app的逻辑
            finish();
            // Runs after finish() and ends the whole process, not just this activity.
            System.exit(0);
        }
    }

    /**
     * 扫描充电盒二维码
     */
    private void requestCameraAndScan() {

        // The request emits one Boolean. When it is granted the box scanner opens; when it is
        // refused a confirm dialog is shown.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    openActivity(BoxZxingActivity.class);
                } else {
                    DialogFragmentHelper.showConfirmDialog(getSupportFragmentManager(), "", "获取存储权限失败，请重试或设置打开该权限", new IDialogResultListener<Integer>() {

                        @Override
                        public void onResult(Integer value) {

                            switch (value) {
                                // The confirm result asks for the permission again, so refusing
                                // again shows the same dialog again.
                                case DialogInterface.BUTTON_POSITIVE:
                                    requestCameraAndScan();
                                    break;
                            }
                        }
                    }, false, null);
                }
            }
        });
    }

    /**
     * 返回站点列表
     */
    @Override
    public void onChargeStationsLoaded(List<Chargstation> chargstations, int currentPage, int totalPage, int type) {
        // Only results of the type 1 query made in initData are handled here. Other types are
        // ignored.
        if (1 == type) {
            // A null or empty station list brings up the scan prompt, and confirming it starts the
            // camera permission check.
            if (chargstations == null || chargstations.size() <= 0) {

                new ScannerBoxDialog(this).show(getSupportFragmentManager(), "ScannerBoxDialog")
                        .setListener(new OnCustomDialogListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                requestCameraAndScan();
                            }
                        });
            }
        }
    }

    @Override
    public void onStateReported(int state) {

    }


    /**
     * 充电盒还没激活
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void activateBoxDialogEvent(ActivateBoxDialogEvent activateBoxDialogEvent) {
        // A null event is ignored. The box number is kept in the field so that the confirm click,
        // which runs later, sends that same number to the Bluetooth screen.
        if (activateBoxDialogEvent != null) {
            //扫码得到的充电盒的编号
            pileNo = activateBoxDialogEvent.pileNo;
            //激活充电盒
            new ActivateBoxDialog(this, pileNo + "\n充电盒未激活", "")
                    .setListener(new OnCustomDialogListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            //激活充电盒
                            Intent intent = new Intent(MainActivity.this, BluetoothActivity.class);
                            intent.putExtra("pile_no", pileNo);
                            intent.putExtra("activate_type", 1);//激活状态
                            startActivity(intent);
                        }
                    });
        }
    }

    /**
     * 充电盒激活成功
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void activateMianEvent(ActivateMianEvent activateMianEvent) {
        // The event's contents are not read. Any ActivateMianEvent shows the success dialog, and
        // its confirm button starts another scan.
        new ActivateBoxAlertDialog(this)
                .setIcon(R.mipmap.icon_jihuo_success)
                .setContentText("激活成功", R.color.color_green_normal)
                .setConfirmText("再次扫描充电盒")
                .setListener(new OnCustomDialogListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        requestCameraAndScan();
                    }
                });
    }
}
