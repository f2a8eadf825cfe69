/*
 * Shows the shopping cart as an expandable list, with promotion groups as headers and goods as
 * their children, and a footer holding shipping, coupon, total and checkout views. Cart data
 * arrives through onLoadStateChanged, is stored in cartBuilderBean and is drawn by bindCartData,
 * which rebuilds CartAdapter and expands every group. Quantity, selection, select-all and delete
 * actions send signed JSON requests to the cart API, each passing the fragment and the affected
 * goods or views to a separate response listener class. After a selection change,
 * bindSelectedCartData updates the footer and the visible group headers in place from
 * selectedCartGoodsBean without rebuilding the list.
 */
package com.jalnodex.mall.exbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.base.ImageExpandableListAdapter;
import com.jalnodex.mall.bean.MyCartBean;
import com.jalnodex.mall.bean.MyCartBuilderBean;
import com.jalnodex.mall.bean.SelectedCartGoodsBean;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.List;

/**
 * Binding can happen in either order: data that arrives before the view exists is kept in
 * cartBuilderBean and bound at the end of onCreateView, and data that arrives later is bound at
 * once.
 */
public class ExMyShoppingCartFragment extends BaseFragment {

	private View headerView;
	private View footerView;

	/**
	 * These two listeners are passed to the list only once, in onCreateView, so their setters must
	 * be called before the view is created for them to take effect.
	 */
	private AdapterView.OnItemClickListener itemClickListener;
	private PullToRefreshBase.OnLastItemVisibleListener lastItemVisibleListener;
	/**
	 * Set in onAttach; stays null if the host activity does not implement CartChangeListener,
	 * because the cast failure is only logged.
	 */
	protected CartChangeListener listener;

	public static ExMyShoppingCartFragment newInstance() {
		return new ExMyShoppingCartFragment();
	}

	/**
	 * Completes any refresh already shown, then starts the pull-to-refresh animation again; before
	 * the view exists this does nothing.
	 */
	public void refresh() {
		if (refreshListView != null) {
			refreshListView.onRefreshComplete();
			refreshListView.setRefreshing(true);
		}
	}

	/** 存储listview当前位置 */
	int savedFirstPosition = 0;
	/**
	 * Used with savedFirstPosition by onLoadStateChanged to restore the scroll position after a
	 * pull-up load.
	 */
	int savedOffset = 0;

	private View rootView = null;
	PullToRefreshExpandableListView refreshListView;
	ExpandableListView expandableListView;
	ImageView selectAllIcon;
	private TextView shippingTipView;
	private TextView couponPriceView;
	private TextView totalPriceView;
	private TextView confirmButton;
	private CartAdapter adapter = null;
	/**
	 * Only pulling from the top of the list starts a refresh.
	 */
	private PullToRefreshBase.Mode refreshMode = PullToRefreshBase.Mode.PULL_FROM_START;

	/**
	 * Last cart received from onLoadStateChanged; CartAdapter reads all its groups and children
	 * from it.
	 */
	MyCartBuilderBean cartBuilderBean;
	/**
	 * Selection-change result read by bindSelectedCartData; it must be set before that method
	 * runs.
	 */
	SelectedCartGoodsBean selectedCartGoodsBean;

	Context context = getActivity();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (CartChangeListener) activity;
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	public interface CartChangeListener {
		void onCartChanged();
	}

