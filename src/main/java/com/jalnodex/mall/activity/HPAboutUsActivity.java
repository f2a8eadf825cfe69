/*
 * Shows a fixed about page in a WebView that sits inside a pull-to-refresh container. onCreate
 * inflates the layout, then initViews binds the close, refresh and error views to listener objects
 * built around this activity. It then takes the WebView out of the container and hands it to
 * initWebView, which sets it up, attaches the client and loads the page. The back key first walks
 * the WebView's history and only leaves the activity once there is nothing to go back to.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

public class HPAboutUsActivity extends BaseActivity {

	/** 下拉刷新容器 */
	private PullToRefreshWebView pullRefreshWebView;
	/** WebView */
	WebView webView;
	/** 错误视图 */
	RelativeLayout errView;

	/** 点击事件监听器 */
	private View.OnClickListener clickListener = new AboutUsClickListener(this);

	/**
	 * Built with a reference to this activity while the fields initialise, before onCreate runs;
	 * initWebView installs it on the WebView.
	 */
	private WebViewClient webViewClient = new AboutUsWebViewClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_about_us);
		initViews();
	}

	/**
	 * 初始化参数
	 */
	private void initViews() {
		findViewById(R.id.iv_close).setOnClickListener(clickListener);
		findViewById(R.id.iv_refresh).setOnClickListener(clickListener);

		errView = (RelativeLayout) findViewById(R.id.err_view);
		pullRefreshWebView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webview);
		// Only a pull down from the top edge triggers a refresh.
		pullRefreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		// Must be assigned before initWebView, which dereferences webView on its first line.
		webView = pullRefreshWebView.getRefreshableView();
		initWebView();

		errView.setOnClickListener(new AboutUsRetryClickListener(this));
	}

	/**
	 * 设置WebView的基础属性
	 */
	private void initWebView() {
		// A cached copy is used whenever one exists, even if expired; the network is used only
		// when nothing is cached.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);// 不显示水平滚动条
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.loadUrl("http://m.mall.example/index.php?s=/Home/About/index");
		// 浏览器的DPI适配处理
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int densityDpi = metrics.densityDpi;
		// Any density other than exactly low, medium or high, such as 320 dpi, matches no branch
		// and keeps the WebView's default zoom.
		if (densityDpi == DisplayMetrics.DENSITY_LOW) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
	}

	/**
	 * 点击物理按钮的事件处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so back moves through the page history while there is
		// any and otherwise falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
