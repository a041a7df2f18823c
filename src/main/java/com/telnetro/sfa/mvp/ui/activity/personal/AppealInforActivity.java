/*
 * Shows an appeal result page in a WebView. initView builds the WebView in code, puts it in the
 * frame and asks the presenter to work out the address from the starting intent. The presenter
 * answers through load(), which loads that address. onDestroy takes the WebView out of the frame
 * and destroys it.
 */
package com.telnetro.sfa.mvp.ui.activity.personal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseMVPCompatActivity;
import com.telnetro.sfa.base.contract.ViewContract;
import com.telnetro.sfa.mvp.location.ResultPresenter;

/**
 * 申诉结果：由 intent 中的申诉编号等参数拼出服务器的结果页地址并加载
 */
public class AppealInforActivity extends BaseMVPCompatActivity<ResultPresenter> implements ViewContract.LoadContract {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pb_web)
    ProgressBar pbWeb;
    @BindView(R.id.fl_net_view)
    FrameLayout flNetView;

    WebView webView;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(toolbar, tvTitle, ResourceUtils.getString2(R.string.personal_appeal_result_title));
        // Created here rather than in the layout so onDestroy can detach and destroy it; it must
        // exist before loadResult runs, because load() uses it.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWeb.setProgress(newProgress);
                // Example: at 60 the bar shows 60 and stays visible; at 100 it is hidden.
                pbWeb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        flNetView.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPresenter.loadResult(getIntent());
    }

    @Override
    public void load(String url) {
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is removed from its parent before destroy(), and nulling the field makes
            // any later pass skip this block.
            flNetView.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
