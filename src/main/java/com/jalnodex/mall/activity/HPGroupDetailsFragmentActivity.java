/*
 * Hosts a group details page where three tab views and one WebView share a single click listener.
 * onCreate wires the back, tab and publish views to GroupDetailsFragmentClickListener. It sets up
 * the WebView with no cache, JavaScript on and network images blocked, then taps the first tab so
 * a page loads at once. reloadPage loads whatever currentUrl holds, so currentUrl must be set
 * before it is called.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseFragmentActivity;

/**
 * 小组详情页（单个WebView）：三个页签共用一个WebView，切换时载入各自的地址
 */
public class HPGroupDetailsFragmentActivity extends BaseFragmentActivity {

	TextView allTab;
	TextView freshTab;
	TextView essenceTab;
	WebView webView;
	View progressView;
	/** 当前页签的地址 */
	String currentUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_group_details_fragment);
		View.OnClickListener clickListener = new GroupDetailsFragmentClickListener(this);
		findViewById(R.id.ll_community_details_back).setOnClickListener(clickListener);
		allTab = (TextView) findViewById(R.id.tv_community_details_all);
		freshTab = (TextView) findViewById(R.id.tv_community_details_fresh);
		essenceTab = (TextView) findViewById(R.id.tv_community_details_essence);
		allTab.setOnClickListener(clickListener);
		freshTab.setOnClickListener(clickListener);
		essenceTab.setOnClickListener(clickListener);
		findViewById(R.id.iv_community_details_publish).setOnClickListener(clickListener);
		progressView = findViewById(R.id.pb_community_details_loading);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		// 图片在页面载入完成后再显示（见GroupDetailsFragmentWebViewClient）
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new GroupDetailsFragmentWebViewClient(this));
		webView.setWebChromeClient(new GroupDetailsFragmentChromeClient(this));
		webView.setOnLongClickListener(new GroupDetailsFragmentLongClickListener(this));
		// performClick runs the shared listener for the first tab, so the first page goes through
		// the same handling as a later tap.
		allTab.performClick();
	}

	/** 载入当前页签的地址 */
	void reloadPage() {
		// Images are blocked again before every load, so each page's images stay deferred until
		// that page finishes, not only the first page's.
		webView.getSettings().setBlockNetworkImage(true);
		webView.loadUrl(currentUrl);
	}
}
