/*
 * Builds the mall home screen: a pull-to-refresh list whose header holds an auto-scrolling banner,
 * a WebView and tappable parts, and whose rows show two goddess entries each. Half a second after
 * start, a background thread posts message 0 to handler, which calls requestHomePage on the main
 * thread. Pull gestures call it again, with isRefresh choosing the first page or the next one.
 * homeListener merges each response into the shared goddessList and bannerList fields that both
 * adapters read. homeErrorListener ends the refresh and shows the retry view when nothing is
 * listed. Tapping an entry opens the profile screen with that entry's Uri, and tapping a banner
 * rewrites its http link into a jalnodex link.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseFragmentActivity;
import com.jalnodex.mall.bean.GetHomePage;
import com.jalnodex.mall.bean.MyCartBuilderBean;
import com.jalnodex.mall.fragment.HPShowDrugLargeImageFragment;
import com.jalnodex.mall.net.JsonRequest;
import com.jalnodex.mall.net.PagedApiParams;
import com.jalnodex.mall.util.CreateBeanFromJson;
import com.jalnodex.mall.util.ListUtils;
import com.jalnodex.mall.util.NetworkUtils;
import com.jalnodex.mall.util.ToastUtils;
import com.jalnodex.mall.viewpagerindicator.PageIndicator;
import com.jalnodex.mall.widget.AutoScrollViewPager;
import com.jalnodex.mall.widget.RoundedImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.json.JSONObject;

/**
 * 类功能说明：商城首页
 */
public class HPQQMallHomeFragmentActivity extends BaseFragmentActivity {
	/**
	 * Both pull directions are handled by the one listener below.
	 */
	PullToRefreshListView refreshList;// 分页加载数据的列表视图
	private ListView listView;// 分页加载列表视图
	private View headerView;// 列表视图上方顶部
	private PagedApiParams apiRequest = null;// 请求类，存放url和参数
	/** 顶部轮播图 */
	AutoScrollViewPager bannerPager;
	PageIndicator bannerIndicator;
	WebView headerWebView;
	RelativeLayout errorView;
	private LinearLayout partOneLayout;
	private LinearLayout partTwoLayout;
	private LinearLayout partThreeLayout;
	private LinearLayout partFourLayout;
	TextView guideTitleText;
	private GestureDetector gestureDetector;
	@SuppressWarnings("unused")
	private MyCartBuilderBean cartBuilderBean;
	private GoddessListAdapter goddessAdapter;// 将各个仙女的bean类封装成列表
	BannerIconFragmentAdapter bannerAdapter;// 创建bannerAdapter,并且和viewpager链接

