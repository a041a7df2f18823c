/*
 * Static wrappers that read the current package name and ApplicationInfo from a Context; the
 * private constructor blocks instantiation.
 */
package com.telnetro.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 应用信息
 */
public class AppInfoUtils {

    private AppInfoUtils() {
    }

    /**
     * 当前应用的包名，用于拼接 Android/data/&lt;包名&gt;/files 目录
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 当前应用的 ApplicationInfo（包名、进程名、数据目录等）
     */
    public static ApplicationInfo getAppInfo(Context context) {
        return context.getApplicationInfo();
    }
}
