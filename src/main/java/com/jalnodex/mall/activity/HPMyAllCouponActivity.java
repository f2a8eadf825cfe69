/*
 * Lists the user's coupons. The screen body is switched between loading, network error, no data
 * and result fragments by the BaseExSwitchFragmentActivity base. createRequest supplies the
 * request and parseResponse decides whether the reply counts as success. createStateFragment picks
 * the fragment for each page state, and getResponseBean returns the parsed MyCouponBean.
 * showingUnavailable is read only when the result fragment is built, so the tab state must be set
 * before that happens.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.MyCouponBean;
import com.jalnodex.mall.exbase.BaseExSwitchFragmentActivity;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.exbase.ExDefaultDataErrorFragment;
import com.jalnodex.mall.exbase.ExDefaultLoadingFragment;
import com.jalnodex.mall.exbase.ExDefaultNetErrorFragment;
import com.jalnodex.mall.exbase.ExShowMyCouponFragment;
import com.jalnodex.mall.net.ApiParams;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 我的优惠券: the user's usable coupons, or the used and overdue ones, and coupon activation.
 */
public class HPMyAllCouponActivity extends BaseExSwitchFragmentActivity {

	TextView availableTab;
	TextView unavailableTab;
	/**
	 * false selects usable coupons; the value is handed to setShowUsed when a result fragment is
	 * created.
	 */
	boolean showingUnavailable = false;
	ExShowMyCouponFragment couponFragment;

	private ApiParams request = null;
	private MyCouponBean couponBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_my_all_coupon);
		MyAllCouponClickListener clickListener = new MyAllCouponClickListener(this);
		availableTab = (TextView) findViewById(R.id.tv_conpon_available);
		unavailableTab = (TextView) findViewById(R.id.tv_coupon_unavailable);
		availableTab.setOnClickListener(clickListener);
		unavailableTab.setOnClickListener(clickListener);
		findViewById(R.id.ll_coupon_back).setOnClickListener(clickListener);
		findViewById(R.id.tv_coupon_activate).setOnClickListener(clickListener);
	}

	@Override
	protected void onRestart() {
		// onRestart runs only when the activity comes back from being stopped, never on its first
		// start.
		super.onRestart();
		// 激活优惠券后回到本页时刷新
		loadCoupons(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
	}

	void loadCoupons(BaseAutoSwitchFragment.RefreshMode mode) {
		requestLoad(mode);
	}

	@Override
	protected BaseFragment createStateFragment(PageState state) {
		BaseFragment f = null;
		switch (state) {
		case STATE_OK:
			couponFragment = ExShowMyCouponFragment.newInstance();
			// A new fragment is made for every OK state, so the tab flag at that moment decides
			// used versus usable coupons.
			couponFragment.setShowUsed(showingUnavailable);
			f = couponFragment;
			break;
		case STATE_LOADING:
			f = ExDefaultLoadingFragment.newInstance();
			break;
		case STATE_NONETWORK:
			f = ExDefaultNetErrorFragment.newInstance();
			break;
		case STATE_NODATA:
			f = ExDefaultDataErrorFragment.newInstance(ExDefaultDataErrorFragment.ErrorType.MY_COUPON_NONE);
			break;
		}
		return f;
	}

	/**
	 * Left empty, so the paging and refresh hooks do nothing on this screen.
	 */
	@Override
	protected void loadNextPage() {
	}

	@Override
	protected void refreshData() {
	}

	@Override
	protected ApiParams createRequest() {
		// Built once and reused, so the uid read on the first call goes out with every later
		// reload, including the one from onRestart.
		if (request == null) {
			request = new ApiParams("http://api.shop.example/index.php", "haipin.coupon.mycoupon");
			request.addParam("uid", PreferenceHelper.getUserField("uid"));
		}
		return request;
	}

	@Override
	protected boolean parseResponse(JSONObject response, BaseAutoSwitchFragment.RefreshMode type) {
		if (response != null) {
			couponBean = new Gson().fromJson(response.toString(), MyCouponBean.class);
			// Success needs a non-null bean, code 200 and non-null data; for example, a reply with
			// code 200 but no data counts as failure, as does a null response.
			return couponBean != null && couponBean.getCode() == 200 && couponBean.getData() != null;
		}
		return false;
	}

	@Override
	protected Object getResponseBean() {
		return couponBean;
	}
}
