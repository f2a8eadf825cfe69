/*
 * WebView preset with JavaScript on, no cache and network images blocked; it wires its own web,
 * chrome and long-click handlers, each built with this view.
 */
package com.jalnodex.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 应用内网页控件：启用JavaScript，页面载入完成后才显示网络图片，页内链接交给应用的jalnodex地址处理，屏蔽长按
 */
public class CQWebView extends WebView {

	final Context context;
	/** 页面载入完成前屏蔽网络图片，CQWebViewClient在载入完成后放开 */
	boolean blockImages = true;

	public CQWebView(Context context) {
		this(context, null);
	}

	public CQWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes every load go to the network instead of reusing cached responses.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setBlockNetworkImage(true);
		setWebViewClient(new CQWebViewClient(this));
		setWebChromeClient(new CQWebChromeClient(this));
		setOnLongClickListener(new CQWebLongClickListener(this));
	}
}
