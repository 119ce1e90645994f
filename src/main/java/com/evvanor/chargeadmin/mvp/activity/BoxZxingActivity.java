/*
 * Scans or accepts typed charging-pile codes and sends the admin to the matching station screen or
 * into a bind flow. The ZXingView camera is started and stopped in step with the activity
 * lifecycle. Each decoded result comes back through onScanQRCodeSuccess, which takes a pile number
 * from it and asks the presenter to look up stations for that number together with the admin id
 * read from preferences. The presenter answers through the contract's view methods:
 * showBoxStations opens the first station, showScanError reacts to specific codes, and
 * showPagedBoxStations opens a bind dialog that leads to creating or selecting a station. The
 * pileNo field carries the last code across these asynchronous calls.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.event.ActivateBoxDialogEvent;
import com.evvanor.chargeadmin.mvp.contract.BoxZxingContract;
import com.evvanor.chargeadmin.mvp.presenter.BoxZxingPresenter;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.evvanor.chargeadmin.widget.dialog.BindBoxDialog;
import com.evvanor.chargeadmin.widget.dialog.OnCustomDialogListener;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.LogUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BoxZxingActivity extends BaseMvpActivity implements QRCodeView.Delegate, BoxZxingContract.View {
    @BindView(R.id.cbSwitch)
    CheckBox mCbSwitch;
    @BindView(R.id.etQrCode)
    EditText mEtQrCode;
    @BindView(R.id.tvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.llInput)
    LinearLayout mLlInput;
    @BindView(R.id.zxingView)
    ZXingView mZXingView;

    /**
     * Last pile number submitted, whether typed or scanned. It is read back when an error or paged
     * result arrives later, so it must be set before each query.
     */
    private String pileNo = "";
    /**
     * Admin id loaded from preferences in initData and sent with every station query.
     */
    private String adminId = "";

    private static final String TAG = BoxZxingActivity.class.getName();

    protected void initExtra() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // The casts of presenter to BoxZxingPresenter elsewhere hold because the presenter is
        // created here through newPresenter.
        return newPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_zxing;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adminId = PreferenceHelper.getString("t_com_admin_id");
        initToolbar();
        // Registers this activity to receive decode results and camera callbacks.
        mZXingView.setDelegate(this);

        bindListeners();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens in onStart and closes in onStop, while decoding is switched on in
        // onResume and off in onPause. A paused but visible screen therefore keeps its preview but
        // does not decode.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mZXingView.startSpot();
        // Restricts decoding to the scan box frame rather than the whole preview.
        mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mZXingView.stopSpot();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop runs.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    private void initToolbar() {
        NavigationToolBar toolBar = new NavigationToolBar(this);
        toolBar.setTitle("扫描二维码");
    }

    protected BoxZxingPresenter newPresenter() {
        return new BoxZxingPresenter();
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    private void bindListeners() {
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uuid = mEtQrCode.getText().toString().trim();
                // A typed code must be non-empty and exactly 16 characters after trimming. Scanned
                // codes do not go through this length check.
                if (TextUtils.isEmpty(uuid)) {
                    ToastUtils.showToast("请输入二维码编号");
                    return;
                }
                if (16 != uuid.length()) {
                    ToastUtils.showToast("请输入正确的编号");
                    return;
                }

                // pileNo is stored before the query so that later callbacks can use it.
                pileNo = uuid;
                ((BoxZxingPresenter) presenter).queryStationsByCode(uuid, adminId);
            }
        });

        mCbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox label shows the action the next tap will take, while the flashlight
                // follows the checked state.
                if (isChecked) {
                    mCbSwitch.setText("关灯");
                    mZXingView.openFlashlight();
                } else {
                    mCbSwitch.setText("开灯");
                    mZXingView.closeFlashlight();
                }
            }
        });

    }

    @Override
    public void showBoxStations(List<Chargstation> stations) {
        // A null or empty list leaves the scanner open. Otherwise only the first station is passed
        // on, with page index 0, and this screen closes.
        if (null != stations && stations.size() > 0) {
            Chargstation station = stations.get(0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("chargstation", station);//充电站实体
            bundle.putInt("chargstation_page", 0);//tab index
            openActivity(StationDetailActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void showScanError(int errorCode, String msg) {
        // Code 1176 closes the scanner and posts an ActivateBoxDialogEvent carrying pileNo for an
        // EventBus subscriber. Code 1177 falls back to listing the admin's stations, whose answer
        // arrives in showPagedBoxStations. Other codes are ignored here.
        switch (errorCode) {
            case 1176:
                finish();
                ActivateBoxDialogEvent event = new ActivateBoxDialogEvent();
                event.pileNo = pileNo;
                EventBus.getDefault().post(event);
                break;
            case 1177:
                ((BoxZxingPresenter) presenter).queryStationsByUser(adminId);
                break;
            default:
                break;
        }
    }

    @Override
    public void showPagedBoxStations(List<Chargstation> stations, int curPage, int maxPage) {
        // The paging values are ignored; the dialog gets the stored pileNo and whatever list came
        // back.
        showBindDialog(pileNo, stations);
    }

    /**
     * 激活绑定充电站
     */
    private void showBindDialog(String pileNo, List<Chargstation> stations) {
        // The parameter pileNo shadows the field, so the dialog and its listener use the value
        // passed in.
        BindBoxDialog dialog = new BindBoxDialog(this);
        dialog.show(getSupportFragmentManager(), "BindBoxDialog")
                .setContent(pileNo)
                .setListener(new OnCustomDialogListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        //有充点站 跳转到选择，没有 创建充电站
                        if (null == stations || stations.size() == 0) {
                            // Both branches hand on the pile number and close the scanner; only
                            // the create path adds create_type 1.
                            Bundle bundle = new Bundle();
                            bundle.putString("pile_no", pileNo);
                            bundle.putInt("create_type", 1);
                            openActivity(CreateStationActivity.class, bundle);
                            finish();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("pile_no", pileNo);
                            openActivity(SelectStationActivity.class, bundle);
                            finish();
                        }
                    }
                });
    }

    /**
     * 自定义震动时常vibrate
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds through the system vibrator service.
        vibrator.vibrate(200);
    }

    /**
     * Every result is logged and vibrated for, even an empty one, before it goes to
     * handleScanContent. Afterwards startSpot() is called again, as in onResume.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.log(TAG, "result:" + result);
        vibrate();

        handleScanContent(result);
        mZXingView.startSpot();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The dark-light hint is appended to the scan box tip once, and removed by cutting the tip
        // at the point where the hint starts. For a tip "T", dark gives "T" plus the hint, and
        // bright gives back "T". Any text after the hint is cut as well.
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera open failure is only logged; no message is shown to the user.
        LogUtils.log(TAG, "打开相机出错");
    }

    /**
     * 处理扫描结果：含 "#" 的内容按 "#" 和 ":" 拆分；否则取最后一个 "/" 之后的部分作为桩编号并查询
     *
     * @param result
     */
    private void handleScanContent(String result) {
        if (!TextUtils.isEmpty(result)) {
            if (result.contains("#")) {
                String[] parts = result.split("#");
                if (null != parts && parts.length == 2) {
                    String[] lonLat = parts[1].split(":");
                    if (null != lonLat) {
                        if (lonLat.length == 2) {

                        } else if (lonLat.length == 3) {

                        }
                    }
                }
            } else {
                // Content without "#" is split on "/", and its last segment becomes the pile
                // number. For "a/b/XYZ" the query gets "XYZ", and because split drops trailing
                // empty strings, "a/b/" gives "b".
                String[] parts = result.split("/");
                if (null == result) return;
                // A result made only of slashes splits to an empty array, so no query is sent.
                if (parts.length > 0) {
                    pileNo = parts[parts.length - 1];
                    ((BoxZxingPresenter) presenter).queryStationsByCode(pileNo, adminId);
                }
            }
        } else {
            // An empty result only shows a failure toast; no query is sent.
            ToastUtils.showToast("识别二维码失败");
        }
    }

}
