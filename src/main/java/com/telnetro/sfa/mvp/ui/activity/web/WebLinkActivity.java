/*
 * Shows one web page inside the app. initView configures the WebView, routes its progress and
 * title callbacks to the progress bar and title text, and then loads the address passed by the
 * launching intent. The back arrow and the system back key both go through onBackPressedSupport,
 * which steps back through the WebView history before it closes the screen.
 */
package com.telnetro.sfa.mvp.ui.activity.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseCompatActivity;

/**
 * 网页链接页：加载 intent 中 "web_link" 的地址（如拼接拍照的帮助页），
 * 标题显示网页的标题，返回键先在网页内后退，没有可后退的页面时关闭本页。
 */
public class WebLinkActivity extends BaseCompatActivity {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.web_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout mLayoutBack;
    @BindView(R.id.layout_title)
    RelativeLayout mLayoutTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_link;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Scripts and DOM storage are switched on before the first load, so the page runs with
        // them from the start.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 页面内的链接在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // For example, progress 45 keeps the bar shown and 100 hides it.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvTitle.setText(title);
            }
        });
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        // Loading starts last, after both clients are set, so the first progress and title
        // callbacks already reach the views.
        mWebView.loadUrl(getIntent().getStringExtra("web_link"));
    }

    @Override
    public void onBackPressedSupport() {
        // While the WebView has history, back only moves within the page history and the activity
        // stays open.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }
}
