/*
 * Lists this week's hot-selling goods in a pull-to-refresh list whose paging and loading are
 * driven by `BaseSwitchListFragmentActivity`. This class supplies a single reusable paged request,
 * moves its page on refresh or load-more, turns each JSON response into `WeekGoodsBean`, and hands
 * back the adapter. Full loads replace the list and adapter, while pulling up appends to the list
 * already held.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.jalnodex.mall.R;
import com.jalnodex.mall.adapter.WeekGoodsAdapter;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.base.BaseSwitchListFragmentActivity;
import com.jalnodex.mall.bean.WeekGoodsBean;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.PagedApiParams;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import org.json.JSONObject;

/**
 * 本周热销商品的页面
 */
public class HPWeekGoodsActivity extends BaseSwitchListFragmentActivity {
	
	private PagedApiParams request = null;

	// 数据结果
	private List<WeekGoodsBean.Goods> goodsList = null;

	private WeekGoodsAdapter goodsAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_week_goods);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	@Override
	protected ApiParams createRequestInfo() {
		// Built lazily on first call and reused afterwards. `loadMore` and `refreshData` use
		// `request` directly, so they rely on this having run first.
		if(request == null){
			request = new PagedApiParams("http://api.mall.example/index.php", "haipin.arctype.ShareArcList");
			request.setTimeoutMs(0L);
			request.addParam("id", "23926");
		}
				
		return request;
	}

	@Override
	protected View createHeaderView() {
		return null;
	}

	@Override
	protected View createFooterView() {
		return null;
	}

	@Override
	protected void loadMore() {
		request.loadNextPage();
	}

	@Override
	protected void refreshData() {
		request.resetToFirstPage();
	}

	@Override
	protected boolean parseResponse(JSONObject data, BaseAutoSwitchFragment.RefreshMode refreshMode) {
		int count = 0;
		if (data != null) {
			WeekGoodsBean temp = new Gson().fromJson(data.toString(), WeekGoodsBean.class);

			if (temp != null && temp.getData() != null) {
				// Pull-down, first load and touch refresh replace the list and create a new
				// adapter. Pull-up appends the new page to the current list and leaves the adapter
				// as it is.
				switch (refreshMode) {
				case TOUCH_REFRESH:
				case PULL_DOWN:
				case FIRST_LOAD:
					// 下拉刷新或者初次加载或者手动刷新
					goodsList = temp.getData().getTypeInfo().getGoodsList();
					goodsAdapter = new WeekGoodsAdapter(this, goodsList);
					break;
				
				case PULL_UP:
					// 上拉加载
					if(goodsList != null && temp.getData().getTypeInfo().getGoodsList() != null){
						goodsList.addAll(temp.getData().getTypeInfo().getGoodsList());
					}
					break;

				default:
					break;
				}

				// `count` is the total list size, not the size of the new page. For example, a
				// pull-up returning an empty page while 20 items are held still yields true.
				count += goodsList == null ? 0 : goodsList.size();
			}
		}

		return count > 0;
	}

	@Override
	protected BaseAdapter createAdapter() {
		// Returns the adapter from the most recent full load, or null before the first successful
		// parse.
		return goodsAdapter;
	}

	@Override
	protected PullToRefreshBase.Mode getPullMode() {
		return PullToRefreshBase.Mode.BOTH;
	}
	
	
}
