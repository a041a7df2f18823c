/*
 * Looks up colors, drawables and strings by resource id through the application context from
 * AppUtils. The methods come in pairs: one calls Resources directly, and the other goes through
 * ContextCompat or the Context.
 */
package com.telnetro.sdk.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 按资源 id 取应用资源（颜色、图片、文字）
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * 颜色值（通过 Resources）
     */
    @SuppressWarnings("deprecation")
    public static int getColor(int resId) {
        // The single-argument Resources.getColor is deprecated, hence the suppressed warning;
        // getColor2 resolves the same id through ContextCompat instead.
        return AppUtils.getContext().getResources().getColor(resId);
    }

    /**
     * 颜色值（通过 ContextCompat，按应用主题解析）
     */
    public static int getColor2(int resId) {
        return ContextCompat.getColor(AppUtils.getContext(), resId);
    }

    /**
     * 图片（通过 Resources）
     */
    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(int resId) {
        return AppUtils.getContext().getResources().getDrawable(resId);
    }

    /**
     * 图片（通过 ContextCompat，按应用主题解析）
     */
    public static Drawable getDrawable2(int resId) {
        return ContextCompat.getDrawable(AppUtils.getContext(), resId);
    }

    /**
     * 文字（通过 Resources）
     */
    public static String getString(int resId) {
        return AppUtils.getContext().getResources().getString(resId);
    }

    /**
     * 文字（通过 Context）
     */
    public static String getString2(int resId) {
        return AppUtils.getContext().getString(resId);
    }
}
