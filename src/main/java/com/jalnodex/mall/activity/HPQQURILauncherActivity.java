/*
 * Opens a pushed link inside a web view. parseIntent turns a custom-scheme URI into an http
 * address, but only when the URI's host is in OWN_HOSTS, and it takes the page title from the
 * query. initViews then sets up the title bar, a thin progress bar, cache and scaling settings,
 * and loads that address. Pages whose path contains "goddess" carry the stored uid and are
 * reloaded on every resume, so the uid they send stays current. The back key steps through the web
 * history first.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 官方推送广告
 * 
 */
public class HPQQURILauncherActivity extends BaseActivity {
	private  TextView titleView;
	RelativeLayout errorView;
	WebView webView;
	ProgressBar progressBar;
	  private String title;
	  /**
	   * The http address built from rawPath; it is null when the intent has no URI or the URI is
	   * not accepted.
	   */
	  String url;
	  /**
	   * The URI text after the leading "jalnodex", kept so onResume can rebuild the address; it
	   * stays null when the URI is not accepted.
	   */
	  private String rawPath;
	/** 应用自己的网页主机：只载入这些主机的链接 */
	static final List<String> OWN_HOSTS = Arrays.asList("m.mall.example", "m.shop.example", "m.store.example",
			"api.mall.example", "api.shop.example", "api.store.example");
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// parseIntent must come before initViews, which reads title and url.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_hpqq_launcher);

		// 1.获取scheme
		this.parseIntent();
		// 2.初始化活动
		this.initViews();
	}
	
	private void parseIntent(){
	    Intent intent = getIntent();
		 
		String scheme = intent.getScheme();
        Uri uri = intent.getData();
        // The title is taken from the query whatever the scheme or host.
        if(null != uri){
       	 title = uri.getQueryParameter("title");
        }
        // A missing URI becomes an empty string, which fails the prefix test and leaves url unset.
        String strUri = null != uri ? uri.toString() : "";
        if(strUri.startsWith("jalnodex") && OWN_HOSTS.contains(uri.getHost())){
        	rawPath = strUri.substring(strUri.indexOf("jalnodex")+"jalnodex".length(),strUri.length());
            // The uid is appended with "&", so such a path is expected to carry a query string
            // already.
            if(rawPath.contains("goddess")){
            	url = "http" + rawPath + "&uid="+PreferenceHelper.getUserField("uid");
            }else{
            	url = "http"+ rawPath;
            }
        }

		System.out.println("scheme:" + scheme);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // webView is set in initViews during onCreate, and rawPath only for accepted URIs; pages
        // without "goddess" are not reloaded here.
        if(webView!=null && rawPath!=null){
            if(rawPath.contains("goddess")){
                // Rebuilt from rawPath rather than appended to url, so the uid is never added
                // twice.
                url = "http" + rawPath + "&uid="+PreferenceHelper.getUserField("uid");
                webView.loadUrl(url);
            }
        }
    }

private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_head_title);
		titleView.setText(title);
		findViewById(R.id.tv_back).setOnClickListener(clickListener);
		findViewById(R.id.img_back).setOnClickListener(clickListener);
		
		errorView = (RelativeLayout) findViewById(R.id.err_view);
		webView = (WebView) findViewById(R.id.progress_webview);

		// 读取进度条
		progressBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleHorizontal);
		// 设置进度条位置
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 5, 0, 0));
		// 设置进度条样式
		progressBar.setProgressDrawable(this.getResources().getDrawable(
				R.drawable.btn_progress_webview));

		// 把进度条添加到webView中
		webView.addView(progressBar);
		WebSettings ws = webView.getSettings();
		// 设置DOM storge可用.
		ws.setDomStorageEnabled(true);
		ws.setAppCacheEnabled(true);
		String cacheDirPath = getApplicationContext().getDir("cache",
				Context.MODE_PRIVATE).getPath();
		ws.setAppCachePath(cacheDirPath);
		// Any cached copy is used, whatever its age; the network is used only when no copy exists.
		ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		ws.setJavaScriptEnabled(true);
		// 自动打开windkow
		ws.setJavaScriptCanOpenWindowsAutomatically(true);

		// 自动适应分辨率
		ws.setLoadWithOverviewMode(true);
		// Together with overview mode, the wide viewport lets a page laid out for a wider screen
		// zoom out to fit this one.
		ws.setUseWideViewPort(true);

		webView.setWebViewClient(viewClient);

		webView.setWebChromeClient(chromeClient);

		webView.getSettings().setAppCacheEnabled(true);

		webView.loadUrl(url);

		// 根据屏幕密度设置默认缩放
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Low density maps to CLOSE, medium to MEDIUM and high to FAR; any other density keeps the
		// web view's default zoom.
		int density = metrics.densityDpi;
		if (density == DisplayMetrics.DENSITY_LOW) {
			webView.getSettings().setDefaultZoom(
					WebSettings.ZoomDensity.CLOSE);
		} else if (density == DisplayMetrics.DENSITY_MEDIUM) {
			webView.getSettings().setDefaultZoom(
					WebSettings.ZoomDensity.MEDIUM);
		} else if (density == DisplayMetrics.DENSITY_HIGH) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
		
		errorView.setOnClickListener(new URILauncherRetryClickListener(this));
	}

	/**
	 * The listeners and clients are fields initialized when the activity is constructed, so they
	 * exist when initViews runs from onCreate.
	 */
	private View.OnClickListener clickListener = new URILauncherBackClickListener(
			this);
	private final WebChromeClient chromeClient = new URILauncherChromeClient(
			this);
	private WebViewClient viewClient = new URILauncherWebViewClient(this);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the page history; only when there is no history is the key
		// handled as usual.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
