/*
 * Stand-in for the Tencent X5 (TBS) CookieSyncManager (not served by any registry): sync() writes
 * the web view's cookies to storage through android.webkit.CookieManager.flush(). createInstance
 * must come before getInstance.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {

    private static CookieSyncManager instance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CookieSyncManager.createInstance() must be called before getInstance()");
        }
        return instance;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