	/** 商城首页实体类 */
	GetHomePage homePage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_mallhome);

		initViews();
	}

	/**
	 * 恢复轮播图自动滚动
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (bannerPager != null) {
			bannerPager.startAutoScroll();
		}
	}

	/**
	 * 暂停轮播图自动滚动
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (bannerPager != null) {
			bannerPager.stopAutoScroll();
		}
	}

	// 初始化布局
	private void initViews() {
		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Mode.BOTH lets the user pull from either end. Pulling down reloads from the first page;
		// pulling up fetches the next page.
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		listView = refreshList.getRefreshableView();
		// 设置刷新时发送的事件
		refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling from the top sets isRefresh, so the request restarts at the first page.
				// Pulling from the bottom clears it, so the next page is fetched and appended.
				isRefresh = refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START;
				requestHomePage();

			}
		});
		goddessAdapter = new GoddessListAdapter(this);
		bannerAdapter = new BannerIconFragmentAdapter(getSupportFragmentManager());
		// Inflated with no parent and added as a list header. The retry view, WebView and banner
		// all live in this header.
		headerView = LayoutInflater.from(this).inflate(R.layout.fragment_hp_mallhome_header, null);
		guideTitleText = (TextView) headerView.findViewById(R.id.tv_goddess_guide_title);
		guideTitleText.getPaint().setFakeBoldText(true);
		guideTitleText.setVisibility(View.INVISIBLE);
		partOneLayout = (LinearLayout) headerView.findViewById(R.id.ll_part2_one);
		partTwoLayout = (LinearLayout) headerView.findViewById(R.id.ll_part2_two);
		partThreeLayout = (LinearLayout) headerView.findViewById(R.id.ll_part2_three);
		partFourLayout = (LinearLayout) headerView.findViewById(R.id.ll_part2_four);
		partOneLayout.setOnClickListener(itemClickListener);
		partTwoLayout.setOnClickListener(itemClickListener);
		partThreeLayout.setOnClickListener(itemClickListener);
		partFourLayout.setOnClickListener(itemClickListener);
		// 初始化
		errorView = (RelativeLayout) headerView.findViewById(R.id.err_view);
		// Hides itself and repeats the request with the current isRefresh. Because isRefresh is
		// reset only after a 200 response, a retry after a failed first load still asks for the
		// first page.
		errorView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				errorView.setVisibility(View.GONE);
				requestHomePage();
			}
		});

		headerWebView = (WebView) headerView.findViewById(R.id.webview);
		headerWebView.setWebViewClient(webClient);
		WebSettings webSettings = headerWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Network images stay blocked until webClient sees the page finish, so the page text is
		// laid out first.
		webSettings.setBlockNetworkImage(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Returning true consumes long presses, so the WebView's own long-press handling does not
		// run.
		headerWebView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				return true;
			}
		});

		bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.pager);
		bannerIndicator = (PageIndicator) headerView.findViewById(R.id.indicator);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerPager.getLayoutParams();
		params.width = getResources().getDisplayMetrics().widthPixels;
		// The banner is as wide as the screen and 0.4 times as tall: a 1080 px screen gives a 432
		// px height.
		params.height = (int) (params.width * 0.4f);
		bannerPager.setLayoutParams(params);
		bannerPager.setCycle(true);
		bannerPager.setInterval(2000);
		bannerPager.setSlideBorderMode(0);
		bannerPager.setBorderAnimation(true);
		bannerPager.setAdapter(bannerAdapter);
		bannerIndicator.setViewPager(bannerPager);

		// Single taps on the banner are routed to BannerTapListener.
		gestureDetector = new GestureDetector(this, new BannerTapListener());
		bannerPager.setGestureDetector(gestureDetector);
		listView.addHeaderView(headerView);
		refreshList.setAdapter(goddessAdapter);
		// Starts the first load. It is the only call not triggered by the user.
		requestHomePageLater();

	}

	// 延迟后请求首页数据
	private void requestHomePageLater() {
		// The wait runs on a background thread so onCreate is not held up. The request itself is
		// sent through handler on the main thread.
		new Thread(new Runnable() {

			@Override
			public void run() {

				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private WebViewClient webClient = new WebViewClient() {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Unblocks the images held back at setup, then asks the handler to show the guide
			// title.
			view.getSettings().setBlockNetworkImage(false);
			handler.sendEmptyMessage(1);
		}
	};

	/**
	 * Created as a field during construction, on the main thread, so its messages run there.
	 * Message 0 loads data; message 1 shows the guide title.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				requestHomePage();
				break;
			case 1:
				guideTitleText.setVisibility(View.VISIBLE);
			}
		};
	};

	private Response.Listener<JSONObject> homeListener = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject json) {
			// Each response replaces homePage, so it always holds the latest page.
			homePage = CreateBeanFromJson.parseHome(json);

			// A non-"200" response discards the parsed page without touching the list, and ends as a
			// failed request does.
			if (homePage.getCode() != 200) {
				homePage = null;
				homeErrorListener.onErrorResponse(null);
			} else {
				// Only a pull-from-top refresh re-shows the list and ends the refresh here. Every
				// path also ends it further down.
				if (isRefresh) {
					refreshList.setVisibility(View.VISIBLE);
					refreshList.onRefreshComplete();
				}
				// 填充页面值，这里进行错误判定
				if (goddessList == null) {
					// The first response sets the list; a refresh clears the old list and takes
					// the new one.
					goddessList = homePage.getData().getGoddessInfo().getGoddess();
				} else if (isRefresh) {
					goddessList.clear();
					goddessList = homePage.getData().getGoddessInfo().getGoddess();
				} else {
					// On a next-page load, an empty or missing page only shows a toast, and the
					// list is left unchanged.
					if (homePage.getData().getGoddessInfo().getGoddess() == null || homePage.getData().getGoddessInfo().getGoddess().size() == 0) {
						ToastUtils.showToast(HPQQMallHomeFragmentActivity.this, "没有更多内容！");
					} else {
						goddessList.addAll(homePage.getData().getGoddessInfo().getGoddess());
					}
				}
				// Next page marker from the server. A value of 0 makes hasMore false.
				pageToken = homePage.getData().getGoddessInfo().getNext() + "";
				headerWebView.loadUrl(homePage.getData().getHtml().getHtmlCode());
				guideTitleText.setText(homePage.getData().getArticle_title());
				guideTitleText.setVisibility(View.VISIBLE);
				hasMore = homePage.getData().getGoddessInfo().getNext() != 0;
				goddessAdapter.notifyDataSetChanged();
				refreshList.onRefreshComplete();
				// The banner list is replaced wholesale on every 200 response, including next-page
				// loads.
				bannerList = homePage.getData().getBanner();
				bannerAdapter.notifyDataSetChanged();

				// Reset so that later requests move forward page by page unless the user pulls
				// from the top again.
				isRefresh = false;
				if (goddessList == null || goddessList.size() == 0) {
					ToastUtils.showToast(HPQQMallHomeFragmentActivity.this, "没有找到内容！");
				}

			}
		}
	};
	private Response.ErrorListener homeErrorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// The retry view appears only when there is nothing to show, so existing rows stay
			// visible after a failed load. The error argument is not read, which lets homeListener
			// pass null.
			if (goddessList == null || goddessList.size() == 0) {
				errorView.setVisibility(View.VISIBLE);
			} else {
				errorView.setVisibility(View.GONE);
			}
			refreshList.onRefreshComplete();
		}
	};

	/**
	 * 方法功能描述：加载商城首页数据，刷新时从第一页请求，否则请求下一页
	 */
	final void requestHomePage() {
		// Built once and reused, so the page position it keeps carries over between calls.
		if (apiRequest == null) {
			apiRequest = new PagedApiParams("http://api.shop.example/index.php", "haipin.index.get");
			apiRequest.setTimeoutMs(1000L);
		}

		if (isRefresh) {
			apiRequest.resetToFirstPage();
		} else {
			apiRequest.loadNextPage();
		}

		// Each call queues a new request tagged "haipin.index.get", using the timeout set when
		// apiRequest was built.
		JsonRequest request = new JsonRequest(apiRequest.getUrl(), homeListener, homeErrorListener,
				apiRequest.buildSignedParams(), apiRequest.getTimeoutMs());// 创建链接，加载数据
		HPApplication.getInstance().addToQueueWithTag(request, "haipin.index.get");// 加入请求队列
	}

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The first three header parts each show the same toast.
			if (v == partOneLayout) {
				ToastUtils.showToast(HPQQMallHomeFragmentActivity.this, "当前没有漂亮女郎！");
			} else if (v == partTwoLayout) {
				ToastUtils.showToast(HPQQMallHomeFragmentActivity.this, "当前没有漂亮女郎！");
			} else if (v == partThreeLayout) {
				ToastUtils.showToast(HPQQMallHomeFragmentActivity.this, "当前没有漂亮女郎！");
			}
		}
	};

	class BannerTapListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			int position = bannerPager.getCurrentItem();
			// The banner position indexes bannerList directly; with no banner there, nothing opens.
			String url = ListUtils.getSize(bannerList) > position ? bannerList.get(position).getUrl() : "";
			String appLink = null;
			if (url.startsWith("http")) {
				appLink = "jalnodex" + url.substring(url.indexOf("http") + "http".length(), url.length());
			}
			// The Intent has only data and no component, so the system picks the activity that
			// handles the rewritten Uri.
			if (appLink != null && !"".equals(appLink)) {
				Intent intent = new Intent();
				intent.setData(Uri.parse(appLink));
				startActivity(intent);
			}

			// The tap is always consumed, even when no link opens.
			return true;
		}

	}

	/**
	 * 类功能说明：列表适配器，每行显示两个条目
	 */
	public class GoddessListAdapter extends BaseAdapter {

		private Context context;
		protected ImageLoader imageLoader = ImageLoader.getInstance();

		public GoddessListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Each row holds two entries, so the row count rounds up: 5 entries give 3 rows, and 4
			// give 2.
			int count = 0;
			if (goddessList != null) {
				int listSize = goddessList.size();
				if (listSize % 2 != 0) {
					count = listSize / 2 + 1;
				} else {
					count = listSize / 2;
				}
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Takes a position in goddessList, not a row number. getView passes entry indexes to
			// it.
			return goddessList != null ? goddessList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			GoddessViewHolder viewHolder;
			// A new row view is measured once here; recycled rows reuse the sizes stored in their
			// holder.
			if (contentView == null) {
				contentView = LayoutInflater.from(context).inflate(R.layout.item_hp_mallhome_goddess, null);
				viewHolder = new GoddessViewHolder();
				viewHolder.leftLayout = contentView.findViewById(R.id.ll_child);
				viewHolder.leftAvatar = (RoundedImageView) contentView.findViewById(R.id.iv_goodess_avatar);
				viewHolder.leftImage = (ImageView) contentView.findViewById(R.id.iv_goddess_image);
				viewHolder.leftReplyCount = (TextView) contentView.findViewById(R.id.tv_comment_number);
				viewHolder.leftSubject = (TextView) contentView.findViewById(R.id.tv_comment_content);
				viewHolder.leftAuthor = (TextView) contentView.findViewById(R.id.tv_goddess_luck_name);
				viewHolder.rightLayout = contentView.findViewById(R.id.ll_child2);
				viewHolder.rightAvatar = (RoundedImageView) contentView.findViewById(R.id.iv_goodess_avatar2);
				viewHolder.rightImage = (ImageView) contentView.findViewById(R.id.iv_goddess_image2);
				viewHolder.rightReplyCount = (TextView) contentView.findViewById(R.id.tv_comment_number2);
				viewHolder.rightSubject = (TextView) contentView.findViewById(R.id.tv_comment_content2);
				viewHolder.rightAuthor = (TextView) contentView.findViewById(R.id.tv_goddess_luck_name2);
				int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
				// Each image is half of the screen width left after the row padding and the value
				// NetworkUtils.dip2px returns for 20. Its height is that width divided by 0.9:
				// with 1020 px to share, the width is 510 and the height 566.
				int itemWidth = (screenWidth - contentView.getPaddingLeft() - contentView.getPaddingRight() - NetworkUtils
						.dip2px(context, 20.0F)) / 2;
				int itemHeight = (int) (itemWidth / 0.9f);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.leftImage.getLayoutParams();
				params.height = itemHeight;
				viewHolder.leftImage.setLayoutParams(params);
				RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) viewHolder.rightImage.getLayoutParams();
				params2.height = itemHeight;
				viewHolder.rightImage.setLayoutParams(params2);
				contentView.setTag(viewHolder);
			} else {
				viewHolder = (GoddessViewHolder) contentView.getTag();
			}
			// Row n shows entries 2n and 2n+1. With 5 entries, row 2 shows entry 4 on the left and
			// hides the right cell.
			int total = goddessList.size();
			int index = position * 2 + 0;
			if (index < total) {
				viewHolder.leftLayout.setVisibility(View.VISIBLE);
				GetHomePage.Goddess goddess = (GetHomePage.Goddess) getItem(index);
				displayImage(goddess.getAttachment(), viewHolder.leftImage);
				displayImage(goddess.getAvatar(), viewHolder.leftAvatar);
				viewHolder.leftReplyCount.setText(goddess.getReplies() + "");
				viewHolder.leftSubject.setText(goddess.getSubject());
				viewHolder.leftAuthor.setText(goddess.getAuthor());
				// The tags carry the Uri that goddessClickListener passes to the profile screen.
				viewHolder.leftLayout.setTag(Uri.parse(goddess.getTlink()));
				viewHolder.leftLayout.setOnClickListener(goddessClickListener);
				viewHolder.leftAvatar.setTag(Uri.parse(goddess.getAvatarUri()));
				viewHolder.leftAvatar.setOnClickListener(goddessClickListener);
			} else {
				viewHolder.leftLayout.setVisibility(View.INVISIBLE);
			}

			index = position * 2 + 1;
			if (index < total) {
				viewHolder.rightLayout.setVisibility(View.VISIBLE);
				GetHomePage.Goddess goddess = (GetHomePage.Goddess) getItem(index);
				displayImage(goddess.getAttachment(), viewHolder.rightImage);
				displayImage(goddess.getAvatar(), viewHolder.rightAvatar);
				viewHolder.rightReplyCount.setText(goddess.getReplies() + "");
				viewHolder.rightSubject.setText(goddess.getSubject());
				viewHolder.rightAuthor.setText(goddess.getAuthor());
				viewHolder.rightLayout.setTag(Uri.parse(goddess.getTlink()));
				viewHolder.rightLayout.setOnClickListener(goddessClickListener);
				viewHolder.rightAvatar.setTag(Uri.parse(goddess.getAvatarUri()));
				viewHolder.rightAvatar.setOnClickListener(goddessClickListener);
			} else {
				viewHolder.rightLayout.setVisibility(View.INVISIBLE);
			}

			return contentView;
		}

		class GoddessViewHolder {
			View leftLayout;
			RoundedImageView leftAvatar;
			ImageView leftImage;
			TextView leftReplyCount;
			TextView leftSubject;
			TextView leftAuthor;
			View rightLayout;
			RoundedImageView rightAvatar;
			ImageView rightImage;
			TextView rightReplyCount;
			TextView rightSubject;
			TextView rightAuthor;
		}

	}

	private View.OnClickListener goddessClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Only views tagged with a Uri open the profile screen. That screen reads the "uid"
			// query parameter from this Uri.
			if (view.getTag() instanceof Uri) {// 判断tag是否为Uri
				Intent intent = new Intent(view.getContext(), HPQQGoddessBaseInfoFragmentActivity.class);
				intent.setData((Uri) view.getTag());
				startActivity(intent);
			}

		}
	};

	// banner
	public class BannerIconFragmentAdapter extends FragmentPagerAdapter {

		public BannerIconFragmentAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int position) {
			// Adding "" turns the image value into a String for newInstance.
			return HPShowDrugLargeImageFragment.newInstance(bannerList.get(position).getImg() + "");
		}

		@Override
		public int getCount() {
			// No banners until the first 200 response, so the banner pager starts empty.
			return bannerList != null ? bannerList.size() : 0;
		}
	}

	/**
	 * Shared state read by both adapters and the listeners. Each list stays null until the first
	 * 200 response.
	 */
	List<GetHomePage.Goddess> goddessList = null;
	List<GetHomePage.Banner> bannerList = null;
	String pageToken = null;
	boolean hasMore = true;
	/**
	 * Starts true so the first request asks for the first page.
	 */
	boolean isRefresh = true;

}
