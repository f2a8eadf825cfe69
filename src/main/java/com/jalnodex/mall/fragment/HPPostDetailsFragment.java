/*
 * Shows one post in a pull-to-refresh WebView and sends replies to it. newInstance stores the page
 * url and post id, onCreateView wires the views to listener classes that hold this fragment, and
 * sendComment hands the reply to HPPostDetailsFragmentActivity.postReply. The send button stays
 * unclickable from sendComment until onRequestFinished, so a second reply cannot start while one
 * is in flight.
 */
package com.jalnodex.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPPostDetailsFragmentActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

/**
 * 帖子详情（页面片段）：网页显示帖子，底部回帖（可带图片）
 */
public class HPPostDetailsFragment extends Fragment {

	Context context;
	PullToRefreshWebView refreshView;
	WebView webView;
	View errorLayout;
	EditText commentEdit;
	TextView sendButton;
	/** 不能回帖的原因，""表示可以回帖 */
	String statusText = "";
	private String url;
	private String tid;

	/**
	 * onCreateView loads url through loadPage and sendComment posts under tid.
	 */
	public static Fragment newInstance(String url, String tid) {
		HPPostDetailsFragment fragment = new HPPostDetailsFragment();
		fragment.url = url;
		fragment.tid = tid;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View rootView = inflater.inflate(R.layout.fragment_hp_reply_details_content, null);
		errorLayout = rootView.findViewById(R.id.err_view);
		errorLayout.setOnClickListener(new RetryClickListener(this));
		commentEdit = (EditText) rootView.findViewById(R.id.et_reply_details);
		commentEdit.addTextChangedListener(new CommentTextWatcher(this));
		sendButton = (TextView) rootView.findViewById(R.id.tv_reply_details_send);
		sendButton.setOnClickListener(new SendClickListener(this));
		refreshView = (PullToRefreshWebView) rootView.findViewById(R.id.pull_refresh_webview);
		// Only a pull down from the top triggers a refresh.
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		webView = refreshView.getRefreshableView();
		// LOAD_NO_CACHE makes every load fetch the page from the network, so a reload never shows
		// a cached copy.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PostDetailsWebViewClient(this));
		webView.setWebChromeClient(new PostDetailsChromeClient(this));
		loadPage();
		return rootView;
	}

	void loadPage() {
		webView.loadUrl(url);
	}

	/** 回帖：文字和选好的图片一起上传 */
	void sendComment() {
		sendButton.setClickable(false);
		// The text goes as typed; nothing here rejects an empty reply.
		HPPostDetailsFragmentActivity.postReply(tid, commentEdit.getText().toString(), new PostSubmitCallback(this));
	}

	/** 上传结束（成功或失败）后可以再次回帖 */
	void onRequestFinished() {
		sendButton.setClickable(true);
	}
}
