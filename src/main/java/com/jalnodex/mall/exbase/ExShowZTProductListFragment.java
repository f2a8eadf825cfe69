/*
 * Shows a list of goods, each with icon, title, shop price, struck-through market price and sales
 * count, in a list that refreshes on both pull down and pull up. The host feeds data in through
 * onLoadStateChanged, which stores the bean and, except on a pull up, takes its goods list; the
 * adapter reads goodsList on every call. Pull gestures go to ZTProductListRefreshListener. After
 * each load the list is redrawn, the refresh is ended, and after a pull up the saved scroll spot
 * is restored. A tap on a row goes to ZTProductListItemClickListener with that row's goods.
 */
package com.jalnodex.mall.exbase;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.CategoryGoodsListBean;
import com.jalnodex.mall.net.ApiConfig;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ExShowZTProductListFragment extends BaseFragment {
	PullToRefreshListView refreshList;
	private ListView listView;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Row and pixel offset captured before a pull-up load; onLoadStateChanged restores them after
	 * the page arrives.
	 */
	int savedFirstPosition = 0;
	int savedTopOffset = 0;

	private View rootView = null;
	private ZtProductAdapter adapter = null;
	private CategoryGoodsListBean goodsListBean;
	private List<CategoryGoodsListBean.GoodsInfo> goodsList;

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ZTProductListRefreshListener(this);

	public static ExShowZTProductListFragment newInstance() {
		return new ExShowZTProductListFragment();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// goodsListBean must already be set through onLoadStateChanged, which also takes the goodsList
		// of each later bean but a pull-up page's.
		goodsList = goodsListBean.getData().getGoodsList();
		rootView = inflater.inflate(R.layout.fragment_hp_ztproductlist, container, false);
		refreshList = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		// BOTH lets the user pull down to reload and pull up for a further page.
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		refreshList.setOnRefreshListener(refreshListener);
		// Read once here, so setItemClickListener has to run before the view is created.
		refreshList.setOnItemClickListener(itemClickListener);
		listView = refreshList.getRefreshableView();
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The two true flags pause image loading during scrolls and flings.
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, true, true));
		adapter = new ZtProductAdapter(getActivity());
		refreshList.setAdapter(adapter);
		return rootView;
	}
	
	@Override
	protected void onLoadStateChanged(BaseAutoSwitchFragment.RefreshMode refreshMode, Object object) {
		if (object != null) {
			// A null object leaves the data as it was, but the refresh below still completes.
			goodsListBean = (CategoryGoodsListBean) object;
			// A pull-up page is added by the host to the list already shown; other loads bring a new list.
			if (refreshMode != BaseAutoSwitchFragment.RefreshMode.PULL_UP) {
				goodsList = goodsListBean.getData().getGoodsList();
			}
		}
		// Before onCreateView there are no views, so only the data is stored and onCreateView
		// picks it up.
		if (refreshList != null) {
			adapter.notifyDataSetChanged();
			ListView listView = refreshList.getRefreshableView();
			refreshList.onRefreshComplete();
			if (refreshMode == BaseAutoSwitchFragment.RefreshMode.PULL_UP) {
				// Returns the list to the row and offset saved when the pull up began, so the user
				// stays at the same item while new rows appear below it.
				listView.setSelectionFromTop(savedFirstPosition, savedTopOffset);
			}
		}
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	class ZtProductAdapter extends BaseAdapter {
		Context context;
		final ExShowZTProductListFragment fragment = ExShowZTProductListFragment.this;
		protected ImageLoader imageLoader = ImageLoader.getInstance();

		private String rmbText = "";
		private String salesText = "";

		public ZtProductAdapter(Context context) {
			this.context = context;
			// Currency and sales labels are looked up once per adapter instead of once per row.
			rmbText = context.getResources().getString(R.string.shopping_mall_rmb);
			salesText = context.getResources().getString(R.string.shopping_mall_sales);
		}
		@Override
		public int getCount() {
			// Zero rows until a goods list has been set.
			return goodsList != null? goodsList.size():0;
		}

		@Override
		public Object getItem(int position) {
			return goodsList != null? goodsList.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ZtProductHolder holder = null;
			CategoryGoodsListBean.GoodsInfo goodsInfo = (CategoryGoodsListBean.GoodsInfo) getItem(position);
			// Views are inflated and looked up once per new row and reused from the tag after
			// recycling.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.item_hp_category_list, null);
				holder = new ZtProductHolder();
				holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_category_all);
				holder.iconView = (ImageView) convertView.findViewById(R.id.iv_item_category_icon);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_category_title);
				holder.hpPriceView = (TextView) convertView.findViewById(R.id.tv_item_category_hp_price);
				holder.markPriceView = (TextView) convertView.findViewById(R.id.tv_item_category_mark_price);
				holder.salesView = (TextView) convertView.findViewById(R.id.tv_item_category_hp_sales);
				holder.markPriceView.getPaint().setAntiAlias(true);
				// The strike-through is set once per inflated view, because recycled views keep
				// their paint.
				holder.markPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				convertView.setTag(holder);
			} else {
				holder = (ZtProductHolder) convertView.getTag();
			}
			imageLoader.displayImage(goodsInfo.getIcon(), holder.iconView, ApiConfig.buildDefaultImageOptions());
			holder.titleView.setText(goodsInfo.getGoodsName());
			// The label is joined to the price with no space, while the sales line below puts a
			// space between label and count.
			holder.hpPriceView.setText(rmbText + goodsInfo.getShopPrice());
			holder.markPriceView.setText(rmbText + goodsInfo.getMarketPrice());
			holder.salesView.setText(salesText + " " + goodsInfo.getBuyNum());
			// A new listener on every bind ties the row to the goods it shows now, because
			// recycled rows change goods.
			holder.itemLayout.setOnClickListener(new ZTProductListItemClickListener(this, goodsInfo));
			return convertView;
		}
	}

	class ZtProductHolder {
		RelativeLayout itemLayout;
		ImageView iconView;
		TextView titleView;
		TextView hpPriceView;
		TextView markPriceView;
		TextView salesView;
	}
}
