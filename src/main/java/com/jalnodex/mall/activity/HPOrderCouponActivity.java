/*
 * Loads the user's order coupons and shows them through fragments chosen by page state. The
 * request is built once with the stored uid. parseResponse converts the JSON with Gson and stores
 * the result, and the base activity is given it through getResponseBean. createStateFragment maps
 * each state to a fragment; a successful parse leads to a fragment built from the stored coupon
 * data.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.MyOrderCouponBean;
import com.jalnodex.mall.exbase.BaseExSwitchFragmentActivity;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.exbase.ExDefaultDataErrorFragment;
import com.jalnodex.mall.exbase.ExDefaultLoadingFragment;
import com.jalnodex.mall.exbase.ExDefaultNetErrorFragment;
import com.jalnodex.mall.exbase.ExShowMyOrderCouponFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.PagedApiParams;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * Description : 优惠券页 
 */
public class HPOrderCouponActivity extends BaseExSwitchFragmentActivity {

	private boolean loaded = false;
	/**
	 * Set on every parse with data, even when the parse then reports failure.
	 */
	private MyOrderCouponBean couponBean;// 优惠券数据
	private TextView titleView;
	private TextView subtitleView;
	
	private Context context;
	private ApiParams request;
	

	private ExShowMyOrderCouponFragment couponFragment;// 显示优惠券
	
	private View.OnClickListener clickListener = new OrderCouponClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_coupon);
		context = this;
		initViews();
	}

	private void initViews() {
		findViewById(R.id.ll_coupon_back).setOnClickListener(clickListener);
	}

	@Override
	protected BaseFragment createStateFragment(BaseExSwitchFragmentActivity.PageState state) {
		BaseFragment result = null;
		switch (state) {
		case STATE_OK:
			// A new fragment is created each time, from the coupon data stored when it is called.
			couponFragment = ExShowMyOrderCouponFragment.newInstance(couponBean);
			result = couponFragment;
			break;

		case STATE_LOADING:
			result = ExDefaultLoadingFragment.newInstance();
			break;

		case STATE_NONETWORK:
			result = ExDefaultNetErrorFragment.newInstance();
			break;

		case STATE_NODATA:
			result = ExDefaultDataErrorFragment.newInstance(ExDefaultDataErrorFragment.ErrorType.MY_ORDER_COUPON_NONE);
			break;

		// Any other state yields a null fragment.
		default:
			break;
		}
		return result;
	}

	@Override
	protected void loadNextPage() { }

	@Override
	protected void refreshData() { }

	@Override
	protected ApiParams createRequest() {
		// Built once and cached, so the uid is read from preferences only on the first call.
		if (request == null) {
			request = new PagedApiParams("http://api.shop.example/index.php", "haipin.order.getOrderCoupon");
			// 1000 ms is one second.
			request.setTimeoutMs(1000L);
			request.addParam("uid", PreferenceHelper.getUserField("uid"));
		}
		return request;
	}

	@Override
	protected boolean parseResponse(JSONObject data, BaseAutoSwitchFragment.RefreshMode mode) {
		if (data != null) {
			couponBean = new Gson().fromJson(data.toString(), MyOrderCouponBean.class);
			// Only a code of 200 goes on to read the coupon lists.
			if (couponBean != null && couponBean.getCode() == 200) {
				couponBean.getData().refactor();
				List<MyOrderCouponBean.OrderCouponInfo> list = couponBean.getData().getAvaiList();
				// A null or empty list of available coupons counts as failure; for example, code
				// 200 with zero coupons returns false.
				if (list != null && list.size() > 0) {
					return true;
				}
			}
		}
		// Reached for null data, a failed parse, a code other than 200 or no available coupons.
		return false;
	}

	@Override
	protected Object getResponseBean() {
		return couponBean;
	}
}