	/**
	 * The click listeners wired here are field initializers, so they already exist when this
	 * method runs, even though they are declared below it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = (View) inflater.inflate(R.layout.fragment_my_shoppingcart,
				container, false);

		refreshListView = (PullToRefreshExpandableListView) rootView
				.findViewById(R.id.pull_refresh_list);
		refreshListView.setMode(refreshMode);
		refreshListView.setOnRefreshListener(refreshListener);
		refreshListView.setOnItemClickListener(itemClickListener);
		refreshListView.setOnLastItemVisibleListener(lastItemVisibleListener);

		expandableListView = refreshListView
				.getRefreshableView();
		expandableListView.setGroupIndicator(null);
		expandableListView
				.setOnGroupClickListener(new CartGroupClickListener(this));
		expandableListView
				.setOnChildClickListener(new CartChildClickListener(this));

		selectAllIcon = (ImageView) rootView.findViewById(R.id.cb_select_all);
		selectAllIcon.setOnClickListener(selectAllClickListener);

		totalPriceView = (TextView) rootView.findViewById(R.id.tv_total_price);// 合计(总价格)

		confirmButton = (TextView) rootView.findViewById(R.id.btn_cart_confirm);
		confirmButton.setOnClickListener(confirmClickListener);

		shippingTipView = (TextView) rootView.findViewById(R.id.tv_yunfei_tips);// 免邮
		couponPriceView = (TextView) rootView
				.findViewById(R.id.tv_coupon_price);// 合计现金券

		// Covers data that was delivered before the view was inflated.
		if (cartBuilderBean != null) {
			bindCartData();
		}

		return rootView;
	}

	private View.OnClickListener confirmClickListener = new CartCheckoutClickListener(
			this);

	private View.OnClickListener selectAllClickListener = new CartSelectAllClickListener(
			this);

	/**
	 * Fills the footer and rebuilds the adapter; both bean and views must exist. The total shown
	 * is the parsed total price minus the total coupon, so a total price of "120.50" with a coupon
	 * of 20 displays "100.5". The checkout button shows the selected item count in brackets.
	 */
	private void bindCartData() {

		String des;
		// cart base info
		if (cartBuilderBean.getCartBaseInfo().getBaoyou() == 1) {
			shippingTipView.setVisibility(View.VISIBLE);
		} else {
			shippingTipView.setVisibility(View.GONE);
		}

		if (cartBuilderBean.getCartBaseInfo().getTotalCoupon() > 0) {
			couponPriceView.setVisibility(View.VISIBLE);
			des = getActivity().getResources().getString(
					R.string.shopping_cart_coupon_free);
			couponPriceView.setText(des
					+ cartBuilderBean.getCartBaseInfo().getTotalCoupon());
		} else {
			couponPriceView.setVisibility(View.GONE);
		}

		// cart base info

		totalPriceView.setText(""
				+ (Double.parseDouble(cartBuilderBean.getCartBaseInfo()
						.getTotalPrice()) - Double.parseDouble((cartBuilderBean
						.getCartBaseInfo().getTotalCoupon() + ""))));

		des = getActivity().getResources().getString(
				R.string.shopping_cart_confirm_title);
		confirmButton.setText(des + "(" + cartBuilderBean.getSelectedCartNumber() + ")");

		// A new adapter on each bind makes the list read the current bean from scratch.
		adapter = new CartAdapter(getActivity());
		expandableListView.setAdapter(adapter);
		// Right after setAdapter every group is collapsed, so the row count equals the group count
		// and each group gets expanded.
		int count = expandableListView.getCount();
		for (int i = 0; i < count; i++) {
			expandableListView.expandGroup(i);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Inner class, so it reads cartBuilderBean and selectAllIcon from the enclosing fragment
	 * directly; group positions index the promotion list and child positions index that
	 * promotion's goods.
	 */
	public class CartAdapter extends ImageExpandableListAdapter {

		private LayoutInflater inflater;

		Context context;
		final ExMyShoppingCartFragment fragment = ExMyShoppingCartFragment.this;

		public CartAdapter(Context context) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
		}

		/**
		 * Returns null when no cart is loaded yet; callers below dereference the result without a
		 * check.
		 */
		public MyCartBean.PromotionInfo getPromotionInfo(int groupPosition) {
			if (cartBuilderBean != null) {
				return cartBuilderBean.getPromotion()
						.get(groupPosition);
			} else {
				return null;
			}
		}

		public MyCartBean.GoodsInfo getGoodsInfo(int groupPosition,
				int childPosition) {
			return getPromotionInfo(groupPosition).getGoods().get(
					childPosition);
		}

		/**
		 * A cart without a promotion list shows no groups.
		 */
		@Override
		public int getGroupCount() {
			List<MyCartBean.PromotionInfo> groupLists = cartBuilderBean
					.getPromotion();
			return (groupLists != null) ? groupLists.size() : 0;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			List<MyCartBean.GoodsInfo> childLists = cartBuilderBean
					.getPromotion().get(groupPosition).getGoods();
			return (childLists != null) ? childLists.size() : 0;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return getPromotionInfo(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return getGoodsInfo(groupPosition, childPosition);
		}

		/**
		 * Ids are the plain positions, so a group id and a child id can be equal.
		 */
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			PromotionViewHolder viewHolder;
			// The sum price and the threshold are text fields; they are parsed before the view is
			// reused, so a non-numeric value throws before anything is drawn.
			final MyCartBean.PromotionInfo detail = getPromotionInfo(groupPosition);

			double sumprice = Double.parseDouble(detail.getSumprice());// 本商品组结算总价
			float limitMax = Float.valueOf(detail.getLimitMax());// 满多少
			String des;

			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_hp_mycart_parent_adapter, null);
				viewHolder = new PromotionViewHolder();
				viewHolder.titleView = (TextView) convertView
						.findViewById(R.id.tv_couponinfo);// 满减 or 购物多少元送赠品
				viewHolder.detailView = (TextView) convertView
						.findViewById(R.id.tv_coupon_detail);// 满某值省或送..
				viewHolder.iconView = (TextView) convertView
						.findViewById(R.id.tv_couponinfo_icon);// icon红色图标及文字

				viewHolder.headerLayout = convertView
						.findViewById(R.id.ll_parent);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (PromotionViewHolder) convertView.getTag();
			}
			// The promotion id is stored as the header's tag so bindSelectedCartData can find this
			// header again with findViewWithTag.
			viewHolder.headerLayout.setTag(detail.getId());
			// Type -1 hides the header but keeps its space; type 1 is a full-reduction promotion
			// and type 2 a gift promotion.
			if (detail.getCouponType() == -1) {
				viewHolder.headerLayout.setVisibility(View.INVISIBLE);
			} else if (detail.getCouponType() == 1) {

				viewHolder.headerLayout.setVisibility(View.VISIBLE);
				viewHolder.titleView.setText(detail.getTitle());


				viewHolder.iconView
						.setBackgroundResource(R.drawable.ic_discount_2);
				des = context.getResources().getString(
						R.string.shopping_cart_coupon_fullreduction);
				viewHolder.iconView.setText(des);// 满减

				// The saving is shown only once the group total reaches the threshold: a sum of
				// 150 against a threshold of 100 shows the coupon text followed by the amount, and
				// a sum of 80 clears the text.
				if (sumprice >= limitMax) {
					des = context.getResources().getString(
							R.string.shopping_cart_coupon_free);
					viewHolder.detailView.setText(des + detail.getAmount());
				} else {
					viewHolder.detailView.setText("");
				}
			} else if (detail.getCouponType() == 2) {

				viewHolder.headerLayout.setVisibility(View.VISIBLE);
				viewHolder.titleView.setText(detail.getTitle());


				viewHolder.iconView
						.setBackgroundResource(R.drawable.ic_discount_3);
				des = context.getResources().getString(
						R.string.shopping_cart_coupon_gift);
				viewHolder.iconView.setText(des);// 赠品

				if (sumprice >= limitMax) {
					des = context.getResources().getString(
							R.string.shopping_cart_coupon_gift_detail);
					viewHolder.detailView.setText(des);
				} else {
					viewHolder.detailView.setText("");
				}
			}

			return convertView;
		}

