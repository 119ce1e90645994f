/*
 * Connects over Bluetooth LE to one charging box and writes a one-byte activate or deactivate
 * command; once the box confirms, it has the presenter report the new state to the server. Control
 * runs from connect to onStatusChanged, then through the write callback to onSendResult and
 * onResult, then to reportBluetoothState. Each stage calls onProgress to update the status text
 * and the retry button. The field state, fixed in handleIntent, is both the command byte and the
 * reported state, and retry restarts the whole chain from the connection.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.bluetooth.CommandResultCallback;
import com.evvanor.chargeadmin.bluetooth.ConnectProgressCallback;
import com.evvanor.chargeadmin.bluetooth.ConnectStatusCallback;
import com.evvanor.chargeadmin.bluetooth.SendCommandCallback;
import com.evvanor.chargeadmin.data.entity.Pile;
import com.evvanor.chargeadmin.event.ActivateBoxEvent;
import com.evvanor.chargeadmin.event.ActivateMianEvent;
import com.evvanor.chargeadmin.mvp.contract.BluetoothContract;
import com.evvanor.chargeadmin.mvp.presenter.BluetoothPresenter;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseMvpActivity;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.utils.ToastUtils;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.beacon.CommandResult;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * 蓝牙激活/控制充电盒：连接充电盒（蓝牙地址即充电盒编号），发送激活或取消激活指令，充电盒执行后把新状态上报服务器。
 * activate_type 1（首页扫码发现未激活）激活；蓝牙控制切换充电盒的状态：已激活的取消激活，未激活的激活。
 */
public class BluetoothActivity extends BaseMvpActivity implements BluetoothContract.View,
        ConnectProgressCallback, ConnectStatusCallback, SendCommandCallback, CommandResultCallback {
    // 充电盒的蓝牙串口服务和指令特征值
    private static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTER_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    @BindView(R.id.tvPileNo)
    TextView mTvPileNo;
    @BindView(R.id.tvStatus)
    TextView mTvStatus;
    @BindView(R.id.btnRetry)
    Button mBtnRetry;

    private BluetoothClient client;
    private String pileNo;
    private int activateType;
    /**
     * 要设置的状态，也是发给充电盒的指令：1 激活，0 取消激活
     */
    private int state;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bluetooth;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BluetoothPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {
        pileNo = intent.getStringExtra("pile_no");
        activateType = intent.getIntExtra("activate_type", 0);
        Pile pile = (Pile) intent.getSerializableExtra("bundle_pile");
        // activate_type 1 gives 1. Otherwise, a pile with activate 1 gives 0 and a pile with any
        // other activate value gives 1. With no pile and activate_type not 1, the result is 0.
        state = activateType == 1 || (pile != null && pile.activate != 1) ? 1 : 0;
    }

    @Override
    protected void initViews() {
        new NavigationToolBar(this).setTitle(activateType == 1 ? "激活充电盒" : "蓝牙控制");
        mTvPileNo.setText(pileNo);
    }

    @Override
    protected void initListeners() {
        mBtnRetry.setOnClickListener(v -> connect());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        client = new BluetoothClient(this);
        connect();
    }

    private void connect() {
        onProgress(PROGRESS_101);
        // The pile number is used directly as the device address, both for connect and for the
        // later write.
        client.connect(pileNo, code -> onStatusChanged(pileNo, code));
    }

    @Override
    public void onStatusChanged(String devMac, int connectStatus) {
        if (connectStatus != Constants.REQUEST_SUCCESS) {
            onProgress(PROGRESS_103);
            return;
        }
        // One byte, 1 or 0; the same array is passed on to onSendResult.
        final byte[] command = {(byte) state};
        onProgress(PROGRESS_201);
        client.write(devMac, SERVICE_UUID, CHARACTER_UUID, command, (code, result) -> {
            onSendResult(code == Constants.REQUEST_SUCCESS, command);
            // A null result skips onResult, so the status stays at the sending text or at its
            // failure text.
            if (result != null) {
                onResult(result);
            }
        });
    }

    @Override
    public void onSendResult(boolean isSuccess, byte[] command) {
        // Success changes nothing; the status moves on only when onResult runs.
        if (!isSuccess) {
            onProgress(PROGRESS_203);
        }
    }

    @Override
    public void onResult(CommandResult result) {
        // 0：充电盒已执行指令，再上报新状态
        if (result.result != 0) {
            // Any nonzero result counts as a failure on the box and stops before anything is
            // reported.
            onProgress(PROGRESS_204);
            return;
        }
        onProgress(PROGRESS_301);
        ((BluetoothPresenter) presenter).reportBluetoothState(pileNo, state);
    }

    /**
     * 1xx 连接，2xx 发送指令，3xx 上报状态；失败时可重试
     */
    @Override
    public void onProgress(int progress) {
        // The wording follows the field state: 1 gives the activate text, 0 the deactivate text.
        String action = state == 1 ? "激活" : "取消激活";
        String text;
        switch (progress) {
            case PROGRESS_101:
                text = "正在连接充电盒…";
                break;
            case PROGRESS_103:
                text = "充电盒连接失败，请靠近充电盒后重试";
                break;
            case PROGRESS_201:
                text = "正在发送" + action + "指令…";
                break;
            case PROGRESS_203:
                text = action + "指令发送失败";
                break;
            case PROGRESS_204:
                text = "充电盒" + action + "失败";
                break;
            case PROGRESS_301:
                text = "正在上报充电盒状态…";
                break;
            case PROGRESS_302:
                text = action + "成功";
                break;
            // Also catches any unlisted code, so an unknown progress value shows the
            // report-failure text.
            default: // PROGRESS_303
                text = "上报充电盒状态失败";
                break;
        }
        mTvStatus.setText(text);
        // These four failure codes show the retry button; every other code hides it.
        boolean failed = progress == PROGRESS_103 || progress == PROGRESS_203 || progress == PROGRESS_204 || progress == PROGRESS_303;
        mBtnRetry.setVisibility(failed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStateReported(int state) {
        onProgress(PROGRESS_302);
        // 首页弹出“激活成功”，我的充电盒列表刷新
        if (activateType == 1) {
            // Started from the home scan, so the home screen shows the success instead of a toast
            // here.
            EventBus.getDefault().post(new ActivateMianEvent());
        } else {
            // Uses the state parameter, which shadows the field of the same name.
            ToastUtils.showToast(state == 1 ? "激活成功" : "取消激活成功");
        }
        // Posted in both cases so the box list reloads.
        EventBus.getDefault().post(new ActivateBoxEvent());
        finish();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Any error shown through this view is treated as a failed report and offers retry.
        onProgress(PROGRESS_303);
    }

    @Override
    protected void onDestroy() {
        // Closes the connection to this box whether or not the steps succeeded, before the base
        // class tears the activity down.
        client.disconnect(pileNo);
        super.onDestroy();
    }
}
