package com.evvanor.chargeadmin.widget.dialog;

import android.view.View;

/**
 * 自定义弹出框回调的空默认实现
 */
public abstract class OnCustomDialogListener$$CC {
    /**
     * Both methods ignore their arguments and do nothing.
     */
    public static void onCancelClick(OnCustomDialogListener listener, View view) {}

    public static void onConfirmClick(OnCustomDialogListener listener, View view) {}
}
