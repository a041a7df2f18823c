/*
 * Wraps one private SharedPreferences file for all reads and writes: plain strings and booleans,
 * whole lists stored as JSON strings, and the theme index and night-mode flag. Every writer uses
 * apply, so later reads see the change at once while the disk write happens in the background. The
 * list helpers take the application context from AppUtils instead of a parameter.
 */
package com.telnetro.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * description: PreferenceUtils
 *
 * 功能：本地设置（SharedPreferences）。所有方法读写同一个文件：登录时用 putString2 写的
 * token、uid 等由 getString 读出，退出登录的 clear 一并清除。
 */
public class PreferenceUtils {

    /**
     * 设置文件名
     */
    private static final String FILE_NAME = "sdk_preferences";

    /**
     * 主题序号
     */
    private static final String KEY_THEME_INDEX = "themeIndex";

    /**
     * 夜间模式
     */
    private static final String KEY_NIGHT_MODE = "nightMode";

    private static final Gson GSON = new Gson();

    /**
     * Fetched on each call; the platform hands back the same instance for the same file name, so
     * every method works on the same data.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putString2(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void remove2(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * 清除全部设置（退出登录）
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    /**
     * 读出以 JSON 保存的列表，没有时为空列表
     */
    public static <T> List<T> getList(String key, Class<T> clazz) {
        String json = prefs(AppUtils.getContext()).getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // TypeToken.getParameterized builds List of clazz at runtime, so Gson creates elements of
        // clazz rather than generic maps; malformed JSON makes fromJson throw.
        List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        // Gson turns the stored text "null" (what putList writes for a null list) into null, so
        // that case also becomes an empty list.
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * 把列表存为 JSON
     */
    public static <T> void putList(String key, List<T> list) {
        prefs(AppUtils.getContext()).edit().putString(key, GSON.toJson(list)).apply();
    }

    /**
     * 主题序号（ThemeUtils.themes 的下标），默认 0
     */
    public static int getThemeIndex(Context context) {
        return prefs(context).getInt(KEY_THEME_INDEX, 0);
    }

    /**
     * 是否夜间模式，默认否
     */
    public static boolean isNightMode(Context context) {
        return prefs(context).getBoolean(KEY_NIGHT_MODE, false);
    }
}
