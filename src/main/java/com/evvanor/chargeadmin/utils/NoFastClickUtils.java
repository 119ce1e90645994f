/*
 * Treats a call within 1000 milliseconds of the previous call as a fast click; every call, fast or
 * not, records the current time in shared static state.
 */
package com.evvanor.chargeadmin.utils;

public class NoFastClickUtils {
    private static long lastClickTime;
    // 两次点击间隔不超过1000ms视为快速点击
    private static int minClickInterval = 1000;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFastClick = false;
        if (time - lastClickTime <= minClickInterval) {
            isFastClick = true;
        }
        lastClickTime = time;
        return isFastClick;
    }
}
