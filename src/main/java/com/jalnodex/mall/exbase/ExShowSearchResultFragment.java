/*
 * Shows search results as a scrolling list of goods that can be pulled from either end.
 * onLoadStateChanged stores the result bean and, except after pull-up loads, takes its goods list
 * as the one ResultAdapter reads. Each row shows the icon, name, shop price, struck-through market
 * price and sales count, and a click listener built per row handles taps on it. Image loading
 * pauses while the list scrolls or flings.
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
import com.jalnodex.mall.bean.SearchGoodsListBean;
import com.jalnodex.mall.net.ApiConfig;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ExShowSearchResultFragment extends BaseFragment {

	PullToRefreshListView refreshList;
	private AdapterView.OnItemClickListener itemClickListener;

	/** List view holder,reused by the listview */
	class ResultViewHolder {
		RelativeLayout row;
		ImageView icon;
		TextView title;
		TextView shopPrice;
		TextView marketPrice;
		TextView salesCount;
	}

	/**
	 * Reads the fragment's goodsList on every call, so a new list assigned in onLoadStateChanged
	 * shows after notifyDataSetChanged.
	 */
	public class ResultAdapter extends BaseAdapter {

		Context context;
		final ExShowSearchResultFragment fragment = ExShowSearchResultFragment.this;
		protected ImageLoader imageLoader = ImageLoader.getInstance();
		private String priceUnit;
		private String salesLabel;

		public ResultAdapter(Context ctx) {
			// Takes a list only if a result bean was already loaded when the adapter is built;
			// otherwise goodsList is filled by the next load.
			if (searchBean != null) {
				goodsList = searchBean.getData().getGoodsList();
			}
			priceUnit = ctx.getResources()
					.getString(R.string.shopping_mall_rmb);
			salesLabel = ctx.getResources().getString(
					R.string.shopping_mall_sales);
			context = ctx;
		}

		@Override
		public int getCount() {
			if (goodsList != null) {
				return goodsList.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			if (goodsList != null) {
				return goodsList.get(position);
			} else {
				return null;
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SearchGoodsListBean.GoodsInfo item = (SearchGoodsListBean.GoodsInfo) getItem(position);

			/** Inflate view */
			ResultViewHolder holder;
			// Views are looked up and the market price paint is set up only for a newly inflated
			// row; recycled rows keep their strike-through paint.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_hp_category_list, null);
				holder = new ResultViewHolder();
				holder.row = (RelativeLayout) convertView
						.findViewById(R.id.rl_item_category_all);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.iv_item_category_icon);
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_item_category_title);

				holder.shopPrice = (TextView) convertView
						.findViewById(R.id.tv_item_category_hp_price);
				holder.marketPrice = (TextView) convertView
						.findViewById(R.id.tv_item_category_mark_price);
				holder.salesCount = (TextView) convertView
						.findViewById(R.id.tv_item_category_hp_sales);
				holder.marketPrice.getPaint().setAntiAlias(true);// 抗锯齿
				holder.marketPrice.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);

				convertView.setTag(holder);
			} else {
				holder = (ResultViewHolder) convertView.getTag();
			}

			imageLoader.displayImage(item.getIcon(), holder.icon,
					ApiConfig.buildDefaultImageOptions());
			holder.title.setText(item.getGoodsName());
			// Prices get the currency string in front, and the sales text joins the label, a space
			// and the buy count, e.g. the label followed by " 12" for 12 sales.
			holder.shopPrice.setText(priceUnit + item.getShopPrice());
			holder.marketPrice.setText(priceUnit + item.getMarketPrice());
			holder.salesCount.setText(salesLabel + " " + item.getBuyNum());

			// Built on every bind so a recycled row acts on the goods item it now shows.
			holder.row.setOnClickListener(new SearchResultItemClickListener(this, item));
			
			return convertView;
		}

	}

	private View rootView;
	private ListView listView;
	int firstVisiblePos = 0;
	int topOffset = 0;

	private ExShowSearchResultFragment.ResultAdapter adapter = null;

	private PullToRefreshBase.Mode refreshMode = PullToRefreshBase.Mode.PULL_FROM_START;

	private List<SearchGoodsListBean.GoodsInfo> goodsList = null;
	private SearchGoodsListBean searchBean;

	public static ExShowSearchResultFragment newInstance() {
		return new ExShowSearchResultFragment();
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new SearchResultRefreshListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_hp_productcollect,
				container, false);

		refreshList = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		// BOTH allows pulls from the top and from the bottom, both reported to refreshListener.
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		refreshList.setOnRefreshListener(refreshListener);
		// The click listener is read once here, so setItemClickListener must run before
		// onCreateView.
		refreshList.setOnItemClickListener(itemClickListener);

		listView = refreshList.getRefreshableView();
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The two true flags pause image loading both while scrolling and while flinging.
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, true,
				true));

		adapter = new ExShowSearchResultFragment.ResultAdapter(getActivity());
		refreshList.setAdapter(adapter);

		return rootView;
	}

	@Override
	protected void onLoadStateChanged(BaseAutoSwitchFragment.RefreshMode mode, Object data) {
		// A null payload keeps the current list and just refreshes the views.
		if (data != null) {
			searchBean = (SearchGoodsListBean) data;
			// A pull-up page is added by the host to the list already shown; other loads bring a new list.
			if (mode != BaseAutoSwitchFragment.RefreshMode.PULL_UP) {
				goodsList = searchBean.getData().getGoodsList();
			}
		}

		if (refreshList != null) {
			adapter.notifyDataSetChanged();
			ListView listView = refreshList.getRefreshableView();
			refreshList.onRefreshComplete();
			// After a pull-up load the list returns to the saved row and pixel offset instead of
			// the top.
			if (mode == BaseAutoSwitchFragment.RefreshMode.PULL_UP) {
				listView.setSelectionFromTop(firstVisiblePos, topOffset);
			}
		}
	}

	/**
	 * 添加商品单击事件监听
	 * 
	 * @param listener
	 */
	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}
}
