/*
 * Reads screen width, screen height and the dp-to-pixel factor from the display metrics of the
 * context.
 */
package com.telnetro.sfa.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * 屏幕宽（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高（像素）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp 换算成像素
     */
    public static float dpToPx(int dp, Context context) {
        // For example, 8 dp at density 3.0 gives 24.0 px. The int dp is widened to float before
        // the multiplication.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
