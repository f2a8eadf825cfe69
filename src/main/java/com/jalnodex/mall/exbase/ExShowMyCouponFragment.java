/*
 * Lists the user's coupons, showing either the unused or the used ones according to showUsed, each
 * row with code, title, validity dates, spend threshold, amount, a state icon and backgrounds.
 * onLoadStateChanged takes both lists from a loaded bean and, once the view exists, refreshes the
 * adapter, ends any refresh and restores the saved scroll position after a pull-up. setShowUsed
 * switches lists without reloading, and onDestroy resets the choice to unused coupons.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.MyCouponBean;
import com.jalnodex.mall.util.BitmapUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExShowMyCouponFragment extends BaseFragment
{
	private ListView listView;
	PullToRefreshListView refreshListView;
	private AdapterView.OnItemClickListener itemClickListener;
	private MyCouponBean couponBean;
	/**
	 * Top row index and its pixel offset, reapplied after a pull-up load.
	 */
	int savedFirstPosition = 0, savedOffset = 0;

	private View rootView = null;
	private View emptyView = null;

	private CouponAdapter couponAdapter = null;
	private PullToRefreshBase.Mode refreshMode = PullToRefreshBase.Mode.PULL_FROM_START;
	private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new CouponRefreshListener(
			this);

	public static ExShowMyCouponFragment newInstance()
	{
		return new ExShowMyCouponFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_hp_productcollect, container, false);

		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		// Mode.DISABLED turns off both pull gestures, so the attached refresh listener fires only
		// if the mode is changed elsewhere.
		refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		refreshListView.setOnRefreshListener(refreshListener);
		// The listener is read only here, so setItemClickListener must be called before the view
		// is created.
		refreshListView.setOnItemClickListener(itemClickListener);
		listView = refreshListView.getRefreshableView();

		ImageLoader imageLoader = ImageLoader.getInstance();

		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, true, true));

		couponAdapter = new CouponAdapter(getActivity());
		refreshListView.setAdapter(couponAdapter);
		return rootView;
	}

	@Override
	protected void onLoadStateChanged(BaseAutoSwitchFragment.RefreshMode refreshMode, Object result) {
        if (result != null) {
            couponBean = (MyCouponBean) result;
            // Both lists are replaced together; showUsed decides which one the adapter reads.
            unusedCoupons = couponBean.getData().getUnused();
            usedCoupons = couponBean.getData().getUsed();
        }

		// Null before onCreateView, when only the data is stored.
		if (refreshListView != null) {
			couponAdapter.notifyDataSetChanged();
			ListView actualListView = refreshListView.getRefreshableView();

			refreshListView.onRefreshComplete();

			if (refreshMode == BaseAutoSwitchFragment.RefreshMode.PULL_UP) {
				actualListView.setSelectionFromTop(savedFirstPosition, savedOffset);
			}

		}
	}

	public void setShowUsed(boolean showUsed)
	{
		// Rebinds the rows from the other list; before the view exists only the flag changes, and
		// the first bind uses it.
		this.showUsed = showUsed;
		if (couponAdapter != null) {
			couponAdapter.notifyDataSetChanged();
		}
	}

	private boolean showUsed = false;

	/**
	 * Both lists start empty so the adapter counts zero rows before the first load.
	 */
	private List<MyCouponBean.CouponInfo> unusedCoupons = new ArrayList<MyCouponBean.CouponInfo>();
	private List<MyCouponBean.CouponInfo> usedCoupons = new ArrayList<MyCouponBean.CouponInfo>();

	public class CouponAdapter extends BaseAdapter
	{
		private Context context;

		public Object getItem(int position)
		{

			return getCoupon(position);

		}

		public CouponAdapter(Context context)
		{
			this.context = context;
		}

		@Override
		public int getCount()
		{

			// getCount and getCoupon must read the same list, both chosen by showUsed.
			return (!showUsed) ? unusedCoupons.size() : usedCoupons.size();

		}

		public MyCouponBean.CouponInfo getCoupon(int position)
		{

			return (!showUsed) ? unusedCoupons.get(position) : usedCoupons.get(position);

		}

		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			CouponViewHolder holder = null;
			MyCouponBean.CouponInfo info = getCoupon(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_hp_mycoupon_item, null);
				holder = new CouponViewHolder();
				holder.codeView = (TextView) convertView.findViewById(R.id.tv_coupon_no);
				holder.infoView = (TextView) convertView.findViewById(R.id.tv_coupon_info1);
				holder.dateView = (TextView) convertView.findViewById(R.id.tv_coupon_date);
				holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_coupon_state);

				holder.discountView = (TextView) convertView.findViewById(R.id.tv_coupon_discount);
				holder.moneyView = (TextView) convertView.findViewById(R.id.tv_coupon_money);
				holder.leftBackground = convertView.findViewById(R.id.rl_bg_coupon_left);
				holder.rightBackground = convertView.findViewById(R.id.rl_bg_coupon_right);
				convertView.setTag(holder);
			} else {
				holder = (CouponViewHolder) convertView.getTag();
			}
			holder.codeView.setText("NO：" + info.getCode());
			holder.infoView.setText(info.getTitle());
			// Both dates come from BitmapUtils.parseDate and are printed in the device locale's
			// medium date style.
			Date startDate = BitmapUtils.parseDate(info.getLimitStarttime());
			Date endDate = BitmapUtils.parseDate(info.getLimitEndtime());
			holder.dateView.setText(String.format("有效期:%s至 %s",
					DateFormat.getDateInstance(DateFormat.MEDIUM).format(startDate),
					DateFormat.getDateInstance(DateFormat.MEDIUM).format(endDate)));
			// Amounts arrive as strings and are truncated to whole numbers: "100.00" gives 100 and
			// "9.9" gives 9.
			int limitMax = Double.valueOf(info.getLimitMax()).intValue();
			int amount = Double.valueOf(info.getAmount()).intValue();
			holder.discountView.setText(String.format("满  %s减 %s ", limitMax, amount));
			holder.moneyView.setText(amount + "");
			// usable "1" is an active coupon, and the expiry icon shows only when toExpire is 1;
			// "0" and "2" each show another icon with the disabled backgrounds. Any other value
			// gets the disabled backgrounds but keeps the icon's visibility and image from the
			// row's previous bind.
			if (info.getUsable().equals("1")) {
				if (info.getToExpire() == 1) {
					holder.stateIcon.setVisibility(View.VISIBLE);
					holder.stateIcon.setBackgroundResource(R.drawable.ic_maturity);
				} else {
					holder.stateIcon.setVisibility(View.GONE);
				}
				holder.leftBackground.setBackgroundResource(R.drawable.ic_coupon_available_left);
				holder.rightBackground.setBackgroundResource(R.drawable.ic_coupon_available_right);

			} else {
				if (info.getUsable().equals("0")) {
					holder.stateIcon.setVisibility(View.VISIBLE);
					holder.stateIcon.setBackgroundResource(R.drawable.ic_overdue);
				}
				if (info.getUsable().equals("2")) {
					holder.stateIcon.setVisibility(View.VISIBLE);
					holder.stateIcon.setBackgroundResource(R.drawable.ic_used);
				}
				holder.leftBackground.setBackgroundResource(R.drawable.ic_coupon_unable_left);
				holder.rightBackground.setBackgroundResource(R.drawable.ic_coupon_unable_right);
			}
			return convertView;
		}

	}

	public void onDestroy()
	{
		super.onDestroy();
		// Resets the list choice so this instance starts on unused coupons again.
		showUsed = false;
	};

	class CouponViewHolder
	{
		TextView codeView;
		TextView infoView;
		TextView dateView;
		TextView discountView;
		TextView moneyView;
		ImageView stateIcon;
		View leftBackground;
		View rightBackground;
		CheckBox checkBox;
	}

	public void setItemClickListener(AdapterView.OnItemClickListener clickListener)
	{
		this.itemClickListener = clickListener;
	}

}
