/*
 * Builds and shows an alert dialog from an inflated layout as soon as it is constructed. Chained
 * setters then change its icon, content and confirm text by writing straight into the visible
 * views. A back press or an outside tap cannot close it. The cancel icon dismisses it without
 * telling the listener. The confirm text only calls the listener's onConfirmClick and leaves the
 * dialog open.
 */
package com.evvanor.chargeadmin.widget.dialog;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvanor.chargeadmin.R;

public class ActivateBoxAlertDialog {
    private FragmentActivity activity;
    private OnCustomDialogListener listener;

    private ImageView icon;
    private TextView contentText;
    private TextView confirmText;
    private ImageView cancelIcon;
    private View dialogView;

    public ActivateBoxAlertDialog(FragmentActivity activity) {
        this.activity = activity;
        // The views exist only after this runs, which is why the setters can be called right after
        // the constructor.
        showDialog();
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        dialogView = View.inflate(activity, R.layout.dialog_activate_box_alert, null);
        cancelIcon = dialogView.findViewById(R.id.ivCancel);
        icon = dialogView.findViewById(R.id.ivIcon);
        contentText = dialogView.findViewById(R.id.tvContentInfo);
        confirmText = dialogView.findViewById(R.id.tvConfirm);

        final AlertDialog dialog = builder.setCancelable(false)
                .setView(dialogView).create();
        dialog.show();
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one attached with setListener after
                // construction still receives the click.
                if (listener != null) {
                    listener.onConfirmClick(view);
                }
            }
        });
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    /**
     * 设置回调监听
     *
     * @param customDialogListener
     */
    public ActivateBoxAlertDialog setListener(OnCustomDialogListener customDialogListener) {
        this.listener = customDialogListener;
        return this;
    }

    /**
     * 设置dialog图标
     *
     * @param iconId 资源文件ID
     */
    public ActivateBoxAlertDialog setIcon(@DrawableRes int iconId) {
        if (icon != null) {
            icon.setImageResource(iconId);
        }
        return this;
    }

    /**
     * 设置确认按钮文字
     *
     * @param confirmValue
     */
    public ActivateBoxAlertDialog setConfirmText(String confirmValue) {
        if (confirmText != null) {
            confirmText.setText(confirmValue);
        }
        return this;
    }

    /**
     * 设置内容
     *
     * @param content 显示内容
     */
    public ActivateBoxAlertDialog setContentText(String content, @ColorRes int colorId) {
        if (contentText != null) {
            contentText.setText(content);
            // colorId goes straight to getColor with no zero check, so it must name an existing
            // color resource or the lookup throws.
            contentText.setTextColor(activity.getResources().getColor(colorId));
        }
        return this;
    }


}
