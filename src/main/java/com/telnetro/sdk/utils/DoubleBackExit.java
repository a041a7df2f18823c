/*
 * Double-back-to-exit helper. The last press time is static, so every Activity that calls it
 * shares the same value.
 */
package com.telnetro.sdk.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * 再按一次返回键退出
 */
public class DoubleBackExit {

    /**
     * 两次返回键的最大间隔（毫秒）
     */
    private static final long INTERVAL = 2000;

    private static long lastBackPressTime = 0;

    private DoubleBackExit() {
    }

    /**
     * 第一次按返回键提示“再按一次退出程序”；间隔内再按一次则关闭该页面
     */
    public static void handleBackPress(Activity activity) {
        long now = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the toast, and a press at 11500 ms (1500 apart)
        // finishes the Activity. Presses exactly 2000 ms apart also finish it. Resetting the time
        // to 0 makes the next press start over.
        if (now - lastBackPressTime > INTERVAL) {
            lastBackPressTime = now;
            Toast.makeText(activity.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            lastBackPressTime = 0;
            activity.finish();
        }
    }
}
