/*
 * Routes web view navigation. Mail, map and phone links open through an ACTION_VIEW intent, and
 * http and https links are rewritten to a jalnodex scheme URL and launched as intents. Because
 * every URL is overridden, the web view never loads a clicked link itself. When a page finishes,
 * it turns network image loading back on if the owning CQWebView's blockImages flag is set, and
 * clears that flag.
 */
package com.jalnodex.mall.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CQWebViewClient extends WebViewClient {
	
	final CQWebView        webView;

	CQWebViewClient(CQWebView webView){
		this.webView = webView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
				
		// Images held back during loading are allowed once the page is done; clearing the flag
		// makes this happen once per blocked load.
		if(this.webView.blockImages){
			view.getSettings().setBlockNetworkImage(false);
			this.webView.blockImages = false;
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	// Hands mailto/geo/tel links to the system and rewrites http(s) links to the jalnodex scheme.
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("mailto:") || url.startsWith("geo:")
				|| url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			this.webView.context.startActivity(intent);
		}else if (url.startsWith("http:")) {			
			
			String jalnodexUrl = "jalnodex" +url.substring(url.indexOf("http")+"http".length(), url.length());
			Intent intent=new Intent();
			intent.setData(Uri.parse(jalnodexUrl));			
			this.webView.context.startActivity(intent);
		}
		if (url.startsWith("https")) {
			String jalnodexUrl = "jalnodex" +url.substring(url.indexOf("https")+"https".length(), url.length());
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jalnodexUrl));
			this.webView.context.startActivity(intent);
		}
		// True for every URL, including schemes matched by no branch, so the web view never loads
		// the link itself.
		return true;
	}
}
