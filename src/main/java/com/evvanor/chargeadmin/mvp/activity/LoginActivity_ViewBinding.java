/*
 * Connects LoginActivity to its layout. Eleven views are looked up by id into the activity's
 * fields, and eight clickable views get listeners that all call onViewClicked. The register row
 * and the Bluetooth button are clickable only, so they have no activity field, just a stored view
 * here. Each stored view lets unbind remove its listener after the activity's fields are set to
 * null. Required lookups throw when an id is missing or its view has the wrong type, and the
 * message names the field or method.
 */
package com.evvanor.chargeadmin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvanor.chargeadmin.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * One field per view with a click listener. unbind detaches each listener and drops the
     * reference.
     */
    private View viewActionPwCanSee;
    private View viewTvGetCode;
    private View viewActionLoginSelect;
    private View viewActionLogin;
    private View viewCodeLoginSelect;
    private View viewCodeLogin;
    private View viewLlRegister;
    private View viewBtnBluetooth;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without an explicit root, the window's whole decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.mETPW = Utils.findRequiredViewAsType(
                source, R.id.mETPW, "field 'mETPW'", EditText.class);
        target.mETPhone = Utils.findRequiredViewAsType(
                source, R.id.mETPhone, "field 'mETPhone'", EditText.class);
        // A view that is both a field and a click target is found once and then cast, so one
        // lookup serves both uses.
        View view = Utils.findRequiredView(source, R.id.mActionPwCanSee, "field 'mActionPwCanSee' and method 'onViewClicked'");
        target.mActionPwCanSee = Utils.castView(view, R.id.mActionPwCanSee, "field 'mActionPwCanSee'", ImageView.class);
        viewActionPwCanSee = view;
        // Each debouncing listener drops rapid repeated clicks. All of them pass the view to the
        // same onViewClicked, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtPhoneCode = Utils.findRequiredViewAsType(
                source, R.id.etPhoneCode, "field 'mEtPhoneCode'", EditText.class);
        // The shared local view is reused for each click target. Its value is saved to the
        // matching field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'mTvGetCode'", TextView.class);
        viewTvGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlPwd = Utils.findRequiredViewAsType(
                source, R.id.llPwd, "field 'mLlPwd'", LinearLayout.class);
        target.mLlCode = Utils.findRequiredViewAsType(
                source, R.id.llCode, "field 'mLlCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mActionLoginSelect, "field 'mActionLoginSelect' and method 'onViewClicked'");
        target.mActionLoginSelect = Utils.castView(view, R.id.mActionLoginSelect, "field 'mActionLoginSelect'", Button.class);
        viewActionLoginSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mActionLogin, "field 'mActionLogin' and method 'onViewClicked'");
        target.mActionLogin = Utils.castView(view, R.id.mActionLogin, "field 'mActionLogin'", Button.class);
        viewActionLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mCodeLoginSelect, "field 'mCodeLoginSelect' and method 'onViewClicked'");
        target.mCodeLoginSelect = Utils.castView(view, R.id.mCodeLoginSelect, "field 'mCodeLoginSelect'", Button.class);
        viewCodeLoginSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mCodeLogin, "field 'mCodeLogin' and method 'onViewClicked'");
        target.mCodeLogin = Utils.castView(view, R.id.mCodeLogin, "field 'mCodeLogin'", Button.class);
        viewCodeLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No activity field receives this view, so the lookup message names only the click method.
        view = Utils.findRequiredView(source, R.id.mLlRegister, "method 'onViewClicked'");
        viewLlRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBluetooth, "method 'onViewClicked'");
        viewBtnBluetooth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Throws on a second unbind instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mETPW = null;
        target.mETPhone = null;
        target.mActionPwCanSee = null;
        target.mEtPhoneCode = null;
        target.mTvGetCode = null;
        target.mLlPwd = null;
        target.mLlCode = null;
        target.mActionLoginSelect = null;
        target.mActionLogin = null;
        target.mCodeLoginSelect = null;
        target.mCodeLogin = null;

        // Listeners are removed so the views no longer hold a reference to the activity after
        // unbind.
        viewActionPwCanSee.setOnClickListener(null);
        viewActionPwCanSee = null;
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewActionLoginSelect.setOnClickListener(null);
        viewActionLoginSelect = null;
        viewActionLogin.setOnClickListener(null);
        viewActionLogin = null;
        viewCodeLoginSelect.setOnClickListener(null);
        viewCodeLoginSelect = null;
        viewCodeLogin.setOnClickListener(null);
        viewCodeLogin = null;
        viewLlRegister.setOnClickListener(null);
        viewLlRegister = null;
        viewBtnBluetooth.setOnClickListener(null);
        viewBtnBluetooth = null;
    }
}
