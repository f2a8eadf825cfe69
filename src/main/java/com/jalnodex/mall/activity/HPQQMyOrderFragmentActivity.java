/*
 * Lists the signed-in user's orders by giving BaseExSwitchFragmentActivity a paged request, a
 * parser and a fragment for each page state. The request is built once, from the uid stored in
 * PreferenceHelper. parseResponse keeps the parsed bean for getResponseBean and reports whether
 * any orders came back. Tapping an order row opens HPOrderDetailsActivity with that order's id.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.MyOrderBean;
import com.jalnodex.mall.exbase.BaseExSwitchFragmentActivity;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.exbase.ExDefaultDataErrorFragment;
import com.jalnodex.mall.exbase.ExDefaultLoadingFragment;
import com.jalnodex.mall.exbase.ExDefaultNetErrorFragment;
import com.jalnodex.mall.exbase.ExShowMyOrderFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.PagedApiParams;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 我的订单页
 */
public class HPQQMyOrderFragmentActivity extends BaseExSwitchFragmentActivity {

	private PagedApiParams request = null;
	/**
	 * Holds the last parsed response, including one that reports no orders.
	 */
	private MyOrderBean orderBean;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_myorder);
		initBackButtons();
	}
	
	private void initBackButtons() {
		findViewById(R.id.tv_back).setOnClickListener(clickListener);
		findViewById(R.id.img_back).setOnClickListener(clickListener);
	}
	
	/**
	 * Only the STATE_OK fragment gets the item listener; the other states use the shared loading,
	 * network error and empty fragments, the empty one with the my-order error type, and any other
	 * state returns null.
	 */
	protected BaseFragment createStateFragment(PageState state) {
		BaseFragment f = null;
		switch (state) {
		case STATE_OK:
			ExShowMyOrderFragment mOrderFragment = ExShowMyOrderFragment.newInstance();
			f = mOrderFragment;
			mOrderFragment.setOnItemClickListener(itemClickListener);
			break;
		case STATE_LOADING:
			f = ExDefaultLoadingFragment.newInstance();
			break;
		case STATE_NONETWORK:
			f = ExDefaultNetErrorFragment.newInstance();
			break;
		case STATE_NODATA:
			f = ExDefaultDataErrorFragment.newInstance(ExDefaultDataErrorFragment.ErrorType.MY_ORDER_NONE);
			break;
		default:
			break;
		}
		return f;
	}
	
	/** 初始化界面数据 */
	@Override
	protected void loadNextPage() { }
	
	@Override
	protected void refreshData() {
		if (request != null) {
			// Paging restarts at the first page; before the first createRequest there is nothing
			// to reset.
			request.resetToFirstPage();
		}
	}

	@Override
	protected ApiParams createRequest() {
		// Built once and reused, so the uid read here stays fixed for the life of the activity and
		// the page position lives in this one object.
		if (request == null) {
			request = new PagedApiParams("http://api.shop.example/index.php", "haipin.order.myorder");
			// 1 * 1000 ms is a one second timeout.
			request.setTimeoutMs(1 * 1000);
			request.addParam("uid", PreferenceHelper.getUserField("uid"));
		}
		return request;
	}
	
	@Override
	protected boolean parseResponse(JSONObject response, BaseAutoSwitchFragment.RefreshMode type) {
		if (response != null) {
			orderBean = new Gson().fromJson(response.toString(), MyOrderBean.class);
			// True only for code 200 with a non-null, non-empty order list; for example, a code
			// 200 reply with zero orders returns false.
			if (orderBean != null && orderBean.getCode() == 200 && orderBean.getData().getOrderList() != null 
					&& orderBean.getData().getOrderList().size() > 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	protected Object getResponseBean() {
		return orderBean;
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The cast needs the list fragment's adapter to hold MyOrderBean.OrderInfo items.
			MyOrderBean.OrderInfo info = (MyOrderBean.OrderInfo) parent.getItemAtPosition(position);
			Intent intent = new Intent(context, HPOrderDetailsActivity.class);
			intent.putExtra("order_id", info.getOrderId());
			startActivity(intent);
		}
	};
	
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
	
}
