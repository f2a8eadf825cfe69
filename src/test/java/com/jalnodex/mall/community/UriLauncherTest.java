/*
 * Checks how jalnodex URIs and web links are routed. The manifest sends a jalnodex URI to a
 * launcher, the launchers load it as http only for the app's own hosts, and every web client in
 * the app turns a followed http or https link back into a single jalnodex intent. No server is
 * involved: the tests call the shadow WebView's client and chrome client directly and read the
 * intents Robolectric records, using assertStartsOneJalnodexIntent as the shared check.
 */
package com.jalnodex.mall.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPMySpeakFragmentActiviry;
import com.jalnodex.mall.activity.HPPostDetailsFragmentActivity;
import com.jalnodex.mall.activity.HPQQShoppingMallFragmentActivity;
import com.jalnodex.mall.activity.HPQQURILauncherActivity;
import com.jalnodex.mall.activity.HPQQURILauncherWithProgressbarActivity;
import com.jalnodex.mall.fragment.HPCommentDetailsFragment;
import com.jalnodex.mall.fragment.HPMyWebViewFragment;
import com.jalnodex.mall.fragment.HPPostDetailsFragment;
import com.jalnodex.mall.fragment.HPQQGoddessExperienceOrPostFragment;
import com.jalnodex.mall.fragment.HPQQMemberCenterFragment;
import com.jalnodex.mall.widget.CQWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UriLauncherTest {

	/** A jalnodex URI reaches the launcher its intent filter names, which loads it as http and routes its links back. */
	@Test
	public void uriLauncherRoutesItsUri() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("jalnodex://m.mall.example/index.php/page/help?title=Help"));
		// resolveActivity matches the manifest's intent filters, so this fails if the filter moves
		// to another activity.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertEquals(HPQQURILauncherWithProgressbarActivity.class.getName(), info.activityInfo.name);

		HPQQURILauncherWithProgressbarActivity activity = Robolectric.buildActivity(HPQQURILauncherWithProgressbarActivity.class, intent).setup().get();
		WebView webView = ((PullToRefreshWebView) activity.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
		// Only the scheme changes; host, path and query reach the WebView unchanged.
		assertEquals("http://m.mall.example/index.php/page/help?title=Help", shadowOf(webView).getLastLoadedUrl());
		// The title query parameter becomes the header title.
		assertEquals("Help", ((TextView) activity.findViewById(R.id.tv_head_title)).getText().toString());

		// Calls the client as the WebView would on a followed link; only the started intent is
		// checked, not the return value.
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
		// A new CQWebView on the mall activity checks the widget's own client, apart from any
		// screen.
		assertStartsOneJalnodexIntent(mall, new CQWebView(mall));
		// One plain FragmentActivity hosts each fragment in turn; each replace drops the previous
		// fragment, and each check removes the intents it caused.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		assertStartsOneJalnodexIntent(host, fragmentWebView(host, HPCommentDetailsFragment.newInstance("http://m.shop.example/Home/Group/more/pid/1", "1", "1")));
		assertStartsOneJalnodexIntent(host, fragmentWebView(host, HPPostDetailsFragment.newInstance("http://m.shop.example/post/201", "201")));
		assertStartsOneJalnodexIntent(host, fragmentWebView(host, HPMyWebViewFragment.newInstance("")));
		assertStartsOneJalnodexIntent(host, fragmentWebView(host, HPQQGoddessExperienceOrPostFragment.newInstance("\u5e16\u5b50")));
		// The member center is checked inline with a different path, activity/7, so the intent's
		// path must come from the link itself.
		WebView member = fragmentWebView(host, HPQQMemberCenterFragment.newInstance("http://m.mall.example/member/1002"));
		shadowOf(member).getWebViewClient().shouldOverrideUrlLoading(member, "https://m.mall.example/index.php/activity/7");
		assertEquals("jalnodex://m.mall.example/index.php/activity/7", shadowOf(host).getNextStartedActivity().getDataString());
		Activity post = Robolectric.buildActivity(HPPostDetailsFragmentActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("jalnodex://m.mall.example/index.php/post/?tid=201"))).setup().get();
		assertStartsOneJalnodexIntent(post, ((PullToRefreshWebView) post.findViewById(R.id.pull_refresh_webview)).getRefreshableView());
	}

	/**
	 * Committing and running the transaction at once makes the fragment's view exist when it is
	 * read; its layout must hold a PullToRefreshWebView under pull_refresh_webview.
	 */
	private static WebView fragmentWebView(FragmentActivity host, Fragment fragment) {
		host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		return ((PullToRefreshWebView) fragment.getView().findViewById(R.id.pull_refresh_webview)).getRefreshableView();
	}

	/** Both launchers load only the app's own hosts; another host, or no data, leaves the page blank. */
	@Test
	public void launcherLoadsOnlyOwnHosts() {
		// A link on the api host is loaded as http.
		assertEquals("http://api.mall.example/index.php/web/topic/1", launcherUrl(Uri.parse("jalnodex://api.mall.example/index.php/web/topic/1")));
		// Null means nothing was loaded, both for another host and for an intent without data.
		assertNull(launcherUrl(Uri.parse("jalnodex://other.example/index.php/web/goddess?a=1")));
		assertNull(launcherUrl(null));
		// The progress launcher loads an empty url instead of nothing, so its blank page is
		// checked against that rather than null.
		assertEquals("", progressLauncherUrl(Uri.parse("jalnodex://other.example/index.php/page/help")));
		assertEquals("", progressLauncherUrl(null));
	}

	/**
	 * Data may be null; returns the last url loaded in the launcher's pull-to-refresh web view.
	 */
	private static String progressLauncherUrl(Uri data) {
		Activity launcher = Robolectric.buildActivity(HPQQURILauncherWithProgressbarActivity.class, new Intent(Intent.ACTION_VIEW, data)).setup().get();
		return shadowOf(((PullToRefreshWebView) launcher.findViewById(R.id.pull_refresh_webview)).getRefreshableView()).getLastLoadedUrl();
	}

	private static String launcherUrl(Uri data) {
		Activity launcher = Robolectric.buildActivity(HPQQURILauncherActivity.class, new Intent(Intent.ACTION_VIEW, data)).setup().get();
		return shadowOf((WebView) launcher.findViewById(R.id.progress_webview)).getLastLoadedUrl();
	}

	/** A confirm() in the my-speak page waits for the user's answer in a dialog. */
	@Test
	public void speakConfirmAsksTheUser() {
		Activity speak = Robolectric.buildActivity(HPMySpeakFragmentActiviry.class).setup().get();
		WebView webView = ((PullToRefreshWebView) speak.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
		// A one-element array so the lambda can set the flag.
		final boolean[] confirmed = new boolean[1];
		// The receiver runs when the result is completed, which lets the test see when the page's
		// confirm has been answered.
		JsResult result = new JsResult(r -> confirmed[0] = true);
		shadowOf(webView).getWebChromeClient().onJsConfirm(webView, "http://m.shop.example/", "删除这条发言？", result);
		// Still false: onJsConfirm returned without completing the result, leaving the answer to
		// the dialog.
		assertFalse(confirmed[0]);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button cancels the result.
		assertTrue(shadowOf(result).wasCancelled());
		// The same result is asked again and this time accepted with the positive button.
		shadowOf(webView).getWebChromeClient().onJsConfirm(webView, "http://m.shop.example/", "删除这条发言？", result);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(confirmed[0]);
	}

	/**
	 * The https link must become a jalnodex intent. Because each getNextStartedActivity call
	 * removes the intent it returns, the null on the second call proves the link started exactly
	 * one activity.
	 */
	static void assertStartsOneJalnodexIntent(Activity activity, WebView webView) {
		WebViewClient client = shadowOf(webView).getWebViewClient();
		client.shouldOverrideUrlLoading(webView, "https://m.mall.example/index.php/goods/7");
		assertEquals("jalnodex://m.mall.example/index.php/goods/7", shadowOf(activity).getNextStartedActivity().getDataString());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
