/*
 * Sends debug and error messages to the Android log under one fixed tag; a null message is logged
 * as "null".
 */
package com.telnetro.sdk.utils;

import android.util.Log;

/**
 * description: LenzLogger
 *
 * 功能：日志。
 */
public class LenzLogger {

    private static final String TAG = "Lenz";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
