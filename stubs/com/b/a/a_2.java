/*
 * Stand-in for the unidentified obfuscated logger com.b.a.a (renamed a_2 by the decompiler;
 * no library could be identified, none is served): static debug logging of one string, through
 * android.util.Log.
 */
package com.b.a;

import android.util.Log;

public class a_2 {

    private static final String TAG = "com.b.a";

    private a_2() {
    }

    public static void a(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void b(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
