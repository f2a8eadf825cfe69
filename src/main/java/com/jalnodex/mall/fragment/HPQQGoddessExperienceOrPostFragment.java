/*
 * Shows a web page in a pull-to-refresh WebView and picks one of two URLs by a content-type
 * string. The factory stores the type in the arguments bundle, and setShoppingUrl and setForumUrl
 * add the two URLs there too. onCreate then reads all three back, so they survive recreation.
 * Those setters must run on an instance made by newInstance, because they write into
 * getArguments(). onCreateView builds the view and calls initWebView to configure and load the
 * page. GoddessWebViewClient and GoddessRetryClickListener, which handles taps on the error view,
 * both receive this fragment.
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
import android.widget.RelativeLayout;

import com.jalnodex.mall.R;
import com.jalnodex.mall.exbase.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

/**
 * qq女神 体验帖与贴子帖
 * 
 */
public class HPQQGoddessExperienceOrPostFragment extends BaseFragment {

	private PullToRefreshWebView refreshWebView;
	WebView webView;
	RelativeLayout errorView;
	private Context context;
	private View rootView;
	private String contentType;
	private String experienceUrl;
	private String postUrl;

	private WebViewClient webViewClient = new GoddessWebViewClient(this);

	public static Fragment newInstance(String contentType) {
		HPQQGoddessExperienceOrPostFragment f = new HPQQGoddessExperienceOrPostFragment();
		f.contentType = contentType;
		Bundle args = new Bundle();
		args.putString("contentType", contentType);
		f.setArguments(args);
		return f;
	}

	public void setShoppingUrl(String experienceUrl) {
		this.experienceUrl = experienceUrl;
		// Writing into the arguments bundle as well as the field keeps the URL after the fragment
		// is recreated.
		getArguments().putString("experienceUrl", experienceUrl);
	}

	public void setForumUrl(String postUrl) {
		this.postUrl = postUrl;
		getArguments().putString("postUrl", postUrl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = super.getActivity();
		// These reads overwrite the fields the factory and setters assigned directly, so the
		// bundle holds the values that count.
		contentType = getArguments().getString("contentType");
		experienceUrl = getArguments().getString("experienceUrl");
		postUrl = getArguments().getString("postUrl");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_hp_my_speak_content,
				null);
		errorView = (RelativeLayout) rootView.findViewById(R.id.err_view);
		refreshWebView = (PullToRefreshWebView) rootView
				.findViewById(R.id.pull_refresh_webview);

		// A refresh is triggered only by pulling down from the top.
		refreshWebView.setMode(Mode.PULL_FROM_START);

		webView = refreshWebView.getRefreshableView();

		// webView must be assigned before this, because initWebView reads it.
		initWebView();

		errorView.setOnClickListener(new GoddessRetryClickListener(this));

		return rootView;
	}

	public void initWebView() {
		WebSettings webSettings = webView.getSettings();
		// LOAD_NO_CACHE sends every load to the network instead of the WebView cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(webViewClient);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// The type is compared against two escaped string constants. A type matching neither loads
		// nothing, and the WebView stays empty.
		if ("\u4f53\u9a8c".equals(contentType)) {
			webView.loadUrl(this.experienceUrl);
		} else if ("\u5e16\u5b50".equals(contentType)) {
			webView.loadUrl(this.postUrl);
		}

		// 获取手机屏幕大小的dpi
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;
		// Default zoom follows screen density: low gives CLOSE, medium gives MEDIUM and high gives
		// FAR. Any other density, such as xhigh, keeps the WebView's own default.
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
