/*
 * Shows a coupon list screen. onCreate sets the layout, binds the back button and the available
 * and unavailable tabs to one CouponClickListener, and builds CouponAdapter, which the base class
 * gets through createAdapter. Each row picks only its state icon, from the isUsed flag that all
 * rows share. Pull to refresh is disabled. The request from createRequestInfo is built once, and
 * parseResponse returns true without reading the response.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.base.BaseSwitchListFragmentActivity;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.PagedApiParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 优惠券页
 */
public class HPCouponActivity extends BaseSwitchListFragmentActivity{
	
	/**
	 * Five entries after initViews; its size sets the adapter's row count.
	 */
	private List<String> couponNos;
	private CouponAdapter couponAdapter;
	private Context context;
	
	/**上栏*/
	TextView availableText;
	TextView unavailableText;
	
	/**
	 * Shared by all rows: getView picks ic_used when it is true and ic_maturity when it is false,
	 * and a row changes only when getView runs for it again.
	 */
	boolean isUsed = false;
	
	/**
	 * One listener, built with this activity, serves the back button and both tabs.
	 */
	private View.OnClickListener clickListener = new CouponClickListener(this);
	private ApiParams request;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_coupon);
		
		context = this;
		
		initViews();
	}
	/**绑定控件以及数据*/
	private void initViews() {
		/**找到控件并赋值*/
		availableText = (TextView) findViewById(R.id.tv_conpon_available);
		unavailableText = (TextView) findViewById(R.id.tv_coupon_unavailable);
		/**监听*/
		findViewById(R.id.ll_coupon_back).setOnClickListener(clickListener);
		
		availableText.setOnClickListener(clickListener);
		unavailableText.setOnClickListener(clickListener);
		
		/**初始化优惠券数据*/
		couponNos = new ArrayList<String>();
		couponNos.add("001");
		couponNos.add("002");
		couponNos.add("003");
		couponNos.add("004");
		couponNos.add("005");
		/**创建适配器*/
		couponAdapter = new CouponAdapter(context);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	@Override
	protected View createHeaderView() {
		return null;
	}

	@Override
	protected View createFooterView() {
		return null;
	}

	/**
	 * Returns the adapter built in initViews, so the base class must ask for it after onCreate has
	 * run initViews; before that the field is null.
	 */
	@Override
	protected BaseAdapter createAdapter() {
		return couponAdapter;
	}

	@Override
	protected PullToRefreshBase.Mode getPullMode() {
		return PullToRefreshBase.Mode.DISABLED;
	}

	@Override
	protected void refreshData() {
		
	}

	@Override
	protected void loadMore() {
		
	}

	/**
	 * Builds the request only once and caches it in the field. The local variable of the same name
	 * is configured before it is stored, and later calls return the cached request with its fixed
	 * id parameter.
	 */
	@Override
	protected ApiParams createRequestInfo() {
		if (request == null) {
	        final PagedApiParams request = new PagedApiParams("http://api.mall.example/index.php","haipin.arctype.ShareArcList");
			request.setTimeoutMs(0L);
			request.addParam("id", "23926");
			
			this.request = request;
		}
		return request;
	}

	@Override
	protected boolean parseResponse(JSONObject response, BaseAutoSwitchFragment.RefreshMode refreshMode) {
		return true;
	}
	
	/**
	 * Caches one row's views, so recycled rows skip findViewById.
	 */
	class CouponViewHolder {
		CheckBox checkBox;
		TextView numberText;
		TextView infoText;
		TextView dateText;
		ImageView stateIcon;
		TextView extraText;
		TextView discountText;
	}
	
	public class CouponAdapter extends BaseAdapter {
		private Context context;

		public CouponAdapter(Context context) {
			this.context = context;

		}

		@Override
		public int getCount() {
			return couponNos == null ? 0 : couponNos.size();
		}

		@Override
		public Object getItem(int position) {
			return couponNos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CouponViewHolder couponHolder;
			/**绑定控件以及数据*/
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_hp_coupon_item, null);
				couponHolder = new CouponViewHolder();
				couponHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_coupon_toogle);
				couponHolder.numberText = (TextView) convertView.findViewById(R.id.tv_coupon_no);
				couponHolder.infoText = (TextView) convertView.findViewById(R.id.tv_coupon_info1);
				couponHolder.dateText = (TextView) convertView.findViewById(R.id.tv_coupon_date);
				couponHolder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_coupon_state);
				couponHolder.discountText = (TextView) convertView.findViewById(R.id.tv_coupon_discount);
				
				convertView.setTag(couponHolder);
			} else {
				couponHolder = (CouponViewHolder) convertView.getTag();
			}
			
			if (isUsed) {
				couponHolder.stateIcon.setBackgroundResource(R.drawable.ic_used);
			}else{
				couponHolder.stateIcon.setBackgroundResource(R.drawable.ic_maturity);
			}
			
			return convertView;
		}

	}
}
