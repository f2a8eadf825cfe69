/*
 * A light product page for a product chosen from a list. onCreate wires the back, favorite, buy
 * and cart views to one listener built with this activity, and then queues a signed
 * product-details request for the "goodsid" extra and the stored uid. Only the response listener
 * fills in the name and price. Until a response with code 200 arrives, product stays null and the
 * text views keep their layout values.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.bean.ProductDetailBean;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 从列表进入的简单商品页：名称、价格，返回、收藏（只在本页切换图标）、立即购买、打开购物车。
 * 商品id由 intent 的 "goodsid" 传入。
 */
public class HPProductDetailFromListActivity extends BaseActivity {

	/**
	 * Null until a successful details response; anything reading it before then gets null.
	 */
	ProductDetailBean.ResultData product;
	ImageView favoriteImageView;
	/**
	 * Starts true; it is set nowhere in this class, so changes are left to the listener built with
	 * this activity.
	 */
	boolean canFavorite = true;

	/**
	 * Created at construction, before onCreate, with this activity as its target.
	 */
	private View.OnClickListener clickListener = new ProductDetailFromListClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_product_from_list);

		favoriteImageView = (ImageView) findViewById(R.id.iv_drug_details_favorite);
		findViewById(R.id.ll_drug_details_back).setOnClickListener(clickListener);
		findViewById(R.id.ll_drug_details_favorite).setOnClickListener(clickListener);
		findViewById(R.id.tv_drug_details_buy).setOnClickListener(clickListener);
		findViewById(R.id.iv_open_cart).setOnClickListener(clickListener);

		ApiParams request = new ApiParams("http://api.shop.example/index.php", "haipin.product.getproductDetails");
		request.addParam("goods_id", getIntent().getStringExtra("goodsid"));
		request.addParam("uid", PreferenceHelper.getUserField("uid"));
		// The error listener is null, so a network failure leaves the page unfilled with no
		// message. detailListener is already set here because field initializers run at
		// construction, before onCreate.
		JsonRequest jsonRequest = new JsonRequest(request.getUrl(), detailListener, null, request.buildSignedParams(),
				request.getTimeoutMs());
		// The request is tagged with its service name, so requests can be grouped or cancelled by
		// that tag.
		HPApplication.getInstance().addToQueueWithTag(jsonRequest, request.getService());
	}

	private Response.Listener<JSONObject> detailListener = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			ProductDetailBean bean = new Gson().fromJson(response.toString(), ProductDetailBean.class);
			// Only code 200 fills the page; any other code, or a body that Gson turns into null,
			// is ignored.
			if (bean != null && bean.getCode() == 200) {
				product = bean.getData();
				((TextView) findViewById(R.id.tv_product_name)).setText(product.getGoodsName());
				((TextView) findViewById(R.id.tv_product_price)).setText(getString(R.string.shopping_mall_rmb) + product.getPrice());
			}
		}
	};
}
