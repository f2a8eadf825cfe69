/*
 * Group details screen, opened with a GroupBean under "group" and an optional list under
 * "myGroupList". It builds three thread urls from the group index url and sets up three WebViews
 * that share helper listener classes holding this activity. Only the all tab is shown and loaded
 * at first. The join box sends a join or quit request whose listeners belong to this package, and
 * ProgressHelper hides the loading view and ends pull-to-refresh when a page finishes.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseFragmentActivity;
import com.jalnodex.mall.bean.GroupBean;
import com.jalnodex.mall.net.ApiConfig;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

/**
 * 小组详情页：全部、最新、精华三个帖子页，加入或退出小组，发帖
 */
public class HPGroupDetailsActivity extends BaseFragmentActivity {

	/** 当前小组 */
	GroupBean currentGroup;
	/** 我的小组列表，可能为null */
	ArrayList<GroupBean> groupList;
	/** "1"：已加入当前小组 */
	String isGroupUser;
	/** 最近一次发出的请求是加入（true）还是退出（false） */
	boolean joined;
	/** 当前页签：1 全部，2 最新，3 精华 */
	int currentTab = 1;

	/**
	 * The tab titles, their WebViews and their urls are package-visible, so this screen's listener
	 * classes can switch between them and reload them.
	 */
	TextView allTab;
	TextView freshTab;
	TextView essenceTab;
	WebView allWebView;
	WebView freshWebView;
	WebView essenceWebView;
	String allUrl;
	String freshUrl;
	String essenceUrl;
	PullToRefreshScrollView pullRefreshView;
	View errorView;
	View loadingView;
	View floatView;
	/**
	 * Its checked state is set from isGroupUser by refreshGroupState().
	 */
	private CheckBox addBox;
	/**
	 * One shared instance. Its onLoadFinished() touches loadingView and pullRefreshView, so it may
	 * only run after onCreate has found them.
	 */
	final ProgressHelper progressHelper = new ProgressHelper();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_group_details);
		currentGroup = (GroupBean) getIntent().getSerializableExtra("group");
		groupList = (ArrayList<GroupBean>) getIntent().getSerializableExtra("myGroupList");
		// String.valueOf turns the flag into text, so the "1" checks below work, e.g. a numeric 1
		// becomes "1".
		isGroupUser = String.valueOf(currentGroup.getIsGroupuser());

		// For example, fid 12 and uid 5 give ".../group/thread/fid/12/uid/5/type/", which is then
		// followed by all, new or digest.
		String base = ApiConfig.GROUP_INDEX_URL.replace("/group/index", "/group/thread") + "/fid/" + currentGroup.getFid()
				+ "/uid/" + PreferenceHelper.getUserField("uid") + "/type/";
		allUrl = base + "all";
		freshUrl = base + "new";
		essenceUrl = base + "digest";

		// A single GroupDetailsClickListener instance is set on the back arrow, the three tabs,
		// the publish icon and the join box.
		View.OnClickListener clickListener = new GroupDetailsClickListener(this);
		findViewById(R.id.ll_community_details_back).setOnClickListener(clickListener);
		((TextView) findViewById(R.id.tv_community_details_name)).setText(currentGroup.getName());
		allTab = (TextView) findViewById(R.id.tv_community_details_all);
		freshTab = (TextView) findViewById(R.id.tv_community_details_fresh);
		essenceTab = (TextView) findViewById(R.id.tv_community_details_essence);
		allTab.setOnClickListener(clickListener);
		freshTab.setOnClickListener(clickListener);
		essenceTab.setOnClickListener(clickListener);
		((ImageView) findViewById(R.id.iv_community_details_publish)).setOnClickListener(clickListener);
		addBox = (CheckBox) findViewById(R.id.cb_add);
		addBox.setOnClickListener(clickListener);
		floatView = findViewById(R.id.iv_community_details_top);
		floatView.setOnClickListener(new GroupDetailsScrollTopListener(this));
		loadingView = findViewById(R.id.pb_community_details_loading);
		errorView = findViewById(R.id.err_view);
		errorView.setOnClickListener(new GroupDetailsRetryClickListener(this));
		pullRefreshView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		pullRefreshView.setOnRefreshListener(new GroupDetailsRefreshListener(this));

		allWebView = setupWebView(R.id.webview_all);
		freshWebView = setupWebView(R.id.webview_fresh);
		essenceWebView = setupWebView(R.id.webview_essence);
		// Only the all page is visible and loaded here; the fresh and essence views have no url
		// loaded yet.
		freshWebView.setVisibility(View.GONE);
		essenceWebView.setVisibility(View.GONE);
		allWebView.loadUrl(allUrl);
		refreshGroupState();
	}

	/**
	 * Each of the three WebViews gets the same settings and its own listener instances, all
	 * holding this activity.
	 */
	private WebView setupWebView(int id) {
		WebView webView = (WebView) findViewById(id);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(new GroupDetailsWebViewClient(this));
		webView.setWebChromeClient(new GroupDetailsWebChromeClient(this));
		webView.setOnLongClickListener(new GroupDetailsLongClickListener(this));
		return webView;
	}

	/** 加入或退出小组后更新按钮 */
	void refreshGroupState() {
		// The box shows membership as stored in isGroupUser, not the user's last tap. Calling this
		// right after sending a request therefore resets the box until isGroupUser changes.
		addBox.setChecked("1".equals(isGroupUser));
	}

	/** 加入按钮：未加入时加入小组，已加入时退出 */
	void joinOrQuitGroup() {
		// For example, isGroupUser "1" sends haipin.group.quit. isGroupUser itself is not changed
		// here.
		joined = !"1".equals(isGroupUser);
		ApiParams api = new ApiParams("http://api.mall.example/index.php", joined ? "haipin.group.join" : "haipin.group.quit");
		api.addParam("uid", PreferenceHelper.getUserField("uid"));
		api.addParam("fid", currentGroup.getFid());
		showProgressDialog();
		// The request is tagged with api.getService(), the service name chosen above.
		HPApplication.getInstance().addToQueueWithTag(new JsonRequest(api.getUrl(), new GroupJoinResponseListener(this),
				new GroupDetailsErrorListener(this), api.buildSignedParams(), api.getTimeoutMs()), api.getService());
		refreshGroupState();
	}

	void publishPost() {
		// The publish screen gets the group's fid and name and the group list, which may be null.
		Intent intent = new Intent(context, HPSendPostActivity.class);
		intent.putExtra("fid", currentGroup.getFid());
		intent.putExtra("fName", currentGroup.getName());
		intent.putExtra("myGroupList", groupList);
		startActivity(intent);
	}

	void showJoined() {
		Toast.makeText(context, R.string.group_joined, Toast.LENGTH_SHORT).show();
	}

	void showLeft() {
		Toast.makeText(context, R.string.group_left, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The failure messages also reset the box to isGroupUser.
	 */
	void showJoinFailed() {
		Toast.makeText(context, R.string.group_join_failed, Toast.LENGTH_SHORT).show();
		refreshGroupState();
	}

	void showLeaveFailed() {
		Toast.makeText(context, R.string.group_leave_failed, Toast.LENGTH_SHORT).show();
		refreshGroupState();
	}

	/**
	 * Exposes dismissProgressDialog() to the other classes in this package.
	 */
	void dismissProgress() {
		dismissProgressDialog();
	}

	/** 页面载入完成：隐藏加载动画，结束下拉刷新 */
	class ProgressHelper {
		void onLoadFinished() {
			loadingView.setVisibility(View.GONE);
			pullRefreshView.onRefreshComplete();
		}
	}
}
