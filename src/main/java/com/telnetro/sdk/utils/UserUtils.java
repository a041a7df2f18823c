/*
 * Reads the logged-in user's id from the shared preference file, falling back to "null", which
 * StringUtils.isEmpty treats as empty.
 */
package com.telnetro.sdk.utils;

import android.content.Context;

/**
 * 当前登录用户
 */
public class UserUtils {

    /**
     * 登录时保存的用户 id 的键
     */
    private static final String KEY_UID = "uid";

    private UserUtils() {
    }

    /**
     * 登录时保存的用户 id；未登录（或偏好已清空）时为 "null"
     */
    public static String getUserId(Context context) {
        return PreferenceUtils.getString(context, KEY_UID, "null");
    }
}
