/*
 * Shows a web page in a pull-to-refresh web view with JavaScript, DOM storage, a database and an
 * app cache kept in app-private directories, and with network images blocked. newInstance supplies
 * the URL and a context. onCreate replaces that context with the host activity before onCreateView
 * uses it for the cache paths. Web, chrome and long-click handling go to helper classes that are
 * given this fragment.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnodex.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

public class HPGoddnessGuideFragment extends Fragment {
	
	private View rootView;
	WebView webView;
	private PullToRefreshWebView refreshView;
	
	/**
	 * Default page, used only when the fragment is made without newInstance setting a URL.
	 */
	private String url = "http://163.com/";
	Context context;

	private WebViewClient webViewClient = new GuideWebViewClient(this);
	
	private final WebChromeClient chromeClient = new GuideChromeClient(this);
	
	public static Fragment newInstance(String url, Context context) {
		HPGoddnessGuideFragment fragment = new HPGoddnessGuideFragment();
		fragment.url = url;
		fragment.context = context;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the context from newInstance with the attached activity, which onCreateView
		// then uses for getDir.
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_hp_goddness_guide_content, null);
		refreshView = (PullToRefreshWebView) rootView.findViewById(R.id.pull_refresh_webview);
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		webView = refreshView.getRefreshableView();
		
		WebSettings settings = webView.getSettings();
		
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setAllowFileAccess(true); // 设置可以访问文件
		settings.setBuiltInZoomControls(false); // 关闭内置缩放控件
		settings.setBlockNetworkImage(true); // 不加载网络图片
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// getDir with MODE_PRIVATE creates the app-private directory if it is missing.
		String cacheDirPath = context.getDir("netCache", Context.MODE_PRIVATE).getAbsolutePath();
		settings.setAppCacheEnabled(true);
		settings.setAppCachePath(cacheDirPath);
		// App cache limit: 5 * 1024 * 1024 = 5,242,880 bytes, that is 5 MB.
		settings.setAppCacheMaxSize(5 * 1024 * 1024);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE).getPath());
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(chromeClient);
		webView.loadUrl(url);

		webView.setOnLongClickListener(new GuideLongClickListener(this));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
