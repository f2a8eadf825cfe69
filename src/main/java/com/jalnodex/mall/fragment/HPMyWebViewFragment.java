/*
 * Hosts a pull-to-refresh WebView whose address comes from setUrl or setBackupUrl, chosen in
 * initWebView according to the urlType given to newInstance. initWebView runs from onCreateView,
 * so the setters must be called before the view is created; later calls change the fields but do
 * not reload. Page events go to a MyWebViewClient built with this fragment, and the default zoom
 * follows the screen density.
 */
package com.jalnodex.mall.fragment;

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

import com.jalnodex.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

public class HPMyWebViewFragment extends Fragment {

	private View rootView;
	private String url;
	private PullToRefreshWebView refreshWebView;
	WebView webView;
	private Context context;
	private String urlType;
	private String backupUrl;
	private WebViewClient webViewClient = new MyWebViewClient(this);

	/**
	 * urlType is kept only in the field, not in an arguments Bundle, so only instances made here
	 * carry it.
	 */
	public static Fragment newInstance(String urlType) {
		HPMyWebViewFragment fragment = new HPMyWebViewFragment();

		fragment.urlType = urlType;
		return fragment;
	}

	public void setUrl(String u) {
		url = u;
	}

	public void setBackupUrl(String u) {
		backupUrl = u;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Shares the fragment_hp_my_speak_content layout with the speak page, so
		// pull_refresh_webview must stay in that layout for both fragments.
		rootView = inflater.inflate(R.layout.fragment_hp_my_speak_content, null);
		refreshWebView = (PullToRefreshWebView) rootView
				.findViewById(R.id.pull_refresh_webview);
		refreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		webView = refreshWebView.getRefreshableView();
		initWebView();
		return rootView;
	}

	/**
	 * Needs webView, which onCreateView assigns just before calling this; a call made before the
	 * view exists throws NullPointerException.
	 */
	public void initWebView() {

		// 不使用缓存,始终从网络加载
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 允许javascript
		webView.getSettings().setJavaScriptEnabled(true);
		// 支持自动适配大小
		webView.getSettings().setLoadWithOverviewMode(true);
		// 将图片调整到适合webview的大小
		webView.getSettings().setUseWideViewPort(true);

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		webView.setWebViewClient(webViewClient);
		// 允许javascript自动打开窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		if ("".equals(urlType)) {
			webView.loadUrl(url);
		} else if("".equals(urlType)) {
			webView.loadUrl(backupUrl);
		}
		// - 通过手机dpi,设置显示比例
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int mDensity = metrics.densityDpi;
		// Same density mapping as the speak page: low maps to CLOSE, medium to MEDIUM and high to
		// FAR, while any other density keeps the default zoom.
		if (mDensity == DisplayMetrics.DENSITY_LOW) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == DisplayMetrics.DENSITY_HIGH) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
}
