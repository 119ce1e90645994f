/*
 * Puts a CommonDialogFragment around an AlertDialog that shows a protocol URL with confirm and
 * cancel buttons. show() creates the fragment with this object as its dialog factory, and the
 * fragment calls createDialog. createDialog inflates the layout and binds both buttons to onClick.
 * onClick reports the button to the listener and dismisses through the stored fragment, so show()
 * must run before any tap.
 */
package com.evvanor.chargeadmin.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evvanor.chargeadmin.R;
import com.hazz.baselibs.widget.dialog.CommonDialogFragment;

/**
 * @desction :  用户协议弹窗，显示协议地址，同意或取消后回调并关闭
 */

public class UserProtocolDialog implements View.OnClickListener, CommonDialogFragment.OnCallDialog {

    private Activity activity;
    private String url;
    private OnUserProtocolDialogListener listener;
    /**
     * Set only by show(); onClick needs it in order to dismiss.
     */
    private CommonDialogFragment fragment;

    public UserProtocolDialog(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on click, so setListener after show still takes effect.
        if (listener != null) {
            if (v.getId() == R.id.tvConfirm) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }
        }
        fragment.dismiss();
    }

    @Override
    public Dialog createDialog(Context context) {
        // Inflated with no parent because the AlertDialog supplies its own container.
        View bindView = LayoutInflater.from(activity).inflate(R.layout.dialog_user_protocol, null);
        ((TextView) bindView.findViewById(R.id.tvUrl)).setText(url);
        bindView.findViewById(R.id.tvConfirm).setOnClickListener(this);
        bindView.findViewById(R.id.tvCancel).setOnClickListener(this);
        return new AlertDialog.Builder(activity, R.style.Base_AlertDialog).setView(bindView).create();
    }

    public UserProtocolDialog show(FragmentManager manager, String mTag) {
        // Not cancelable: only 同意 or 取消 closes it, so one of the two callbacks always runs.
        fragment = CommonDialogFragment.newInstance(this, false);
        // mTag names the fragment within the manager.
        fragment.show(manager, mTag);
        return this;
    }

    /**
     * 设置回调监听
     */
    public UserProtocolDialog setListener(OnUserProtocolDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * For each tap on a bound button, one of these runs before the dialog is dismissed.
     */
    public interface OnUserProtocolDialogListener {
        void onConfirm();

        void onCancel();
    }
}
