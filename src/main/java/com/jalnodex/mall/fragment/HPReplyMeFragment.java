/*
 * Shows replies addressed to the user in a pull-to-refresh WebView set up for cached loading.
 * newInstance keeps the URL only in the field, and onCreate only captures the activity as the
 * context. onCreateView uses that context for the cache and database directories and configures
 * the settings. It then attaches ReplyMeWebViewClient and ReplyMeChromeClient, loads the URL and
 * installs ReplyMeLongClickListener, each of which receives this fragment.
 */
package com.jalnodex.mall.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnodex.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

/**
 * 回复我的,回复别人的回复处理
 * 
 */
@SuppressLint("NewApi")
public class HPReplyMeFragment extends Fragment {

	private PullToRefreshWebView refreshWebView;
	WebView webView;
	Context context;
	private View rootView;

	private String url = "http://163.com/";
	private WebViewClient webViewClient = new ReplyMeWebViewClient(this);
	private final WebChromeClient webChromeClient = new ReplyMeChromeClient(this);

	public static Fragment newInstance(String url) {
		HPReplyMeFragment f = new HPReplyMeFragment();
		f.url = url;
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = super.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_hp_reply_me_content,
				null);
		refreshWebView = (PullToRefreshWebView) rootView
				.findViewById(R.id.pull_refresh_webview);

		// Only a pull down from the top starts a refresh.
		refreshWebView.setMode(Mode.PULL_FROM_START);

		webView = refreshWebView.getRefreshableView();

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// Cached content is preferred, even when stale; the network is used only on a cache miss.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		// Network images are not fetched while this flag is on.
		webSettings.setBlockNetworkImage(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setRenderPriority(RenderPriority.HIGH);

		// getDir with MODE_PRIVATE creates a private app directory if it does not exist yet.
		String cacheDirPath = context.getDir("netCache", Context.MODE_PRIVATE).getAbsolutePath(); // 保存在app中
		// The application cache lives in the private netCache directory and is capped at 1024 ×
		// 1024 × 5 = 5,242,880 bytes.
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCachePath(cacheDirPath);
		webSettings.setAppCacheMaxSize(1024 * 1024 * 5);

		// HTML5 API flags
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// HTML5 API path
		String databasePath = context.getDir("databases", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(databasePath);

		// The clients are set before loadUrl, so the first load's callbacks go to them.
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);

		webView.loadUrl(this.url);
		webView.setOnLongClickListener(new ReplyMeLongClickListener(this));

		return rootView;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}




}
