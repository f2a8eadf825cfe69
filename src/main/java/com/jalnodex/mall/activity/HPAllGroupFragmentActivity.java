/*
 * Shows the all-groups page for the current user's uid in a WebView with caching off and
 * JavaScript on. In-page http links are handed to other activities through an implicit intent
 * instead of being followed.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseFragmentActivity;
import com.jalnodex.mall.net.ApiConfig;

/**
 * 全部小组（排行榜）页：网页显示，页内链接换成jalnodex开头后交由系统打开
 */
public class HPAllGroupFragmentActivity extends BaseFragmentActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_all_group);
		findViewById(R.id.ll_community_details_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("http")) {
					Intent intent = new Intent();
					intent.setData(Uri.parse("jalnodex" + url.substring(url.indexOf("http") + "http".length())));
					startActivity(intent);
				}
				// Returning true for every url means the WebView never navigates by itself, so
				// non-http links are simply dropped.
				return true;
			}
		});
		// The group index url with "/group/index" swapped for "/group/all", followed by "/uid/"
		// and the stored uid.
		webView.loadUrl(ApiConfig.GROUP_INDEX_URL.replace("/group/index", "/group/all") + "/uid/" + PreferenceHelper.getUserField("uid"));
	}
}
