/*
 * Full product page. onCreate queues a signed details request for the "goodsid" extra. Its
 * response stores productDetail, sets the cart badge and puts HPProdructDetailChildFragment into
 * R.id.frag. Adding to the cart and buying now both open a popup built from the product's sizes,
 * whose checkboxes and plus/minus buttons write straight into the shared ProductDetailBean.
 * addToCart works in two steps: the first call opens the popup with buyFlag 1, and a call while it
 * is showing sends haipin.cart.add. Every method that reads productDetail or childFragment needs
 * the details response to have arrived first.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseFragmentActivity;
import com.jalnodex.mall.bean.ProductDetailBean;
import com.jalnodex.mall.fragment.HPProdructDetailChildFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 商品详情：上面是返回和购物车（带数量），下面是商品页 HPProdructDetailChildFragment。
 * 加入购物车和立即购买都先在弹窗里选规格和数量，确认后提交 haipin.cart.add。
 * 商品id由 intent 的 "goodsid" 传入。
 */
public class HPProductDetailsFragmentActivity extends BaseFragmentActivity {

	/**
	 * Read once from the "goodsid" extra; it is used only for the details request.
	 */
	private String goodsId;

	/**
	 * Null until a code-200 response; showCartPopup, addToCart and applySelection dereference it.
	 */
	ProductDetailBean productDetail;

	/**
	 * Hidden until the details response gives a non-zero cart count.
	 */
	TextView cartCountView;

	/**
	 * 选规格的弹窗
	 */
	PopupWindow cartPopup;

	/**
	 * 0：立即购买（加入后去确认订单）；1：加入购物车
	 */
	int buyFlag = 1;

	/**
	 * Set only when the details arrive; applySelection needs it.
	 */
	private HPProdructDetailChildFragment childFragment;

