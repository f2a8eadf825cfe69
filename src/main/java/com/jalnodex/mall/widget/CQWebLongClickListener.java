/*
 * Consumes every long click on the CQWebView by returning true, so no default long-press action
 * follows.
 */
package com.jalnodex.mall.widget;

import android.view.View;

class CQWebLongClickListener implements View.OnLongClickListener {
	
	final CQWebView       webView;

	CQWebLongClickListener(CQWebView webView){
		this.webView = webView;
	}
	
	@Override
	public boolean onLongClick(View v) {		
		return true;
	}

}
