/*
 * Drives a get-code button from Android's CountDownTimer. Each tick disables the TextView, greys
 * it and shows the whole seconds left. The finish callback re-enables it, restores the label and
 * turns it green. The caller passes the total and interval in milliseconds and then calls start().
 */
package com.evvanor.chargeadmin.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.evvanor.chargeadmin.R;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点，显示剩余秒数；结束后恢复“获取验证码”。
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setTextColor(mTextView.getResources().getColor(R.color.text_color_gray));
        // Integer division floors the value, so 59,400 ms left shows 59s.
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText("获取验证码");
        mTextView.setTextColor(mTextView.getResources().getColor(R.color.color_green_normal));
    }
}
