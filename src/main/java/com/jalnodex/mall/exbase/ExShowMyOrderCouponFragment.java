/*
 * Shows the available coupons of one MyOrderCouponBean as a list with one checkbox per row, and
 * lets the caller read which row is selected. The fragment holds the bean, and the inner adapter
 * reads it again on every call, so onLoadStateChanged only has to swap the bean and notify the
 * adapter. Selection is a single index, checkedPosition, which getView uses to tick at most one
 * row's box. Pull gestures are disabled, so the list changes only when onLoadStateChanged delivers
 * a new bean.
 */
package com.jalnodex.mall.exbase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.MyOrderCouponBean;
import com.jalnodex.mall.util.BitmapUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

public class ExShowMyOrderCouponFragment extends BaseFragment{


	/**
	 * The bean is stored on the fragment and, as JSON, in the arguments, from which a fragment that
	 * the system re-creates reads it back. The adapter reads orderCoupon.getData().getAvaiList()
	 * without null checks, so the bean passed here must already hold that list before the view is
	 * created.
	 */
	public static ExShowMyOrderCouponFragment newInstance(MyOrderCouponBean orderCoupon){
		
		ExShowMyOrderCouponFragment fragment = new ExShowMyOrderCouponFragment();
		fragment.orderCoupon = orderCoupon;
		Bundle args = new Bundle();
		// The key "orderCoupon" must match the key read back in onCreateView.
		args.putString("orderCoupon", new Gson().toJson(orderCoupon));
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * Scroll position restored after a PULL_UP load in onLoadStateChanged; with both at 0 the
	 * first row sits at the top.
	 */
	int savedPosition = 0;
	int savedOffset = 0;
	
	private View rootView = null;
	private View placeholderView = null;
	private ListView listView;
	private CouponAdapter adapter = null;
	private PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.PULL_FROM_START; 
	private boolean isLoading = false;
    private int currentPage = 0;
    private int pageSize = 0;
    MyOrderCouponBean orderCoupon;
	
	// 记录当前被选择行
	int checkedPosition = -1;
	
	/*
	 * 优惠券业务相关
	 */
	class CouponViewHolder{//优惠列表信息
        TextView couponNo;		//优惠券号码
        TextView couponTitle;	//优惠券标题
        TextView validDate;		//有效日期
        ImageView stateIcon;	//到期状态
        TextView moneyText;		//减
        TextView discountText;  //满
        CheckBox checkBox;		//复选框
    }

	public class CouponAdapter extends BaseAdapter{
		
		Context context;
		/**
		 * Explicit handle on the enclosing fragment, for code that receives only the adapter.
		 */
		final ExShowMyOrderCouponFragment fragment = ExShowMyOrderCouponFragment.this;
		private HashMap<String, Boolean> checkStates;
		
		public CouponAdapter(Context context) {
			checkStates = new HashMap<String, Boolean>();
			this.context = context;
		}

		@Override
		public int getCount() {
			// The size is read live from the current bean, so a bean replaced in
			// onLoadStateChanged shows up after notifyDataSetChanged.
			return orderCoupon.getData().getAvaiList().size(); 
		}

		public MyOrderCouponBean.OrderCouponInfo getCoupon(int position){
			return orderCoupon.getData().getAvaiList().get(position);
		}
		
		@Override
		public Object getItem(int position) {
			return getCoupon(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are not stable once the list contents change.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final MyOrderCouponBean.OrderCouponInfo info = getCoupon(position);
			// 1.创建convertView,加载listitem的layout,存放ViewHolder
			View layout = null;
			final CouponViewHolder viewHolder;
			// A row is inflated only when the list has no recycled view to offer; otherwise the
			// stored holder is reused.
			if (convertView == null) {
				layout = LayoutInflater.from(context).inflate(R.layout.layout_hp_coupon_item , null);
				viewHolder = new CouponViewHolder();

				viewHolder.checkBox = (CheckBox) layout.findViewById(R.id.cb_coupon_toogle);
				viewHolder.couponNo = (TextView) layout.findViewById(R.id.tv_coupon_no);
				viewHolder.couponTitle = (TextView) layout.findViewById(R.id.tv_coupon_info1);
				viewHolder.validDate = (TextView) layout.findViewById(R.id.tv_coupon_date);
				viewHolder.stateIcon = (ImageView) layout.findViewById(R.id.iv_coupon_state);
				viewHolder.discountText = (TextView) layout.findViewById(R.id.tv_coupon_discount);
				viewHolder.moneyText = (TextView) layout.findViewById(R.id.tv_coupon_money);

				layout.setTag(viewHolder);
			} else {
				layout = convertView;
				viewHolder = (CouponViewHolder) layout.getTag();
			}
			
			// 2.给layout填充数据
			viewHolder.couponNo.setText("NO：" + info.getCode());
			viewHolder.couponTitle.setText(info.getTitle());
			Date limitStartTime = BitmapUtils.parseDate(info.getLimitStarttime());
			Date limitEndTime = BitmapUtils.parseDate(info.getLimitEndtime());
			// MEDIUM date format follows the device's default locale, so the text between the
			// fixed labels varies by locale.
			viewHolder.validDate.setText(String.format("有效期:%s至 %s",
						DateFormat.getDateInstance(DateFormat.MEDIUM).format(limitStartTime),
						DateFormat.getDateInstance(DateFormat.MEDIUM).format(limitEndTime)));
			// intValue truncates toward zero: limitMax 100.0 and amount 20.5 give "满  100减 20 "
			// and a money text of "20".
			int limitMax = Double.valueOf(info.getLimitMax()).intValue();
			int amount = Double.valueOf(info.getAmount()).intValue();
			viewHolder.discountText.setText(String.format("满  %s减 %s ", limitMax, amount));
			viewHolder.moneyText.setText(""+amount);

			viewHolder.checkBox.setVisibility(View.VISIBLE);
			// 标签对象
			viewHolder.checkBox.setTag(position);
			// 3.到期处理
			if(info.getToExpire() == 1){
				viewHolder.stateIcon.setVisibility(View.VISIBLE);
				viewHolder.stateIcon.setBackgroundResource(R.drawable.ic_maturity);
			}else{
				viewHolder.stateIcon.setVisibility(View.GONE);
			}
			// The tag is set again on every bind because a recycled checkbox still carries the
			// position of the row it showed before.
			viewHolder.checkBox.setTag(position);
			// A fresh listener replaces the one left on a recycled checkbox, so clicks act on the
			// current row's data.
			viewHolder.checkBox.setOnClickListener(new CouponCheckChangeListener(this));
			// 记忆选择项
			if(checkedPosition == position){
				// Both branches are needed because a recycled checkbox keeps its old checked
				// state; with checkedPosition 2, only row 2 is ticked and every other row is
				// cleared.
				viewHolder.checkBox.setChecked(true);
			}else{
				viewHolder.checkBox.setChecked(false);
			}
			// A click anywhere on the row is handed to a listener that is given the row's
			// checkbox.
			layout.setOnClickListener(new CheckBoxProxyClickListener(this, viewHolder.checkBox));
			return layout;
		}
	}
	
	/**
	 * 获取当前选中的优惠券位置
	 * @return 选中位置，未选择时为-1
	 */
	public int getCheckedPosition(){
		return checkedPosition;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The field is null when the system re-creates the fragment, so the bean is rebuilt from
		// the JSON saved in the arguments.
		if (orderCoupon == null) {
			orderCoupon = new Gson().fromJson(getArguments().getString("orderCoupon"), MyOrderCouponBean.class);
		}
		rootView = inflater.inflate(R.layout.fragment_hp_productcollect, container, false);
		pullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		// DISABLED turns off pull gestures; the refresh listener is attached anyway but is not
		// triggered by pulling.
		pullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		pullRefreshListView.setOnRefreshListener(onRefreshListener);
		pullRefreshListView.setOnItemClickListener(onItemClickListener);
		listView = pullRefreshListView.getRefreshableView();
		adapter = new CouponAdapter(getActivity());
		pullRefreshListView.setAdapter(adapter);
		return rootView;
	}

	

	@Override
	protected void onLoadStateChanged(BaseAutoSwitchFragment.RefreshMode refreshMode,
			Object result) {
		// A null result keeps the current bean, so the list still shows the old rows.
		if (result != null) {
			orderCoupon = (MyOrderCouponBean) result;
		}
		
		// Before onCreateView the view and adapter do not exist yet; the bean is still stored and
		// is read once the adapter is created.
		if (pullRefreshListView != null) {
			ListView refreshableView = pullRefreshListView.getRefreshableView();
			adapter.notifyDataSetChanged();
			pullRefreshListView.onRefreshComplete();
			if(refreshMode == BaseAutoSwitchFragment.RefreshMode.PULL_UP){
				// Only a PULL_UP load puts the list back at the saved row and offset.
				refreshableView.setSelectionFromTop(savedPosition, savedOffset);
			}
		}
	}
	
	
	PullToRefreshListView pullRefreshListView;
	/**
	 * Built when the field is initialised, with a reference to this fragment.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new OrderCouponRefreshListener(this);
	private AdapterView.OnItemClickListener onItemClickListener;
	/**
	 * The listener is applied only in onCreateView, so it must be set before the view is created;
	 * later calls do not reach the list.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
