/*
 * Stand-in for the Tencent X5 (TBS) CookieManager (not served by any registry): reads the cookies
 * of the Android web view's android.webkit.CookieManager.
 */
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager instance;

    private CookieManager() {
    }

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    /** The cookies for the URL as one "name=value; ..." string, or null when there are none. */
    public String getCookie(String url) {
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }
}
