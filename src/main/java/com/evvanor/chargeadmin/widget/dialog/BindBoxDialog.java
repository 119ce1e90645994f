/*
 * Shows a one-message dialog through a CommonDialogFragment, created in the constructor with this
 * object as its OnCallDialog. createDialog inflates the layout, wires both buttons back to onClick
 * and applies the content stored by setContent. Because of that, setContent must come before the
 * dialog is created for its text to appear. Each button forwards the click to the optional
 * listener and then dismisses the fragment.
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
 * @desction :  绑定充电桩成功
 */

public class BindBoxDialog implements View.OnClickListener, CommonDialogFragment.OnCallDialog {

    private Activity activity;
    private OnCustomDialogListener listener;

    TextView contentText;
    TextView confirmText;
    ImageView cancelIcon;
    private String content;
    private static final int STYLE_RES = R.style.Base_AlertDialog;

    private CommonDialogFragment fragment;

    public BindBoxDialog(Activity activity) {
        this.activity = activity;
        // One fragment per object, so repeated show calls reuse this same fragment.
        fragment = CommonDialogFragment.newInstance(this, true);
    }

    private void updateContent() {
        if (contentText != null) {
            // A null content leaves the text view empty, because TextView treats null text as
            // empty.
            contentText.setText(content);
        }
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
        View bindView = LayoutInflater.from(activity).inflate(R.layout.dialog_bind_box, null);
        contentText = bindView.findViewById(R.id.tvContentInfo);
        confirmText = bindView.findViewById(R.id.tvConfirm);
        cancelIcon = bindView.findViewById(R.id.ivCancel);
        confirmText.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
        updateContent();

        // STYLE_RES themes the dialog the fragment displays. The inflated view is its only
        // content, and the builder adds no title or buttons.
        return new AlertDialog.Builder(activity, STYLE_RES).setView(bindView).create();
    }

    public BindBoxDialog show(FragmentManager manager, String mTag) {
        fragment.show(manager, mTag);
        return this;
    }

    /**
     * 设置弹框内容
     */
    public BindBoxDialog setContent(String content) {
        // The value is only stored here. If the dialog already exists, the text on screen is not
        // refreshed.
        this.content = content;
        return this;
    }

    /**
     * 设置回调监听
     */
    public BindBoxDialog setListener(OnCustomDialogListener customDialogListener) {
        this.listener = customDialogListener;
        return this;
    }

}
