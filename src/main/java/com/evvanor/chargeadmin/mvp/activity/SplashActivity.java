/*
 * Start screen that runs a fixed sequence before leaving for the main or login screen. It first
 * asks for write access to external storage and, while that is denied, offers to ask again or
 * closes. With access granted it requests the latest version info: a newer version opens the
 * update dialog, while no newer version, an unexpected reply or a failed request starts the
 * on-screen countdown. The countdown's end, or the skip button, opens MainActivity when the saved
 * is_login preference is "1" and LoginActivity otherwise, then finishes; the skipped flag stops
 * the second of these from navigating again.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.data.entity.VersionApp;
import com.evvanor.chargeadmin.widget.custom.StartPageTimerView;
import com.hazz.baselibs.base.BaseActivity;
import com.hazz.baselibs.utils.AppUtils;
import com.hazz.baselibs.utils.GsonUtils;
import com.hazz.baselibs.utils.LogUtils;
import com.hazz.baselibs.utils.PreferenceHelper;
import com.hazz.baselibs.widget.dialog.DialogFragmentHelper;
import com.hazz.baselibs.widget.dialog.IDialogResultListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 描述：启动页
 */

public class SplashActivity extends BaseActivity {

    @BindView(R.id.mSplashImg)
    ImageView mSplashImg;
    @BindView(R.id.mTimeAction)
    StartPageTimerView mTimeAction;

    /**
     * Full class name, used as the log tag.
     */
    private final String tag = this.getClass().getName();

    /**
     * Set by skipAction so the countdown's finish listener does nothing after a manual skip.
     */
    private boolean skipped = false;
    /**
     * 是否强制更新，1表示强制
     */
    private int forceUpdateFlag = 1;

    @Override
    protected void preSetContentView() {
        // Must run before the content view is set, since requestWindowFeature fails once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
        // The whole start sequence begins here, after the views are bound, because later steps use
        // mTimeAction.
        requestStoragePermission();
    }

    @Override
    protected void initListeners() {
    }

    @OnClick(R.id.mSkipAction)
    public void skipAction() {
        // Stops the timer and sets the flag so the finish callback cannot call openNextPage a second
        // time.
        mTimeAction.cancelTimer();
        skipped = true;
        openNextPage();
    }

    private void openNextPage() {
        // Only the exact string "1" counts as logged in; any other or missing value leads to the
        // login screen.
        if ("1".equals(PreferenceHelper.getString("is_login"))) {
            openActivity(MainActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
        // Finishing removes the start screen so Back does not return to it.
        finish();
    }

    private void startCountdown() {
        // The null check skips the countdown once the timer field has been cleared by unbinding.
        if (mTimeAction != null) {
            mTimeAction.startCountdown();
            // The listener navigates only when the user has not already skipped.
            mTimeAction.setOnTimeFinishListener(new StartPageTimerView.OnTimeFinishListener() {
                @Override
                public void onTimeFinish() {
                    if (!skipped) {
                        openNextPage();
                    }
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        // RxPermissions emits one Boolean for the single permission; the returned subscription is
        // not kept, hence the lint suppression.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        LogUtils.log(tag, "WRITE_EXTERNAL_STORAGE = " + granted);
                        if (granted) {
                            checkAppVersion();
                        } else {
                            // The positive button loops back into this method to ask again, the
                            // negative button closes the screen, and any other result does
                            // nothing.
                            DialogFragmentHelper.showConfirmDialog(getSupportFragmentManager(), "",
                                    "获取存储权限失败，请重试或设置打开该权限",
                                    new IDialogResultListener<Integer>() {
                                        @Override
                                        public void onResult(Integer value) {
                                            switch (value) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    requestStoragePermission();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    finish();
                                                    break;
                                            }
                                        }
                                    },
                                    false, null);
                        }
                    }
                });
    }

    /**
     * 检查版本更新
     */
    private void checkAppVersion() {
        HttpParams requestParams = new HttpParams();
        requestParams.put("type", "8");
        AllenVersionChecker.getInstance()
                .requestVersion()
                .setRequestUrl("https://api.vendor.example/api/AppVersion/getLastVersion")
                .setRequestMethod(HttpRequestMethod.GET)
                .setRequestParams(requestParams)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String currentVersion) {
                        // Only a reply with code 1 and non-null data is read further; any other
                        // shape falls through to the countdown.
                        VersionApp version = GsonUtils.fromJson(currentVersion, VersionApp.class);
                        if (version != null) {
                            if (version.code == 1) {
                                if (version != null) {
                                    VersionApp.VersionData data = version.data;
                                    if (data != null) {
                                        // 服务器版本号大于本地版本号时提示更新
                                        if (data.version_code > AppUtils.getVersionCode(SplashActivity.this)) {
                                            // Stored here because onCancel, not this callback,
                                            // decides whether cancelling closes the screen.
                                            forceUpdateFlag = data.is_force;
                                            String desc = data.update_msg;
                                            // The message may carry a literal backslash followed
                                            // by n; each one becomes a real line break.
                                            if (desc != null && desc.contains("\\n")) {
                                                desc = desc.replace("\\n", "\n");
                                            }
                                            // Returning UIData makes the checker show its dialog,
                                            // and the countdown is not started on this path unless
                                            // the dialog is cancelled.
                                            return UIData.create()
                                                    .setTitle("有新版本啦")
                                                    .setContent(desc)
                                                    .setDownloadUrl(data.app_url);
                                        }
                                    }
                                }
                            }
                        }
                        startCountdown();
                        // Returning null shows no dialog.
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String current) {
                        // 请求版本信息失败
                        startCountdown();
                    }
                })
                .setForceUpdateListener(new ForceUpdateListener() {
                    @Override
                    public void onShouldForceUpdate() {// 强制更新
                        // Closes the screen when the checker reports a forced update.
                        finish();
                    }
                })
                .setForceRedownload(true)
                .setShowNotification(true)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // With the flag at 1, cancelling closes the screen; any other value lets
                        // the user continue by starting the countdown.
                        if (1 == forceUpdateFlag) { // 强制更新
                            finish();
                        } else {
                            startCountdown();
                        }
                    }
                })
                .executeMission(SplashActivity.this);
    }

}
