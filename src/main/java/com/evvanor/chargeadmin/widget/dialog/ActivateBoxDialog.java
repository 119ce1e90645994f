/*
 * Shows a non-cancelable notice dialog the moment it is constructed, filling the title and content
 * from the constructor arguments. One object handles both clicks: the cancel icon and the confirm
 * text each pass the click to the optional listener and then dismiss the dialog. Chained setters
 * can restyle the title, content and confirm text afterwards. Each setter skips an empty string
 * and a color id of 0, so a caller can change only the text or only the color.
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

/**
 * @desction :  激活桩 提醒
 */

public class ActivateBoxDialog implements View.OnClickListener {
    private Activity activity;
    private OnCustomDialogListener listener;
    private String title;
    private String content;

    private TextView contentText;
    private TextView confirmText;
    private TextView titleText;
    private View dialogView;

    private AlertDialog dialog;

    public ActivateBoxDialog(Activity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        showDialog();
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        dialogView = View.inflate(activity, R.layout.dialog_activate_box, null);
        ImageView cancelIcon = dialogView.findViewById(R.id.ivCancel);
        contentText = dialogView.findViewById(R.id.tvContentInfo);
        confirmText = dialogView.findViewById(R.id.tvConfirm);
        titleText = dialogView.findViewById(R.id.tvTitle);
        // An empty or null title leaves whatever text the layout defines, and the same holds for
        // the content below.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }

        dialog = builder.setCancelable(false)
                .setView(dialogView).create();

        dialog.show();
        // The listeners are attached after show. onClick compares view ids, so only ivCancel and
        // tvConfirm react.
        cancelIcon.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                // The listener runs before dismiss, so it sees the dialog still on screen and can
                // read its views.
                if (listener != null) {
                    listener.onCancelClick(v);
                }
                // The isShowing check keeps a second tap during dismissal from dismissing twice.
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
     *
     * @param customDialogListener
     */
    public ActivateBoxDialog setListener(OnCustomDialogListener customDialogListener) {
        this.listener = customDialogListener;
        return this;
    }


    /**
     * 设置标题
     */
    public ActivateBoxDialog setTitleText(String title, @ColorRes int colorId) {
        if (titleText != null) {
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            // A resource id is never 0, so 0 works as "keep the current color".
            if (colorId != 0) {
                titleText.setTextColor(activity.getResources().getColor(colorId));
            }
        }
        return this;
    }

    /**
     * 设置内容
     */
    public ActivateBoxDialog setContentText(String content, @ColorRes int colorId) {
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


    /**
     * 设置确认文字
     */
    public ActivateBoxDialog setConfirmText(String content, @ColorRes int colorId) {
        if (confirmText != null) {
            if (!TextUtils.isEmpty(content)) {
                confirmText.setText(content);
            }

            if (colorId != 0) {
                // Same rule as the other setters: a color id of 0 leaves the confirm text's color
                // unchanged.
                confirmText.setTextColor(activity.getResources().getColor(colorId));
            }
        }
        return this;
    }


}
