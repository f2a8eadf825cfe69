/*
 * Hosts the shop's start page in a pull-to-refresh web view. onCreate sets the layout and a header
 * click listener. initWebView then sets up scripting, caching and storage, attaches the page,
 * chrome, long-click and refresh listeners, and loads the page. The back key steps through the web
 * view's history before leaving the activity. An empty page can be put in after the first child of
 * the web view's parent and taken out again; inEmptyMode records which of the two is showing.
 */
package com.jalnodex.mall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.widget.PageStateView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

/**
 * 购物商场主界面
 * 
 */
public class HPQQShoppingMallFragmentActivity extends
        BaseActivity {

	/**
	 * 页面标题
	 */
	private TextView titleView;
	PullToRefreshWebView refreshView;
	WebView webView;
	private PageStateView pageStateView;
	private View emptyView;
	private boolean firstLoad = true;
	private Context hostContext = null;
	/**
	 * True from showEmptyView until hideEmptyView.
	 */
	private boolean inEmptyMode = false;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpqq_shopping_mall);
		hostContext = this;
		findViewById(R.id.home_layout_top).setOnClickListener(
				new ShoppingMallRefreshClickListener(this));
		initWebView();
	}

	@SuppressLint({ "setJavaScriptEnabled", "NewApi" })
	private void initWebView() {
		titleView = (TextView) findViewById(R.id.tv_head_title);
		titleView.setText(getString(R.string.shopping_mall_head_title));

		refreshView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webview);
		// Only a pull down from the top starts a refresh.
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		webView = refreshView.getRefreshableView();
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		WebSettings set = webView.getSettings();
		set.setJavaScriptEnabled(true); // 启用js
		set.setJavaScriptCanOpenWindowsAutomatically(true); // 自动打开windkow

		// 缓存
		set.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		set.setAllowFileAccess(true); // 允许访问文件
		set.setBuiltInZoomControls(false); // 不需要缩放
		set.setPluginState(WebSettings.PluginState.ON);
		set.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Cached pages go to a private app directory named netCache, limited to 5 MB, i.e. 5 ×
		// 1024 × 1024 = 5,242,880 bytes.
		final String APP_CACHE_DIRNAME = "netCache";
		String cacheDirPath = getDir(APP_CACHE_DIRNAME, Context.MODE_PRIVATE)
				.getAbsolutePath();
		// 设置缓存路径
		set.setAppCacheEnabled(true);
		set.setAppCachePath(cacheDirPath);

		// 设置缓存大小
		set.setAppCacheMaxSize(1024 * 1024 * 5);// 5M

		// 设置本地缓存功能
		set.setDatabaseEnabled(true);
		set.setDomStorageEnabled(true);
		// Web database storage gets its own private directory, kept apart from the page cache.
		String databasePath = this.getDir("databases", Context.MODE_PRIVATE)
				.getPath();
		set.setDatabasePath(databasePath);

		// Both clients are fields initialized when the activity is constructed, so they exist by
		// the time initWebView runs from onCreate.
		webView.setWebViewClient(viewClient);
		webView.setWebChromeClient(chromeClient);

		webView.setOnLongClickListener(new ShoppingMallLongClickListener(this));

		refreshView.setOnRefreshListener(new ShoppingMallRefreshListener(this));

		webView.loadUrl("http://m.mall.example/");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the page history; only when there is no history is the key
		// handled as usual.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 显示空白页
	 */
	protected void showEmptyView() {
		// The parent must be a LinearLayout, and createEmptyView must have run so that emptyView
		// exists. Every child after the first is removed before the empty page goes in at index 1,
		// so repeated calls never stack copies.
		LinearLayout viewHost = (LinearLayout) refreshView.getParent();
		while (viewHost.getChildCount() > 1) {
			viewHost.removeViewAt(1);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		viewHost.addView(emptyView, 1, params);
		inEmptyMode = true;
	}

	/**
	 * 隐藏空白页
	 */
	protected void hideEmptyView() {
		LinearLayout viewHost = (LinearLayout) refreshView.getParent();
		inEmptyMode = false;
		// Removes everything added after the first child, which takes the empty page out.
		while (viewHost.getChildCount() > 1) {
			viewHost.removeViewAt(1);
		}
	}

	/**
	 * 创建空白页
	 */
	protected void createEmptyView() {
		// Inflated only once and then reused, so every show and hide moves the same view.
		if (emptyView == null) {
			emptyView = View.inflate(this, R.layout.fragment_err_cart_nodata, null);
			emptyView.setOnClickListener(new ShoppingMallReloadClickListener(
					this));
		}
	}
	private final WebChromeClient chromeClient = new ShoppingMallChromeClient(
			this);
	private final WebViewClient viewClient = new ShoppingMallWebViewClient(
			this);
}
