/*
 * Shows one member's profile: a header of avatar, nickname, level and body figures, and three
 * swipeable tabs for details, experience and posts. The member id comes from the "uid" query
 * parameter of the Intent's Uri, which is the Uri the home list attaches to a tapped entry.
 * onCreate sends one signed info request, and on a 200 code showInfo fills the header and passes
 * URLs and a user attribute map to the tab fragments. The pager adapter keeps the page fragments
 * in fields, both when it creates them and when they come back with a restored activity, so
 * showInfo can reach them. Radio buttons and the pager mirror each other: a checked button moves
 * the pager, and a page change checks the matching button.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseFragmentActivity;
import com.jalnodex.mall.bean.GoddnessInfoBean;
import com.jalnodex.mall.bean.ShoppingCartBean;
import com.jalnodex.mall.exbase.ExShowShoppingCartFragment;
import com.jalnodex.mall.fragment.HPQQGoddessExperienceOrPostFragment;
import com.jalnodex.mall.fragment.HPUserBaseInfoFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;
import com.jalnodex.mall.net.PagedApiParams;
import com.jalnodex.mall.util.CreateBeanFromJson;
import com.jalnodex.mall.widget.UnderlinePageIndicator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description:仙女的基本信息
 */
public class HPQQGoddessBaseInfoFragmentActivity extends BaseFragmentActivity {

	private ExShowShoppingCartFragment shoppingCartFragment;
	private ShoppingCartBean shoppingCartBean;
	private TextView memberIdText;// 昵称
	private ImageView avatarImage;// 会员头像
	private TextView messageNumText;// 会员级别
	private TextView heightText;// 身高
	private TextView bwhText;// 三围
	private TextView weightText;// 体重
	private RadioButton postsRadio;
	private PagedApiParams apiRequest = null;// 接口
	GoddnessInfoBean infoBean;
	/**
	 * Tab count and titles: getCount returns this array's length, 3, so pages 0, 1 and 2 exist.
	 */
	private String[] tabTitles = new String[] { "资料", "体验", "帖子" };

	/**
	 * Set by the adapter when a page is created or restored. They stay null until that page
	 * exists, which is why showInfo checks postFragment and userInfoFragment.
	 */
	private HPUserBaseInfoFragment userInfoFragment = null;
	private HPQQGoddessExperienceOrPostFragment experienceOrPostFragment = null;
	private HPQQGoddessExperienceOrPostFragment postFragment = null;

