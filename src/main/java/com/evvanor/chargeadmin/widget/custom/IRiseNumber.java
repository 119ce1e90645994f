package com.evvanor.chargeadmin.widget.custom;

/**
 * 数字滚动增长的控件
 */
public interface IRiseNumber {
    /**
     * 开始动画
     */
    void start();

    /**
     * 从 from 增长到 to，显示两位小数
     */
    void riseFromFloat(float from, float to);

    /**
     * 从 from 增长到 to，显示整数
     */
    void riseFromInt(int from, int to);

    /**
     * 动画时长（毫秒）
     */
    void setDuration(long duration);

    /**
     * 动画结束的回调
     */
    void setOnEndListener(RiseTextView.EndListener listener);
}
