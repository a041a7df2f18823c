/*
 * Stand-in for the Tencent X5 (TBS) WebViewClient (not served by any registry): the page-loading
 * callbacks of a WebView. The stand-in WebView passes android.webkit.WebViewClient's calls on to it.
 */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient {

    public WebViewClient() {
    }

    /** Returns true when the app handles the URL itself; false lets the web view load it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /** By default handled as the URL-only callback. */
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
