/*
 * Builds the community home page: a web view inside a pull-to-refresh wrapper, with a native
 * header added as the web view's first child. The header holds a flash image pager, a "my groups"
 * list and four recommended-group slots. onLoadStateChanged stores the group lists, flash entries
 * and page URL in fields, and refreshData rebuilds the header from those fields. onResume asks the
 * host activity, cast to RefreshCallback in onAttach, for a refresh and then redraws from the data
 * already held. Taps on the slots, list rows and flash pages open group details or the flash's
 * URI.
 */
package com.jalnodex.mall.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.activity.HPGroupDetailsActivity;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.GroupBean;
import com.jalnodex.mall.bean.GroupIndexBean;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.net.ApiConfig;
import com.jalnodex.mall.viewpagerindicator.CirclePageIndicator;
import com.jalnodex.mall.widget.ExListView;
import com.jalnodex.mall.widget.IconPagerAdapter;
import com.jalnodex.mall.widget.MyViewPager;
import com.jalnodex.mall.widget.RoundedImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页社区
 */
public class HPCommunityFragment extends BaseFragment {
	/**
	 * Last response passed to onLoadStateChanged; the group lists, flashes and URL below are all
	 * read from it there.
	 */
	private GroupIndexBean indexBean;
	// circle pager
	private MyViewPager flashPager;
	/**
	 * Recommended groups, null until data arrives; its first four fill the part-2 slots and
	 * openGroupDetails indexes it by position.
	 */
	private ArrayList<GroupBean> recommendGroups;
	private GroupIndexHeadFragmentAdapter headAdapter;
	private GestureDetector gestureDetector;
	/**
	 * Flash entries behind the pager; the adapter copies paths and titles from this list, and
	 * FlashTapListener reads the current page's URI from it, so the page index and the list index
	 * must match.
	 */
	private ArrayList<GroupIndexBean.GroupFlash> flashList;
	// list part 1
	private RelativeLayout part1Layout; // myGroupLayout header
	private ExListView listView; // 我的小组 list
	private TextView tipText;

	// list part 2
	private RelativeLayout part2Layout; // part2Layout header
	private LinearLayout part2One;
	private LinearLayout part2Two;
	private LinearLayout part2Three;
	private LinearLayout part2Four;
	private RoundedImageView part2Icon1;
	private RoundedImageView part2Icon2;
	private RoundedImageView part2Icon3;
	private RoundedImageView part2Icon4;
	private TextView part2Name1;
	private TextView part2Name2;
	private TextView part2Name3;
	private TextView part2Name4;

	private MyGroupAdapter myGroupAdapter;
	/**
	 * Slot arrays filled by setupHeader so fillRecommendGroups can reach the four part-2 views by
	 * index 0 to 3.
	 */
	private final RoundedImageView[] iconViews = new RoundedImageView[4];
	private final TextView[] nameViews = new TextView[4];
	private CirclePageIndicator pageIndicator;
	private View rootView;
	/**
	 * The user's own groups from the last load; null means none received, which setupHeader shows
	 * as the tip text instead of the list. It goes as "myGroupList" to every details screen opened
	 * from here.
	 */
	ArrayList<GroupBean> myGroups;

	public static HPCommunityFragment newInstance() {
		return new HPCommunityFragment();
	}
	
	private PullToRefreshWebView refreshWebView;

	private View contentView; 

	private WebView webView;
	/**
	 * Page URL built in onLoadStateChanged; setupWebView loads it only when it is already set, as
	 * when the view is recreated after data arrived.
	 */
	private String webUrl;
	
