/*
 * Builds the community screen: a scroll view holding an auto-scrolling banner carousel, a "my
 * groups" list, four recommended-group cards and a WebView, all filled from one group-index API
 * call. createRequestInfo builds the request with the stored uid. parseResponse stores the
 * returned lists and page URL in fields, and once createContentView has bound the views it redraws
 * each section from those fields. onResume works out the page URL and the menu avatar again from
 * stored preferences each time the screen comes back, and onResume and onPause start and stop the
 * carousel's auto scroll. Clicks, web events, long clicks and taps on the error view go to
 * separate listener classes that are each given this activity.
 */
package com.jalnodex.mall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.base.BaseSwitchScrollViewFragmentActivity;
import com.jalnodex.mall.bean.DrugDetailsBean;
import com.jalnodex.mall.bean.GroupBean;
import com.jalnodex.mall.bean.GroupIndexBean;
import com.jalnodex.mall.net.ApiConfig;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.PagedApiParams;
import com.jalnodex.mall.util.ListScrollHelper;
import com.jalnodex.mall.util.ListUtils;
import com.jalnodex.mall.viewpagerindicator.CirclePageIndicator;
import com.jalnodex.mall.widget.AutoScrollViewPager;
import com.jalnodex.mall.widget.RecyclingPagerAdapter;
import com.jalnodex.mall.widget.RoundedImageView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区页
 */
public class HPCommunityFragmentActivity extends BaseSwitchScrollViewFragmentActivity {

	/**
	 * Set to this activity in onCreate; the adapters and openGroupDetail use it to inflate
	 * layouts, start screens and show toasts.
	 */
	Context context;

	/**
	 * Stays null until createContentView inflates it; parseResponse checks it to know whether the
	 * views exist yet.
	 */
	private View contentView;
	/**图片轮播*/
	AutoScrollViewPager pager;
	private ImagePagerAdapter pagerAdapter;
	private CirclePageIndicator indicator;
	/**我的小组*/
	private RelativeLayout part1Layout;
	private ListView listView;
	private TextView tipText;
	private CommunityGroupAdapter groupAdapter;
	/**推荐小组*/
	private RelativeLayout part2Layout;
	private LinearLayout part2OneLayout;
	private LinearLayout part2TwoLayout;
	private LinearLayout part2ThreeLayout;
	private LinearLayout part2FourLayout;

	private RoundedImageView part2Icon1;
	private RoundedImageView part2Icon2;
	private RoundedImageView part2Icon3;
	private RoundedImageView part2Icon4;
	private TextView part2Name1;
	private TextView part2Name2;
	private TextView part2Name3;
	private TextView part2Name4;
	private WebView webView;
	RelativeLayout errorLayout;
	/**菜单按钮*/
	RoundedImageView menuIcon;
	/**
	 * Created once by createRequestInfo and reused afterwards; refreshData calls it directly, so
	 * it needs createRequestInfo to have run first.
	 */
	private PagedApiParams request = null;
	private DrugDetailsBean.ProductDetails productDetails;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private GestureDetector gestureDetector;
	/**
	 * 变量：4个推荐小组的图标和名称
	 */

	private final ImageView[] icons = new ImageView[4];
	/**
	 * Filled by setupPager with the four card views so that bindRecommendGroups can fill card i by
	 * index; icons works the same way.
	 */
	private final TextView[] names = new TextView[4];
	
