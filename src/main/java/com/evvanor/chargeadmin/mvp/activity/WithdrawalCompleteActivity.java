/*
 * Shows a completion screen after a withdrawal. It is titled "提现" and displays the time at which
 * the screen was built. Tapping the confirm button closes the screen and posts a
 * WithdrawalCompleteEvent on the default EventBus, so any registered subscriber can react, for
 * example by refreshing or closing its own screen.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvanor.chargeadmin.R;
import com.evvanor.chargeadmin.event.WithdrawalCompleteEvent;
import com.evvanor.chargeadmin.widget.NavigationToolBar;
import com.hazz.baselibs.base.BaseActivity;
import com.hazz.baselibs.utils.LogUtils;
import com.hazz.baselibs.utils.TimeUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class WithdrawalCompleteActivity extends BaseActivity {
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.btnConfirm)
    Button mBtnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        new NavigationToolBar(this).setTitle("提现");
        // The time comes from the moment initData runs, not from any value passed in the Intent.
        String time = TimeUtils.formatDate(new Date());
        LogUtils.log("time = " + time);
        mTvTime.setText(time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_complelte;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.tvTime, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTime:
                break;
            case R.id.btnConfirm:
                // finish only schedules the activity's teardown, so the event post on the next
                // line still runs.
                finish();
                // Each confirm tap posts a new event, and every subscriber registered on the
                // default bus receives it.
                EventBus.getDefault().post(new WithdrawalCompleteEvent());
                break;
        }
    }
}
