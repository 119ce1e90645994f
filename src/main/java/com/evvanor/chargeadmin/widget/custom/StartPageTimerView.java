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

    /**
     * Counts down 2 s with 1 s ticks, showing whole seconds left.
     */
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
     * Clears the listener first so no later tick can fire it; calling onFinish does not stop the
     * timer, whose ticks keep updating the text.
     */
    public void cancelTimer() {
        listener = null;
        if (null != timer) {
            timer.onFinish();
        }
    }

    public void startCountdown() {
        // Each call makes a new timer without cancelling the previous one.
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

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounded up: the first tick comes a little under 2000 ms, which must still show "2s";
            // the listener fires on the tick showing "1s", not at zero.
            long seconds = (millisUntilFinished + 999) / 1000;
            setText(seconds + "s");
            if (null != listener && seconds == 1) {
                listener.onTimeFinish();
            }
        }
    }
}
