/*
 * Shows the reviews of the products in one order. The order number comes from the launching intent
 * and goes, with the stored uid, into a single request. The reply decides which state fragment is
 * shown. parseResponse stores the parsed commentBean, and getResponseBean later returns it. Only
 * one page is ever fetched, since loadNextPage does nothing.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.view.View;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.OrderProductCommentBean;
import com.jalnodex.mall.bean.OrderProductCommentBean.ProductCommentInfo;
import com.jalnodex.mall.exbase.BaseExSwitchFragmentActivity;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.exbase.ExDefaultDataErrorFragment;
import com.jalnodex.mall.exbase.ExDefaultLoadingFragment;
import com.jalnodex.mall.exbase.ExDefaultNetErrorFragment;
import com.jalnodex.mall.exbase.ExShowProductCommentFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.PagedApiParams;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * 订单商品评价详情
 *
 */
public class HPQQProductCommentsActivity extends BaseExSwitchFragmentActivity {

	/**
	 * Built on the first createRequest call and reused after that, so the uid and order number are
	 * captured only once.
	 */
	private PagedApiParams request = null;
	/**
	 * 评价信息
	 */
	private OrderProductCommentBean commentBean;
	
	/**
	 * 商品评价fragment
	 */
	private ExShowProductCommentFragment commentFragment;
	
	/**
	 * 订单号
	 */
	private String orderSn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Read before super.onCreate so the order number is already set for anything the base
		// class does in its own onCreate.
		orderSn = this.getIntent().getStringExtra("order_sn");
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_hp_productcomment);
		bindBackListeners();
	}

	/**
	 * Initialized when the activity is constructed, before onCreate, so it is ready when
	 * bindBackListeners runs.
	 */
	private View.OnClickListener backClickListener = new CommentsBackClickListener(
			this);

	/**
	 * 绑定返回按钮点击事件
	 */
	private void bindBackListeners() {
		findViewById(R.id.tv_back).setOnClickListener(backClickListener);
		findViewById(R.id.img_back).setOnClickListener(backClickListener);

	}

	@Override
	protected BaseFragment createStateFragment(PageState state) {
		BaseFragment stateFragment = null;
		
		// Maps each page state to a new fragment; a state not listed here yields null.
		switch (state) {
		case STATE_OK:
			stateFragment = ExShowProductCommentFragment.newInstance();
			break;
		case STATE_LOADING:
			stateFragment = ExDefaultLoadingFragment.newInstance();
			break;
		case STATE_NONETWORK:
			stateFragment = ExDefaultNetErrorFragment.newInstance();
			break;
		case STATE_NODATA:
			stateFragment = ExDefaultDataErrorFragment
					.newInstance(ExDefaultDataErrorFragment.ErrorType.COMMENT_NONE);
			break;
		}
		return stateFragment;
	}

	/**
	 * The comments come as one page, so there is nothing further to fetch.
	 */
	@Override
	protected void loadNextPage() {

	}

	@Override
	protected void refreshData() {
		if (request != null) {
			// Only rewinds the page counter of a request that already exists; before the first
			// createRequest there is nothing to reset.
			request.resetToFirstPage();
		}
	}

	@Override
	protected ApiParams createRequest() {
		if (request == null) {
			request = new PagedApiParams("http://api.mall.example/index.php",
					"haipin.user.orderGoodsComment");
			// The timeout is 1000 ms, which is one second.
			request.setTimeoutMs(1000);
			request.addParam("uid", PreferenceHelper.getUserField("uid"));
			request.addParam("order_sn", orderSn);
		}
		return request;
	}

	@Override
	protected boolean parseResponse(JSONObject json,
			BaseAutoSwitchFragment.RefreshMode refreshModeTag) {
		if (json != null) {
			commentBean = new Gson().fromJson(json.toString(),
					OrderProductCommentBean.class);
			// Success needs code 200 and at least one product; a 200 reply whose product list is
			// missing or empty counts as no data and returns false.
			if (commentBean != null && commentBean.getCode() == 200) {
				List<ProductCommentInfo> commentGoods = commentBean.getData()
						.getProductList();
				if (commentGoods != null && commentGoods.size() > 0) {
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

	@Override
	protected Object getResponseBean() {
		return commentBean;
	}

}
