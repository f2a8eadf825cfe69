package com.jalnodex.mall.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPQQURILauncherWithProgressbarActivity;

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
}
