/*
 * Ends the post-details pull-to-refresh once the page reports progress 100; lower progress values
 * are ignored.
 */
package com.jalnodex.mall.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PostDetailsChromeClient extends WebChromeClient {
	final HPPostDetailsFragment fragment;
	
	PostDetailsChromeClient(HPPostDetailsFragment f) {
		super();
		fragment = f;
	}
	
	 @Override
	 public void onProgressChanged(WebView view, int newProgress) {
         if(newProgress==100){
         	fragment.refreshView.onRefreshComplete();
         }
     }
}
