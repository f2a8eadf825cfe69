/*
 * Shows one member's profile page: a header with avatar, nickname and membership text, and two
 * tabs in a ViewPager whose pages are a base-info fragment and a member center fragment that holds
 * a web view. The member id comes from the uid query parameter of the launching Intent's data Uri.
 * It is sent in one signed Volley request that is queued when the activity is created. When a
 * response with code 200 arrives, showProfile gives the forum URL to the member center fragment
 * and a map of profile fields to the base-info fragment, so the pager adapter must already have
 * filled both fragment fields. The radio buttons and the underline indicator keep each other on
 * the same tab.
 */
package com.jalnodex.mall.activity;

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
import com.jalnodex.mall.exbase.ExShowShoppingCartFragment;
import com.jalnodex.mall.fragment.HPQQMemberCenterFragment;
import com.jalnodex.mall.fragment.HPUserBaseInfoFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;
import com.jalnodex.mall.net.PagedApiParams;
import com.jalnodex.mall.widget.UnderlinePageIndicator;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 会员中心页
 */
public class HPQQMemberCenterFragmentActivity extends BaseFragmentActivity {

	ViewPager tabPager;
	UnderlinePageIndicator tabIndicator;
	RadioGroup tabGroup;
	private TextView memberIdView;
	private ImageView avatarView;
	private TextView messageNumView;
	private RadioButton countButton;
	
	private MemberPagerAdapter pagerAdapter;
	private ExShowShoppingCartFragment cartFragment;
	private PagedApiParams request = null;
	
	/**
	 * Two entries, so the pager always has two pages; both strings are empty, so every page title
	 * is empty too.
	 */
	private String[] tabTitles = new String[]{"", ""};
	private HPUserBaseInfoFragment baseInfoFragment = null;
	private HPQQMemberCenterFragment memberFragment = null;
	/**
	 * Stays empty until a response sets it, so a member center page created by getItem before then
	 * gets an empty URL; showProfile later passes the response's URL and sets up the web view
	 * again.
	 */
	private String forumUrl = "";

	String uid = "";
	private Map<String, Object> infoMap;
	GoddnessInfoBean profileBean;
	