		/**
		 * Rows are recycled, so every field and listener is set again on each call so that nothing
		 * from a previous goods item survives.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, final ViewGroup parent) {
			GoodsViewHolder viewHolder;

			final MyCartBean.GoodsInfo goodsInfo = getGoodsInfo(groupPosition,
					childPosition);

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_hp_mycart_child_adapter, null);
				viewHolder = new GoodsViewHolder();
				viewHolder.dividerView = convertView
						.findViewById(R.id.v_divider_line);

				viewHolder.addButton = (ImageView) convertView
						.findViewById(R.id.goods_add_number);
				viewHolder.minusButton = (ImageView) convertView
						.findViewById(R.id.goods_minus);
				viewHolder.goodsLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_group);
				viewHolder.goodsImage = (ImageView) convertView
						.findViewById(R.id.goods_Image);
				viewHolder.goodsSizeView = (TextView) convertView
						.findViewById(R.id.goods_norms_value);
				viewHolder.goodsNameView = (TextView) convertView
						.findViewById(R.id.goods_Image_name_all);
				viewHolder.goodsCountView = (TextView) convertView
						.findViewById(R.id.goods_count);
				viewHolder.goodsPriceView = (TextView) convertView
						.findViewById(R.id.tv_preferential_price_value);
				viewHolder.checkButton = (ImageView) convertView
						.findViewById(R.id.goods_check);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (GoodsViewHolder) convertView.getTag();
			}

			// Only the string "0" means unselected; any other value counts as selected.
			boolean goodsSelect = false;
			if (goodsInfo.getSelect().equals("0")) {
				goodsSelect = false;
			} else {
				goodsSelect = true;
			}

			viewHolder.checkButton.setSelected(goodsSelect);
			if (goodsSelect) {
				// Any selected child marks the select-all icon as selected.
				selectAllIcon.setSelected(goodsSelect);
			}
			viewHolder.checkButton.setTag(goodsInfo.getRecId());
			// The listeners get the adapter and the goods item for this call, so a recycled row
			// acts on the goods it now shows.
			viewHolder.checkButton
					.setOnClickListener(new CartItemSelectClickListener(this,
							goodsInfo));

			// The count view is handed to both listeners so they can update the displayed
			// quantity.
			final TextView countView = viewHolder.goodsCountView;
			viewHolder.addButton
					.setOnClickListener(new CartItemIncreaseClickListener(this,
							goodsInfo, countView));
			viewHolder.minusButton
					.setOnClickListener(new DecreaseCountClickListener(this,
							goodsInfo, countView));

			// Every child except the last in its group gets the inset divider; in a group of
			// three, positions 0 and 1 get it and position 2 gets the full-width one.
			if (childPosition < getChildrenCount(groupPosition) - 1) {
				viewHolder.dividerView
						.setBackgroundResource(R.drawable.ic_divider);
			} else {
				viewHolder.dividerView
						.setBackgroundResource(R.drawable.ic_full_divider);
			}

			viewHolder.goodsSizeView.setText(goodsInfo.getProductSize());
			viewHolder.goodsNameView.setText(goodsInfo.getGoodsName());
			viewHolder.goodsCountView.setText(goodsInfo.getGoodsNumber());
			viewHolder.goodsPriceView.setText("" + goodsInfo.getShopPrice());
			displayImage(goodsInfo.getGoodsImg(), viewHolder.goodsImage);
			return convertView;
		}

		class GoodsViewHolder {
			LinearLayout goodsLayout;
			View dividerView;
			TextView goodsSizeView;// 商品尺寸
			TextView goodsNameView;// 商品名
			TextView goodsCountView;// 购买数量
			TextView goodsPriceView;// 商品优惠价
			ImageView addButton;// 增加按钮
			ImageView minusButton;// 减少按钮
			ImageView checkButton;// 表示该商品是否选择结算
			ImageView goodsImage;
		}

		public class PromotionViewHolder {
			View headerLayout;
			TextView titleView;
			TextView detailView;// 满某值省或送..
			TextView iconView;// 某值省或送.. 亮红色的图标及文字
		}
	}

	/**
	 * A null payload keeps the previous cart and binds it again.
	 */
	@Override
	protected void onLoadStateChanged(BaseAutoSwitchFragment.RefreshMode mode, Object data) {
		// 绑定数据
		if (data != null) {
			cartBuilderBean = (MyCartBuilderBean) data;
		}
		// Without a view, only the data is stored; onCreateView binds it later.
		if (refreshListView != null) {
			bindCartData();
			// 完成刷新
			refreshListView.onRefreshComplete();
			// 当刷新模式为上测刷新时，恢复列表状态
			if (mode == BaseAutoSwitchFragment.RefreshMode.PULL_UP) {
				refreshListView.getRefreshableView()
						.setSelectionFromTop(savedFirstPosition, savedOffset);
			}
		}
	}