	public HPCommunityFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement RefreshCallback; a failed cast is only printed.
			callback = (RefreshCallback) activity;
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Asks the host first, then redraws the header from the fields as they stand; a later
		// onLoadStateChanged redraws it again once new data is stored.
		callback.requestRefresh();
		refreshData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is inflated once per fragment instance and kept across view recreation, so the
		// pull-to-refresh widget and its web view survive; only the header is rebuilt on each
		// call.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.fragment_hp_community,
					container, false);
			rootView.findViewById(R.id.pull_refresh_webview);
		}
		// The reused rootView leaves the parent of its earlier view before it is returned again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		// The header of an earlier view leaves the reused web view before the new one is added.
		if (webView != null) {
			webView.removeView(contentView);
		}
		// A new header is inflated on every call, and bindViews points every header field at it,
		// so the fields no longer refer to views from an earlier call.
		contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hp_community_content, null);
		bindViews();
		refreshWebView = (PullToRefreshWebView) rootView.findViewById(R.id.pull_refresh_webview);
		// Only a pull down from the top starts a refresh.
		refreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		webView = refreshWebView.getRefreshableView();
		// Index 0 puts the header ahead of any other child the web view holds.
		webView.addView(contentView, 0);
		setupWebView();
		return rootView;
	}

	/**
	 * 初始化View资源
	 */
	private void bindViews() {

		flashPager = (MyViewPager) contentView.findViewById(R.id.pager);
		pageIndicator = (CirclePageIndicator) contentView.findViewById(R.id.indicator);

		part1Layout = (RelativeLayout) contentView.findViewById(R.id.rl_community_part1);
		listView = (ExListView) contentView.findViewById(R.id.listview);
		tipText = (TextView) contentView.findViewById(R.id.tv_community_tip);
		part2Layout = (RelativeLayout) contentView.findViewById(R.id.rl_community_part2);
		part2One = (LinearLayout) contentView.findViewById(R.id.ll_part2_one);
		part2Two = (LinearLayout) contentView.findViewById(R.id.ll_part2_two);
		part2Three = (LinearLayout) contentView.findViewById(R.id.ll_part2_three);
		part2Four = (LinearLayout) contentView.findViewById(R.id.ll_part2_four);
		part2Icon1 = (RoundedImageView) contentView.findViewById(R.id.iv_part2_icon1);
		part2Icon2 = (RoundedImageView) contentView.findViewById(R.id.iv_part2_icon2);
		part2Icon3 = (RoundedImageView) contentView.findViewById(R.id.iv_part2_icon3);
		part2Icon4 = (RoundedImageView) contentView.findViewById(R.id.iv_part2_icon4);
		part2Name1 = (TextView) contentView.findViewById(R.id.tv_part2_name1);
		part2Name2 = (TextView) contentView.findViewById(R.id.tv_part2_name2);
		part2Name3 = (TextView) contentView.findViewById(R.id.tv_part2_name3);
		part2Name4 = (TextView) contentView.findViewById(R.id.tv_part2_name4);
		
		// The part-2 header and each of its four slots share one listener.
		part2Layout.setOnClickListener(itemClickListener);
		part2One.setOnClickListener(itemClickListener);
		part2Two.setOnClickListener(itemClickListener);
		part2Three.setOnClickListener(itemClickListener);
		part2Four.setOnClickListener(itemClickListener);
	}

	/**
	 * Initialised when the fragment is constructed, so it exists before bindViews attaches it.
	 */
	private View.OnClickListener itemClickListener = new CommunityTabClickListener(this);

	/**
	 * 打开推荐小组详情页
	 */
	protected void openGroupDetails(int position) {
		Intent intent = new Intent(getActivity(), HPGroupDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The position indexes recommendGroups, which is only set once onLoadStateChanged has
		// received data; a slot with no group there opens nothing.
		if (recommendGroups == null || position >= recommendGroups.size()) {
			return;
		}
		// The chosen recommended group and the user's full group list go into the extras under
		// "group" and "myGroupList".
		bundle.putSerializable("group", recommendGroups.get(position));
		bundle.putSerializable("myGroupList", myGroups);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private WebViewClient webViewClient = new CommunityWebViewClient(this);
	
	/**
	 * 初始化WebView
	 * 
	 * <pre>
	 * 1.设置WebSettings类
	 * 2.设置WebView 滚动条
	 * </pre>
	 */
	private void setupWebView() {
		// LOAD_NO_CACHE makes each load go to the network, so a pull-to-refresh reload fetches the
		// current page.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(webViewClient);
		// Before the first data load webUrl is null and nothing loads; onLoadStateChanged loads
		// the page once the URL is known.
		if (webUrl != null) {
			webView.loadUrl(webUrl);
		}
		webView.setOnLongClickListener(new CommunityLongClickListener(this));
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	private void refreshData() {
		// setupHeader must run first, because it fills the slot arrays that fillRecommendGroups
		// indexes.
		setupHeader();
		fillRecommendGroups();
	}

	private void setupHeader() {

		// Refilled on every refresh because bindViews replaces the part-2 views each time the view
		// is recreated.
		iconViews[0] = part2Icon1;
		iconViews[1] = part2Icon2;
		iconViews[2] = part2Icon3;
		iconViews[3] = part2Icon4;

		nameViews[0] = part2Name1;
		nameViews[1] = part2Name2;
		nameViews[2] = part2Name3;
		nameViews[3] = part2Name4;

		// Taps on the pager pass through this detector to FlashTapListener.
		gestureDetector = new GestureDetector(getActivity(),
				new FlashTapListener());

		headAdapter = new GroupIndexHeadFragmentAdapter(
				getChildFragmentManager());
		// getCount reads paths.size(), so before data comes (flashList null) the pager has no
		// pages. A fresh adapter filled from flashList keeps paths and titles in step with it.
		headAdapter.addFlashes(flashList);
		flashPager.setAdapter(headAdapter);
		flashPager.setGestureDetector(gestureDetector);
		flashPager.setIsOpen(false);

		pageIndicator.setViewPager(flashPager);
		
		// The my-groups area appears only when the stored user field "status" is the string "1";
		// otherwise its header, list and tip are all hidden. With that status but myGroups still
		// null, the tip text takes the list's place.
		if(PreferenceHelper.getUserField("status")!=null&&"1".equals(PreferenceHelper.getUserField("status").toString())){
			listView.setVisibility(View.VISIBLE);
			// A new adapter on each refresh; it reads myGroups at call time, so its rows follow
			// that field.
			myGroupAdapter = new MyGroupAdapter(getActivity());
			listView.setAdapter(myGroupAdapter);
			part1Layout.setVisibility(View.VISIBLE);
			if(myGroups == null){
				tipText.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}else{
				tipText.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}else {
			part1Layout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			tipText.setVisibility(View.GONE);
		}
		
	}

	private void fillRecommendGroups() {
		GroupBean bean;
		// Fills up to four slots, one per recommended group; none before data comes.
		for (int i = 0; recommendGroups != null && i < recommendGroups.size() && i < 4; i++) {
			bean = recommendGroups.get(i);
			loadImage(bean.getIcon(), iconViews[i]);
			nameViews[i].setText(bean.getName());
		}
	}

	/**
	 * Host activity set in onAttach; onResume calls it to request a data refresh.
	 */
	protected RefreshCallback callback;

	/**
	 * Implemented by the hosting activity; this fragment calls requestRefresh each time it
	 * resumes.
	 */
	public interface RefreshCallback {
		void requestRefresh();
	}

	/**
	 * 我的小组adapter
	 * 
	 * <pre>
	 *           GroupBean
	 * </pre>
	 * 
	 */
	public class MyGroupAdapter extends BaseAdapter {
		Context context;
		final HPCommunityFragment fragment = HPCommunityFragment.this;

		public MyGroupAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Reads myGroups at call time, so a null list shows as an empty list.
			return myGroups == null ? 0 : myGroups.size();
		}

		@Override
		public Object getItem(int position) {
			return myGroups == null ? 0 : myGroups.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			GroupItemHolder holder = null;
			// View holder pattern: a row's child views are looked up once when it is inflated and
			// kept in its tag, and recycled rows reuse them.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.layout_hp_community_my_group_item, null);
				holder = new GroupItemHolder();
				holder.headLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_community_details_head);
				holder.iconView = (RoundedImageView) convertView
						.findViewById(R.id.iv_community_details_pic);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_community_details_title);
				holder.descView = (TextView) convertView
						.findViewById(R.id.tv_community_details_descripe);
				holder.hotView = (TextView) convertView
						.findViewById(R.id.tv_community_details_hot);

				convertView.setTag(holder);
			} else {
				holder = (GroupItemHolder) convertView.getTag();
			}

			if(myGroups != null){
				loadImage(myGroups.get(position).getIcon(), holder.iconView);
				holder.titleView.setText(myGroups.get(position).getName());
				holder.descView.setText(myGroups.get(position).getDescription());
				holder.hotView.setText(myGroups.get(position).getPosts() + "℃"); // 社区热度为帖子的数量
			}

			// A new listener is set on each bind, so a recycled row opens the group for its
			// current position, not the one it was first made for.
			holder.headLayout.setOnClickListener(new View.OnClickListener() {
 
 
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							HPGroupDetailsActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("group", myGroups.get(position));
					bundle.putSerializable("myGroupList", myGroups);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});

			return convertView;
		}
	}
	
	/**
	 * Cached child views of one my-groups row, stored as that row view's tag.
	 */
	class GroupItemHolder {
		RelativeLayout headLayout;
		RoundedImageView iconView;
		TextView titleView;
		TextView descView;
		TextView hotView;
	}

	/**
	 * 图片轮换adapter
	 * <pre>
	 * 		轮换adapter
	 * </pre>
	 *
	 */
	public class GroupIndexHeadFragmentAdapter extends FragmentPagerAdapter
			implements IconPagerAdapter {

		/**
		 * paths and titles are parallel lists: index i of each comes from flash i, and getCount
		 * uses the size of paths.
		 */
		private List<String> paths = new ArrayList<String>();
		private List<String> titles = new ArrayList<String>();

		public GroupIndexHeadFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Appends without clearing; a null list adds no pages.
		 */
		public void addFlashes(List<GroupIndexBean.GroupFlash> datas) {
			if (datas != null) {
				for (int i = 0; i < datas.size(); i++) {
					paths.add(datas.get(i).getPath());
					titles.add(datas.get(i).getTitle());
				}
			}
		}

		public Object getFlash(int position) {
			return flashList.get(position);
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
			// the page yet.
			return HPGroupIndexHeadFragment.newInstance(paths.get(position),
					titles.get(position));
		}

		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return "";
		}

		@Override
		public int getIconResId(int index) { // icon pager
			// The modulo keeps any index inside the four-entry array; for example, index 5 maps to
			// 5 % 4 = 1.
			return iconResIds[index % iconResIds.length];
		}

		protected final int[] iconResIds = new int[] { R.drawable.icon,
				R.drawable.icon, R.drawable.icon, R.drawable.icon, };
	}


	/**
	 * On a confirmed single tap, opens the current page's flash URI through an intent carrying
	 * only that data; a null or empty URI opens nothing, and the tap is reported as handled either
	 * way.
	 */
	class FlashTapListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// The pager's page index equals the flashList index because the adapter was filled
			// from flashList in order.
			int pos = flashPager.getCurrentItem();
			String uri = flashList.get(pos).getUri();
			if ((uri != null) && (!"".equals(uri))) {
				Intent intent = new Intent();
				intent.setData(Uri.parse(uri));
				startActivity(intent);
			}
			return true;
		}
	}

	@Override
	protected void onLoadStateChanged(BaseAutoSwitchFragment.RefreshMode refreshType, Object resultObj) {
		// A null result stores nothing but still stops the pull-to-refresh indicator below.
		if (resultObj != null) {
			indexBean = (GroupIndexBean) resultObj;
			if (indexBean != null) {
				myGroups = indexBean.getData().getMyGroups();
				recommendGroups = indexBean.getData().getRecommendGroups();
				flashList = indexBean.getData().getGroupFlash();
				// Writes the server-supplied index URL into the shared static ApiConfig field, so
				// other code that reads GROUP_INDEX_URL sees this value.
				ApiConfig.GROUP_INDEX_URL = indexBean.getData().getUrl();
				String uid = PreferenceHelper.getUserField("uid");
				// The page URL ends in the user id; for example, uid "42" gives GROUP_INDEX_URL +
				// "/uid/42", and with no stored uid it ends in "/uid/0".
				if(uid == null || uid == "0"){
					webUrl = ApiConfig.GROUP_INDEX_URL + "/uid/0";
				}else{
					webUrl = ApiConfig.GROUP_INDEX_URL + "/uid/" + uid;
				}
				// Data that comes after the view was made fills the header and loads the page now.
				if (webView != null) {
					webView.loadUrl(webUrl);
					refreshData();
				}
			}
		}
		// Runs on both paths, so the pull indicator stops even when no data came.
		if(refreshWebView != null){
			refreshWebView.onRefreshComplete();
		}
	}
}
