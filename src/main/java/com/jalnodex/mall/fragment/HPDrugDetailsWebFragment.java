/*
 * Shows one web page, given by URL, in a progress web view that prefers cached content, with a
 * zoom level picked from the screen density. newInstance stores the URL in the arguments and
 * onCreate reads it back. The page is requested when the view is built and again once the activity
 * is created.
 */
package com.jalnodex.mall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.jalnodex.mall.R;
import com.jalnodex.mall.widget.ProgressWebView;

public class HPDrugDetailsWebFragment extends Fragment{
	
	private View rootView;
	private String url;
	ProgressWebView webView;
	
	private WebViewClient webViewClient = new DrugWebViewClient(this);
	
	public static HPDrugDetailsWebFragment newInstance(String url){
		HPDrugDetailsWebFragment fragment = new HPDrugDetailsWebFragment();
		// url is kept in the arguments too, so a fragment recreated through the no-argument
		// constructor reads it back in onCreate.
		fragment.url = url;
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getArguments().getString("url");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_hp_webview_content, null);		
		webView = (ProgressWebView) rootView.findViewById(R.id.pull_refresh_webview);
		// LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it is stale and goes to the
		// network only when nothing is cached.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setVerticalScrollBarEnabled(false);
		webView.setVerticalScrollbarOverlay(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);
        webView.loadUrl(url);
        
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // Only the low, medium and high densities get a zoom level; any other density, xhdpi for
        // example, keeps the web view's default.
        if(mDensity == DisplayMetrics.DENSITY_LOW){
        	webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }else if(mDensity == DisplayMetrics.DENSITY_MEDIUM){
        	webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }else if(mDensity == DisplayMetrics.DENSITY_HIGH){
        	webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the page already requested there is requested again here.
		webView.loadUrl(url);
	}
	
	private void refresh(){
		
	}
}
