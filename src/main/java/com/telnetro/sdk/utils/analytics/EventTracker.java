/*
 * Appends each event id, with its label or value after a colon, to a static in-memory list and
 * logs it at info level; the page and activity lifecycle calls only log. The six event methods
 * differ only in their names and in whether they add a suffix, and all of them funnel into record.
 */
package com.telnetro.sdk.utils.analytics;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * description: EventTracker
 *
 * 功能：统计埋点。记下收到的事件编号并写入日志；页面的进入/离开只写日志。
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    /**
     * 收到的事件编号（带参数的记为 "编号:参数"），按收到的顺序
     */
    private static final List<String> EVENTS = new ArrayList<>();

    /**
     * synchronized so that concurrent callers do not corrupt the ArrayList, and so the list order
     * matches the log order.
     */
    private static synchronized void record(String event) {
        EVENTS.add(event);
        Log.i(TAG, "event " + event);
    }

    public static void onEvent(String eventId) {
        record(eventId);
    }

    public static void onEvent(String eventId, String label) {
        // A null label is written out as "null", so onEvent("share", null) records "share:null".
        record(eventId + ":" + label);
    }

    public static void onEventValue(String eventId, String value) {
        record(eventId + ":" + value);
    }

    public static void track(String eventId) {
        record(eventId);
    }

    public static void track(String eventId, String label) {
        record(eventId + ":" + label);
    }

    public static void trackEvent(String eventId) {
        record(eventId);
    }

    public static void onPageStart(String pageName) {
        Log.i(TAG, "page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.i(TAG, "page end " + pageName);
    }

    public static void onResume(Activity activity) {
        // Logs only the simple class name, so activities with the same name in different packages
        // look alike.
        Log.i(TAG, "resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "pause " + activity.getClass().getSimpleName());
    }

    public static void onActivityResume(Activity activity) {
        Log.i(TAG, "activity resume " + activity.getClass().getSimpleName());
    }

    public static void onActivityPause(Activity activity) {
        Log.i(TAG, "activity pause " + activity.getClass().getSimpleName());
    }
}
