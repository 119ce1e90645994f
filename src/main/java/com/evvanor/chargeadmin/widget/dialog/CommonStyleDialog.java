/*
 * Shows a non-cancelable confirm/cancel dialog right away, filling the title and content from the
 * constructor arguments. One click handler serves three views. The cancel icon and the cancel text
 * both report onCancelClick, the confirm text reports onConfirmClick, and each then dismisses the
 * dialog. Chained setters can later change the title or content text or color, skipping empty
 * strings and a color id of 0.
 */
package com.evvanor.chargeadmin.widget.dialog;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvanor.chargeadmin.R;

public class CommonStyleDialog implements View.OnClickListener {

    private Activity activity;
    private OnCustomDialogListener listener;
    private String title;
    private String content;
    private TextView contentText;
    private TextView titleText;
    private View dialogView;
    private AlertDialog dialog;

    public CommonStyleDialog(Activity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        showDialog();
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        dialogView = View.inflate(activity, R.layout.dialog_common_style, null);
        ImageView cancelIcon = dialogView.findViewById(R.id.ivCancel);
        contentText = dialogView.findViewById(R.id.tvContentInfo);
        TextView confirmText = dialogView.findViewById(R.id.tvConfirm);
        TextView cancelText = dialogView.findViewById(R.id.tvCancel);
        titleText = dialogView.findViewById(R.id.tvTitle);
        // The title keeps the layout's text when empty. The content below is always set, so a null
        // content shows an empty text view.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        contentText.setText(content);

        dialog = builder.setCancelable(false)
                .setView(dialogView).create();

        dialog.show();
        // The listeners are attached after show. The local cancelText and confirmText stay
        // reachable only through these listeners.
        cancelIcon.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
            // The case falls through, so both cancel views take the same path.
            case R.id.tvCancel:
                // The listener is called before dismiss, while the dialog is still showing.
                if (listener != null) {
                    listener.onCancelClick(v);
                }
                // The isShowing check keeps a repeated tap from dismissing a dialog that is
                // already closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;

            case R.id.tvConfirm:
                if (listener != null) {
                    listener.onConfirmClick(v);
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * 设置回调监听
     */
    public CommonStyleDialog setListener(OnCustomDialogListener customDialogListener) {
        this.listener = customDialogListener;
        return this;
    }

    /**
     * 设置标题
     */
    public CommonStyleDialog setTitleText(String title, @ColorRes int colorId) {
        if (titleText != null) {
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            if (colorId != 0) {
                // A color id of 0 leaves the title's current color, because no resource has id 0.
                titleText.setTextColor(activity.getResources().getColor(colorId));
            }
        }
        return this;
    }

    /**
     * 设置内容
     */
    public CommonStyleDialog setContentText(String content, @ColorRes int colorId) {
        if (contentText != null) {
            if (!TextUtils.isEmpty(content)) {
                contentText.setText(content);
            }

            if (colorId != 0) {
                contentText.setTextColor(activity.getResources().getColor(colorId));
            }
        }
        return this;
    }
}
