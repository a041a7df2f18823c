/*
 * Behaves the same as the statistics EventTracker under the method name track: each id is appended
 * to a static list while holding the class lock, then logged at info level.
 */
package com.telnetro.sdk.utils.tracking;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * description: EventTracker
 *
 * 功能：统计埋点。记下收到的事件编号并写入日志。
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    /**
     * 收到的事件编号，按收到的顺序
     */
    private static final List<String> EVENTS = new ArrayList<>();

    public static synchronized void track(String eventId) {
        EVENTS.add(eventId);
        Log.i(TAG, "event " + eventId);
    }
}
