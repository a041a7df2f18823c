/*
 * Converts dp to pixels and reads the screen dpi from the display metrics of the context.
 */
package com.telnetro.sfa.utils;

import android.content.Context;

/**
 * 屏幕密度换算
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp 换算成像素
     */
    public static float dpToPx(float dp, Context context) {
        // For example, 10 dp at density 2.0 gives 20.0 px, not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 屏幕密度（每英寸点数，如 160、320、480）
     */
    public static int getDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
