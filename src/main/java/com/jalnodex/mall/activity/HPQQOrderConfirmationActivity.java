/*
 * Shows the goods of the order being confirmed by giving BaseExSwitchFragmentActivity a one-page
 * request, a parser and a fragment for each page state. The request carries the stored uid and is
 * built on first use. parseResponse keeps the bean for getResponseBean and reports whether it
 * lists at least one goods item. The only views wired up are the two back controls, and both
 * finish the activity.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.OrderConfirmBean;
import com.jalnodex.mall.exbase.BaseExSwitchFragmentActivity;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.exbase.ExDefaultDataErrorFragment;
import com.jalnodex.mall.exbase.ExDefaultLoadingFragment;
import com.jalnodex.mall.exbase.ExDefaultNetErrorFragment;
import com.jalnodex.mall.exbase.ExShowOrderConfirmFragment;
import com.jalnodex.mall.net.ApiParams;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 订单详情确认页面
 */
public class HPQQOrderConfirmationActivity extends BaseExSwitchFragmentActivity {
	private View contentView;
	/**
	 * Replaced by a new instance each time the STATE_OK fragment is created.
	 */
	private ExShowOrderConfirmFragment confirmFragment = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_orderconfirmation);
		initViews();
	}
	
	private void initViews() {
		// Sets the context field that is declared further down in this class.
		context = this;
		findViewById(R.id.tv_back).setOnClickListener(clickListener);
		findViewById(R.id.img_back).setOnClickListener(clickListener);
	}
	
	/** 初始化界面数据 */
	protected void loadNextPage() {
	}

	protected BaseFragment createStateFragment(PageState state) {
		BaseFragment f = null;
		switch (state) {
		case STATE_OK:
			confirmFragment = ExShowOrderConfirmFragment.newInstance();
			f = confirmFragment;
			break;
		case STATE_LOADING:
			f = ExDefaultLoadingFragment.newInstance();
			break;
		case STATE_NONETWORK:
			f = ExDefaultNetErrorFragment.newInstance();
			break;
		case STATE_NODATA:
			// An empty goods list uses the default error type, not a page-specific one.
			f = ExDefaultDataErrorFragment.newInstance(ExDefaultDataErrorFragment.ErrorType.DEFAULT);
			break;
		default:
			break;
		}
		return f;
	}
	
	private ApiParams request;
	private OrderConfirmBean orderBean;
	
	@Override
	protected ApiParams createRequest() {
		// Built once, so the uid is read from PreferenceHelper only on the first call; 1 * 1000 ms
		// gives a one second timeout.
		if (request == null) {
			request = new ApiParams("http://api.shop.example/index.php", "haipin.order.goodsList");
			request.setTimeoutMs(1 * 1000);
			request.addParam("uid", PreferenceHelper.getUserField("uid"));
		}
		return request;
	}
	
	@Override
	protected void refreshData() {
	}

	@Override
	protected boolean parseResponse(JSONObject response, BaseAutoSwitchFragment.RefreshMode type) {
		boolean hasData = false;
		if (response != null) {
			orderBean = new Gson().fromJson(response.toString(), OrderConfirmBean.class);
			if (orderBean != null && orderBean.getCode() == 200) {
				// Any exception while reaching the goods list, such as from a missing data object
				// or a null list, is printed and leaves hasData false, so the page counts as
				// having no data.
				try {
					hasData = orderBean.getData().getGoods().size() > 0;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return hasData;
	}

	@Override
	protected Object getResponseBean() {
		// Returns the bean even when parseResponse returned false, and null before any response.
		return orderBean;
	}
	
	Context context;
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_back:
			case R.id.tv_back:
				finish();
				break;
			default:
				break;
			}
		}
	};
	
	private Response.ErrorListener errorListener = new Response.ErrorListener (){
		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};
}
