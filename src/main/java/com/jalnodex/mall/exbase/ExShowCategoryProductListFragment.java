/*
 * Shows a category's goods in a pull-to-refresh list that can be pulled from both ends, each row
 * with image, name, shop price, struck-through market price and sales count. onLoadStateChanged
 * keeps the latest bean and, except for pull-up pages, swaps in its goods list, which GoodsAdapter
 * reads directly. Once the view exists, each load also refreshes the list, ends the refresh
 * indicator and, after a pull-up, restores the scroll position in savedFirstPosition and
 * savedOffset.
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

public class ExShowCategoryProductListFragment extends BaseFragment
{
	private ListView listView;
	PullToRefreshListView refreshListView;
	private AdapterView.OnItemClickListener itemClickListener;
	private CategoryGoodsListBean categoryBean;
	private List<CategoryGoodsListBean.GoodsInfo> goodsList;
	/**
	 * Top row index and its pixel offset, reapplied after a pull-up load.
	 */
	int savedFirstPosition = 0, savedOffset = 0;

	public static ExShowCategoryProductListFragment newInstance()
	{
		return new ExShowCategoryProductListFragment();
	}

	private View rootView = null;


	private GoodsAdapter goodsAdapter = null;
	/**
	 * Built with a reference to this fragment; it receives both the pull-down and pull-up gestures
	 * that Mode.BOTH enables.
	 */
	private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ProductListRefreshListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// categoryBean must be set before the view is created; onLoadStateChanged takes the goodsList
		// of each later bean but a pull-up page's.
		goodsList = categoryBean.getData().getGoodsList();

		rootView = inflater.inflate(R.layout.fragment_hp_ztproductlist, container, false);

		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(refreshListener);
		// The listener is read only here, so setItemClickListener must be called before the view
		// is created to take effect.
		refreshListView.setOnItemClickListener(itemClickListener);
		listView = refreshListView.getRefreshableView();

		ImageLoader imageLoader = ImageLoader.getInstance();

		// With both flags true, image loading pauses while the list scrolls or flings and resumes
		// when it stops.
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, true, true));

		goodsAdapter = new GoodsAdapter(getActivity());
		refreshListView.setAdapter(goodsAdapter);

		return rootView;
	}

	@Override
	protected void onLoadStateChanged(BaseAutoSwitchFragment.RefreshMode refreshMode, Object result) {

        if (result != null) {
            categoryBean = (CategoryGoodsListBean) result;
            // A pull-up page is added by the host to the list already shown; other loads bring a new list.
            if (refreshMode != BaseAutoSwitchFragment.RefreshMode.PULL_UP) {
                goodsList = categoryBean.getData().getGoodsList();
            }
        }

		// refreshListView is null before onCreateView, so an early load only stores data;
		// goodsAdapter is set in that same call, so it is non-null whenever this branch runs.
		if (refreshListView != null) {
			goodsAdapter.notifyDataSetChanged();
			ListView actualListView = refreshListView.getRefreshableView();
			// Ends the pull indicator; for pull-up, the saved top row and offset are then
			// reapplied so the list keeps its place.
			refreshListView.onRefreshComplete();
			if (refreshMode == BaseAutoSwitchFragment.RefreshMode.PULL_UP) {
				actualListView.setSelectionFromTop(savedFirstPosition, savedOffset);
			}
		}
	}

	class GoodsAdapter extends BaseAdapter
	{

		protected ImageLoader imageLoader = ImageLoader.getInstance();

		Context context;
		final ExShowCategoryProductListFragment fragment = ExShowCategoryProductListFragment.this;

		private String rmbLabel = "";
		private String salesLabel = "";

		public GoodsAdapter(Context context)
		{
			this.context = context;
			// Read once per adapter: the price shows rmbLabel directly followed by the shop price,
			// and the sales text is salesLabel, a space, then the buy count.
			rmbLabel = context.getResources().getString(R.string.shopping_mall_rmb);
			salesLabel = context.getResources().getString(R.string.shopping_mall_sales);
		}

		@Override
		public int getCount()
		{

			return goodsList != null ? goodsList.size() : 0;

		}

		@Override
		public Object getItem(int position)
		{

			return goodsList != null ? goodsList.get(position) : null;

		}

		@Override
		public long getItemId(int position)
		{

			return position;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			GoodsViewHolder holder = null;
			CategoryGoodsListBean.GoodsInfo info = (CategoryGoodsListBean.GoodsInfo) getItem(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_hp_category_list, null);
				holder = new GoodsViewHolder();
				holder.itemContainer = (RelativeLayout) convertView.findViewById(R.id.rl_item_category_all);
				holder.iconView = (ImageView) convertView.findViewById(R.id.iv_item_category_icon);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_category_title);
				holder.priceView = (TextView) convertView.findViewById(R.id.tv_item_category_hp_price);
				holder.markPriceView = (TextView) convertView.findViewById(R.id.tv_item_category_mark_price);
				holder.salesView = (TextView) convertView.findViewById(R.id.tv_item_category_hp_sales);

				holder.markPriceView.getPaint().setAntiAlias(true); // 设置画笔抗锯齿
				// Set once when the row is inflated, so a reused row keeps its struck-through
				// market price.
				holder.markPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

				convertView.setTag(holder);
			} else {
				holder = (GoodsViewHolder) convertView.getTag();
			}
			imageLoader.displayImage(info.getIcon(), holder.iconView, ApiConfig.buildDefaultImageOptions());
			holder.titleView.setText(info.getGoodsName());
			holder.priceView.setText(rmbLabel + info.getShopPrice());
			holder.markPriceView.setText(info.getMarketPrice());
			holder.salesView.setText(salesLabel + " " + info.getBuyNum());
			// A new listener per bind replaces the one a recycled row held, so a tap follows the
			// item now shown.
			holder.itemContainer.setOnClickListener(new GoodsDetailClickListener(this, info));
			return convertView;
		}

	}

	class GoodsViewHolder
	{
		RelativeLayout itemContainer;
		ImageView iconView;

		TextView titleView, priceView, salesView;
		TextView markPriceView;
	}

	public void setItemClickListener(AdapterView.OnItemClickListener clickListener)
	{
		this.itemClickListener = clickListener;
	}

}
