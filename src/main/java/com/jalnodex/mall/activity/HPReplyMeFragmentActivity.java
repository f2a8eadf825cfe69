/*
 * Shows the current user's reply notifications in a pull-to-refresh WebView. onCreate wires back,
 * settings, retry and refresh to listener objects built with this activity and sets up the web
 * clients. It then shows a progress dialog and loads the page. The dialog is not dismissed in this
 * class, so that is left to the web clients.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseFragmentActivity;
import com.jalnodex.mall.net.ApiConfig;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

/**
 * 回复我的：网页显示别人对我的帖子的回复，下拉刷新
 */
public class HPReplyMeFragmentActivity extends BaseFragmentActivity {

	PullToRefreshWebView refreshWebView;
	WebView webView;
	View errorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_reply_me);
		View.OnClickListener clickListener = new ReplyMeClickListener(this);
		findViewById(R.id.ll_reply_me_back).setOnClickListener(clickListener);
		findViewById(R.id.ll_reply_me_set).setOnClickListener(clickListener);
		errorView = findViewById(R.id.err_view);
		// A tap on the error view goes to its own retry listener, separate from the back and
		// settings listener.
		errorView.setOnClickListener(new ReplyMeRetryClickListener(this));
		refreshWebView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webview);
		refreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshWebView.setOnRefreshListener(new ReplyMeRefreshListener(this));
		webView = refreshWebView.getRefreshableView();
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ReplyMeWebViewClient(this));
		webView.setWebChromeClient(new ReplyMeWebChromeClient(this));
		// Shown before the first load; the page finishing or failing must close it elsewhere.
		showProgressDialog();
		initWebView();
	}

	/** 载入回复我的页面 */
	void initWebView() {
		// Built on each call from the stored uid. For example, with uid "7" the base's
		// "/group/index" becomes "/group/replyme", followed by "/uid/7". Calling it again reloads
		// the page.
		webView.loadUrl(ApiConfig.GROUP_INDEX_URL.replace("/group/index", "/group/replyme") + "/uid/" + PreferenceHelper.getUserField("uid"));
	}
}
