/*
 * Sends debug and verbose messages to the Android log under one fixed tag; a null message is
 * logged as "null".
 */
package com.telnetro.sdk.utils;

import android.util.Log;

/**
 * description: LogUtils
 *
 * 功能：日志。
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
