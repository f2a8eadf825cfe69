/*
 * Shows an order confirmation screen built from an OrderConfirmBean that arrives through
 * onLoadStateChanged; onCreateView binds views only if that data came first. Each onResume
 * re-reads the stored shipping address and chosen coupon from preference stores, switches between
 * the address detail row and the select-address row, and may redraw the payable total with the
 * coupon deducted. Clicks, goods-row taps and pay-channel changes go to separate listener objects
 * that receive this fragment. submitOrder either opens the address entry screen or sends the
 * stored address, goods, pay id, coupon id and remark as a queued request.
 */
package com.jalnodex.mall.exbase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalnodex.mall.AppPrefs;
import com.jalnodex.mall.CouponPrefs;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.UserAddressPrefs;
import com.jalnodex.mall.activity.HPQQWriteAddressInfoActivity;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.OrderConfirmBean;
import com.jalnodex.mall.bean.OrderSubmitBean;
import com.jalnodex.mall.net.ApiConfig;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;
import com.jalnodex.mall.widget.ExListView;
import com.jalnodex.mall.widget.FlowRadioGroup;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 商品订单确认页面。加载的地址数据为空时，显示选择地址界面，隐藏详细地址显示的界面
 */
public class ExShowOrderConfirmFragment extends BaseFragment {
	
	/**
	 * Every findViewById in this class goes through this root, so refreshAddress, run from
	 * onResume, needs onCreateView to have inflated it first.
	 */
	private View rootView;

	public static ExShowOrderConfirmFragment newInstance() { // 静态工厂方法
		return new ExShowOrderConfirmFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// context is also read later by loadCoupon and submitOrder, so it must be set before
		// onResume runs.
		context = getActivity();
		rootView = inflater.inflate(R.layout.fragment_hp_orderconfirm,
				container, false);
		// orderInfo is set only by onLoadStateChanged; if data has not arrived yet, initViews is
		// skipped and fields such as couponView and remarkEdit stay unassigned.
		if (orderInfo != null) {
			initViews();
		}
		return rootView;
	}

	private ExListView 	listView;
	private FlowRadioGroup payGroup;
	RadioButton 		alipayRadio;
	RadioButton 		wxpayRadio;
	RadioButton 		hdfkRadio;
	OrderGoodsAdapter 	adapter 	= null;
	private List<OrderConfirmBean.ProductInfo> goodsList = null;
	/**
	 * Read by OrderGoodsAdapter.getCount: while false the list shows at most three goods.
	 */
	boolean 			showAll 	= false;
	/**
	 * Set by refreshAddress and read by submitOrder to choose between opening the address screen
	 * and sending the order.
	 */
	private boolean 	hasAddress 	= false;
	boolean 			submitting 	= false;
	boolean 			payChosen 	= false;
	Context				context;	
	private OrderConfirmBean orderInfo;
	
	/**
	 * Only non-null data replaces orderInfo, so a null refresh keeps the previously loaded order.
	 */
	@Override
	protected void onLoadStateChanged(BaseAutoSwitchFragment.RefreshMode refreshMode, Object data) {
		super.onLoadStateChanged(refreshMode, data);
		if (data != null) {
			orderInfo = (OrderConfirmBean) data;
		}
	}