	private GoddessPagerAdapter pagerAdapter;
	ViewPager viewPager;
	private UnderlinePageIndicator pageIndicator;
	RadioGroup tabGroup;
	/**
	 * Both URLs stay empty until a 200 response. Fragments built before that receive empty
	 * strings, and showInfo later hands them the real values.
	 */
	private String shoppingUrl = "";// 购物地址
	private String forumUrl = "";// 论坛地址
	String uid = "";// uid

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so uid is already set when initViews builds the request.
		parseIntent();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_goddess_baseinfo);
		initViews();
	}

	private void parseIntent() {
		Intent intent = getIntent();
		Uri data = intent.getData();
		if (data != null) {
			// Stays "" when the Intent has no data. With data that lacks a uid parameter,
			// getQueryParameter returns null instead.
			uid = data.getQueryParameter("uid");
		}
	}

	/**
	 * Maps each tab button to its page index 0, 1 or 2.
	 */
	private RadioGroup.OnCheckedChangeListener checkListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rbt_1:
				viewPager.setCurrentItem(0);
				break;
			case R.id.rbt_2:
				viewPager.setCurrentItem(1);
				break;
			case R.id.rbt_3:
				viewPager.setCurrentItem(2);
			default:
				break;
			}

		}

	};
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.img_back:
				finish();
				break;

			default:
				break;
			}
		}
	};

	private void initViews() {
		findViewById(R.id.img_back).setOnClickListener(clickListener);
		findViewById(R.id.ll_message).setOnClickListener(clickListener);
		findViewById(R.id.tv_report).setOnClickListener(clickListener);
		memberIdText = (TextView) findViewById(R.id.tv_member_id);
		avatarImage = (ImageView) this.findViewById(R.id.iv_member_avatar);
		messageNumText = (TextView) this.findViewById(R.id.tv_message_num);
		heightText = (TextView) this.findViewById(R.id.tv_height);
		bwhText = (TextView) this.findViewById(R.id.tv_bwh);
		weightText = (TextView) this.findViewById(R.id.tv_weight);
		postsRadio = (RadioButton) this.findViewById(R.id.rbt_3);
		// The adapter must exist before setAdapter; it creates fragments only when the pager asks
		// for a page.
		pagerAdapter = new GoddessPagerAdapter(getSupportFragmentManager());

		viewPager = (ViewPager) this.findViewById(R.id.tab_pager);
		viewPager.setAdapter(pagerAdapter);

		pageIndicator = (UnderlinePageIndicator) this
				.findViewById(R.id.tab_indicator);
		pageIndicator.setViewPager(viewPager);
		pageIndicator.setFades(false);

		tabGroup = (RadioGroup) this.findViewById(R.id.radiogroup);
		tabGroup.setOnCheckedChangeListener(checkListener);
		// Checking the first button before the page listener is attached fires checkListener,
		// which selects page 0.
		tabGroup.check(R.id.rbt_1);

		pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Selects the button at the same child index as the page, so the RadioGroup's
				// children must be in page order. For example, page 2 checks the third child.
				tabGroup.check(tabGroup.getChildAt(position).getId());
			}

		});

		// Signed request for "haipin.lady.info" with the uid. The same string is the queue tag.
		// The dialog shown below is closed by both infoListener and errorListener.
		ApiParams params = new ApiParams("http://api.shop.example/index.php",
				"haipin.lady.info");
		params.addParam("uid", uid);
		JsonRequest request = new JsonRequest(params.getUrl(), infoListener,
				errorListener, params.buildSignedParams(), params.getTimeoutMs());
		HPApplication.getInstance().addToQueueWithTag(request,
				"haipin.lady.info");
		showProgressDialog();
	}

	protected void showInfo() {
		// Reached only for a "200" response. The URLs are pushed to the fragments before they
		// refresh.
		shoppingUrl = infoBean.getData().getShopping_url();
		forumUrl = infoBean.getData().getForum_url();
		experienceOrPostFragment.setShoppingUrl(shoppingUrl);
		experienceOrPostFragment.setForumUrl(forumUrl);
		experienceOrPostFragment.initWebView();
		if (postFragment != null) {
			postFragment.setForumUrl(forumUrl);
			postFragment.initWebView();
		}
		// 头像
		displayImage(infoBean.getData().getPhotomiddle(), avatarImage);
		// 昵称
		memberIdText.setText(infoBean.getData().getNickname());
		// 会员级别(类型)
		messageNumText.setText(infoBean.getData().getMember_ship());
		// 身高
		heightText.setText("身高  " + infoBean.getData().getHeight());
		// 三围
		bwhText.setText("三围  " + infoBean.getData().getBwh());
		// 体重
		weightText.setText("体重  " + infoBean.getData().getWeight());
		// 帖子数量
		postsRadio.setText("帖子(" + infoBean.getData().getCount() + ")");

		// Six attributes for the details page, rebuilt on every 200 response.
		userInfo = new HashMap<String, Object>();
		userInfo.put("gender", infoBean.getData().getGender());
		userInfo.put("age", infoBean.getData().getAge());
		userInfo.put("constellation", infoBean.getData().getConstellation());
		userInfo.put("select", infoBean.getData().getSelect());
		userInfo.put("affectivestatus",
				infoBean.getData().getAffectivestatus());
		userInfo.put("address", infoBean.getData().getAddress());
		// A page 0 restored with the activity but not shown yet gets userInfo in instantiateItem.
		if (userInfoFragment != null) {
			userInfoFragment.setUserInfo(userInfo);
			// 属性
			userInfoFragment.showUserInfo();
		}
	}

	private Response.Listener<JSONObject> infoListener = new Response.Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject json) {
			dismissProgressDialog();
			// A response whose code is not 200 only closes the dialog; the header keeps its layout
			// defaults.
			infoBean = CreateBeanFromJson.parseGoddnessInfoBean(json);
			if (infoBean.getCode() == 200) {// 请求成功
				showInfo();// 初始化
			}
		}
	};

	// 资料页展示的用户属性
	private Map<String, Object> userInfo;

	/**
	 * On a network or parse failure, only the dialog is closed. No retry is offered.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			dismissProgressDialog();
		}
	};

	/**
	 * FragmentPagerAdapter calls getItem only for a page it has never created. instantiateItem
	 * runs each time a page is attached, including pages restored from saved state.
	 */
	class GoddessPagerAdapter extends FragmentPagerAdapter {
		public GoddessPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Positions outside 0 to 2 return null. getCount keeps the pager from asking for them.
			Fragment fragment = null;
			if (position == 0) {
				// At this point userInfo may still be null; showInfo delivers it later through
				// setUserInfo and showUserInfo.
				fragment = HPUserBaseInfoFragment.newInstance("");
				userInfoFragment = (HPUserBaseInfoFragment) fragment;
			}
			if (position == 1) {
				fragment = HPQQGoddessExperienceOrPostFragment.newInstance("体验");
				// Page 1 is held in experienceOrPostFragment and page 2 in postFragment;
				// showInfo updates both.
				experienceOrPostFragment = (HPQQGoddessExperienceOrPostFragment) fragment;
				experienceOrPostFragment.setShoppingUrl(shoppingUrl);
			}
			if (position == 2) {
				fragment = HPQQGoddessExperienceOrPostFragment.newInstance("帖子");
				postFragment = (HPQQGoddessExperienceOrPostFragment) fragment;
				postFragment.setForumUrl(forumUrl);
			}
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages restored with the activity come back without getItem, so the fields are set here,
			// with what the info response has given so far.
			Object fragment = super.instantiateItem(container, position);
			if (position == 0) {
				userInfoFragment = (HPUserBaseInfoFragment) fragment;
				userInfoFragment.setUserInfo(userInfo);
			}
			if (position == 1) {
				experienceOrPostFragment = (HPQQGoddessExperienceOrPostFragment) fragment;
				experienceOrPostFragment.setShoppingUrl(shoppingUrl);
			}
			if (position == 2) {
				postFragment = (HPQQGoddessExperienceOrPostFragment) fragment;
				postFragment.setForumUrl(forumUrl);
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any position inside the three titles: for example, position 4 maps
			// to index 1.
			return tabTitles[position % tabTitles.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}
	}

}
