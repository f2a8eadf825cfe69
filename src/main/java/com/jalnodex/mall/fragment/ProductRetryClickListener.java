/*
 * Retry action for the product detail error layout: hides it, then shows only the current tab's
 * web view and loads that tab's stored link.
 */
package com.jalnodex.mall.fragment;

import android.view.View;

class ProductRetryClickListener implements View.OnClickListener {
	final HPProdructDetailChildFragment fragment;
	
	ProductRetryClickListener(HPProdructDetailChildFragment f) {
		super();
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		fragment.errorLayout.setVisibility(View.GONE);
		// ProductTabClickListener sets currentTab to 1–4; any other value only hides the error
		// layout and loads nothing.
		switch (fragment.currentTab) {
		case 1:
			fragment.webView1.setVisibility(View.VISIBLE);
			fragment.webView2.setVisibility(View.GONE);
			fragment.webView3.setVisibility(View.GONE);
			fragment.webView4.setVisibility(View.GONE);
			// Unlike a tab click, which reloads the view, retry loads the link saved when the tab
			// was chosen.
			fragment.loadWebView(fragment.webView1, fragment.firstTabLink);
			break;
		case 2:
			fragment.webView1.setVisibility(View.GONE);
			fragment.webView2.setVisibility(View.VISIBLE);
			fragment.webView3.setVisibility(View.GONE);
			fragment.webView4.setVisibility(View.GONE);
			fragment.loadWebView(fragment.webView2, fragment.secondTabLink);
			break;
		case 3:
			fragment.webView1.setVisibility(View.GONE);
			fragment.webView2.setVisibility(View.GONE);
			fragment.webView3.setVisibility(View.VISIBLE);
			fragment.webView4.setVisibility(View.GONE);
			fragment.loadWebView(fragment.webView3, fragment.thirdTabLink);
			break;
		case 4:
			fragment.webView1.setVisibility(View.GONE);
			fragment.webView2.setVisibility(View.GONE);
			fragment.webView3.setVisibility(View.GONE);
			fragment.webView4.setVisibility(View.VISIBLE);
			fragment.loadWebView(fragment.webView4, fragment.fourthTabLink);
			break;
		default:
			break;
		}
	}
}
