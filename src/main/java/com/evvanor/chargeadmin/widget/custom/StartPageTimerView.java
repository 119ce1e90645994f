/*
 * Shows a short countdown as "2s" and then "1s" in a text view, and calls the listener registered
 * through setOnTimeFinishListener when it finishes. startCountdown builds a fresh timer that runs
 * for 2000 ms and ticks every 1000 ms. The inner timer class reads the outer listener field at
 * finish time, so a listener set or cleared after the start still applies.
 */
package com.evvanor.chargeadmin.widget.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 启动页定时器
 */

@SuppressLint("AppCompatCustomView")
public class StartPageTimerView extends TextView {

    private Context context;
    private MyCountDownTimer timer;
    private OnTimeFinishListener listener;

    public StartPageTimerView(Context context) {
        this(context, null);
    }

    public StartPageTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartPageTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setOnTimeFinishListener(OnTimeFinishListener onTimeFinishListener) {
        this.listener = onTimeFinishListener;
    }

    /**
     * Clears the listener first so the timer can no longer fire it, then stops the timer.
     */
    public void cancelTimer() {
        listener = null;
        if (null != timer) {
            timer.cancel();
        }
    }

    public void startCountdown() {
        // Each call makes a new timer and replaces the stored reference, and that reference is the
        // timer cancelTimer stops.
        timer = new MyCountDownTimer(2000, 1000);
        timer.start();
    }

    private void initView() {

    }

    public interface OnTimeFinishListener {
        void onTimeFinish();
    }

    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (null != listener) {
                listener.onTimeFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounded up: the first tick comes a little under 2000 ms, which must still show "2s".
            long seconds = (millisUntilFinished + 999) / 1000;
            // Example: a tick at 1995 ms left gives (1995 + 999) / 1000 = 2, and a tick at 998 ms
            // gives 1.
            setText(seconds + "s");
        }
    }
}
