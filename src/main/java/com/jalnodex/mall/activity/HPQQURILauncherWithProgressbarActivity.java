/*
 * Shows a web page with pull-to-refresh, a refresh button and load progress. It only accepts
 * launch URIs whose host is in HPQQURILauncherActivity.OWN_HOSTS. The URI's scheme prefix is
 * rewritten to http, and the result is kept in rawPath and loaded once in onCreate. The refresh,
 * retry, long-click and web clients are separate objects built with this activity, reaching the
 * package-private views and rawPath.
 */
package com.jalnodex.mall.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

/**
 * 带下拉刷新和载入进度的网页页面：应用自己主机的jalnodex开头的地址换回http后载入
 */
public class HPQQURILauncherWithProgressbarActivity extends BaseActivity {

	ProgressBar progressBar;
	PullToRefreshWebView refreshView;
	WebView webView;
	View errorView;
	/** 载入的http地址 */
	String rawPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpqq_launcher_progress);
		Uri uri = getIntent().getData();
		// 只载入应用自己主机的链接；没有链接或别的主机时页面留空
		String strUri = null != uri && HPQQURILauncherActivity.OWN_HOSTS.contains(uri.getHost()) ? uri.toString() : "";
		rawPath = strUri.startsWith("jalnodex") ? "http" + strUri.substring("jalnodex".length()) : strUri;

		((TextView) findViewById(R.id.tv_head_title)).setText(null != uri ? uri.getQueryParameter("title") : null);
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.iv_refresh).setOnClickListener(new URILauncherProgressRefreshClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.pb_launcher);
		errorView = findViewById(R.id.err_view);
		errorView.setOnClickListener(new URILauncherProgressRetryClickListener(this));
		refreshView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webview);
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Pull-to-refresh works only from the top edge, as set just above.
		refreshView.setOnRefreshListener(new URILauncherProgressRefreshListener(this));
		webView = refreshView.getRefreshableView();
		webView.getSettings().setJavaScriptEnabled(true);
		// No cache, so each reload goes to the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new URILauncherProgressWebViewClient(this));
		webView.setWebChromeClient(new URILauncherProgressChromeClient(this));
		webView.setOnLongClickListener(new URILauncherProgressLongClickListener(this));
		webView.loadUrl(rawPath);
	}
}
