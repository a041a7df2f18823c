/*
 * Stand-in for the Tencent X5 (TBS) WebChromeClient (not served by any registry): the browser-UI
 * callbacks of a WebView (loading progress). The stand-in WebView passes
 * android.webkit.WebChromeClient's calls on to it.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public WebChromeClient() {
    }

    /** Loading progress, 0 to 100. */
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
