/*
 * Plays a vibration pattern through the system vibrator service.
 */
package com.telnetro.sfa.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动
 */
public class VibrateUtils {

    private VibrateUtils() {
    }

    /**
     * 按 pattern（停、震交替的毫秒数）震动；isRepeat 为 true 时从 pattern[1] 起循环。
     */
    public static void vibrate3(Context context, long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // -1 plays the pattern once, and a repeat index keeps it running until cancelled.
            // Without a vibrator service nothing happens.
            vibrator.vibrate(pattern, isRepeat ? 1 : -1);
        }
    }
}
