/*
 * Shows a forum post and its replies in a pull-to-refresh WebView, and sends replies with optional
 * images. onCreate reads the post id and group-membership flag from the launch URI, wires every
 * control to listener objects that get this activity, and then builds and loads the page URL. The
 * page URL depends on the shared tid, landlordOnly and menuFlag fields, so any change to them
 * needs updateRequestUrl before loadPage. Replies go through the static postReply, which posts
 * signed form fields plus every path in ChoosePictureState.imagePaths as a multipart upload.
 */
package com.jalnodex.mall.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseFragmentActivity;
import com.jalnodex.mall.choosepicture.ChoosePictureState;
import com.jalnodex.mall.net.ApiConfig;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.widget.PostMorePopup;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.Map;

/**
 * 帖子详情：网页显示帖子和回帖，只看楼主、排序、举报，回帖（可带图片）
 */
public class HPPostDetailsFragmentActivity extends BaseFragmentActivity {

	/**
	 * A second reference to this activity, usable where an Activity value is needed inside other
	 * objects.
	 */
	final Activity hostActivity = this;
	PullToRefreshWebView refreshView;
	WebView webView;
	View errorLayout;
	View loadingView;
	EditText replyEditText;
	TextView sendTextView;
	TextView landlordTextView;
	View moreButton;
	PostMorePopup morePopup;
	/**
	 * A PostDetailsHandler created with this activity and tied to the creating thread's looper,
	 * which is the main thread here.
	 */
	final Handler menuHandler = new PostDetailsHandler(this);
	/** "1"：只看楼主 */
	String landlordOnly = "0";
	/**
	 * A boolean companion to the string landlordOnly; only the string form goes into the page URL.
	 */
	boolean isLandlordOnly = false;
	/** 排序，"0"正序，"1"倒序 */
	String menuFlag = "0";
	/** "1"：已加入帖子所属的小组，"0"：未加入，null：不知道 */
	String circleJoined;
	/**
	 * Starts true to match setBlockNetworkImage(true) in onCreate.
	 */
	boolean blockingNetworkImage = true;
	/**
	 * Null when the activity is started without URI data or without a tid parameter; the URL then
	 * carries the text "null".
	 */
	private String tid;
	/**
	 * Built only by updateRequestUrl and read by loadPage.
	 */
	private String requestUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_post_details);
		Uri uri = getIntent().getData();
		if (uri != null) {
			tid = uri.getQueryParameter("tid");
			// Stays null when the URI has no is_groupuser parameter, which the field's own doc
			// treats as unknown.
			circleJoined = uri.getQueryParameter("is_groupuser");
		}
		View.OnClickListener clickListener = new PostDetailsClickListener(this);
		findViewById(R.id.ll_post_details_back).setOnClickListener(clickListener);
		landlordTextView = (TextView) findViewById(R.id.tv_post_details_landlord);
		landlordTextView.setOnClickListener(clickListener);
		sendTextView = (TextView) findViewById(R.id.tv_post_details_send);
		sendTextView.setOnClickListener(clickListener);
		moreButton = findViewById(R.id.iv_post_details_more);
		moreButton.setOnClickListener(clickListener);
		replyEditText = (EditText) findViewById(R.id.et_post_details_reply);
		replyEditText.addTextChangedListener(new PostCommentTextWatcher(this));
		loadingView = findViewById(R.id.pb_post_details_loading);
		errorLayout = findViewById(R.id.err_view);
		errorLayout.setOnClickListener(new PostDetailsRetryClickListener(this));
		refreshView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webview);
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		webView = refreshView.getRefreshableView();
		// LOAD_NO_CACHE makes every load, including reloads after changing order or author filter,
		// fetch fresh from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		// Network images start blocked, so text can render before pictures load.
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new PostWebViewClient(this));
		webView.setWebChromeClient(new PostWebChromeClient(this));
		// Must run before loadPage; otherwise requestUrl is still null when it is loaded.
		updateRequestUrl();
		loadPage();
	}

	/** 按帖子、用户、只看楼主和排序拼出帖子页地址 */
	void updateRequestUrl() {
		// String.replace changes every "/group/index" in the base URL. For example, with tid "42",
		// uid "7" and both flags "0", the path ends in
		// /group/post/tid/42/uid/7/authoronly/0/order/0.
		requestUrl = ApiConfig.GROUP_INDEX_URL.replace("/group/index", "/group/post") + "/tid/" + tid + "/uid/"
				+ PreferenceHelper.getUserField("uid") + "/authoronly/" + landlordOnly + "/order/" + menuFlag;
	}

	/**
	 * Reloads whatever requestUrl holds; it does not rebuild it.
	 */
	void loadPage() {
		webView.loadUrl(requestUrl);
	}

	void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}

	void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	/** 回帖：文字和选好的图片一起上传 */
	void sendReply() {
		String content = replyEditText.getText().toString();
		// Whitespace-only text counts as empty, but the untrimmed text is what gets sent.
		if ("".equals(content.trim())) {
			Toast.makeText(context, R.string.post_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// The loading view is shown here and not hidden in this class; hideLoading is left to the
		// upload callback.
		showLoading();
		// tid may be null here, in which case the reply is posted with a null tid.
		postReply(tid, content, new PostUploadCallback(this));
	}

	/** 回帖上传（帖子详情页和它的页面片段共用）：文字和选好的图片 */
	public static void postReply(String tid, String message, RequestCallBack<String> callback) {
		ApiParams api = new ApiParams("https://api.mall.example/index.php", "haipin.Post.send");
		api.addParam("authorid", PreferenceHelper.getUserField("uid"));
		api.addParam("action", "reply");
		api.addParam("message", message);
		api.addParam("tid", tid);
		api.addParam("password", PreferenceHelper.getUserField("password"));
		RequestParams params = new RequestParams();
		// The signed map from ApiParams is copied field by field into the multipart body, so the
		// signature travels with the form data.
		Map<String, String> signed = api.buildSignedParams();
		for (String key : signed.keySet()) {
			params.addBodyParameter(key, signed.get(key));
		}
		// Images are numbered uploadfile0, uploadfile1 and so on in list order, and each is
		// declared image/jpeg. An empty list sends text only. The list is read here but not
		// cleared.
		for (int i = 0; i < ChoosePictureState.imagePaths.size(); i++) {
			params.addBodyParameter("uploadfile" + i, new File(ChoosePictureState.imagePaths.get(i)), "image/jpeg");
		}
		// HttpUtils.send is asynchronous and returns at once; the result arrives only through
		// callback.
		new HttpUtils().send(HttpRequest.HttpMethod.POST, api.getUrl(), params, callback);
	}
}
