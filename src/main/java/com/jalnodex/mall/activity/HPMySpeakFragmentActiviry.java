/*
 * Shows the signed-in user's posts, replies and edit page in a pull-to-refresh WebView. onCreate
 * first binds the views, then builds the three page addresses from the stored uid, and only then
 * configures the WebView and loads the current address. That order matters: setupWebView needs
 * webView from initViews and currentUrl from initUrls. The click, refresh and retry listeners and
 * the web clients each receive this activity. Because most fields are package-private, classes in
 * the same package can read and change them.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.net.ApiParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

/**
 * Description : 我的发言页
 */
public class HPMySpeakFragmentActiviry extends BaseActivity {

	private ApiParams request = null;// Http请求
	boolean pageLoaded = false;
	
	PullToRefreshWebView refreshWebView;
	/** WebView */
	WebView webView;
	/** 请求链接 */
	String mySpeakUrl, editUrl, replyUrl, currentUrl;
	/** 返回按钮 */
	private LinearLayout backLayout;
	/** 我的发言 */
	TextView myPostText;
	/** 我的回复 */
	TextView myReplyText;
	/** 编辑 */
	TextView editText;
	/** 网络异常 */
	RelativeLayout errorView;
	/**
	 * Starts false and is not read or changed anywhere in this class.
	 */
	private boolean started = false;
	
	/**
	 * Both web clients are built from this activity at field initialisation and attached to the
	 * WebView in setupWebView.
	 */
	private WebViewClient webViewClient = new SpeakWebViewClient(this);
	
	private final WebChromeClient webChromeClient = new SpeakChromeClient(this);
	
	private View.OnClickListener clickListener = new SpeakClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_my_speak);

		// The views must be bound before setupWebView runs, or webView is still null when it is
		// configured.
		initViews();
		initUrls();
		setupWebView();
	}

	private void initUrls() {
		// The same uid is the last path segment of all three addresses.
		String uid = PreferenceHelper.getUserField("uid");
		mySpeakUrl = "http://m.shop.example/home/Community/mySpeak/uid/" + uid;
		editUrl = "http://m.shop.example/home/Community/editMySpeak/uid/" + uid;
		replyUrl = "http://m.shop.example/home/Community/myReplay/uid/" + uid;
		// The first page shown is the user's own posts.
		currentUrl = mySpeakUrl;
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.ll_my_speak_back);
		myPostText = (TextView) findViewById(R.id.tv_my_speak_my_post);
		myReplyText = (TextView) findViewById(R.id.tv_my_speak_my_reply);
		editText = (TextView) findViewById(R.id.tv_my_speak_edit);
		
		errorView = (RelativeLayout) findViewById(R.id.err_view);
		refreshWebView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webview);
		// Only a pull down from the top starts a refresh.
		refreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// All settings and page loads go to the WebView that sits inside the pull-to-refresh
		// container.
		webView = refreshWebView.getRefreshableView();
		
		refreshWebView.setOnRefreshListener(new SpeakRefreshListener(this));
		errorView.setOnClickListener(new SpeakRetryListener(this));
		backLayout.setOnClickListener(clickListener);
		myPostText.setOnClickListener(clickListener);
		myReplyText.setOnClickListener(clickListener);
		editText.setOnClickListener(clickListener);
	}

	/**
	 * 设置WebView
	 **/
	@SuppressLint("NewApi") final void setupWebView() {
		// The progress dialog opens before the page request begins.
		showProgressDialog();
		// With LOAD_NO_CACHE each load fetches the page from the network instead of a stored copy.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		// Together with the wide viewport on the next line, this fits the page width to the
		// screen.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		//开放WebView支持打开新窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		//关闭本地缓存功能
		webView.getSettings().setAppCacheEnabled(false);
		// The page load starts before the zoom level below has been chosen.
		webView.loadUrl(currentUrl);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		/*根据屏幕分辨率设置webview的缩放大小*/
		int density = metrics.densityDpi;
		// Low density maps to CLOSE, medium to MEDIUM and high to FAR; any other density, such as
		// extra-high, keeps the WebView's default zoom.
		if (density == DisplayMetrics.DENSITY_LOW) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (density == DisplayMetrics.DENSITY_MEDIUM) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (density == DisplayMetrics.DENSITY_HIGH) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
	}

}
