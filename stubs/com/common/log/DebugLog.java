/*
 * Stand-in for the unidentified logger com.common.log.DebugLog (no library could be identified,
 * none is served): prints one debug message through android.util.Log.
 */
package com.common.log;

import android.util.Log;

public class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void print(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
