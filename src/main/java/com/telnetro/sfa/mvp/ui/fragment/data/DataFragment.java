/*
 * Shows a web page in an X5WebView that is built in code when the fragment loads lazily and then
 * added to the fl_net_view container. lazyLoad asks for hardware acceleration and then calls
 * initWebView. initWebView configures the settings, installs a client that routes links and keeps
 * the page cookie, adds a chrome client that drives the progress bar, and finally calls loadPage.
 * loadPage reads the stored phone and password and opens the service URL with them encoded, adding
 * an English language flag unless StringUtils.isChinese is true; without credentials it shows a
 * toast instead.
 */
package com.telnetro.sfa.mvp.ui.fragment.data;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sdk.utils.ToastUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseCompatFragment;
import com.telnetro.sfa.widget.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class DataFragment extends BaseCompatFragment {

    /**
     * Cookie string for the URL of the last finished page, refreshed in onPageFinished.
     */
    String cookie;
    /**
     * Created in initWebView, so it is null until lazyLoad has run; loadPage depends on it.
     */
    public X5WebView webView;
    @BindView(R.id.pb_web)
    ProgressBar pbWeb;
    @BindView(R.id.fl_net_view)
    FrameLayout flNetView;

    @Override
    public void lazyLoad(Bundle savedInstanceState) {
        try {
            // Build.VERSION.SDK is a string; parsing it gives the API level, and any failure is
            // swallowed so the page still loads.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                activity.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        initWebView();

    }


    private void initWebView() {
        // Creates the view with the activity context and no attributes; it appears only once it is
        // added to flNetView below.
        webView = new X5WebView(getActivity(), null);
        // Settings are applied before the view is attached and before any URL loads.
        configureWebSettings(webView.getSettings());
        flNetView.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new WebViewClient() {

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload delegates to the string overload, so both API paths
                // use the same routing.
                String url = request.getUrl().toString();
                return shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("app")) {
                    Intent intentApp = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    String str = url.split("=")[1];
                    LogUtils.debug(str + "====");
                    intentApp.putExtra("responseId", str);
                    getActivity().startActivity(intentApp);
                    return true;
                } else {
                    // Other URLs are loaded into this WebView explicitly, and then false is
                    // returned.
                    webView.loadUrl(url);
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView webview, String url) {
                CookieManager cookieManager = CookieManager.getInstance();
                // Read after each page finishes, so cookie reflects the latest session for that
                // URL.
                cookie = cookieManager.getCookie(url);
                super.onPageFinished(webview, url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Any error reported here shows a short toast.
                Toast.makeText(getActivity(), "Failed loading app!", Toast.LENGTH_SHORT).show();
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it and sets that value as its
                // progress, e.g. 40 sets the progress to 40.
                if (newProgress == 100) {
                    pbWeb.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    pbWeb.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    pbWeb.setProgress(newProgress);//设置进度值
                }
            }
        });

        loadPage();

    }

    public void loadPage() {
            // Missing preferences default to "0", so the empty check below fails only when an
            // empty string was stored.
            String phone = PreferenceUtils.getString(AppUtils.getContext(), "phone", "0");
            String password = PreferenceUtils.getString(AppUtils.getContext(), "password", "0");
            if (!StringUtils.isEmpty(password) && !StringUtils.isEmpty(phone)) {
                // Both branches send the same account, password and appName; only the non-Chinese
                // branch appends languageType=en.
                if (!StringUtils.isChinese()) {
                    webView.loadUrl("http://mobile.service.example/dist/?account=" + StringUtils.encode(phone.getBytes()) + "&password=" + StringUtils.encode(password.getBytes()) + "&appName=" + PreferenceUtils.getString(AppUtils.getContext(), "companyName", null) + "&languageType=en");
                    // The logged copy masks the password with *** and otherwise matches the loaded
                    // URL.
                    LogUtils.debug("http://mobile.service.example/dist/?account=" + StringUtils.encode(phone.getBytes()) + "&password=***" + "&appName=" + PreferenceUtils.getString(AppUtils.getContext(), "companyName", null) + "&languageType=en");
                } else {
                    webView.loadUrl("http://mobile.service.example/dist/?account=" + StringUtils.encode(phone.getBytes()) + "&password=" + StringUtils.encode(password.getBytes()) + "&appName=" + PreferenceUtils.getString(AppUtils.getContext(), "companyName", null));
                    LogUtils.debug("http://mobile.service.example/dist/?account=" + StringUtils.encode(phone.getBytes()) + "&password=***" + "&appName=" + PreferenceUtils.getString(AppUtils.getContext(), "companyName", null));
                }
            } else {
                // With an empty phone or password nothing is loaded, and only a toast is shown.
                ToastUtils.showToast("请重新登录！");
            }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configureWebSettings(WebSettings settings1) {
        settings1.setAllowFileAccess(true);
        settings1.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings1.setSupportZoom(true);
        settings1.setBuiltInZoomControls(true);
        settings1.setUseWideViewPort(true);
        settings1.setSupportMultipleWindows(false);
        settings1.setAppCacheEnabled(true);
        settings1.setDomStorageEnabled(true);
        settings1.setJavaScriptEnabled(true);
        settings1.setGeolocationEnabled(true);
        settings1.setAppCacheMaxSize(Long.MAX_VALUE);
        // The cache, database and geolocation stores go in private app directories with these
        // names; getDir creates each one when it is missing, and mode 0 is MODE_PRIVATE.
        settings1.setAppCachePath(activity.getDir("appcache", 0).getPath());
        settings1.setDatabasePath(activity.getDir("databases", 0).getPath());
        settings1.setGeolocationDatabasePath(activity.getDir("geolocation", 0).getPath());
        settings1.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // createInstance has to run before getInstance, which is then used to sync cookies.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public int getLayoutId() {
        // This layout supplies pb_web and fl_net_view.
        return R.layout.fragment_basewebview;
    }
}