	private View.OnClickListener clickListener = new ProductDetailsClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_product_details);
		goodsId = getIntent().getStringExtra("goodsid");

		findViewById(R.id.ll_drug_details_back).setOnClickListener(clickListener);
		findViewById(R.id.iv_open_cart).setOnClickListener(clickListener);
		cartCountView = (TextView) findViewById(R.id.tv_cart_number);
		// INVISIBLE rather than GONE, so the badge keeps its space in the layout.
		cartCountView.setVisibility(View.INVISIBLE);

		ApiParams request = new ApiParams("http://api.shop.example/index.php", "haipin.product.getproductDetails");
		request.addParam("goods_id", goodsId);
		request.addParam("uid", PreferenceHelper.getUserField("uid"));
		JsonRequest jsonRequest = new JsonRequest(request.getUrl(), detailListener, new ProductDetailsErrorListener(this),
				request.buildSignedParams(), request.getTimeoutMs());
		HPApplication.getInstance().addToQueueWithTag(jsonRequest, request.getService());
	}

	/**
	 * 详情到了：显示购物车数量和商品页
	 */
	private Response.Listener<JSONObject> detailListener = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			ProductDetailBean bean = new Gson().fromJson(response.toString(), ProductDetailBean.class);
			if (bean != null && bean.getCode() == 200) {
				productDetail = bean;
				int cartNum = bean.getData().getCartNumber();
				// A count of 0 keeps the badge hidden, but its text is still set, for example to
				// "0".
				cartCountView.setVisibility(cartNum == 0 ? View.INVISIBLE : View.VISIBLE);
				cartCountView.setText(cartNum + "");
				childFragment = HPProdructDetailChildFragment.newInstance(HPProductDetailsFragmentActivity.this, bean.getData());
				// commitAllowingStateLoss lets the fragment be placed even if the response arrives
				// after the activity's state was saved, where a plain commit would throw.
				getSupportFragmentManager().beginTransaction().replace(R.id.frag, childFragment).commitAllowingStateLoss();
			} else if (bean != null) {
				// A failure message is shown only when the body was parsed; a null bean shows
				// nothing.
				Toast.makeText(context, bean.getMsg(), Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * 加入购物车：弹窗没开时先开弹窗选规格；在弹窗里确认后（弹窗开着）提交
	 */
	public void addToCart() {
		// The popup's state decides the step. If it is absent or closed, this call only opens it
		// for cart mode. If it is showing, which means the user confirmed inside it, the request
		// is sent.
		if (cartPopup == null || !cartPopup.isShowing()) {
			buyFlag = 1;
			showCartPopup();
			return;
		}
		// The popup is closed before the progress dialog opens, so only the dialog is on screen
		// while the request runs.
		cartPopup.dismiss();
		showProgressDialog();
		ApiParams request = new ApiParams("http://api.shop.example/index.php", "haipin.cart.add");
		request.addParam("uid", PreferenceHelper.getUserField("uid"));
		request.addParam("goods_id", productDetail.getData().getId());
		// product_id and goods_number come as strings built by the bean from all its sizes, so the
		// popup's choices reach the server only through the bean.
		request.addParam("product_id", productDetail.getData().getAllGoodsIdString());
		request.addParam("goods_number", productDetail.getData().getAllGoodsNumberString());
		JsonRequest jsonRequest = new JsonRequest(request.getUrl(), new ProductDetailsCartResponseListener(this),
				new ProductDetailsErrorListener(this), request.buildSignedParams(), request.getTimeoutMs());
		HPApplication.getInstance().addToQueueWithTag(jsonRequest, request.getService());
	}

	/**
	 * 立即购买：同样先选规格，加入成功后去确认订单
	 */
	public void buyNow() {
		// buyNow always opens a new popup, even if one is already showing, replacing the cartPopup
		// reference.
		buyFlag = 0;
		showCartPopup();
	}

	/**
	 * 把弹窗里选好的规格和数量显示在商品页上
	 */
	void applySelection() {
		StringBuilder text = new StringBuilder();
		for (ProductDetailBean.ProductSize size : productDetail.getData().getProductSize()) {
			if (size.getSelected()) {
				// Only checked sizes are listed, separated by two spaces. For example, M checked
				// with 2, L unchecked and XL checked with 1 gives "M x2  XL x1". No checked size
				// gives an empty text.
				text.append(text.length() > 0 ? "  " : "").append(size.getTitle()).append(" x").append(size.getNumber());
			}
		}
		childFragment.showSelection(text);
	}

	void hideLoading() {
		dismissProgressDialog();
	}

	private void showCartPopup() {
		// Inflated without a parent, since the popup window supplies its own container.
		View content = LayoutInflater.from(this).inflate(R.layout.layout_hp_cart_popup, null);
		((TextView) content.findViewById(R.id.tv_cart_popup_name)).setText(productDetail.getData().getGoodsName());
		content.findViewById(R.id.iv_menu_cart_close).setOnClickListener(clickListener);
		content.findViewById(R.id.tv_guide_details_confrim).setOnClickListener(clickListener);
		LinearLayout sizeList = (LinearLayout) content.findViewById(R.id.ll_cart_sizes);
		// One row per size, built fresh on every open from the bean's current selection and
		// counts.
		for (ProductDetailBean.ProductSize size : productDetail.getData().getProductSize()) {
			sizeList.addView(createSizeRow(size));
		}
		// The true argument makes the popup focusable, so it takes touches and Back while open.
		cartPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Anchored to the fragment container and pinned to the bottom of the window.
		cartPopup.showAtLocation((View) findViewById(R.id.frag), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 一个规格一行：勾选、减、数量、加
	 */
	private View createSizeRow(final ProductDetailBean.ProductSize size) {
		View row = LayoutInflater.from(this).inflate(R.layout.item_hp_cart_size, null);
		CheckBox check = (CheckBox) row.findViewById(R.id.cb_cart_size);
		final TextView number = (TextView) row.findViewById(R.id.tv_cart_size_number);
		check.setText(size.getTitle() + "  " + getString(R.string.shopping_mall_rmb) + size.getShopPrice());
		// The row starts from the bean's stored state, so choices made in an earlier popup show
		// again.
		check.setChecked(size.getSelected());
		number.setText(size.getNumber() + "");
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				// Writes the choice straight into the shared size object; there is no cancel that
				// undoes it.
				size.setSelected(checked);
			}
		});
		row.findViewById(R.id.tv_cart_size_minus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dec and Inc change the count on the size object and return it, and the row shows
				// the returned value. Any bounds come from ProductSize.
				number.setText(size.dec() + "");
			}
		});
		row.findViewById(R.id.tv_cart_size_plus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				number.setText(size.Inc() + "");
			}
		});
		return row;
	}
}
