/*
 * Shows a task's description in a WebView and lets the user start or preview the task's
 * questionnaire. initView reads the TaskDetailsBean from the intent, starts a one-shot location
 * fix and asks the RoutePresenterImpl to open the task page. Page scripts reach navigation and
 * toThirdParty through the bridge named android. load, gotoMap and gotoQuestion are the View
 * callbacks that fill the WebView or leave this screen, and they all share one taskBean.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sdk.utils.DateUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseMVPCompatActivity;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.mvp.contract3.MapNavigationContract;
import com.telnetro.sfa.mvp.presenter2.RoutePresenterImpl;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.utils.RepeatGuard;

public class TaskDetailsActivity extends
		BaseMVPCompatActivity<RoutePresenterImpl> implements MapNavigationContract.View2 {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.wv_task_descripe)
	WebView webView;
	@BindView(R.id.iv_nodata)
	ImageView ivNodata;
	@BindView(R.id.rl_tishi)
	RelativeLayout rlTishi;
	@BindView(R.id.bt_startQuestion)
	Button btStartQuestion;
	@BindView(R.id.rl_questionRight)
	RelativeLayout rlQuestionRight;
	@BindView(R.id.preview)
	ImageView preview;
	LocationClient locationClient;
	private MyLocationConfiguration.LocationMode locationMode;
	public LocationListener myListener = new LocationListener();
	/**
	 * Replaced in initView by the serializable tasklist extra; navigation, both buttons and
	 * gotoQuestion all use that object.
	 */
	TaskDetailsBean taskBean = new TaskDetailsBean();

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_taskdescripe;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		initTitleBar(toolbar, tvTitle, ResourceUtils.getString(R.string.activity323));
		// Must be read before setupWebView, because openTaskWeb at the end of that method is given
		// this bean.
		taskBean = (TaskDetailsBean) getIntent().getSerializableExtra("tasklist");
		startLocation();
		setupWebView();
	}

	/**
	 * 将本Activity设置进JSBridge，供js调用
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		rlTishi.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		webView.getSettings().setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		webView.getSettings().setBlockNetworkImage(false);
		// Exposes this activity's @JavascriptInterface methods to page scripts under the name
		// android.
		webView.addJavascriptInterface(this, "android");
		webView.setWebViewClient(new TaskWebViewClient());

		// An empty language string falls back to ch before the presenter opens the task page.
		String lang = getString(R.string.string_language);
		if (TextUtils.isEmpty(lang)) {
			lang = "ch";
		}
		mPresenter.openTaskWeb(taskBean, lang);
	}

	public class TaskWebViewClient extends WebViewClient {

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// Only a main-frame failure swaps the WebView for the rlTishi hint; a failed image or
			// script leaves the page visible.
			if (request.isForMainFrame() && getApplicationContext() != null) {
				if (webView != null) {
					webView.setVisibility(View.GONE);
				}
				if (rlTishi != null) {
					rlTishi.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * 导航
	 */
	@JavascriptInterface
	public void navigation() {
		// Bridge calls arrive off the UI thread, so the presenter call is posted to it.
		runOnUiThread(() -> mPresenter.navigateToMap(taskBean));
	}

	/**
	 * 跳转到第三方页面
	 */
	@JavascriptInterface
	public void toThirdParty(String url) {
		runOnUiThread(() -> openExternalUrl(url));
	}

	private void openExternalUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		// Clearing the component and the selector leaves the target to be chosen from the view
		// action, the browsable category and the uri alone.
		intent.setComponent(null);
		intent.setSelector(null);
		startActivity(intent);
	}

	@Override
	public void gotoMap(Intent intent) {
		startActivity(intent);
	}

	@Override
	public void load(String url) {
		webView.loadUrl(url);
	}

	@Override
	public void gotoQuestion() {
		// Unlike the preview path, this stamps the create time, reports the task through
		// forwardTask and opens QuestionActivity with isPreView false. It then finishes this
		// screen, so back does not return here.
		Intent intent1 = new Intent(TaskDetailsActivity.this, QuestionActivity.class);
		taskBean.setCreateTime(DateUtils.getCurrentDateTime());
		intent1.putExtra("tasklist", taskBean);
		mPresenter.forwardTask(taskBean);
		intent1.putExtra("fromactivtiy", false);
		intent1.putExtra("isPreView", false);
		startActivity(intent1);
		finish();
	}


	/**
	 * Requests GPS-enabled fixes in BD09LL coordinates every 1000 ms. The listener stops the
	 * client after the first usable fix, so one reading is saved per screen.
	 */
	private void startLocation() {
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		locationClient = new LocationClient(TaskDetailsActivity.this);
		locationClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType(String.valueOf(CoordType.BD09LL));
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();

	}

	public class LocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location, or a latitude or longitude whose string form is 4.9E-324, is
			// ignored and the client keeps running.
			if (location == null || "4.9E-324".equals(location.getLatitude() + "")
					|| "4.9E-324".equals(location.getLongitude() + "")) {
				return;
			}
			// Saved as latitude, a space and longitude, e.g. 31.2 121.5, together with the address
			// text.
			String mygps = location.getLatitude() + " " + location.getLongitude();
			String addrStr = location.getAddrStr();
			mPresenter.saveGps(mygps, addrStr);
			LogUtils.debug("myGPS=" + mygps);
			LogUtils.debug("addrStr=" + addrStr);
			locationClient.stop();
		}
	}

	@OnClick({R.id.bt_startQuestion, R.id.preview})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bt_startQuestion:
				EventTracker.onEvent("30002");
				// The start action reaches handleTaskClick only when RepeatGuard.isRepeat returns
				// false for its key and 500 ms window; onResume resets the guard.
				if (!RepeatGuard.isRepeat(R.id.camera_photo, 500L)) {
					mPresenter.handleTaskClick(taskBean);
				}
				break;
			case R.id.preview:
				// Preview opens the same questionnaire with isPreView true, without calling
				// forwardTask and without finishing this screen.
				EventTracker.onEvent("30003");
				Intent intent = new Intent(TaskDetailsActivity.this, QuestionActivity.class);
				taskBean.setCreateTime(DateUtils.getCurrentDateTime());
				intent.putExtra("tasklist", taskBean);
				intent.putExtra("fromactivtiy", false);
				intent.putExtra("isPreView", true);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void onBackPressedSupport() {
		EventTracker.onEvent("30001");
		super.onBackPressedSupport();
	}

	@Override
	public void onResume() {
		RepeatGuard.reset();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Unregisters and stops here as well, in case no usable fix ever arrived to stop the
		// client.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(myListener);
			locationClient.stop();
		}
		super.onDestroy();
	}
}