	/**
	 * 以下变量数据来自服务器
	 */
	private String url;
	/**当前用户的小组列表*/
	ArrayList<GroupBean> myGroups;
	/**推荐给用户的4个小组*/
	private ArrayList<GroupBean> recommendGroups;
	/**轮播中的条目*/
	private ArrayList<GroupIndexBean.GroupFlash> groupFlash;
	/**
	 * View的侦听器（Listener）
	 */
	private View.OnClickListener clickListener = new CommunityClickListener(this);
	/**
	 * Each listener is constructed with this activity, so its callbacks can reach the activity's
	 * fields and methods.
	 */
	private WebViewClient webViewClient = new CommunityWebViewClient(this);
	private final WebChromeClient webChromeClient = new CommunityWebChromeClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpqq_community);
		context = this;
		initMenu();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pager != null) {
			pager.startAutoScroll();
		}
		/**判断用户是否登陆*/
		String userId = PreferenceHelper.getUserField("uid");
		// A missing uid and "0" both count as signed out and give the suffix "/uid/0"; uid "15"
		// gives GROUP_INDEX_URL + "/uid/15". GROUP_INDEX_URL itself is replaced by parseResponse
		// with the URL from the server.
		if (userId != null && !"0".equals(userId)) {
			url = ApiConfig.GROUP_INDEX_URL + "/uid/" + userId;
		}else {
			url = ApiConfig.GROUP_INDEX_URL + "/uid/" + 0;
		}
		/**判断用户登录*/
		if (userId != null && !"0".equals(userId)) {
			// When signed in, a stored avatar wins. Otherwise the stored gender picks a default
			// picture, "1" for male and "2" for female, and any other value leaves the background
			// unchanged. With no gender entry at all it falls back to ic_avatar_burglar.
			if (PreferenceHelper.getUserField("avatar") != null) {
				displayImage(PreferenceHelper.getUserField("avatar"), menuIcon);
			} else {
				if (PreferenceHelper.loadPreferences("gender") != null) {
					Map<String, Object> genderData = PreferenceHelper.loadPreferences("gender");
					if (genderData.get("content") != null) {
						if ("1".equals(genderData.get("content").toString())) {
							menuIcon.setBackgroundResource(R.drawable.ic_avatar_male);
						} else {
							if ("2".equals(genderData.get("content").toString())) {
								menuIcon.setBackgroundResource(R.drawable.ic_avatar_female);
							}
						}
					}
				} else{
					menuIcon.setBackgroundResource(R.drawable.ic_avatar_burglar);
					}
			}
		} else {
			displayImage(null, menuIcon);
			menuIcon.setBackgroundResource(R.drawable.bg_selector_person);
		}
	}
	/**
	 * Pairs with onResume, so the carousel auto-scrolls only while the screen is in front.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (pager != null) {
			pager.stopAutoScroll();
		}
	}
	/**绑定Menu控件*/
	private void initMenu() {
		// Runs in onCreate right after setContentView, because the menu icon lives in the activity
		// layout rather than in contentView; onResume then relies on menuIcon being bound.
		menuIcon = (RoundedImageView) findViewById(R.id.iv_community_menu);
		menuIcon.setOnClickListener(clickListener);

	}
	/**打开推荐小组的详情页*/
	protected void openGroupDetail(int position) {
		Intent groupDetailsIntent = new Intent(context, HPGroupDetailsActivity.class);
		Bundle bundle = new Bundle();
		// A card without a group (position past the end of recommendGroups) opens nothing. The
		// detail screen also gets the whole myGroups list, which can be null.
		if (position >= ListUtils.getSize(recommendGroups)) {
			return;
		}
		bundle.putSerializable("group",this.recommendGroups.get(position));
		bundle.putSerializable("myGroupList", myGroups);
		groupDetailsIntent.putExtras(bundle);
		startActivity(groupDetailsIntent);
	}

	@Override
	protected void loadMore() {

	}

	@Override
	protected void refreshData() {
		request.resetToFirstPage();
	}

	/**
	 * Order matters here: errorLayout and bindViews must find their views in the freshly inflated
	 * contentView before initContent uses them. Any data that parseResponse stored earlier is
	 * drawn by initContent.
	 */
	@Override
	protected View createContentView() {
		/**
	     * 获取界面的View填充到ContentView中
	     */
        this.contentView = LayoutInflater.from(this).inflate(R.layout.layout_hp_community_content, null);
        /**
         * 页面加载失败的ErrorLayout
         */
        errorLayout = (RelativeLayout) contentView.findViewById(R.id.err_view);
		/**
		 * 调用初始化ContentView方法（方法里绑定ContentView的方法）
		 */
		bindViews();

		initContent();

		errorLayout.setOnClickListener(new CommunityRetryClickListener(this));

		return contentView;
	}

	/**绑定ContentView控件*/
	private void bindViews() {

		/**1.绑定上栏：图片轮播*/
        pager = (AutoScrollViewPager) contentView.findViewById(R.id.pager);
        indicator = (CirclePageIndicator) contentView.findViewById(R.id.indicator);

		/**2.绑定中栏：我的小组*/
		part1Layout = (RelativeLayout) contentView.findViewById(R.id.rl_community_part1);
        listView = (ListView) contentView.findViewById(R.id.listview);
		tipText = (TextView) contentView.findViewById(R.id.tv_community_tip);

		/**3.绑定下栏：推荐小组*/
		part2Layout = (RelativeLayout) contentView.findViewById(R.id.rl_community_part2);

		part2OneLayout = (LinearLayout) contentView.findViewById(R.id.ll_part2_one);
		part2TwoLayout = (LinearLayout) contentView.findViewById(R.id.ll_part2_two);
		part2ThreeLayout = (LinearLayout) contentView.findViewById(R.id.ll_part2_three);
		part2FourLayout = (LinearLayout) contentView.findViewById(R.id.ll_part2_four);


		part2Icon1 = (RoundedImageView) contentView.findViewById(R.id.iv_part2_icon1);
		part2Icon2 = (RoundedImageView) contentView.findViewById(R.id.iv_part2_icon2);
		part2Icon3 = (RoundedImageView) contentView.findViewById(R.id.iv_part2_icon3);
		part2Icon4 = (RoundedImageView) contentView.findViewById(R.id.iv_part2_icon4);

		part2Name1 = (TextView) contentView.findViewById(R.id.tv_part2_name1);
		part2Name2 = (TextView) contentView.findViewById(R.id.tv_part2_name2);
		part2Name3 = (TextView) contentView.findViewById(R.id.tv_part2_name3);
		part2Name4 = (TextView) contentView.findViewById(R.id.tv_part2_name4);
		/**4.绑定WebView*/
		webView = (WebView) contentView.findViewById(R.id.webview);

		/**5.绑定点击监听*/
		part2Layout.setOnClickListener(clickListener);

		// The section and all four cards share one clickListener, which receives the clicked view.
		part2OneLayout.setOnClickListener(clickListener);
		part2TwoLayout.setOnClickListener(clickListener);
		part2ThreeLayout.setOnClickListener(clickListener);
		part2FourLayout.setOnClickListener(clickListener);

	}

	/**初始化view的执行方法*/
	private void initContent() {

		setupWebView();
		setupPager();

		updateCommunityList();
		bindRecommendGroups();

	}

	/**
	 * Also fills the icons and names arrays, so it must run before bindRecommendGroups;
	 * initContent and parseResponse both keep that order. Each call builds a fresh
	 * ImagePagerAdapter from the current groupFlash, so before any response arrives the carousel
	 * has zero pages.
	 */
	private void setupPager() {
		this.icons[0] = this.part2Icon1;
		this.icons[1] = this.part2Icon2;
		this.icons[2] = this.part2Icon3;
		this.icons[3] = this.part2Icon4;

		this.names[0] = this.part2Name1;
		this.names[1] = this.part2Name2;
		this.names[2] = this.part2Name3;
		this.names[3] = this.part2Name4;
		/**
		 * 图片轮播
		 */
		pagerAdapter = new ImagePagerAdapter(groupFlash);
		pagerAdapter.setLoop(true);
        pager.startAutoScroll();
        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);

		pager.setCycle(true);
		pager.setInterval(2000);
		pager.setSlideBorderMode(0);
		pager.setBorderAnimation(true);
		
	}

	/**
	 * The my-groups section shows only when the stored user status is "1". Inside it, a null
	 * myGroups shows the tip text instead of the list, while a non-null list, even an empty one,
	 * shows the list. A new adapter is set on every call, and adjustHeight runs after setAdapter
	 * so it sees the new adapter.
	 */
	private void updateCommunityList() {
		if (PreferenceHelper.getUserField("status") != null) {
			if ("1".equals(PreferenceHelper.getUserField("status").toString())) {
				listView.setVisibility(View.VISIBLE);
				
				this.groupAdapter = new CommunityGroupAdapter(context);
				listView.setAdapter(groupAdapter);
				ListScrollHelper.getInstance().adjustHeight(listView);
				part1Layout.setVisibility(View.VISIBLE);
				if (myGroups == null) {
					tipText.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}else {
					tipText.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			} else {
				part1Layout.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				tipText.setVisibility(View.GONE);
			}
		} else {
			part1Layout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			tipText.setVisibility(View.GONE);
		}
	}


	/**
	 * Caching is off, so each load fetches the page again. Nothing is loaded while url is still
	 * null; url is set in onResume.
	 */
	@SuppressLint("NewApi")
	final void setupWebView() {
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
		webView.getSettings().setJavaScriptEnabled(true); //启用JavaScript
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setVerticalScrollBarEnabled(false); //不显示垂直滚动条
		webView.setHorizontalScrollBarEnabled(false); //不显示水平滚动条
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //允许JavaScript打开新的窗口
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);

		if (url != null) {
			webView.loadUrl(url);
		}

		webView.setOnLongClickListener(new CommunityLongClickListener(this));
	}
	/**显示推荐小组的图标和名称*/
	private void bindRecommendGroups() {
		for (int i = 0; i < 4 && i < ListUtils.getSize(recommendGroups); i++) {
			// Fills up to four cards; cards past the end of recommendGroups (or all, while it is
			// null) stay as they are.
			GroupBean group = recommendGroups.get(i);
			imageLoader.displayImage(group.getIcon(), icons[i]);
			names[i].setText(group.getName());
		}
	}


	/**
	 * The uid parameter is added on every call from the current preferences, with "0" for a
	 * signed-out user, matching the URL rule in onResume.
	 */
	@Override
	protected ApiParams createRequestInfo() {
		/**判断用户是否登陆*/
		String userId = PreferenceHelper.getUserField("uid");
		/**是否存在，不存在则实例化*/
		if (request == null) {
			request = new PagedApiParams("http://api.mall.example/index.php", "haipin.group.index");
		}
		     /**Post登陆与否Uid*/
			 if (userId != null && !"0".equals(userId)) {
				 request.addParam("uid", userId);
			 } else{
				 request.addParam("uid", "0");
			 }
		/**
		 * 返回请求信息
		 */
		return request;
	}

	/**
	 * code and msg are read with toString, so a numeric code of 200 in the JSON also matches
	 * "200". If "code" is missing, the JSONException leaves code null and the toast branch runs. A
	 * null response changes nothing, and every path returns true.
	 */
	@Override
	protected boolean parseResponse(JSONObject response, BaseAutoSwitchFragment.RefreshMode refreshMode) {

		GroupIndexBean bean;
		/** 解析结果的响应码和信息  */
		String code = null;
		String msg = null;

		if (response != null) {

			try {
				code = response.get("code").toString();
				msg = response.get("msg").toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			/**判断响应码*/
			if ("200".equals(code)) {
				/**获取响应内容*/
				bean = new Gson().fromJson(response.toString(), GroupIndexBean.class);
				/**解析结果是否为空*/
				if (bean != null) {
					// The whole response is parsed again with Gson. The values from its data
					// object replace the three list fields and the static GROUP_INDEX_URL that
					// onResume uses to build url.
					myGroups = bean.getData().getMyGroups();
					recommendGroups = bean.getData().getRecommendGroups();
					groupFlash = bean.getData().getGroupFlash();
					ApiConfig.GROUP_INDEX_URL = bean.getData().getUrl();
					// Before createContentView the views are not bound, so only the data fields
					// change then; initContent fills them later. Afterwards the web page, the
					// carousel, the my-groups section and the recommended cards are refreshed here.
					if (contentView != null) {
						webView.reload();
						setupPager();
						updateCommunityList();
						bindRecommendGroups();
					}
					
				}
			} else {
				// Any code other than "200" shows the server's msg as a short toast and leaves the
				// stored data as it was.
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		}

		return true;
	}


	@Override
	protected PullToRefreshBase.Mode getPullMode() {
		return PullToRefreshBase.Mode.PULL_FROM_START;
	}

	// 图片轮播
	public class ImagePagerAdapter extends RecyclingPagerAdapter {

		/**
		 * Both lists are copied from the flash list in the constructor in the same order, so index
		 * i in each refers to the same banner.
		 */
		private List<String> imagePaths = new ArrayList<String>();
		private List<String> imageTitles = new ArrayList<String>();
		private int realCount;
		private boolean loop;
		ArrayList<GroupIndexBean.GroupFlash> flashList;
		final HPCommunityFragmentActivity activity = HPCommunityFragmentActivity.this;

		public ImagePagerAdapter(ArrayList<GroupIndexBean.GroupFlash> data) {
			flashList = data;
			realCount = ListUtils.getSize(data);
			loop = false;
			if (data != null) {
				for (int i = 0; i < data.size(); i++) {
					imagePaths.add(data.get(i).getPath());
					imageTitles.add(data.get(i).getTitle());
				}
			}
		}

		@Override
		public int getCount() {
			return ListUtils.getSize(flashList);
		}

		/**
		 * With loop on, positions wrap by modulo: with 3 banners, position 4 shows banner 1.
		 * getCount returns the list size, so positions stay below realCount anyway.
		 */
		private int toRealPosition(int position) {
			return loop ? position % realCount : position;
		}

		private class PagerViewHolder {
			private ImageView imageView;
			private TextView titleView;
		}

		@Override
		public View getView(int position, View view, ViewGroup container) {
			PagerViewHolder holder;
			if (view == null) {
				holder = new PagerViewHolder();
				view = LayoutInflater.from(HPCommunityFragmentActivity.this.context).inflate(R.layout.layout_hp_group_index_head, null);

				holder.imageView = (ImageView) view.findViewById(R.id.ximage_content);
				holder.titleView = (TextView) view.findViewById(R.id.tv_community_advert_title);

				// Each page image is made square at the full screen width: on a screen 1080 pixels
				// wide it becomes 1080 by 1080.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
				layoutParams.width = (int) (HPCommunityFragmentActivity.this.context.getResources().getDisplayMetrics().widthPixels * 1.0f);
				layoutParams.height = layoutParams.width;
				holder.imageView.setLayoutParams(layoutParams);

				// An alpha of 102 out of 255 makes the title background about 40% opaque.
				holder.titleView.getBackground().setAlpha(102);

				holder.imageView.setOnClickListener(new CommunityBannerClickListener(this));

				view.setTag(holder);

			} else {
				holder = (PagerViewHolder) view.getTag();
			}
			
			// Both lookups go through toRealPosition, so the image and the title come from the
			// same banner.
			displayImage(imagePaths.get(toRealPosition(position)), holder.imageView);
			holder.titleView.setText(imageTitles.get(toRealPosition(position)));

			return view;
		}

		/**
		 * @return the isInfiniteLoop
		 */
		public boolean isLoop() {
			return loop;
		}

		/**
		 * @param isInfiniteLoop
		 *            the isInfiniteLoop to set
		 */
		public ImagePagerAdapter setLoop(boolean isInfiniteLoop) {
			this.loop = isInfiniteLoop;
			return this;
		}
	}

	/**
	 * Reads the activity's myGroups field on every call instead of holding its own copy, so a new
	 * list from parseResponse shows the next time the adapter is asked.
	 */
	public class CommunityGroupAdapter extends BaseAdapter{
		Context context;
		final HPCommunityFragmentActivity activity = HPCommunityFragmentActivity.this;

		public CommunityGroupAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return myGroups == null ? 0 : myGroups.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the Integer 0 when there is no list; otherwise it returns the GroupBean at
			// that row.
			return myGroups == null ? 0 : (Serializable) myGroups.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GroupViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_hp_community_my_group_item, null);
				holder = new GroupViewHolder();

				holder.headLayout = (RelativeLayout) convertView.findViewById(R.id.rl_community_details_head);
				holder.picView = (RoundedImageView) convertView.findViewById(R.id.iv_community_details_pic);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_community_details_title);
				holder.descView = (TextView) convertView.findViewById(R.id.tv_community_details_descripe);
				holder.hotView = (TextView) convertView.findViewById(R.id.tv_community_details_hot);
				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}
			if (myGroups != null) {
				/**获取myGroups数据，并显示*/
				imageLoader.displayImage(myGroups.get(position).getIcon(), holder.picView);
				holder.titleView.setText(myGroups.get(position).getName());
				holder.descView.setText(myGroups.get(position).getDescription());
				holder.hotView.setText(myGroups.get(position).getPosts()+"℃");
			}
			
			// Set on every getView call, not only on inflate, because a recycled row can be given
			// a different position.
			holder.headLayout.setOnClickListener(new GroupItemClickListener(this, position));

			return convertView;
		}
	}

	/**
	 * Holds one row's views, so recycled rows skip findViewById.
	 */
	class GroupViewHolder {
		RoundedImageView picView;
		TextView titleView;
		TextView descView;
		TextView hotView;
		RelativeLayout headLayout;
	}
}
