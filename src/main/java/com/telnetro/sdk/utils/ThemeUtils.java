/*
 * Builds the theme table once, when the class is first loaded, using the context from AppUtils, so
 * that context must be ready before themes is first read.
 */
package com.telnetro.sdk.utils;

import android.content.Context;

/**
 * 主题表：themes[主题序号][0 = 日间, 1 = 夜间]，值为 style 资源 id，供 Activity.setTheme 使用。
 * sdk 自身不带资源：日间取应用在清单里声明的主题，夜间取 appcompat 的深色无标题栏主题（按名称查找）。
 */
public class ThemeUtils {

    public static final int[][] themes = buildThemes();

    private ThemeUtils() {
    }

    private static int[][] buildThemes() {
        Context context = AppUtils.getContext();
        int day = context.getApplicationInfo().theme;
        // 0 means the manifest declares no application theme.
        if (day == 0) {
            day = styleId(context, "Theme.AppCompat.Light.NoActionBar");
        }
        // getIdentifier returns 0 when no style by that name exists, and that 0 goes into the
        // table unchanged.
        int night = styleId(context, "Theme.AppCompat.NoActionBar");
        return new int[][]{{day, night}};
    }

    private static int styleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }
}
