/*
 * Animates a number shown as text from a start value to a target, either as whole numbers or with
 * two decimals. riseFromInt or riseFromFloat store the range and the mode, set the duration to
 * 2000 ms and call start, which picks animateInt or animateFloat by mode. Each animator's update
 * listener writes every frame into the text. On the final frame it sets the state back to idle and
 * calls the optional end listener. The state field is what keeps a second start from launching an
 * overlapping animation.
 */
package com.evvanor.chargeadmin.widget.custom;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

@SuppressLint("AppCompatCustomView")
public class RiseTextView extends TextView implements IRiseNumber {


    /**
     * Set to running by start, and set back to idle only when an update listener sees the animated
     * fraction reach 1.
     */
    private int state = STATE_IDLE;

    private static final int STATE_IDLE = 0;

    private static final int STATE_RUNNING = 1;

    /**
     * 动画时长
     */
    private long duration = 1500;

    private float startValue;

    private float targetValue;

    /**
     * Selects the animator: 1 means whole numbers, and any other value means two-decimal floats.
     */
    private int mode = 2;

    public RiseTextView(Context context) {
        this(context, null);
    }

    public RiseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    private void animateFloat() {
        ValueAnimator va = ValueAnimator.ofFloat(startValue, targetValue);//将初始值 和 目标值传递进去 设置动画
        va.setDuration(duration);//动画时长
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: an animated value of 12.3456 is shown as "12.35". The pattern keeps at
                // least one integer digit, so 0.5 shows as "0.50".
                setText(formatter.format(Float.parseFloat(animation.getAnimatedValue().toString())));//动画拿到的值自动赋给 当前的属性值 animatedValue
                // Fraction 1 arrives only on the last frame, so this block runs once per completed
                // animation.
                if (animation.getAnimatedFraction() >= 1) {
                    state = STATE_IDLE;
                    if (endListener != null)//动画执行完，把状态置为闲置状态，回调结束接口。
                        endListener.onEnd();
                }
            }
        });
        va.start();
    }

    private void animateInt() {
        // The stored floats are truncated toward zero, so a range of 2.9 to 7.6 animates from 2 to
        // 7.
        ValueAnimator va = ValueAnimator.ofInt((int) startValue, (int) targetValue);
        va.setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(animation.getAnimatedValue().toString());
                if (animation.getAnimatedFraction() >= 1) {
                    state = STATE_IDLE;
                    if (endListener != null)
                        endListener.onEnd();
                }
            }
        });

        va.start();
    }

    /**
     * 数字格式，两位小数
     */
    private DecimalFormat formatter = new DecimalFormat("##0.00");

    /**
     * 开启动画
     */
    @Override
    public void start() {
        // A call made while an animation runs has no effect, although riseFromInt and
        // riseFromFloat have already overwritten the stored range and mode.
        if (!isRunning()) {
            state = STATE_RUNNING;
            switch (mode) {
                case 1:
                    animateInt();
                    break;
                default:
                    animateFloat();
            }
        }
    }

    @Override
    public void riseFromFloat(float from, float to) {
        targetValue = to;
        mode = 2;
        startValue = from;
        // Each rise call replaces any duration given earlier through setDuration.
        setDuration(2000);
        start();
    }

    @Override
    public void riseFromInt(int from, int to) {
        targetValue = to;
        mode = 1;
        startValue = from;
        setDuration(2000);
        start();
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;

    }

    /**
     * 动画结束的回调
     */
    public interface EndListener {
        void onEnd();
    }

    private EndListener endListener = null;

    @Override
    public void setOnEndListener(EndListener e) {
        endListener = e;
    }
}
