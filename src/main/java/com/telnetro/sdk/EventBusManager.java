/*
 * Keeps one process-wide list of subscriber objects: pages register on create and unregister on
 * destroy. Both calls lock on the single instance.
 */
package com.telnetro.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * description: EventBusManager
 *
 * 功能：事件订阅者的登记。页面创建时登记，销毁时注销。
 */
public class EventBusManager {

    private static final EventBusManager INSTANCE = new EventBusManager();

    /**
     * 已登记的订阅者
     */
    private final List<Object> subscribers = new ArrayList<>();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        // contains compares with equals, so registering the same subscriber twice keeps one entry.
        // Unregistering an object that was never registered does nothing.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
