/*
 * Shows a red packet list with a header view and pull-to-refresh switched off, built on a base
 * list activity through the create and parse hooks it overrides. The request is built once and
 * cached. The response handler ignores the returned JSON: it fills four fixed placeholder titles
 * and creates a new adapter over them. The adapter reads the activity's title list directly, so
 * the list and the adapter are only ready after a parse has run.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
 * Description : 我的红包页面
 */
public class HPMyRedPacketFragmentActivity extends BaseSwitchListFragmentActivity {

	/**
	 * Set to the activity in onCreate; the header inflater and the adapter both depend on it.
	 */
	private Context context;
	private ApiParams request;
	private PacketAdapter adapter;
	
	/**
	 * Null until parseResponse runs; the adapter treats null as an empty list.
	 */
	private List<String> packetTitles;
	
	/** HeaderView */
	private View headerView;
	
	/**
	 * The listener is built from this activity while the fields are initialised, before onCreate
	 * runs.
	 */
	private View.OnClickListener clickListener = new RedPacketClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_red_packet);
		context = this;
		bindClickListeners();
	}
	
	private void bindClickListeners() {
		/*设置监听器*/
		findViewById(R.id.iv_close).setOnClickListener(clickListener);
		findViewById(R.id.iv_refresh).setOnClickListener(clickListener);
	}
	
	/**
	 * Description : PacketAdapter
	 */
	public class PacketAdapter extends BaseAdapter {
		private Context context;

		public PacketAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// A null list reports zero rows, so the list can be shown before any data has arrived.
			return packetTitles == null ? 0 : packetTitles.size();
		}

		@Override
		public Object getItem(int position) {
			return packetTitles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PacketViewHolder holder = null;
			// A recycled row already carries its holder in its tag, so the view lookups run only
			// when a row is first inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_hp_packet_item, null);
				holder  = new PacketViewHolder();
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_packet_title);
				holder.descText = (TextView) convertView.findViewById(R.id.tv_packet_descripe);
				convertView.setTag(holder);
			} else {
				holder = (PacketViewHolder) convertView.getTag();
			}
			
			// Applied on every bind, because a recycled row may come from any position.
			holder.titleText.getPaint().setFakeBoldText(true); // simulate bold
			holder.titleText.setText(packetTitles.get(position));
			
			return convertView;
		}
	}
	
	/**
	 * Description : PacketViewHolder
	 */
	class PacketViewHolder {
		TextView titleText;// 标题
		TextView descText;// 描述
	}

	@Override
	protected View createHeaderView() {
		// Inflated once and reused, so repeated calls hand the base class the same header
		// instance.
		if (headerView == null) {
			headerView = LayoutInflater.from(context).inflate(R.layout.layout_hp_red_packet_head, null);
		}
		return headerView;
	}

	@Override
	protected View createFooterView() {
		// Null means no footer is supplied.
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) { }

	/**
	 * Returns null until parseResponse has built the adapter, and afterwards the adapter from the
	 * most recent parse.
	 */
	@Override
	protected BaseAdapter createAdapter() {
		return adapter;
	}

	@Override
	protected PullToRefreshBase.Mode getPullMode() {
		// DISABLED turns off both pull directions, so loadMore and refreshData are not triggered
		// by a pull.
		return PullToRefreshBase.Mode.DISABLED;
	}

	@Override
	protected void loadMore() { }//加载更多

	@Override
	protected void refreshData() { }//刷新数据

	@Override
	protected ApiParams createRequestInfo() {
		// Built lazily and cached, so the parameters are added only once however often this is
		// called.
		if (request == null) {
			request = new PagedApiParams("http://api.shop.example/index.php", "haipin.product.getproductDetails");
			// 3600000 ms is one hour.
			request.setTimeoutMs(3600000L);
			request.addParam("goods_id", "66");
			request.addParam("user_id", "7990");
		}
		return request;
	}

	@Override
	protected boolean parseResponse(JSONObject data, BaseAutoSwitchFragment.RefreshMode mode) {
		// placeholder items; the response is not read
		packetTitles = new ArrayList<String>();
		// Four entries, so getCount returns 4 once this has run.
		packetTitles.add("1");
		packetTitles.add("2");
		packetTitles.add("3");
		packetTitles.add("4");
		
		// Each parse creates a new adapter, replacing the one from the previous parse.
		adapter = new PacketAdapter(context);
		// Always reports success, whatever the response contains.
		return true;
	}

}
