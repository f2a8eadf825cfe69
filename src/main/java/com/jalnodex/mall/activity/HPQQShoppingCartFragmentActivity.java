/*
 * Shows the user's shopping cart. The reply is regrouped into a MyCartBuilderBean: each promotion
 * group is kept, and goods outside any promotion are wrapped in one extra group added last, so the
 * fragment gets a single list of groups. getResponseBean hands on that builder bean, not the raw
 * reply. When the activity resumes with a cart already shown, the cart is fetched again if the
 * last reply was not code 200, and only redrawn otherwise. A change reported by the cart fragment
 * also reloads.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.view.View;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.MyCartBean;
import com.jalnodex.mall.bean.MyCartBean.GoodsInfo;
import com.jalnodex.mall.bean.MyCartBean.PromotionInfo;
import com.jalnodex.mall.bean.MyCartBuilderBean;
import com.jalnodex.mall.exbase.BaseExSwitchFragmentActivity;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.exbase.ExDefaultDataErrorFragment;
import com.jalnodex.mall.exbase.ExDefaultLoadingFragment;
import com.jalnodex.mall.exbase.ExDefaultNetErrorFragment;
import com.jalnodex.mall.exbase.ExMyShoppingCartFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.PagedApiParams;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 购物车Activity
 * 
 */
public class HPQQShoppingCartFragmentActivity extends BaseExSwitchFragmentActivity implements ExMyShoppingCartFragment.CartChangeListener {

	/**
	 * 请求
	 * API
	 */
	private PagedApiParams request = null;

	/**
	 * 购物车结果对象
	 */
	MyCartBean cartBean;
	
	
	/**
	 * 购物车信息
	 */
	MyCartBuilderBean cartBuilderBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_hp_shoppingcart);
		bindViews();
	}

	/**
	 * Holds the fragment made for the most recent STATE_OK.
	 */
	ExMyShoppingCartFragment cartFragment;

	@SuppressWarnings("static-access")
	private void bindViews() {
		// 绑定控件点击事件
		findViewById(R.id.iv_cart_collection).setOnClickListener(clickListener);
		findViewById(R.id.iv_cart_remove).setOnClickListener(clickListener);

	}

	private View.OnClickListener clickListener = new ShoppingCartClickListener(
			this);


	@Override
	protected void onResume() {
		super.onResume();
		
		// cartBean stays null until the first reply is parsed, so nothing happens here before
		// then.
		if (cartFragment != null && cartBean != null) {
			if (cartBean.getCode() != 200) {
				// 需要从服务器重新请求
				loadData(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
			} else {

				// The last reply was good, so the fragment redraws without a new request.
				cartFragment.refresh();

			}
		}
	}

	@Override
	protected BaseFragment createStateFragment(PageState state) {

		BaseFragment stateFragment = null;
		switch (state) {
		case STATE_OK:
			cartFragment = ExMyShoppingCartFragment.newInstance();
			stateFragment = cartFragment;
			break;
		case STATE_LOADING:
			stateFragment = ExDefaultLoadingFragment.newInstance();
			break;
		case STATE_NONETWORK:
			stateFragment = ExDefaultNetErrorFragment.newInstance();
			break;
		case STATE_NODATA:
			stateFragment = ExDefaultDataErrorFragment
					.newInstance(ExDefaultDataErrorFragment.ErrorType.CART_NONE);
			break;

		}
		return stateFragment;
	}

	@Override
	protected void loadNextPage() {

	}

	@Override
	protected void refreshData() {
		if (request != null) {
			request.resetToFirstPage();
		}
	}

	@Override
	protected ApiParams createRequest() {
		// The request object is built only once, and its one-second timeout is set only then.
		if (request == null) {
			request = new PagedApiParams("http://api.mall.example/index.php",
					"haipin.cart.get");
			request.setTimeoutMs(1000);
		}
		// Set on every call, outside the null check, so each load sends the uid that is stored at
		// that moment.
		request.addParam("uid", PreferenceHelper.getUserField("uid"));
		return request;
	}

	@Override
	protected boolean parseResponse(JSONObject json,
			BaseAutoSwitchFragment.RefreshMode refreshModeTag) {
		boolean result = false;
		if (json != null) {
			cartBean = new Gson().fromJson(json.toString(), MyCartBean.class);
			if (cartBean != null && cartBean.getCode() == 200) {
				
				// A new builder is made for each good reply; a reply that fails the check leaves
				// the previous builder in place for getResponseBean.
				cartBuilderBean=new MyCartBuilderBean();
				cartBuilderBean.setCartBaseInfo(cartBean.getData().getCartBaseInfo());
				
				List<PromotionInfo> promotion = cartBean.getData()
						.getCartGoods().getPromotion();
				// A missing promotion list becomes an empty one, so plain goods can still be
				// appended and the size check below still works.
				if (promotion == null) {
					promotion = new ArrayList<PromotionInfo>();
				}
				cartBuilderBean.setPromotion(promotion);
				// 将商品拼接成PromotionInfo
				List<GoodsInfo> goods = cartBean.getData().getCartGoods()
						.getGoods();

				// Example: 2 promotion groups and 3 plain goods give 3 groups; the last has type
				// "-1", zero limit, sum and amount, an empty title and those 3 goods. With no
				// plain goods, no extra group is added.
				if (goods != null && goods.size() > 0) {
					PromotionInfo promotionInfo = new PromotionInfo();
					promotionInfo.setType("-1");
					promotionInfo.setLimitMax("0");
					promotionInfo.setSumprice("0");
					promotionInfo.setAmount("0");
					promotionInfo.setTitle("");
					promotionInfo.setGoods(goods);
					promotion.add(promotionInfo);
				}

				// With no promotion groups and no plain goods, as in an empty cart, the result
				// stays false.
				if (promotion.size() > 0) {
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	protected Object getResponseBean() {
		return cartBuilderBean;
	}

	@Override
	public void onCartChanged() {
		// A change made in the cart fragment reloads the whole cart with TOUCH_REFRESH.
		this.loadData(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
	}
}