	public void setHeaderView(View header) {
		headerView = header;
	}

	public void setFooterView(View footer) {
		this.footerView = footer;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setOnLastItemVisibleListener(
			PullToRefreshBase.OnLastItemVisibleListener listener) {
		this.lastItemVisibleListener = listener;
	}

	/**
	 * Shared guard for changeGoodsNum and selectGoods: while true, those calls send nothing.
	 */
	boolean requesting = false;

	/**
	 * Asks the server to set the cart line to num units; the response listener receives the count
	 * view and goods item to apply the result.
	 */
	void changeGoodsNum(final TextView numView,
			final MyCartBean.GoodsInfo goodsInfo, final int num) {

		// The flag is set before the request is queued, so a second tap during a request is
		// ignored.
		if (!requesting) {
			requesting = true;
			// 构建api参数类
			ApiParams params = new ApiParams("https://api.shop.example/index.php",
					"haipin.cart.changeCartNum");
			// Timeout in milliseconds, handed to the request through getTimeoutMs.
			params.setTimeoutMs(1000L);
			// 设置参数
			params.addParam("cart_id", goodsInfo.getRecId());
			params.addParam("goods_num", num + "");

			// 用户uid
			String uid = PreferenceHelper.getUserField("uid");
			params.addParam("uid", uid);

			// 构建json请求
			JsonRequest req = new JsonRequest(params.getUrl(),
					new CartNumberUpdateResponseListener(this, numView,
							goodsInfo), errorListener,
					params.buildSignedParams(), params.getTimeoutMs());
			HPApplication.getInstance().addToQueueWithTag(req,
					"haipin.cart.changeCartNum");
			showProgress();
		}
	}

	/**
	 * Sends the selection state of one cart line; the response listener gets the icon and the
	 * requested state to update the row.
	 */
	void selectGoods(final ImageView selectIcon,
			final MyCartBean.GoodsInfo goodsInfo, final boolean isChecked) {

		if (!requesting) {
			requesting = true;
			// 构建api参数类
			ApiParams params = new ApiParams("https://api.shop.example/index.php",
					"haipin.cart.selectGoods");
			params.setTimeoutMs(1000L);
			// 设置参数
			params.addParam("cart_ids", goodsInfo.getRecId());
			// "1" selects the line and "0" clears it.
			params.addParam("type", (!isChecked) ? "0" : "1");

			// 用户uid
			String uid = PreferenceHelper.getUserField("uid");
			params.addParam("uid", uid);

			// 构建json请求
			JsonRequest req = new JsonRequest(params.getUrl(),
					new CartItemSelectResponseListener(this, goodsInfo,
							isChecked, selectIcon), errorListener,
					params.buildSignedParams(), params.getTimeoutMs());
			HPApplication.getInstance().addToQueueWithTag(req,
					"haipin.cart.selectGoods");
			showProgress();
		}
	}

	/**
	 * Selects or clears every line in one request using the combined id string from the bean; it
	 * needs a loaded cart.
	 */
	void selectAllGoods(boolean select) {

		// 构建api参数类
		ApiParams params = new ApiParams("https://api.shop.example/index.php",
				"haipin.cart.selectGoods");
		params.setTimeoutMs(1000L);
		// 设置参数
		params.addParam("cart_ids", cartBuilderBean.getAllCartIdString());
		params.addParam("type", select ? "1" : "0");

		// 用户uid
		String uid = PreferenceHelper.getUserField("uid");
		params.addParam("uid", uid);

		// 构建json请求
		JsonRequest req = new JsonRequest(params.getUrl(),
				new CartSelectAllResponseListener(this, select), errorListener,
				params.buildSignedParams(), params.getTimeoutMs());
		HPApplication.getInstance().addToQueueWithTag(req,
				"haipin.cart.selectGoods");
		showProgress();
	}

	private PullToRefreshBase.OnRefreshListener2<ExpandableListView> refreshListener = new CartPullToRefreshListener(
			this);

	// 错误回调
	private Response.ErrorListener errorListener = new CartErrorListener(this);

	// 删除所有选中的商品
	public void deleteSelectedGoods() {
		// 构建api参数类
		ApiParams params = new ApiParams("https://api.shop.example/index.php",
				"haipin.cart.delete");
		// Sends only the lines currently selected in the bean; the response goes to
		// CartRefreshResponseListener.
		params.setTimeoutMs(1000L);

		// 设置参数
		params.addParam("cart_id", cartBuilderBean.getSelectedCartIdString());

		// 用户uid
		String uid = PreferenceHelper.getUserField("uid");
		params.addParam("uid", uid);

		// 构建json请求
		JsonRequest req = new JsonRequest(params.getUrl(),
				new CartRefreshResponseListener(this), errorListener,
				params.buildSignedParams(), params.getTimeoutMs());
		HPApplication.getInstance().addToQueueWithTag(req,
				"haipin.cart.delete");
		showProgress();
	}

	/**
	 * 结算绑定所有相关数据
	 */
	final void bindSelectedCartData() {

		// Same footer logic as bindCartData, but read from the selection response, and the button
		// count comes from the total number in that response. The list is not rebuilt; only the
		// visible group headers are changed.
		String des;
		// cart base info
		if (selectedCartGoodsBean.getData().getCartBaseInfo().getBaoyou() == 1) {
			shippingTipView.setVisibility(View.VISIBLE);
		} else {
			shippingTipView.setVisibility(View.GONE);
		}

		if (selectedCartGoodsBean.getData().getCartBaseInfo().getTotalCoupon() > 0) {
			couponPriceView.setVisibility(View.VISIBLE);
			des = getActivity().getResources().getString(
					R.string.shopping_cart_coupon_free);
			couponPriceView.setText(des
					+ selectedCartGoodsBean.getData().getCartBaseInfo()
							.getTotalCoupon());
		} else {
			couponPriceView.setVisibility(View.GONE);
		}

		// cart base info

		totalPriceView.setText(""
				+ (Double.parseDouble(selectedCartGoodsBean.getData()
						.getCartBaseInfo().getTotalPrice()) - Double
						.parseDouble((selectedCartGoodsBean.getData()
								.getCartBaseInfo().getTotalCoupon() + ""))));

		des = getActivity().getResources().getString(
				R.string.shopping_cart_confirm_title);
		confirmButton.setText(des
				+ "("
				+ selectedCartGoodsBean.getData().getCartBaseInfo()
						.getTotalNum() + ")");

		// A null promotion list leaves all group headers as they are.
		List<SelectedCartGoodsBean.PromotionInfo> list = selectedCartGoodsBean.getData()
				.getCartBaseInfo().getPromotion();
		if (list != null) {
			for (SelectedCartGoodsBean.PromotionInfo pInfo : list) {
				// Finds the header tagged with this promotion id in getGroupView; the tag must
				// equal the id for the lookup to match.
				View groupView = (View) expandableListView
						.findViewWithTag(pInfo.getId());
				// Headers scrolled out of view are not found and are skipped; only their detail
				// text would change here.
				if (groupView != null) {
					TextView detailView = (TextView) groupView
							.findViewById(R.id.tv_coupon_detail);

					double sumprice = Double.parseDouble(pInfo.getSumprice());// 本商品组结算总价
					float limitMax = Float.valueOf(pInfo.getLimitMax());// 满多少
					if (pInfo.getCouponType() == 1) {
						if (sumprice >= limitMax) {
							des = getActivity().getResources().getString(
									R.string.shopping_cart_coupon_free);
							detailView.setText(des + pInfo.getAmount());
						} else {
							detailView.setText("");
						}
					}
					if (pInfo.getCouponType() == 2) {
						if (sumprice >= limitMax) {
							des = getActivity()
									.getResources()
									.getString(
											R.string.shopping_cart_coupon_gift_detail);
							detailView.setText(des);
						} else {
							detailView.setText("");
						}
					}
				}
			}
		}

	}
}