	protected void onCreate(Bundle savedInstanceState) {
		// The uid is read before anything else so that the request built in initViews carries it.
		readUidFromIntent();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_membercenter);
		initViews();
	}
	
	private void readUidFromIntent() {
		Uri uri = getIntent().getData();
		if (uri != null) {
			// Stays empty when the Intent has no data Uri; getQueryParameter gives null when the
			// Uri has no uid parameter.
			uid = uri.getQueryParameter("uid");
		}
	}
	
	private void initViews() {
		// 顶部
		findViewById(R.id.img_back).setOnClickListener(clickListener);
		findViewById(R.id.ll_message).setOnClickListener(clickListener);
		findViewById(R.id.tv_report).setOnClickListener(clickListener);
		memberIdView = (TextView)findViewById(R.id.tv_member_id);
		avatarView = (ImageView)findViewById(R.id.iv_member_avatar);
		messageNumView = (TextView)findViewById(R.id.tv_message_num);
		// 选项卡
		countButton = (RadioButton)findViewById(R.id.rbt_2);
		pagerAdapter = new MemberPagerAdapter(getSupportFragmentManager());
		tabPager = (ViewPager)findViewById(R.id.tab_pager);
		tabPager.setAdapter(pagerAdapter);
		tabIndicator = (UnderlinePageIndicator)findViewById(R.id.tab_indicator);
		tabIndicator.setViewPager(tabPager);
		tabIndicator.setFades(false);
		tabGroup = (RadioGroup)findViewById(R.id.radiogroup);
		// The listener is attached before the first check, so checking rbt_1 also moves the
		// indicator to page 0.
		tabGroup.setOnCheckedChangeListener(checkedListener);
		tabGroup.check(R.id.rbt_1);
		// Swipes check the matching button, and that button's listener then asks the indicator for
		// the page that is already current.
		tabIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				tabGroup.check(position == 0 ? R.id.rbt_1 : R.id.rbt_2);
			}
		});
		// 页面数据
		ApiParams request = new ApiParams("http://api.shop.example/index.php", "haipin.member.member_info");
		request.addParam("uid", uid);
		JsonRequest jsonRequest = new JsonRequest(request.getUrl(), responseListener, errorListener, request.buildSignedParams(), request.getTimeoutMs());
		HPApplication.getInstance().addToQueueWithTag(jsonRequest, "haipin.member.member_info");
		showProgressDialog();
	}
	
	/** 初始化数据 */
	protected void showProfile(){
		// Runs only after a code 200 response and uses memberFragment and baseInfoFragment, which
		// the adapter sets when it creates or restores the pages.
		forumUrl = profileBean.getData().getForum_url();
		// The URL is handed over before initWebView, so the web view is set up after it has the
		// URL from the response.
		memberFragment.setUrl(forumUrl);
		memberFragment.initWebView();
		displayImage(profileBean.getData().getPhotomiddle(), avatarView);
		memberIdView.setText(profileBean.getData().getNickname());
		messageNumView.setText(profileBean.getData().getMember_ship());
		countButton.setText(""+profileBean.getData().getCount()+")");
		// A new map is built for each response, holding five profile fields under fixed keys; it
		// is set on the fragment before showUserInfo is called.
		infoMap = new HashMap<String, Object>();
		infoMap.put("gender",profileBean.getData().getGender());
		infoMap.put("age",profileBean.getData().getAge());
		infoMap.put("constellation",profileBean.getData().getConstellation());
		infoMap.put("affectivestatus",profileBean.getData().getAffectivestatus());
		infoMap.put("address",profileBean.getData().getAddress());
		baseInfoFragment.setUserInfo(infoMap);
		baseInfoFragment.showUserInfo();
	}
	
	private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Any checked id other than rbt_1 selects page 1.
			tabIndicator.setCurrentItem(checkedId == R.id.rbt_1 ? 0 : 1);
		}
	};
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.ll_message:
				break;
			case R.id.tv_report:
				// A new dialog is created on every tap and shown under the tag "dialog"; the field
				// keeps only the latest one.
				cartFragment = ExShowShoppingCartFragment.newInstance();
				cartFragment.show(getSupportFragmentManager(), "dialog");
				break;
			default:
				break;
			}
		}
	};

	class MemberPagerAdapter extends FragmentPagerAdapter {
		public MemberPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}
		
		public int getCount() {
			return tabTitles.length;
		}
		
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any position inside the two-entry array; for example, position 3
			// reads entry 1.
			return tabTitles[position % tabTitles.length].toUpperCase();
		}
		
		/**
		 * FragmentPagerAdapter calls this only when it has no fragment for the position yet; each
		 * call also stores the new fragment in the matching activity field so that showProfile can
		 * reach it, and any position other than 0 or 1 returns null.
		 */
		public Fragment getItem(int position) {
			Fragment f = null;
			if (position == 0) {
				f = HPUserBaseInfoFragment.newInstance(""); 
				baseInfoFragment = (HPUserBaseInfoFragment)f;
			}
			if (position == 1) {
				f = HPQQMemberCenterFragment.newInstance(forumUrl);
				memberFragment = (HPQQMemberCenterFragment)f;
				memberFragment.setUrl(forumUrl);
			}
			return f;
		}
		
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages restored with the activity come back without getItem, so the fields are set here.
			Object f = super.instantiateItem(container, position);
			if (position == 0) {
				baseInfoFragment = (HPUserBaseInfoFragment)f;
			}
			if (position == 1) {
				memberFragment = (HPQQMemberCenterFragment)f;
			}
			return f;
		}
		
	}
	
	private Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject> () {
		@Override
		public void onResponse(JSONObject response) {
			// The dialog is dismissed first, so it closes even when the body is not a success
			// response.
			Gson gson = new Gson();
			dismissProgressDialog();
			profileBean = gson.fromJson(response.toString(), GoddnessInfoBean.class);
			// A null bean or any code other than 200 leaves the header and tabs as laid out, and
			// no message is shown.
			if (profileBean == null || profileBean.getCode() != 200) {
				return;
			}
			showProfile();
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener () {
		@Override
		public void onErrorResponse(VolleyError error) {
			dismissProgressDialog();
		}
	};
	
	
}
