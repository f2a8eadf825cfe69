/*
 * Shows a fixed help page inside a pull-to-refresh web view. JavaScript is enabled and caching is
 * turned off, so each load comes from the network. Page events go to `ServiceHelpWebViewClient`
 * and `ServiceHelpWebChromeClient`, which share the activity's `errorView`, `webView` and load
 * state. Close and refresh buttons, pulling down, and tapping the error view are each handled by
 * their own listener.
 */
package com.jalnodex.mall.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

/**
 * 服务帮助页面
 */
public class HPServiceHelpActivity extends BaseActivity {
	
	// 目标URL
	private String url;	
	
	// 是否加载完毕
	private boolean pageLoaded = false;
	
	// View
	PullToRefreshWebView refreshWebView;
	WebView webView;
	RelativeLayout errorView;
	private RelativeLayout placeholderView;
	
	private WebViewClient webViewClient = new ServiceHelpWebViewClient(this);
	private final WebChromeClient webChromeClient = new ServiceHelpWebChromeClient(this);
	
	private View.OnClickListener clickListener = new ServiceHelpClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_service_help);
		initViews();
	}
	
	@SuppressWarnings("static-access")
	private void initViews() {
		
		url = "http://m.mall.example/home/help/index";
		errorView = (RelativeLayout)findViewById(R.id.err_view);
		
		findViewById(R.id.iv_close).setOnClickListener(clickListener);
		findViewById(R.id.iv_refresh).setOnClickListener(clickListener);
		
		refreshWebView = (PullToRefreshWebView)findViewById(R.id.pull_refresh_webview);								
		// Only pulling down from the top starts a refresh.
		refreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		
		
		// The actual `WebView` sits inside the pull-to-refresh wrapper, and all settings below
		// apply to that inner view.
		webView = refreshWebView.getRefreshableView();
		initWebView();
		
		refreshWebView.setOnRefreshListener(new ServiceHelpRefreshListener(this));
		errorView.setOnClickListener(new ServiceHelpRetryClickListener(this));
	}
	
	@SuppressLint("SetJavaScriptEnabled") 
	final void initWebView() {
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Together with app cache turned off below, this makes every load and reload fetch from
		// the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a wide viewport, overview mode scales the page to fit the screen width.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAppCacheEnabled(false);
		webView.loadUrl(url);

		// 自适应
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int mDensity = metrics.densityDpi;
		// Default zoom follows screen density: low gets CLOSE, medium gets MEDIUM, and high gets
		// FAR. Any other density, such as xhdpi, keeps the WebView default.
		if (mDensity == DisplayMetrics.DENSITY_LOW) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == DisplayMetrics.DENSITY_HIGH) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
	}
}
