package com.jalnodex.mall.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPQQShoppingMallFragmentActivity;
import com.jalnodex.mall.activity.HPQQURILauncherActivity;
import com.jalnodex.mall.activity.HPQQURILauncherWithProgressbarActivity;
import com.jalnodex.mall.widget.CQWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UriLauncherTest {

	/** A jalnodex URI reaches the launcher its intent filter names, which loads it as http and routes its links back. */
	@Test
	public void uriLauncherRoutesItsUri() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("jalnodex://m.mall.example/index.php/page/help?title=Help"));
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertEquals(HPQQURILauncherWithProgressbarActivity.class.getName(), info.activityInfo.name);

		HPQQURILauncherWithProgressbarActivity activity = Robolectric.buildActivity(HPQQURILauncherWithProgressbarActivity.class, intent).setup().get();
		WebView webView = ((PullToRefreshWebView) activity.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
		assertEquals("http://m.mall.example/index.php/page/help?title=Help", shadowOf(webView).getLastLoadedUrl());
		assertEquals("Help", ((TextView) activity.findViewById(R.id.tv_head_title)).getText().toString());

		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://m.mall.example/index.php/goods/7");
		assertEquals("jalnodex://m.mall.example/index.php/goods/7", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	/** An https link in each web client starts one intent, with the jalnodex scheme. */
	@Test
	public void httpsLinkStartsOneJalnodexIntent() {
		Activity mall = Robolectric.buildActivity(HPQQShoppingMallFragmentActivity.class).setup().get();
		assertStartsOneJalnodexIntent(mall, ((PullToRefreshWebView) mall.findViewById(R.id.pull_refresh_webview)).getRefreshableView());
		Activity launcher = Robolectric.buildActivity(HPQQURILauncherActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("jalnodex://m.mall.example/index.php/page/help"))).setup().get();
		assertStartsOneJalnodexIntent(launcher, (WebView) launcher.findViewById(R.id.progress_webview));
		Activity progress = Robolectric.buildActivity(HPQQURILauncherWithProgressbarActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("jalnodex://m.mall.example/index.php/page/help"))).setup().get();
		assertStartsOneJalnodexIntent(progress, ((PullToRefreshWebView) progress.findViewById(R.id.pull_refresh_webview)).getRefreshableView());
		assertStartsOneJalnodexIntent(mall, new CQWebView(mall));
	}

	private static void assertStartsOneJalnodexIntent(Activity activity, WebView webView) {
		WebViewClient client = shadowOf(webView).getWebViewClient();
		client.shouldOverrideUrlLoading(webView, "https://m.mall.example/index.php/goods/7");
		assertEquals("jalnodex://m.mall.example/index.php/goods/7", shadowOf(activity).getNextStartedActivity().getDataString());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
