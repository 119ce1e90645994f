/* Stand-in for the hazz base MVP library (com.hazz.baselibs), which no registry serves. */
package com.hazz.baselibs.base;

import android.content.Intent;
import android.os.Bundle;

import com.hazz.baselibs.app.AppManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views, registers on EventBus when asked, keeps the activity on the
 * AppManager stack, then runs the hooks in order: handleIntent, initViews, initListeners,
 * initData.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preSetContentView();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        AppManager.getAppManager().addActivity(this);
        handleIntent(getIntent());
        initViews();
        initListeners();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
    }

    protected abstract int getLayoutId();

    protected void preSetContentView() {
    }

    protected void handleIntent(Intent intent) {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
