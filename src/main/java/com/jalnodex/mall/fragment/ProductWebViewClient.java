/*
 * Web view client for the product detail tabs: shows the error layout on load failure and replaces
 * link clicks with intents chosen by URL scheme.
 */
package com.jalnodex.mall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProductWebViewClient extends WebViewClient {
	final HPProdructDetailChildFragment fragment;
	
	ProductWebViewClient(HPProdructDetailChildFragment f) {
		super();
		fragment = f;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		fragment.errorLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		String prefix = "";
		String content = "";
		// mailto:, geo: and tel: links go straight to ACTION_VIEW with the URL unchanged.
		if (!url.startsWith("mailto:") && !url.startsWith("geo:")
				&& !url.startsWith("tel:")) {
			// "http:" never matches an https URL, so at most one branch below runs; other schemes
			// such as ftp run neither.
			if (url.startsWith("http:")) {
				prefix = "http";
				content = "jalnodex" + url.substring(url.indexOf(prefix) + prefix.length(), url.length());

				Intent intent = new Intent();
				intent.setData(Uri.parse(content));
				fragment.context.startActivity(intent);
				fragment.getActivity().finish();
			}
			if (url.startsWith("https")) {
				prefix = "https";
				content = "jalnodex" + url.substring(url.indexOf(prefix) + prefix.length(), url.length());
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(content));
				fragment.context.startActivity(intent);
			}
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			fragment.context.startActivity(intent);
		}
		return true;
	}

}
