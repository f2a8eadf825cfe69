/*
 * WebView that overlays a thin horizontal ProgressBar at its top, fed by the page load progress,
 * and routes long clicks to its own listener.
 */
package com.jalnodex.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带载入进度条的网页控件：进度到100时隐藏进度条，屏蔽长按
 */
public class ProgressWebView extends WebView {

	private final ProgressBar progressBar;

	public ProgressWebView(Context context) {
		this(context, null);
	}

	@SuppressWarnings("deprecation")
	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// WebView lays out its children with AbsoluteLayout parameters, so the bar is placed at
		// 0,0 with full width and a height of 5px.
		progressBar.setLayoutParams(new android.widget.AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 5, 0, 0));
		addView(progressBar);
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden, and any lower value shows it again, so a new load
				// brings it back.
				progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
				progressBar.setProgress(newProgress);
				super.onProgressChanged(view, newProgress);
			}
		});
		setOnLongClickListener(new ProgressWebViewLongClickListener(this));
	}
}
