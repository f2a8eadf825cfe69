/*
 * Shows the user's orders in a list that can be pulled down to refresh. Each resume ends any
 * refresh still running and puts the list back into the refreshing state. Loaded data reaches
 * onLoadStateChanged, which stores the bean's order list where the adapter reads it and then
 * notifies the adapter. Each row shows a goods image, order code, status, time, item count, total
 * with a currency label, and pay name.
 */
package com.jalnodex.mall.exbase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.MyOrderBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ExShowMyOrderFragment extends BaseFragment {

	public static ExShowMyOrderFragment newInstance() {
		return new ExShowMyOrderFragment();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skipped while the view does not exist yet. Completing first clears a refresh left
		// running before setRefreshing(true) starts a new one.
		if(pullRefreshListView != null){
			pullRefreshListView.onRefreshComplete();
			pullRefreshListView.setRefreshing(true);
		}
	}

	/**
	 * Scroll position restored after a PULL_UP load; with both at 0 the first row sits at the top.
	 */
	int savedPosition = 0;
	int savedOffset = 0;

	private View rootView = null;
	private ListView listView;
	private OrderAdapter adapter = null;
	private MyOrderBean orderBean;
	/**
	 * Stays null until the first non-null result arrives; the adapter treats null as an empty
	 * list.
	 */
	private List<MyOrderBean.OrderInfo> orders; 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_hp_myorder, container, false);
		pullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		// Only a pull from the top of the list starts a refresh.
		pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullRefreshListView.setOnRefreshListener(onRefreshListener);
		pullRefreshListView.setOnItemClickListener(onItemClickListener);
		listView = pullRefreshListView.getRefreshableView();
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Image loading is paused during both scrolling and flinging, so rows scrolled past
		// quickly do not queue downloads.
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, true, true));
		adapter = new OrderAdapter(getActivity());
		pullRefreshListView.setAdapter(adapter);
		return rootView;
	}

	@Override
	protected void onLoadStateChanged(BaseAutoSwitchFragment.RefreshMode refreshMode, Object result) {
		// A null result keeps the previous bean and list.
		if (result != null) {
			orderBean = (MyOrderBean) result;
			orders = orderBean.getData().getOrderList();
		}

		if (pullRefreshListView != null) {
			// The adapter is notified before the refresh indicator is cleared, so the new rows
			// appear as it closes.
			adapter.notifyDataSetChanged();
			ListView refreshableView = pullRefreshListView.getRefreshableView();
			pullRefreshListView.onRefreshComplete();
			if (refreshMode == BaseAutoSwitchFragment.RefreshMode.PULL_UP) {
				// Only a PULL_UP load jumps back to the saved row and offset.
				refreshableView.setSelectionFromTop(savedPosition, savedOffset);
			}
		}
	}

	PullToRefreshListView pullRefreshListView;
	private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new OrderRefreshListener(this);
	private AdapterView.OnItemClickListener onItemClickListener;

	/**
	 * The listener is applied only in onCreateView, so later calls do not reach the list.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public class OrderAdapter extends BaseAdapter {

		private Context context;
		
		protected ImageLoader imageLoader = ImageLoader.getInstance();

		public OrderAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// With no data yet the list has zero rows, so getView is not called for any position.
			return (orders != null) ? orders.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return ((orders != null) ? orders.get(position) : null);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// getView is called only for positions below getCount, so orders is non-null here and
			// info is a real entry.
			final MyOrderBean.OrderInfo info = (MyOrderBean.OrderInfo) getItem(position);
			// 1.创建convertView,加载listitem的layout,存放ViewHolder
			View layout = null;
			final OrderViewHolder viewHolder;
			if (convertView == null) {
				layout = LayoutInflater.from(context).inflate(R.layout.item_hp_myorder_adapter, null);
				viewHolder = new OrderViewHolder();
				
				viewHolder.goodsImage = (ImageView) layout.findViewById(R.id.iv_goods_image);
				viewHolder.orderCode = (TextView) layout.findViewById(R.id.tv_order_code);
				viewHolder.orderState = (TextView) layout.findViewById(R.id.tv_order_state);
				viewHolder.orderTime = (TextView) layout.findViewById(R.id.tv_order_datetime);
				viewHolder.orderNumber = (TextView) layout.findViewById(R.id.tv_order_number);
				viewHolder.totalPrice = (TextView) layout.findViewById(R.id.tv_order_totalprice);
				viewHolder.payWay = (TextView) layout.findViewById(R.id.tv_order_payway);

				layout.setTag(viewHolder);
			} else {
				layout = convertView;
				viewHolder = (OrderViewHolder) layout.getTag();
			}

			// 2.给layout填充数据
			loadImage(info.getImg(), viewHolder.goodsImage);
			viewHolder.orderCode.setText(info.getOrderSn());		//订单编号
			viewHolder.orderState.setText(info.getStatus());		//订单状态
			viewHolder.orderTime.setText(info.getTime());			//订单时间
			// The total is the currency string, a space, then the amount as given, for example the
			// currency string followed by " 88.00".
			String currency = context.getResources().getString(R.string.shopping_mall_rmb);
			viewHolder.totalPrice.setText(currency + " " + info.getOrderAmount());    //订单总价格
			// Appending "" turns the number into text; passing an int to setText would be read as
			// a string resource id.
			viewHolder.orderNumber.setText(info.getOrderGoodsAmount() +"");			  //订单数量	
			// The pay name is wrapped in parentheses, so "Alipay" shows as "(Alipay)".
			viewHolder.payWay.setText("(" + info.getPayName() + ")");    //支付方式

			return layout;
		}

		/**
		 * One holder is stored in each row's tag, so recycled rows skip the findViewById lookups.
		 */
		class OrderViewHolder { // 订单详情
			TextView orderCode; 	// 订单编号
			TextView orderState; 	// 订单状态
			TextView orderTime; 	// 订单时间
			TextView orderNumber; 	// 订单数量
			TextView totalPrice; 	// 订单总价
			TextView payWay; 		// 支付方式
			ImageView goodsImage;   // 商品图片
		}
	}
}
