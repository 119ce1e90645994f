/*
 * Collects the details for a new charging station, checks them and hands them to
 * CreateStationPresenter as a StationQo together with the admin id read from preferences. The
 * address is not typed in: tapping it requests location, storage and phone-state permissions and
 * then opens ConfirmStationActivity. The picked place comes back as an EbusPoiItem event, which
 * fills poiItem and the address label. When the presenter reports success, create_type from the
 * launching intent decides the next step. Type 1 forwards pile_no to SelectStationActivity, and
 * any other value posts a CreateStationEvent; either way the screen then closes.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.EbusPoiItem;
import com.evvanor.chargeadmin.data.entity.StationQo;
import com.evvanor.chargeadmin.event.CreateStationEvent;
import com.evvanor.chargeadmin.mvp.contract.CreateStationContract;
import com.evvanor.chargeadmin.mvp.presenter.CreateStationPresenter;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;
import com.hazz.baselibs.widget.dialog.DialogFragmentHelper;
import com.hazz.baselibs.widget.dialog.IDialogResultListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增充电站点页面
 */
public class CreateStationActivity extends BaseMvpActivity implements
        CreateStationContract.View{

    @BindView(R.id.tvNext)
    TextView mTvNext;
    @BindView(R.id.etStationName)
    EditText mEtStationName;
    @BindView(R.id.tvStationAdress)
    TextView mTvStationAdress;
    @BindView(R.id.etStationPerson)
    EditText mEtStationPerson;
    @BindView(R.id.etStationPhone)
    EditText mEtStationPhone;
    @BindView(R.id.rbOut)
    RadioButton mRbOut;
    @BindView(R.id.rbIn)
    RadioButton mRbIn;
    @BindView(R.id.rgHasOut)
    RadioGroup mRgHasOut;

    /**
     * Read from preferences in initData and passed along with every createStation call.
     */
    private String adminId;
    /**
     * Set only by ebusPoiItemEvent; the Next handler will not submit while it is null.
     */
    private EbusPoiItem poiItem;
    /**
     * Starts as "", but handleIntent overwrites it, and getStringExtra returns null when
     * "pile_no" is absent.
     */
    private String pileNo = "";

    /**
     * 0 充电站新增  1 桩增加
     */
    private int createType = 0;

    //region 实现父类抽象方法

    @Override
    protected BasePresenter createPresenter() {
        return this.newPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Without an intent both fields keep their defaults, so the screen behaves as a plain
        // station creation (createType 0).
        if(intent != null){
            pileNo = intent.getStringExtra("pile_no");
            // A missing create_type extra also gives 0, so only an explicit 1 takes the pile
            // branch in onStationCreated.
            createType = intent.getIntExtra("create_type",0);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adminId = PreferenceHelper.getString("t_com_admin_id");
        NavigationToolBar navigationToolBar = new NavigationToolBar(CreateStationActivity.this);
        navigationToolBar.setTitle("新建充电站点");
    }

    //endregion

    //region 生命周期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up from the window's decor view, so the layout must already
        // be in place when this runs; a missing required view makes the bind fail.
        ButterKnife.bind(this);
    }


    @Override
    protected boolean isEventBusEnabled() {
        // Kept true because ebusPoiItemEvent is the only path by which the picked address reaches
        // this screen.
        return true;
    }


    //endregion

    //region newPresenter

    protected CreateStationPresenter newPresenter() {
        return new CreateStationPresenter();
    }

    //endregion


    //region 点击事件处理


    @OnClick({R.id.tvNext, R.id.tvStationAdress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNext:
                // The checks below run in a fixed order: name, address, contact person, then
                // phone. The first empty one shows its toast and returns, so one tap reports at
                // most one problem.
                String stationName = mEtStationName.getText().toString().trim();
                String personName = mEtStationPerson.getText().toString().trim();
                String phoneNumber = mEtStationPhone.getText().toString().trim();
                // Any state other than rbOut checked, including neither button checked, sends 0.
                int hasOutCar      = mRbOut.isChecked() ? 1 : 0;
                if(TextUtils.isEmpty(stationName)){
                    ToastUtils.showToastRes(R.string.input_charge_station_name);
                    return;
                }
                if(poiItem == null){
                    ToastUtils.showToastRes(R.string.select_charge_station_adress);
                    return;
                }
                if(TextUtils.isEmpty(personName)){
                    ToastUtils.showToastRes(R.string.input_charge_station_person);
                    return;
                }
                if(TextUtils.isEmpty(phoneNumber)){
                    ToastUtils.showToastRes(R.string.input_charge_station_phone);
                    return;
                }
                // The address fields all come from the picked poiItem. p, c and d take
                // provinceName, cityName and adName, and address takes only the snippet.
                StationQo stationQo = new StationQo();
                stationQo.name = stationName;
                stationQo.address = poiItem.snippet;
                stationQo.p = poiItem.provinceName;
                stationQo.c = poiItem.cityName;
                stationQo.d = poiItem.adName;
                stationQo.lat = poiItem.lat;
                stationQo.lng = poiItem.lng;
                stationQo.eusers = personName;
                stationQo.etelephone = phoneNumber;
                stationQo.is_open = hasOutCar;
                ((CreateStationPresenter) presenter).createStation(stationQo,adminId);
                break;
            case R.id.tvStationAdress:
                // The address is only picked through the permission flow; if the permissions are
                // refused, the label keeps its current text.
                requestLocationPermission();
                break;
        }
    }

    /**
     * 请求地图授权
     */
    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        //1.创建RxPermissions
        RxPermissions rxPermissions = new RxPermissions(this);
        //2.申请权限

        rxPermissions.request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // RxPermissions emits a single true only when all five permissions are
                        // granted, so refusing any one of them leads to the retry dialog.
                        if (granted) {
                            openActivity(ConfirmStationActivity.class);

                        } else {
                            /**
                             * 说明用户拒绝了该权限
                             */
                            DialogFragmentHelper.showConfirmDialog(getSupportFragmentManager(), "",
                                    "获取存储权限失败，请重试或设置打开该权限",
                                    new IDialogResultListener<Integer>() {
                                @Override
                                public void onResult(Integer value) {
                                    // Only the confirm result asks again, and the request can repeat
                                    // for as long as the user keeps choosing it. Any other result
                                    // leaves the address unpicked.
                                    if (value == DialogInterface.BUTTON_POSITIVE) {

                                        requestLocationPermission();
                                    }
                                }
                            }, false, null);
                        }
                    }
                });
    }
    //endregion


    //region 工具提示

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ebusPoiItemEvent(EbusPoiItem entity){
        // A null event also clears poiItem, which makes the next submit stop at the address check.
        poiItem = entity;
        if(poiItem != null){
            // The parts are joined with no separator, so a province, city, district and snippet
            // show up as one continuous string.
            mTvStationAdress.setText(poiItem.provinceName + poiItem.cityName + poiItem.adName + poiItem.snippet);
        }
    }

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    //endregion


    //region 处理网络


    @Override
    public void onStationCreated(String message) {
        ToastUtils.showToast("添加充电站点成功");
        // A pile-driven creation passes the pile number on to SelectStationActivity. Otherwise
        // listeners are told through CreateStationEvent, for example so a station list can reload.
        if(1 == createType){
            Bundle bundle = new Bundle();
            bundle.putString("pile_no",pileNo);
            openActivity(SelectStationActivity.class,bundle);
        }else{
            EventBus.getDefault().post(new CreateStationEvent());
        }
        // Runs on both branches, so this screen never stays open after a successful create.
        finish();
    }

    //endregion

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_station;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }
}
