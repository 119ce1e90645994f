/* Stand-in for the hazz base MVP library (com.hazz.baselibs), which no registry serves. */
package com.hazz.baselibs.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

public class DialogFragmentHelper {
    private static final String CONFIRM_TAG = "confirm_dialog";

    /**
     * A confirm dialog that reports the button pressed: DialogInterface.BUTTON_POSITIVE (-1) or
     * BUTTON_NEGATIVE (-2).
     */
    public static CommonDialogFragment showConfirmDialog(FragmentManager fragmentManager, final String title, final String message,
                                                         final IDialogResultListener<Integer> listener, boolean cancelable,
                                                         CommonDialogFragment.OnDialogCancelListener cancelListener) {
        CommonDialogFragment fragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog createDialog(Context context) {
                DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onResult(which);
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                        .setPositiveButton("确定", onClick).setNegativeButton("取消", onClick);
                if (!TextUtils.isEmpty(title)) {
                    builder.setTitle(title);
                }
                return builder.create();
            }
        }, cancelable, cancelListener);
        fragment.show(fragmentManager, CONFIRM_TAG);
        return fragment;
    }
}
