/*
 * Stand-in for the Tencent X5 (TBS) WebResourceRequest (not served by any registry): the request
 * a page makes, handed to WebViewClient.shouldOverrideUrlLoading. The stand-in WebView builds it
 * from android.webkit.WebResourceRequest.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {

    Uri getUrl();
}
