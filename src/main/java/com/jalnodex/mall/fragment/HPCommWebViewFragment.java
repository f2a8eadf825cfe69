/*
 * Shows a web page inside a pull-to-refresh WebView. The URL travels in the fragment arguments and
 * onCreate restores it. Each onCreateView inflates the layout, limits pulling to the top edge,
 * configures the WebView, loads the URL and sets a default zoom from the screen density.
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

public class HPCommWebViewFragment extends Fragment {

	private View rootView;
	private PullToRefreshWebView refreshWebView;
	WebView webView;
	private Context context;
	private String url;
	/**
	 * The client is created as a field around this fragment and is set on the WebView in
	 * initWebView.
	 */
	private WebViewClient webViewClient = new CommWebViewClient(this);

	public static Fragment newInstance(String url) {
		HPCommWebViewFragment fragment = new HPCommWebViewFragment();
		fragment.url = url;
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Updates both the field and the arguments so the value survives recreation. It does not
	 * reload the page; the new URL is used on the next initWebView. Arguments must exist, so the
	 * fragment must come from newInstance.
	 */
	public void setUrl(String url) {
		this.url = url;
		getArguments().putString("url", url);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		url = getArguments().getString("url");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated again on every call; nothing is reused across view recreation.
		rootView = inflater.inflate(R.layout.fragment_hp_my_speak_content, null);
		refreshWebView = (PullToRefreshWebView) rootView.findViewById(R.id.pull_refresh_webview);
		// Refresh can only be pulled down from the top of the page.
		refreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		webView = refreshWebView.getRefreshableView();
		initWebView();
		return rootView;
	}

	public void initWebView() {
		// With caching off, every load goes to the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.loadUrl(url);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;
		// Only the exact low, medium and high densities change the zoom. Any other value, such as
		// 320 for xhdpi, matches no branch and keeps the default.
		if (densityDpi == DisplayMetrics.DENSITY_LOW) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
