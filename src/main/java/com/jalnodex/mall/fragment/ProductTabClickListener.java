/*
 * Switches the product detail page between its four tabs. Each branch records the chosen tab in
 * currentTab, copies that tab's link from the product bean, restyles all four tab headers and
 * shows only the matching web view before reloading it. ProductRetryClickListener later reads
 * currentTab and the saved link to recover from a load error.
 */
package com.jalnodex.mall.fragment;

import android.graphics.Color;
import android.view.View;

import com.jalnodex.mall.R;

class ProductTabClickListener implements View.OnClickListener {
	final HPProdructDetailChildFragment fragment;
	
	ProductTabClickListener(HPProdructDetailChildFragment f) {
		super();
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_tab_1:
			fragment.currentTab = 1;
			// Tab n reads wapInfo entry n-1, so tab 4 needs at least four entries, and
			// productDetailBean must be loaded before any tab is tapped.
			fragment.firstTabLink = fragment.productDetailBean.getWapInfo().get(0).getLink();
			// The chosen tab gets white text (#ffffff) and a visible underline; the other three
			// get purple text (#8a1dfa) and no underline.
			fragment.tabText1.setTextColor(Color.parseColor("#ffffff"));
			fragment.tabLine1.setVisibility(View.VISIBLE);
			fragment.tabText2.setTextColor(Color.parseColor("#8a1dfa"));
			fragment.tabLine2.setVisibility(View.GONE);
			fragment.tabText3.setTextColor(Color.parseColor("#8a1dfa"));
			fragment.tabLine3.setVisibility(View.GONE);
			fragment.tabText4.setTextColor(Color.parseColor("#8a1dfa"));
			fragment.tabLine4.setVisibility(View.GONE);
			// Exactly one web view is visible at a time; hidden views are only set GONE, so each
			// keeps its own page.
			fragment.webView1.setVisibility(View.VISIBLE);
			fragment.webView2.setVisibility(View.GONE);
			fragment.webView3.setVisibility(View.GONE);
			fragment.webView4.setVisibility(View.GONE);
			// reload() refreshes whatever page this view last held; the link saved above is not
			// loaded here.
			fragment.webView1.reload();
			break;
		case R.id.rl_tab_2:
			fragment.currentTab = 2;
			
			// Example: tapping tab 2 sets currentTab to 2 and stores the link of
			// getWapInfo().get(1) in secondTabLink.
			fragment.secondTabLink = fragment.productDetailBean.getWapInfo().get(1).getLink();
			fragment.tabText1.setTextColor(Color.parseColor("#8a1dfa"));
			fragment.tabLine1.setVisibility(View.GONE);
			fragment.tabText2.setTextColor(Color.parseColor("#ffffff"));
			fragment.tabLine2.setVisibility(View.VISIBLE);
			fragment.tabText3.setTextColor(Color.parseColor("#8a1dfa"));
			fragment.tabLine3.setVisibility(View.GONE);
			fragment.tabText4.setTextColor(Color.parseColor("#8a1dfa"));
			fragment.tabLine4.setVisibility(View.GONE);
			fragment.webView1.setVisibility(View.GONE);
			fragment.webView2.setVisibility(View.VISIBLE);
			fragment.webView3.setVisibility(View.GONE);
			fragment.webView4.setVisibility(View.GONE);
			fragment.webView2.reload();
			break;
		case R.id.rl_tab_3:
			fragment.currentTab = 3;
			fragment.thirdTabLink = fragment.productDetailBean.getWapInfo().get(2).getLink();
			fragment.tabText1.setTextColor(Color.parseColor("#8a1dfa"));
			fragment.tabLine1.setVisibility(View.GONE);
			fragment.tabText2.setTextColor(Color.parseColor("#8a1dfa"));
			fragment.tabLine2.setVisibility(View.GONE);
			fragment.tabText3.setTextColor(Color.parseColor("#ffffff"));
			fragment.tabLine3.setVisibility(View.VISIBLE);
			fragment.tabText4.setTextColor(Color.parseColor("#8a1dfa"));
			fragment.tabLine4.setVisibility(View.GONE);
			fragment.webView1.setVisibility(View.GONE);
			fragment.webView2.setVisibility(View.GONE);
			fragment.webView3.setVisibility(View.VISIBLE);
			fragment.webView4.setVisibility(View.GONE);
			fragment.webView3.reload();
			break;
		case R.id.rl_tab_4:
			fragment.currentTab = 4;
			fragment.fourthTabLink = fragment.productDetailBean.getWapInfo().get(3).getLink();
			fragment.tabText1.setTextColor(Color.parseColor("#8a1dfa"));
			fragment.tabLine1.setVisibility(View.GONE);
			fragment.tabText2.setTextColor(Color.parseColor("#8a1dfa"));
			fragment.tabLine2.setVisibility(View.GONE);
			fragment.tabText3.setTextColor(Color.parseColor("#8a1dfa"));
			fragment.tabLine3.setVisibility(View.GONE);
			fragment.tabText4.setTextColor(Color.parseColor("#ffffff"));
			fragment.tabLine4.setVisibility(View.VISIBLE);
			fragment.webView1.setVisibility(View.GONE);
			fragment.webView2.setVisibility(View.GONE);
			fragment.webView3.setVisibility(View.GONE);
			fragment.webView4.setVisibility(View.VISIBLE);
			fragment.webView4.reload();
			break;
		}
	}

}
