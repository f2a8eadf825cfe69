/*
 * Shows one comment's detail page in a pull-to-refresh WebView, with a reply bar below it.
 * newInstance puts url, commentId and isGroupUser in the arguments, and onCreate reads them back.
 * onCreateView looks up the views, hides the picture button, attaches the text watcher, the shared
 * click listener and a retry listener on the error view, then configures the WebView and loads the
 * URL. submitReply checks the text length, signs the request parameters, copies them into a
 * multipart body and posts it through HttpUtils, with the outcome going to CommentUploadCallback.
 */
package com.jalnodex.mall.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.net.ApiParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Map;

@SuppressLint("NewApi")
public class HPCommentDetailsFragment extends BaseFragment {

	private View rootView;
	PullToRefreshWebView refreshWebView;
	WebView webView;
	/**
	 * Starts empty and is replaced from the arguments in onCreate.
	 */
	private String url = "";
	RelativeLayout errorView;

	/** reply details start **/
	private ImageView sendPicButton;
	private ImageView emojiButton;
	EditText replyEdit;
	TextView sendButton;
	private String commentId;
	/** reply details end **/

	String isGroupUser;
	Context context;

	/**
	 * These helper objects are created as fields around this fragment, so each one can reach its
	 * widgets and methods.
	 */
	private TextWatcher textWatcher = new ReplyTextWatcher(this);
	private View.OnClickListener clickListener = new CommentSendClickListener(this);
	private WebViewClient webViewClient = new CommentDetailsWebViewClient(this);
	private final WebChromeClient webChromeClient = new CommentDetailsChromeClient(this);

	public static Fragment newInstance(String url, String commentId,
			String isGroupUser) {
		HPCommentDetailsFragment fragment = new HPCommentDetailsFragment();
		fragment.url = url;
		fragment.commentId = commentId;
		fragment.isGroupUser = isGroupUser;
		Bundle args = new Bundle();
		args.putString("url", url);
		args.putString("commentId", commentId);
		// onCreate reads the same "replyTarget" key; renaming it in one place breaks the restore.
		args.putString("replyTarget", isGroupUser);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		url = getArguments().getString("url");
		commentId = getArguments().getString("commentId");
		isGroupUser = getArguments().getString("replyTarget");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_hp_reply_details_content,
				null);
		errorView = (RelativeLayout) rootView.findViewById(R.id.err_view);
		refreshWebView = (PullToRefreshWebView) rootView
				.findViewById(R.id.pull_refresh_webview);
		// 底部发送信息布局
		sendPicButton = (ImageView) rootView
				.findViewById(R.id.iv_reply_details_send_pic);
		// Picture sending is hidden on this page; the emoji and send buttons stay visible.
		sendPicButton.setVisibility(View.GONE);
		emojiButton = (ImageView) rootView
				.findViewById(R.id.iv_reply_details_send_emoji);
		replyEdit = (EditText) rootView.findViewById(R.id.et_reply_details);
		sendButton = (TextView) rootView
				.findViewById(R.id.tv_reply_details_send);

		refreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Both buttons share one listener, which must tell them apart by the view it receives.
		emojiButton.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		replyEdit.addTextChangedListener(textWatcher);
		initWebView();
		// The error view gets a retry listener built around this fragment.
		errorView.setOnClickListener(new CommentRetryClickListener(this));
		return rootView;
	}

	/**
	 * 提交数据
	 */
	protected void submitReply() {
		String content = replyEdit.getText().toString();
		// Counts UTF-16 chars. For example, "好的" has length 2 and gets the toast, while "abcd" has
		// length 4 and is sent.
		if (content.length() >= 4) {
			RequestParams params = new RequestParams();
			ApiParams apiParams = new ApiParams("https://api.mall.example/index.php",
					"haipin.Post.send");
			apiParams.addParam("authorid",
					PreferenceHelper.getUserField("uid"));
			apiParams.addParam("action", "comment");
			apiParams.addParam("message", content);
			apiParams.addParam("pid", commentId);
			apiParams.addParam("password",
					PreferenceHelper.getUserField("password"));
			// Signing happens after every addParam call, so all five fields are covered by the
			// signature.
			Map<String, String> signedParams = apiParams.buildSignedParams();
			// Each signed key is copied once into the POST body.
			for (Object o : signedParams.keySet()) {
				String key = o.toString();
				params.addBodyParameter(key, signedParams.get(key));
			}
			// The URL from ApiParams is passed as the apiFunction argument and used as the request
			// address.
			sendRequest(params, apiParams.getUrl());
		} else {
			Toast.makeText(context, "回复的字数不能低于4个", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 发送评论
	 */
	private void sendRequest(RequestParams params, String apiFunction) {
		// A new HttpUtils is made for each reply; the callback receives the result once the POST
		// completes.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(
				HttpRequest.HttpMethod.POST, apiFunction, params,
				new CommentUploadCallback(this));
	}

	final void initWebView() {
		webView = refreshWebView.getRefreshableView();
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// App cache is turned off along with LOAD_NO_CACHE, so the page is always fetched fresh.
		webView.getSettings().setAppCacheEnabled(false);

		webView.loadUrl(url);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;
		// Only the exact low, medium and high densities set a zoom; any other density keeps the
		// WebView default.
		if (densityDpi == DisplayMetrics.DENSITY_LOW) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
