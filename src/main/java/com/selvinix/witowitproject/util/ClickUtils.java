/*
 * Throttles clicks with one static timestamp shared by all callers.
 */
package com.selvinix.witowitproject.util;

public class ClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上次点击超过1秒返回true
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // True only when at least 1000 ms passed since the last accepted click; rejected clicks
        // leave the timestamp unchanged.
        boolean flag = now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        if (flag) {
            lastClickTime = now;
        }
        return flag;
    }
}
