/*
 * Shows a confirm/cancel dialog through a CommonDialogFragment, with this object as its
 * OnCallDialog. Each show call creates the fragment anew. createDialog inflates the layout and
 * routes both buttons to onClick. onClick reports the click to the optional listener and then
 * dismisses the current fragment.
 */
package com.evvanor.chargeadmin.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvanor.chargeadmin.R;
import com.hazz.baselibs.widget.dialog.CommonDialogFragment;

/**
 * @desction :  扫务启桩弹窗
 */

public class ScannerBoxDialog implements View.OnClickListener, CommonDialogFragment.OnCallDialog {

    private Activity activity;
    private OnCustomDialogListener listener;
    private static final int STYLE_RES = R.style.Base_AlertDialog;
    ImageView cancelIcon;
    TextView confirmText;
    private CommonDialogFragment fragment;

    public ScannerBoxDialog(Activity activity) {
        // No fragment exists until show runs, so the field is null before then, and onClick checks
        // for null before dismissing.
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                if (listener != null) {
                    listener.onCancelClick(v);
                }
                // The isHidden check skips dismissing a fragment that is currently hidden.
                if (fragment != null && !fragment.isHidden()) {
                    fragment.dismiss();
                }
                break;

            case R.id.tvConfirm:

                if (listener != null) {
                    listener.onConfirmClick(v);
                }

                if (fragment != null && !fragment.isHidden()) {
                    fragment.dismiss();
                }
                break;
        }
    }

    @Override
    public Dialog createDialog(Context context) {
        View bindView = LayoutInflater.from(activity).inflate(R.layout.dialog_scanner_box, null);

        confirmText = bindView.findViewById(R.id.tvConfirm);
        cancelIcon = bindView.findViewById(R.id.ivCancel);
        confirmText.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
        initView();
        // The inflated view is the dialog's only content; the builder adds no title or buttons.
        return new AlertDialog.Builder(activity, STYLE_RES).setView(bindView).create();

    }

    public ScannerBoxDialog show(FragmentManager manager, String mTag) {
        // Each call replaces the fragment field, so onClick dismisses the most recently shown
        // fragment.
        fragment = CommonDialogFragment.newInstance(this, true);
        fragment.show(manager, mTag);
        return this;
    }

    private void initView() {

    }

    /**
     * 设置回调监听
     */
    public ScannerBoxDialog setListener(OnCustomDialogListener customDialogListener) {
        this.listener = customDialogListener;
        return this;
    }

}
