/*
 * Shows a member-center page from one URL in a pull-to-refresh WebView. newInstance and setUrl
 * both keep the URL in the arguments bundle, and onCreate reads it back, so the URL survives
 * recreation. setUrl needs an instance built by newInstance, since it writes into getArguments().
 * onCreateView inflates the content layout, takes the inner WebView and calls initWebView.
 * initWebView applies the settings, attaches MemberCenterWebViewClient and loads the URL.
 * MemberCenterRetryClickListener handles taps on the error view.
 */
package com.jalnodex.mall.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.jalnodex.mall.R;
import com.jalnodex.mall.exbase.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

/**
 * 会员中心界面
 *
 */
public class HPQQMemberCenterFragment extends BaseFragment {

	private PullToRefreshWebView refreshWebView;
	WebView webView;
	RelativeLayout errorView;
	private Context context;
	private View rootView;
	private String url;

	private WebViewClient webViewClient = new MemberCenterWebViewClient(this);

	public static Fragment newInstance(String url) {
		HPQQMemberCenterFragment f = new HPQQMemberCenterFragment();
		f.url = url;
		Bundle args = new Bundle();
		args.putString("url", url);
		f.setArguments(args);
		return f;
	}
	
	public void setUrl(String url){
		this.url = url;
		// This only stores the URL; a WebView that already exists is not reloaded. The new value
		// takes effect the next time onCreateView runs initWebView.
		getArguments().putString("url", url);
	}

	/**
	 * 创建 fragment
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = super.getActivity();
		this.url = getArguments().getString("url");
	}

	/**
	 * 创建 fragment的View
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_hp_my_speak_content,
				null);
		errorView = (RelativeLayout) rootView.findViewById(R.id.err_view);
		refreshWebView = (PullToRefreshWebView) rootView
				.findViewById(R.id.pull_refresh_webview);

		// Refresh is allowed only by pulling from the top.
		refreshWebView.setMode(Mode.PULL_FROM_START);

		webView = refreshWebView.getRefreshableView();

		// webView must already be taken from refreshWebView before this, because
		// initWebView reads it.
		initWebView();

		errorView.setOnClickListener(new MemberCenterRetryClickListener(this));

		return rootView;
	}

	@SuppressLint("NewApi")
	public void initWebView() {
		WebSettings webSettings = webView.getSettings();
		// With no cache, each load fetches the page from the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(webViewClient);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.loadUrl(this.url);

		// 获取手机屏幕大小的dpi
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;
		// Zoom is picked from the screen density. A DENSITY_HIGH (240 dpi) screen gets FAR.
		// Densities other than low, medium or high leave the zoom untouched.
		if (densityDpi == DisplayMetrics.DENSITY_LOW) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			webView.getSettings()
					.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}



}
