package com.evvanor.chargeadmin.widget.dialog;

import android.view.View;

/**
 * @desction :  自定义弹出框回调
 */

public interface OnCustomDialogListener {

    /**
     * Each dialog calls one of these before dismissing itself.
     */
    void onConfirmClick(View v);

    void onCancelClick(View v);
}
