/*
 * Shows reply details for a post in a pull-to-refresh WebView set up for cached loading. The
 * factory puts the URL into the arguments bundle, and onCreate reads it back when arguments exist.
 * onCreateView configures settings and the cache and database directories. It then attaches
 * ReplyDetailsWebViewClient and ReplyDetailsChromeClient, loads the URL and installs
 * ReplyDetailsLongClickListener. The context captured in onCreate is needed by onCreateView to get
 * the app directories, so the two must run in that lifecycle order.
 */
package com.jalnodex.mall.fragment;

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
 * 回复详情 ,帖子的回复处理
 * 
 */
public class HPReplyDetailsFragment extends Fragment {

	private PullToRefreshWebView refreshWebView;
	WebView webView;
	Context context;
	private View rootView;

	/**
	 * This default applies only when newInstance is bypassed; newInstance overwrites it, even with
	 * null, and keeps its url in the arguments, which onCreate reads back.
	 */
	private String url = "http://163.com/";
	private WebViewClient webViewClient = new ReplyDetailsWebViewClient(this);
	private final WebChromeClient webChromeClient = new ReplyDetailsChromeClient(this);

	public static Fragment newInstance(String url) {
		HPReplyDetailsFragment f = new HPReplyDetailsFragment();
		f.url = url;
		Bundle args = new Bundle();
		args.putString("url", url);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			url = getArguments().getString("url");
		}
		this.context = super.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_hp_reply_details_content,
				null);
		refreshWebView = (PullToRefreshWebView) rootView
				.findViewById(R.id.pull_refresh_webview);

		refreshWebView.setMode(Mode.PULL_FROM_START);

		webView = refreshWebView.getRefreshableView();

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// A cached copy is used whenever one exists, even if it is stale; the network is used only
		// when nothing is cached.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		// Images from the network are not fetched while this flag is set.
		webSettings.setBlockNetworkImage(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setRenderPriority(RenderPriority.HIGH);

		// MODE_PRIVATE makes getDir create the directory if it is missing, private to the app.
		String cacheDirPath = context.getDir("netCache", Context.MODE_PRIVATE).getAbsolutePath(); // 保存在app中
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCachePath(cacheDirPath);
		// 1024 × 1024 × 5 = 5,242,880 bytes caps the application cache at 5 MB.
		webSettings.setAppCacheMaxSize(1024 * 1024 * 5);

		// HTML5 API flags
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// HTML5 API path
		String databasePath = context.getDir("databases", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(databasePath);

		// Both clients are attached before loadUrl, so callbacks for the first page reach them.
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);

		webView.loadUrl(this.url);
		webView.setOnLongClickListener(new ReplyDetailsLongClickListener(this));

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}



}
