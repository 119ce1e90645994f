package com.evvanor.chargeadmin.widget.dialog;

import android.view.View;

/**
 * @desction :  自定义弹出框回调
 */

public interface OnCustomDialogListener {

    /**
     * Each dialog calls one of these before dismissing itself; both do nothing by default, so a
     * listener overrides only the ones it needs.
     */
    default void onConfirmClick(View v) {}

    default void onCancelClick(View v) {}
}