	/**
	 * Requires a non-null orderInfo and an inflated rootView; it reads goods and cart totals
	 * straight from orderInfo.getData().
	 */
	private void initViews() {
		context = getActivity();
		goodsList = orderInfo.getData().getGoods();
		adapter = new OrderGoodsAdapter(getActivity());

		moreView = rootView.findViewById(R.id.rl_more);
		moreView.setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.rl_detail_address).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rl_hd).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rl_zj).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rl_alipay).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rl_wxpay).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rl_hdfk).setOnClickListener(clickListener);
		alipayRadio = (RadioButton)rootView.findViewById(R.id.rb_alipay);
		wxpayRadio = (RadioButton)rootView.findViewById(R.id.rb_wxpay);
		hdfkRadio = (RadioButton)rootView.findViewById(R.id.rb_hdfk);
		payGroup = (FlowRadioGroup) rootView.findViewById(R.id.rg_pay);
		payGroup.setOnCheckedChangeListener(payCheckListener);
		// rb_hdfk starts checked, so one pay channel is already selected before the user taps
		// anything; changes go through payCheckListener.
		hdfkRadio.setChecked(true);
		rootView.findViewById(R.id.btn_submit_order).setOnClickListener(clickListener);
		rootView.findViewById(R.id.btn_show_more).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rl_select_address).setOnClickListener(clickListener);
		
		final ScrollView scrollview = ((ScrollView) rootView.findViewById(R.id.scrollview));
		// Scrolls to the top once the content is bound, so the screen opens at the address and
		// goods section.
		scrollview.smoothScrollTo(0, 0);

		rootView.findViewById(R.id.btn_submit_order).setOnClickListener(clickListener);
		listView = (ExListView) rootView.findViewById(R.id.goods_listview);
		listView.setOnItemClickListener(itemClickListener);
		listView.setAdapter(adapter);
		int size = goodsList.size();
		
		// With 5 goods the more row stays visible and reads "显示其余2件" (5 - 3); with 3 or fewer
		// goods it is hidden, matching the adapter's three-row cap.
		if (size > 3) {
			moreView.setVisibility(View.VISIBLE);
			TextView view = (TextView) rootView.findViewById(R.id.btn_show_more);
			view.setText(String.format("显示其余%d件", size - 3));
		} else {
			moreView.setVisibility(View.GONE);
		}

		hdTypeView = (TextView) rootView.findViewById(R.id.tv_hd_type);
		hdTypeView.setText(orderInfo.getData().getShopCartInfo().getCartPromotion());
		couponView = (TextView) rootView.findViewById(R.id.tv_fp_type);
		remarkEdit = (EditText) rootView.findViewById(R.id.edit_goods_content);
		//DESC 判断 是否有可用的优惠券
		if (orderInfo.getData().getShopCartInfo().getUserPromotion() == 1) {
			// getUserPromotion() == 1 picks the coupon-exists text; any other value shows the
			// no-coupon text. loadCoupon may later overwrite this with a coupon title.
			couponView.setText(context.getResources().getString(R.string.shopping_cart_coupon_exist));
		} else {
			couponView.setText(context.getResources().getString(R.string.shopping_cart_coupon_none));
		}
		
		rootView.findViewById(R.id.rl_yh).setOnClickListener(clickListener);
		((TextView) rootView.findViewById(R.id.tv_zj_type)).setText(orderInfo
						.getData().getShopCartInfo().getTotalPrice() + "");
		((TextView) rootView.findViewById(R.id.tv_yf_type)).setText(orderInfo
				.getData().getShopCartInfo().getFreight() + "");
		((TextView) rootView.findViewById(R.id.tv_total_price)).setText("￥"
				+ orderInfo.getData().getShopCartInfo().getOrderTotal());
		TextView view = (TextView) rootView.findViewById(R.id.tv_is_baoyou);
		
		// An isFree value of 1 shows the tv_is_baoyou label; any other value hides it.
		if (1 == orderInfo.getData().getShopCartInfo().getIsFree()) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
			
		view = (TextView) rootView.findViewById(R.id.btn_submit_order);
		// Appends the cart goods count to the button's existing label, for example label "(4)".
		view.setText(view.getText().toString() + "(" + orderInfo.getData().getShopCartInfo().getGoodsNum() + ")");
	}

	/**
	 * Runs on every return to the fragment, for example back from the address or coupon screen, so
	 * the address rows and the coupon total reflect the latest stored values.
	 */
	@Override
	public void onResume() {
		super.onResume();
		refreshAddress();
		loadCoupon();
	}

	/**
	 * A stored coupon id that is null or "0" means no coupon, and the total is left as bound in
	 * initViews; the remaining coupon values are parsed with new BigDecimal, which throws
	 * NumberFormatException for non-numeric text.
	 */
	private void loadCoupon() {
		couponId = CouponPrefs.getCouponValue(context, "coupon_id");
		if (couponId != null && !couponId.equals("0") && orderInfo != null) {
			couponTitle = CouponPrefs.getCouponValue(context, "title");
			BigDecimal priceValue = new BigDecimal(orderInfo.getData().getShopCartInfo().getOrderTotal());
			BigDecimal limitMaxValue = new BigDecimal(CouponPrefs.getCouponValue(context, "limit_max"));
			couponAmount = new BigDecimal(CouponPrefs.getCouponValue(context, "amount"));
			// limitMax, totalPrice and couponAmount are kept in fields so updateCouponPrice can
			// compare and subtract them.
			limitMax = limitMaxValue;
			totalPrice = priceValue;
			updateCouponPrice();
		}
	}

	/**
	 * Always shows the coupon title, but deducts only when the order total reaches limitMax.
	 * Example: total 99.50, limit 50, amount 10.00 gives 89.50, and stripTrailingZeros with
	 * toPlainString prints "￥89.5"; with total 40 the displayed total is left unchanged.
	 */
	private void updateCouponPrice() {
		couponView.setText(couponTitle);
		if (totalPrice.compareTo(limitMax) >= 0) {
			((TextView) rootView.findViewById(R.id.tv_total_price)).setText("￥" + totalPrice.subtract(couponAmount).stripTrailingZeros().toPlainString());
		}
	}

	private void refreshAddress() {
		String value = UserAddressPrefs.getAddressValue(getActivity(),
				"name");
		// A non-empty stored name is taken to mean a whole address is stored; phone, area and
		// address are then read without their own checks.
		if (value != null && !value.equals("")) { // 地址显示
			rootView.findViewById(R.id.rl_detail_address).setVisibility(
					View.VISIBLE);
			rootView.findViewById(R.id.rl_select_address).setVisibility(
					View.GONE);
			((TextView) rootView.findViewById(R.id.tv_name)).setText(value);
			((TextView) rootView.findViewById(R.id.tv_phone))
					.setText(UserAddressPrefs.getAddressValue(getActivity(),
							"phone"));
			((TextView) rootView.findViewById(R.id.tv_detail_address))
					.setText(UserAddressPrefs.getAddressValue(getActivity(),
							"area")
							+ UserAddressPrefs.getAddressValue(getActivity(),
									"address"));
			// Area and address are concatenated with no separator for tv_detail_address.
			hasAddress = true;
		} else {
			rootView.findViewById(R.id.rl_detail_address).setVisibility(
					View.GONE);
			rootView.findViewById(R.id.rl_select_address).setVisibility(
					View.VISIBLE);
			hasAddress = false;
		}
	}

	/**
	 * 点击事件
	 */
	private View.OnClickListener clickListener = new OrderConfirmClickListener(this);

	/**
	 * Receives the JSON reply of the order submit request; it gets this fragment so it can act on
	 * its state.
	 */
	private Response.Listener<JSONObject> submitListener = new OrderSubmitResponseListener(this);

	private void onHookEmpty() {
		
	}

	/**
	 * Creates a random UUID as the unique code, stores the member uid under that code as key, then
	 * copies the member's fields into user fields. Note the stars value is saved under "level".
	 * The nested sex orientation, birthday, address, affective status and gender objects are each
	 * saved as a map and must all be non-null, since their getters are called directly.
	 */
	protected void saveMemberInfo(OrderSubmitBean.MemberInfo member) {
		String uniqueCode = UUID.randomUUID().toString();
		AppPrefs.savePreference(context, uniqueCode, member.getUid());
		AppPrefs.setUniqueCode(context, uniqueCode);

		PreferenceHelper.setUserField("uid", member.getUid());
		PreferenceHelper.setUserField("username",
				member.getUserName());
		PreferenceHelper.setUserField("email", member.getEmail());
		PreferenceHelper.setUserField("mobile",
				member.getMobile());
		PreferenceHelper.setUserField("status",
				member.getStatus());
		PreferenceHelper.setUserField("nickname",
				member.getNickname());
		PreferenceHelper.setUserField("avatar",
				member.getAvatar());
		PreferenceHelper.setUserField("level",
				member.getStars());
		PreferenceHelper.setUserField("icon", member.getIcon());
		PreferenceHelper.setUserField("password",
				member.getPassword());
		// 性取向
		Map<String, Object> map_sex_orientation = new HashMap<String, Object>();
		map_sex_orientation.put("content", member
				.getSexOrientation().getContent());
		map_sex_orientation.put("is_secret", member
				.getSexOrientation().getIsSecret());
		PreferenceHelper.savePreferences("sex_orientation",
				map_sex_orientation);
		// 生日
		Map<String, Object> map_birthday = new HashMap<String, Object>();
		map_birthday.put("constellation", member.getBirthday()
				.getConstellation());
		map_birthday.put("age", member.getBirthday().getAge());
		map_birthday.put("year", member.getBirthday().getYear());
		map_birthday.put("monthOfYear", member.getBirthday()
				.getMonth());
		map_birthday.put("dayOfMonth", member.getBirthday().getDay());
		map_birthday.put("is_secret", member.getBirthday()
				.getIsSecret());
		PreferenceHelper.savePreferences("birthday",
				map_birthday);
		// 地址
		Map<String, Object> map_addr = new HashMap<String, Object>();
		map_addr.put("province", member.getAddr().getProvince());
		map_addr.put("city", member.getAddr().getCity());
		map_addr.put("is_secret", member.getAddr().getIsSecret());
		PreferenceHelper.savePreferences("addr", map_addr);
		// 情感
		Map<String, Object> map_affectivestatus = new HashMap<String, Object>();
		map_affectivestatus.put("content", member
				.getAffectivestatus().getContent());
		map_affectivestatus.put("is_secret", member
				.getAffectivestatus().getIsSecret());
		PreferenceHelper.savePreferences("affectivestatus",
				map_affectivestatus);
		// 性别
		Map<String, Object> map_gender = new HashMap<String, Object>();
		map_gender.put("content", member.getGender()
				.getContent());
		map_gender.put("is_secret", member.getGender()
				.getIsSecret());
		PreferenceHelper.savePreferences("gender", map_gender);
	}

	/**
	 * Handles a failed submit request, given this fragment like the other listeners.
	 */
	private Response.ErrorListener submitErrorListener = new OrderConfirmErrorListener(this);

	final void onHookEmptyFinal() {
	}

	/**
	 * 提交订单
	 */
	final void submitOrder() {
		if (!hasAddress) { // 地址为空，需要选择地址，跳转到地址界面
			startActivity(new Intent(context,
					HPQQWriteAddressInfoActivity.class));
		} else {
			// The key "provnice_id" is used exactly as spelled; the stored address must use the
			// same key for province to be sent.
			String provnice_id = UserAddressPrefs.getAddressValue(getActivity(), "provnice_id");
			String city_id = UserAddressPrefs.getAddressValue(getActivity(), "city_id");
			String county_id = UserAddressPrefs.getAddressValue(getActivity(), "county_id");
			String address = UserAddressPrefs.getAddressValue(getActivity(), "address");
			String phone = UserAddressPrefs.getAddressValue(getActivity(), "phone");
			String name = UserAddressPrefs.getAddressValue(getActivity(), "name");

			ApiParams params = new ApiParams("https://api.shop.example/index.php",
					"haipin.order.submit");
			// This timeout is passed to JsonRequest together with the URL and parameters.
			params.setTimeoutMs(1000L);

			PreferenceHelper.getUserField("uid");
			String beizhustr = remarkEdit.getText().toString();

			// If getBytes throws UnsupportedEncodingException, the rest of the params are skipped,
			// the trace is printed and the request is still built and sent.
			try {
				params.addParam("uid", PreferenceHelper.getUserField("uid"));
				params.addParam("province", provnice_id);
				params.addParam("city", city_id);
				params.addParam("district", county_id);
				params.addParam("address", new String(address.getBytes("UTF-8")));
				params.addParam("mobile", phone);
				params.addParam("consignee", new String(name.getBytes("UTF-8")));
				params.addParam("goods_ids", orderInfo.getData().getAllGoodsIdString());
				params.addParam("goods_prices", orderInfo.getData().getAllGoodsPriceString());
				// payId is sent as decimal text; the field starts at 5.
				params.addParam("pay_id", payId + "");
				// Sends "0" when no coupon is stored, the field's initial value.
				params.addParam("coupon_id", couponId);
				params.addParam("beizhu", new String(beizhustr.getBytes("UTF-8")));
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			JsonRequest request = new JsonRequest(params.getUrl(),
					submitListener, submitErrorListener,
					params.buildSignedParams(), params.getTimeoutMs());
			// Queued under a tag equal to the API method name; the reply arrives at submitListener
			// or submitErrorListener.
			HPApplication.getInstance().addToQueueWithTag(request,
					"haipin.order.submit");
			showProgress();
		}
	}

	private FlowRadioGroup.RadioGroupCheckListener payCheckListener = new PayChannelCheckedListener(this);
	
	/**
	 * 商品详情列表点击事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new OrderConfirmItemClickListener(this);

	private TextView hdTypeView;
	private TextView couponView;
	private String 		couponTitle = null;
	/**
	 * "0" means no coupon chosen and is the value submitOrder sends in that case.
	 */
	private String 		couponId 	= "0";
	private EditText 	remarkEdit;
	/**
	 * Zero defaults keep updateCouponPrice's compare and subtract defined before loadCoupon fills
	 * them.
	 */
	private BigDecimal	limitMax 	= BigDecimal.ZERO;
	private BigDecimal	couponAmount = BigDecimal.ZERO;
	View 				moreView;
	/**
	 * Assigned only in loadCoupon, just before updateCouponPrice reads it.
	 */
	private BigDecimal	totalPrice;
	int 				payId = 5;

	/**
	 * Reads the fragment's goodsList and showAll directly, so when showAll changes the adapter
	 * must be told its data changed for the row count to update.
	 */
	public class OrderGoodsAdapter extends BaseAdapter {
		/** 上下文 */
		private Context context;
		protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

		public OrderGoodsAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Example: 5 goods give 3 rows while showAll is false and 5 once it is true; a null list
		 * gives 0.
		 */
		@Override
		public int getCount() {
			int count = 0;
			if (goodsList != null) {
				count = goodsList.size();
				if (!showAll) {
					count = goodsList.size() > 3 ? 3 : goodsList.size();
				}
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return goodsList != null ? goodsList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OrderConfirmBean.ProductInfo goods = (OrderConfirmBean.ProductInfo) getItem(position);
			GoodsViewHolder viewHolder = null;
			// A new row is inflated and its child views cached in a GoodsViewHolder tag; recycled
			// rows reuse that holder instead of looking the views up again.
			if (null == convertView) {
				convertView = LayoutInflater
						.from(context)
						.inflate(
								R.layout.layout_hpqq_orderconfirmation_adapter_item,
								null);
				viewHolder = new GoodsViewHolder();
				viewHolder.goodsImage = (ImageView) convertView.findViewById(R.id.iv_goods_image);
				viewHolder.normsView = (TextView) convertView.findViewById(R.id.tv_goods_norms_value);
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_goods_name);
				viewHolder.numberView = (TextView) convertView.findViewById(R.id.tv_goods_number);
				viewHolder.divider = convertView.findViewById(R.id.v_divider_line);
				viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_goods_price);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (GoodsViewHolder) convertView.getTag();
			}
			// Hides the divider on the last shown row, which is row 2 of 3 when the list is
			// capped, not the last item of goodsList.
			if (position == getCount() - 1) {
				viewHolder.divider.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.divider.setVisibility(View.VISIBLE);
			}
			
			// Price text is the currency string from resources followed by the shop price, e.g.
			// the rmb prefix plus "128".
			String rmb = context.getResources().getString(R.string.shopping_mall_rmb);
			viewHolder.priceView.setText(rmb + goods.getShopPrice());
			viewHolder.normsView.setText(goods.getProductSize());
			viewHolder.nameView.setText(goods.getGoodsName());
			viewHolder.numberView.setText("x " + goods.getGoodsNumber());
			imageLoader.displayImage(goods.getGoodsImg(),
					viewHolder.goodsImage, ApiConfig.buildDefaultImageOptions());
			return convertView;
		}

		class GoodsViewHolder {
			ImageView goodsImage;
			TextView normsView;
			TextView nameView;
			TextView priceView;
			TextView numberView;
			View divider;
		}
	}
}
